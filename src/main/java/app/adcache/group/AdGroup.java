/*
 * Adds one list for each of four ad wrapper types to the id, price, low price and count inherited
 * from AdPriceInfo.
 */
package app.adcache.group;

import app.adcache.AdPriceInfo;
import app.ad.interstitial2.GdtExpressCache;
import app.ad.interstitial2.GdtUnifiedCache;
import app.ad.interstitial2.KuaishouCache;
import app.ad.interstitial2.TtInterstitialAd;

import java.util.ArrayList;

public class AdGroup extends AdPriceInfo {
    public ArrayList<TtInterstitialAd> toutiaoAds;
    public ArrayList<GdtUnifiedCache> gdtUnifiedAds;
    public ArrayList<GdtExpressCache> gdtExpressAds;
    public ArrayList<KuaishouCache> kuaishouAds;
}
