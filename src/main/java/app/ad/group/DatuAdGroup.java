/*
 * Groups large-image cached ads into one list per ad network, on top of the price data inherited
 * from AdPriceInfo.
 */
package app.ad.group;

import app.adcache.AdPriceInfo;
import app.ad.group.large.GdtDatuAd;
import app.ad.group.large.GdtExpress2DatuAd;
import app.ad.group.large.KsDatuAd;
import app.ad.group.large.TtDatuAd;

import java.util.ArrayList;

public class DatuAdGroup extends AdPriceInfo {

    public ArrayList<TtDatuAd> ttDatuAds;
    public ArrayList<GdtDatuAd> gdtDatuAds;
    public ArrayList<KsDatuAd> ksDatuAds;
    public ArrayList<GdtExpress2DatuAd> gdtExpress2DatuAds;

}
