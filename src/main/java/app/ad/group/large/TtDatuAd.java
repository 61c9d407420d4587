/*
 * Wraps one cached large-image express ad from the toutiao SDK. onError and onNativeExpressAdLoad
 * record the load result in the inherited status and expiry and keep the first ad.
 * interactionListener then handles that ad's show, click and render callbacks, putting the
 * rendered view into the inherited container. Its two guard flags live inside that single listener
 * instance, so each event is logged at most once per TtDatuAd.
 */
package app.ad.group.large;

import android.view.View;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲大图广告
 */
public class TtDatuAd extends CachedAd implements TTAdNative.NativeExpressAdListener {
    /**
     * First ad of the last filled load; it stays null after an error or an empty list.
     */
    public TTNativeExpressAd nativeAd;

    @Override
    public String adSource() {
        return "toutiao";
    }

    @Override
    public String adType() {
        return "datu";
    }

    @Override
    public void onError(int i, String s) {
        String errorMsg = i + ":" + s;
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        AdHelper.logDebug("--- 大图分层 tt ---", "onError " + errorMsg + " , id: " + adId + ", price: " + price);
        if (listener != null)
            listener.error(errorMsg);
        status = 2;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        AdHelper.logDebug("--- 大图分层 tt ---", "onADLoaded " + " , id: " + adId + ", price: " + price);
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                reportEvent("request_success", "");
            }
            if (listener != null)
                listener.success();
            status = 1;
            expireAt = System.currentTimeMillis() + cacheMillis;
            nativeAd = list.get(0);
        } else {
            if (AdHelper.hasRequestFailed()) {
                reportEvent("request_failed", "没有填充");
            }
            if (listener != null)
                listener.error("没有填充");
            status = 2;
        }
    }

    /**
     * Created once per ad object, so firstShow and firstClick track the first show and the first
     * click across all renders of this ad.
     */
    public final TTNativeExpressAd.ExpressAdInteractionListener interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
        private boolean firstShow = true;
        private boolean firstClick = true;

        @Override
        public void onAdClicked(View view, int i) {
            AdHelper.logDebug("--- 大图分层 tt ---", "onAdClicked");
            // firstClick is cleared even when hasClicked is false. So if logging is off on the
            // first click, later clicks log nothing: click 1 with hasClicked false and click 2
            // with it true gives zero events.
            if (firstClick && AdHelper.hasClicked()) {
                AdEventLogger.logAdEvent("2", "", adId, "toutiao");
            }
            firstClick = false;
        }

        @Override
        public void onAdShow(View view, int i) {
            AdHelper.logDebug("--- 大图分层 tt ---", "onAdShow");
            if (firstShow) {
                firstShow = false;
                if (AdHelper.hasShown()) {
                    AdEventLogger.logAdEvent("1", "", adId, "toutiao");
                }
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            AdHelper.logDebug("--- 大图分层 tt ---", "onRenderFail");
            String errMsg = "tt datu onRenderFail error " + " " + code + ":" + msg;
            try {
                // The ad is closed before the container is emptied; a null container only skips
                // the clearing.
                notifyClose();
                if (container != null) {
                    container.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            try {
                AdHelper.logDebug("--- 大图分层 tt ---", " tt datu onRenderSuccess ");
                if (container != null) {
                    //防止重复addView，先清空
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    // The rendered view from the SDK is added, not nativeAd itself. A container
                    // tag other than "1" hides and empties the container again at once.
                    container.addView(view);
                    if (!container.getTag().toString().equals("1")) {
                        container.setVisibility(View.GONE);
                        container.removeAllViews();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
