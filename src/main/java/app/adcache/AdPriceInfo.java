/*
 * Plain data holder for an ad id with its price, low price and count.
 */
package app.adcache;

public class AdPriceInfo {
    public String adId;
    public int price;
    public int lowPrice;
    public int count;
}
