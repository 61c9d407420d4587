/*
 * Holds one ad id with its price, low price and count, and sorts lists of them by price from
 * highest to lowest.
 */
package app.adcache;

import app.ad.config.AdHelper;

import java.util.List;

public class AdPriceBean {
    public String adId;
    public int price, lowPrice, count;

    /**
     * Bubble sort in place, descending by price. Swapping only on a strictly higher price keeps
     * equal prices in their original order. For prices [5, 9, 9, 3], the first pass swaps twice to
     * give [9, 9, 5, 3]. An empty list is only logged.
     */
    public static void sortByPrice(List<AdPriceBean> list) {
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() - i - 1; j++) {
                //确定数字的大小，大的往前放
                if (list.get(j + 1).price > list.get(j).price) {
                    AdPriceBean temp = list.get(j + 1);
                    list.set(j + 1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        AdHelper.logDebug("===分层缓存===", "价格排序：" + list);
    }

    @Override
    public String toString() {
        return "AdPriceBean{" +
                "id='" + adId + '\'' +
                ", price=" + price +
                ", low=" + lowPrice +
                ", count=" + count +
                '}';
    }
}
