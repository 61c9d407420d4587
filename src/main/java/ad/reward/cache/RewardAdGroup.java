/*
 * Groups cached reward ads under one key and price, with a separate list for each source type.
 */
package ad.reward.cache;

import java.util.ArrayList;

public class RewardAdGroup {
    public String key;
    public int price;
    public int count;
    public int lowPrice;

    public ArrayList<GdtRewardAd> gdtRewardAds;
    public ArrayList<TtRewardAd> toutiaoAds;
    public ArrayList<KsRewardAd> kuaishouAds;
    public ArrayList<GdtExpressRewardAd> gdtExpressAds;

}
