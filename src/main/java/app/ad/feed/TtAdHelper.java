/*
 * Holds the static queue of preloaded express ads and the helpers around it. TtAdHolder wraps one
 * TTNativeExpressAd and acts as its interaction listener. The ad is rendered first, and
 * onRenderSuccess then places the view into the holder's container if that container is tagged
 * "1". showCachedAd takes the oldest holder, binds its listener and dislike callback to the new
 * container, and renders it. loading is a shared flag written through setLoading and cleared by
 * TtLoadListener on every result.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.manager.CacheManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class TtAdHelper {
    /**
     * Written only through setLoading; TtLoadListener sets it false on both success and error.
     */
    public static boolean loading;
    public static final List<TtAdHolder> feedList = new ArrayList<>();

    /**
     * Returns true after starting a render for the oldest queued ad. The view appears later in
     * onRenderSuccess, so true does not mean the ad is on screen yet. An empty queue or a caught
     * exception returns false.
     */
    public static boolean showCachedAd(Activity activity, ViewGroup container, DatuManager.AdListener listener) {
        try {
            if (feedList.size() > 0) {
                TtAdHolder data = feedList.remove(0);
                // container is set before render() so that onRenderSuccess can find it.
                data.container = container;
                data.adData.setExpressInteractionListener(data);
                data.adData.setDislikeCallback(activity, new DislikeListener(data, container));
                data.adData.render();
                if (listener != null)
                    listener.adInfo("toutiao", data.posId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static AdSlot buildAdSlot(String posId) {
        float expressViewWidth = CacheManager.getDatuWidth();
        // height keeps a 375:280 width-to-height ratio
        float expressViewHeight = 280.0F * expressViewWidth / 375.0F;
        return new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();
    }

    /**
     * Returns the value just stored, so a call can be used directly inside a condition.
     */
    public static boolean setLoading(boolean loading) {
        TtAdHelper.loading = loading;
        return loading;
    }

    public static class TtAdHolder implements TTNativeExpressAd.ExpressAdInteractionListener {
        public ViewGroup container;
        public final TTNativeExpressAd adData;
        public final String posId;
        /**
         * Per-holder flags, so that show and click are each handled at most once for each ad.
         */
        public boolean exposed, clicked;

        public TtAdHolder(TTNativeExpressAd ttNativeExpressAd, String posId) {
            adData = ttNativeExpressAd;
            this.posId = posId;
        }

        @Override
        public void onAdClicked(View view, int i) {
            AdHelper.logDebug("--- 大图 tt ----", "onAdClicked");
            if (!clicked) {
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logAdEvent("2", "", posId, "toutiao");
                }
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            AdHelper.logDebug("--- 大图 tt ----", "onAdShow");
            if (!exposed) {
                exposed = true;
                // datushow runs on the first show even when hasShown() blocks the event log.
                DatuManager.datushow();
                if (AdHelper.hasShown()) {
                    AdEventLogger.logAdEvent("1", "", posId, "toutiao");
                }
            }
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            AdHelper.logDebug("--- 大图 tt ----", "onRenderFail");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            AdHelper.logDebug("--- 大图 tt ----", "onRenderSuccess");
            // A holder without a container leaves the rendered view unattached.
            if (container != null) {
                // The container is emptied in both branches, so a container not tagged "1" ends up
                // both hidden and empty.
                container.removeAllViews();
                if (container.getTag().toString().equals("1")) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(view);
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }
}
