/*
 * Caches one toutiao express interstitial ad. The load callbacks mirror the large-image ad: they
 * record status and expiry and keep the first ad. The nested TtInterstitialListener handles one
 * shown ad's interaction callbacks. It is built around an activity, a slot id and an ad, and when
 * rendering succeeds it displays the ad as an interstitial over the activity.
 */
package app.ad.interstitial2;

import android.app.Activity;
import android.view.View;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲插屏(预缓存)
 */
public class TtInterstitialAd extends CachedAd implements TTAdNative.NativeExpressAdListener {
    /**
     * First ad of the last filled load; it stays null after an error or an empty result.
     */
    public TTNativeExpressAd nativeAd;

    @Override
    public String adSource() {
        return "toutiao";
    }

    @Override
    public String adType() {
        return "chaping";
    }

    @Override
    public void onError(int i, String s) {
        String errorMsg = i + ":" + s;
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        AdHelper.logDebug("--- 插屏分层 tt ---", "tt onError " + errorMsg + " , id: " + adId + ", price: " + price);
        if (listener != null)
            listener.error(errorMsg);
        status = 2;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        AdHelper.logDebug("--- 插屏分层 tt ---", "tt onNativeExpressAdLoad " + " , id: " + adId + ", price: " + price);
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
                // No fill is reported with its own message and sets status 2, the same as an SDK
                // error.
                reportEvent("request_failed", "广告没填充");
            }
            if (listener != null)
                listener.error("广告没填充");
            status = 2;
        }
    }

    /**
     * Static and separate from the cached ad, so it reports events under slotId rather than the
     * outer adId.
     */
    public static class TtInterstitialListener implements TTNativeExpressAd.AdInteractionListener {
        public final Activity activity;
        public final String slotId;
        public final TTNativeExpressAd ad;
        /**
         * Set on the first successful render, so the show event is logged once even if rendering
         * succeeds again.
         */
        public boolean rendered = false;
        public boolean clicked = false;

        public TtInterstitialListener(Activity activity, String slotId, TTNativeExpressAd ad) {
            this.activity = activity;
            this.slotId = slotId;
            this.ad = ad;
        }

        @Override
        public void onAdClicked(View view, int i) {
            AdHelper.logDebug("--- 插屏分层 tt ---", "tt onAdClicked " + i);
            // Only the first click logs a click event; clicked stays set whatever hasClicked
            // returns.
            if (!clicked) {
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logInterstitialEvent("2", "", slotId, "toutiao");
                }
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            AdHelper.logDebug("--- 插屏分层 tt ---", "tt onAdShow");
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            AdHelper.logDebug("--- 插屏分层 tt ---", "tt onRenderFail: " + s + ", " + i);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            AdHelper.logDebug("--- 插屏分层 tt ---", "tt onRenderSuccess:  , id: " + slotId);
            try {
                // A null or finishing activity skips both the show event and the display, so
                // nothing is counted for it.
                if (activity != null && !activity.isFinishing()) {
                    if (!rendered) {
                        rendered = true;
                        if (AdHelper.hasShown()) {
                            AdEventLogger.logInterstitialEvent("1", "", slotId, "toutiao");
                        }
                    }
                    // The ad is displayed on every successful render while the activity lives,
                    // whereas the show event is logged only on the first.
                    ad.showInteractionExpressAd(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismiss() {
            AdHelper.logDebug("--- 插屏分层 tt ---", "onAdDismiss");
        }
    }
}
