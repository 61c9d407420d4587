/*
 * Handles a preload request. Every returned express ad is wrapped in a TtAdHolder with no
 * container and appended to TtAdHelper.feedList for showCachedAd. Both callbacks clear
 * TtAdHelper.loading first, so the flag drops whether the load succeeds, returns nothing or fails.
 */
package app.ad.feed;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class TtLoadListener implements TTAdNative.NativeExpressAdListener {
    public final String posId;

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        TtAdHelper.setLoading(false);

        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                AdEventLogger.logAdEvent("request_success", "", posId, "toutiao");
            }
            // Nothing is rendered here; each holder is rendered later, when showCachedAd gives it
            // a container.
            for (TTNativeExpressAd ad : list) {
                TtAdHelper.TtAdHolder data = new TtAdHelper.TtAdHolder(ad, posId);
                TtAdHelper.feedList.add(data);
            }
        } else {
            // An empty result is only logged; no caller is notified.
            if (AdHelper.hasRequestFailed()) {
                AdEventLogger.logAdEvent("request_failed", "未返回数据", posId, "toutiao");
            }
        }
    }

    public TtLoadListener(String posId) {
        this.posId = posId;
    }

    @Override
    public void onError(int i, String s) {
        TtAdHelper.setLoading(false);

        String err = i + ":" + s;
        AdHelper.logDebug("--- 大图 tt ----", "onError: " + err);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logAdEvent("request_failed", err, posId, "toutiao");
        }
    }
}
