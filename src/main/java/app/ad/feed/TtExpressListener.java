/*
 * Handles a direct express ad request. The first returned ad is wrapped in a TtAdHolder bound to
 * the given container and rendered at once. An empty result or an error reaches noAdCallback.
 * Unlike the preload path, nothing is added to TtAdHelper.feedList.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.d.DatuManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public final class TtExpressListener implements TTAdNative.NativeExpressAdListener {
    public final String posId;
    public final NoAdCall noAdCallback;
    public final DatuManager.AdListener listener;
    public final Activity activity;
    public final ViewGroup container;

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                AdEventLogger.logAdEvent("request_success", "", posId, "toutiao");
            }
            // listener hears of the ad before rendering, so it is notified even if the render
            // later fails.
            if (listener != null)
                listener.adInfo("toutiao", posId);
            // Only the first ad is used; any extra ads in the list are dropped.
            TtAdHelper.TtAdHolder data = new TtAdHelper.TtAdHolder(list.get(0), posId);
            data.container = container;
            //设置广告互动监听回调
            data.adData.setExpressInteractionListener(data);
            data.adData.setDislikeCallback(activity, new DislikeListener(data, container));
            // The view is attached later by TtAdHolder.onRenderSuccess, not here, and only to a
            // container tagged "1".
            data.adData.render();
        } else {
            if (AdHelper.hasRequestFailed()) {
                AdEventLogger.logAdEvent("request_failed", "csj未填充", posId, "toutiao");
            }
            // There is no once-only guard here, so each failure callback reaches noAdCallback.
            if (noAdCallback != null) {
                noAdCallback.back("csj未填充");
            }
        }
    }

    public TtExpressListener(String posId, NoAdCall noAdCallback, DatuManager.AdListener listener,
                             Activity activity, ViewGroup container) {
        this.posId = posId;
        this.noAdCallback = noAdCallback;
        this.listener = listener;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(int i, String s) {
        // The error text has the form "code:message": code 7 with message "x" gives "7:x", which
        // is logged and passed to noAdCallback.
        String err = i + ":" + s;
        AdHelper.logDebug("--- 大图 tt ----", "onError: " + err);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logAdEvent("request_failed", err, posId, "toutiao");
        }
        if (noAdCallback != null) {
            noAdCallback.back(err);
        }
    }
}
