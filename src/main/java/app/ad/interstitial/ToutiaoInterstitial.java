/*
 * Requests interstitial express ads from the bytedance openadsdk SDK and shows them on an
 * activity. Both loadAd and preload size the slot from the screen width and request one ad. Each
 * returned ad is wrapped in ToutiaoAd and appended to the shared static pendingAds queue. loadAd
 * then schedules showDelayed, while preload only fills the queue and uses the static loading flag
 * to refuse overlapping requests. showPending takes the oldest queued ad, attaches its wrapper as
 * the interaction listener and renders it, and the show itself happens in onRenderSuccess.
 * Request, success, failure, show and click events go to AdEventLogger only when the matching
 * AdHelper check returns true.
 */
package app.ad.interstitial;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.c.ChapingManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲插屏
 */

public class ToutiaoInterstitial {

    /**
     * Shared by every instance and by both loading paths. Ads are appended at the end and
     * showPending removes index 0, so the oldest loaded ad is shown first.
     */
    public static final List<ToutiaoAd> pendingAds = new ArrayList<>();

    /**
     * Receives failure text from loadAd only: SDK not initialized, load error or empty fill.
     * Static preload never uses it, and when it is null, failures only reach the debug log.
     */
    public NoAdCall callback;

    /**
     * Loads one ad and shows it after ChapingManager.delayTime(). An uninitialized SDK, a load
     * error and a fill with nothing to show report through callback; an empty or "0" id returns
     * silently.
     */
    public void loadAd(Activity activity, String adId, ChapingManager.AdListener listener) {
        try {
            if (!AdHelper.ttInited) {
                if (callback != null) {
                    callback.back("csj SDK未初始化");
                }
                return;
            }
            // This check comes after the SDK check, so an uninitialized SDK still reports through
            // callback even when the id is empty.
            if (TextUtils.isEmpty(adId) || adId.equals("0")) {
                return;
            }
            // Slot width is 80% of the screen width converted to dp, and height is 1.5 times that
            // with integer division: a width of 289 dp gives 289 * 3 / 2 = 433 dp.
            float expectedWidth = ScreenUtils.getScreenWidth() * 0.8f;
            int adWidth = ScreenUtils.pxToDp(expectedWidth), adHeight = adWidth * 3 / 2;
            AdHelper.logDebug("---穿山甲插屏---", "w: " + adWidth + ", h: " + adHeight);
            TTAdNative adNative = AdHelper.getTtAdManager().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .build();
            // The request event is logged before the load call, so it is recorded even if
            // loadInteractionExpressAd then throws into the outer catch.
            if (AdHelper.hasRequested()) {
                AdEventLogger.logInterstitialEvent("request", "", adId, "toutiao");
            }
            adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    AdHelper.logDebug("---穿山甲插屏---", "onError: " + i + ", " + s);
                    if (callback != null) {
                        // The error code and message reach callback as one "code, message" string:
                        // code 5 with message "m" gives "5, m".
                        callback.back(i + ", " + s);
                    }
                    if (AdHelper.hasRequestFailed()) {
                        AdEventLogger.logInterstitialEvent("request_failed", i + ", " + s, adId, "toutiao");
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    AdHelper.logDebug("---穿山甲插屏---", "onNativeExpressAdLoad: " + list);
                    if (AdHelper.hasRequestSucceeded()) {
                        AdEventLogger.logInterstitialEvent("request_success", "", adId, "toutiao");
                    }
                    if (list != null) {
                        for (TTNativeExpressAd ad : list) {
                            ToutiaoAd toutiaoAd = new ToutiaoAd(ad, adId);
                            pendingAds.add(toutiaoAd);
                        }
                    }
                    // The check is on the whole queue, not on this response. Ads left by an
                    // earlier preload also trigger a show, and the ad shown is the oldest queued
                    // one, not necessarily the one just loaded.
                    if (pendingAds.size() > 0) {
                        showDelayed(activity, listener);
                    } else if (callback != null) {
                        // Reached only when the SDK returned null or an empty list and nothing was
                        // already queued.
                        callback.back("csj未填充");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers showPending by ChapingManager.delayTime() on ScreenUtils.mainHandler. The activity
     * and listener are captured now but are checked only when the runnable runs.
     */
    public static void showDelayed(final Activity activity, final ChapingManager.AdListener listener) {
        try {
            Runnable runnable = () -> showPending(activity, listener);
            long delay = ChapingManager.delayTime();
            ScreenUtils.mainHandler.postDelayed(runnable, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPending(Activity activity, ChapingManager.AdListener listener) {
        // Returns before touching the queue, so when the activity is null or finishing, the ad
        // stays queued for a later call.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (pendingAds.size() > 0) {
            // The ad leaves the queue here, before rendering, so a render failure does not put it
            // back.
            ToutiaoAd ad = pendingAds.remove(0);
            if (listener != null) {
                listener.adInfo("toutiao", ad.adId);
            }
            // Must be set before render(), because onRenderSuccess shows the ad on this activity
            // and skips the show when activity is null.
            ad.activity = activity;
            // The show is recorded with AdConfig when rendering starts, before the SDK reports
            // render success or failure.
            AdConfig.recordShow("chaping", "toutiao", ad.adId);
            // Registering the wrapper before render() lets its onRenderSuccess receive the render
            // result and trigger the show.
            ad.ad.setExpressInteractionListener(ad);
            ad.ad.render();
        }
    }

    /**
     * Pairs one SDK ad with the id it was loaded under and acts as its interaction listener. The
     * shown and clicked flags make the show event and the click event happen at most once per ad.
     */
    public static class ToutiaoAd implements TTNativeExpressAd.AdInteractionListener {
        public final TTNativeExpressAd ad;
        public final String adId;
        public Activity activity;
        public boolean shown, clicked;

        public ToutiaoAd(TTNativeExpressAd ad, String adId) {
            this.ad = ad;
            this.adId = adId;
        }

        @Override
        public void onAdDismiss() {
            AdHelper.logDebug("---穿山甲插屏---", "onAdDismiss");
        }

        @Override
        public void onAdClicked(View view, int type) {
            AdHelper.logDebug("---穿山甲插屏---", "onAdClicked");
            // Only the first click is logged, with event code "2".
            if (!clicked) {
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logInterstitialEvent("2", "", adId, "toutiao");
                }
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            AdHelper.logDebug("---穿山甲插屏---", "onAdShow");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // Render failures are only logged; the ad has already left pendingAds, so nothing is
            // retried.
            String s = code + ":" + msg;
            AdHelper.logDebug("---穿山甲插屏---", "onRenderFail: " + s);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            AdHelper.logDebug("---穿山甲插屏---", "onRenderSuccess");
            try {
                // shown stops a second render success from showing or logging the same ad twice. A
                // null or finishing activity skips the show and leaves shown false.
                if (activity != null && !activity.isFinishing() && !shown) {
                    shown = true;
                    if (AdHelper.hasShown()) {
                        // Event code "1" is logged here, just before showInteractionExpressAd, not
                        // in onAdShow.
                        AdEventLogger.logInterstitialEvent("1", "", adId, "toutiao");
                    }
                    ad.showInteractionExpressAd(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set by preload before each request and cleared in either load callback. While it is true,
     * further preload calls return without requesting. setLoading lets other code set it directly.
     */
    public static volatile boolean loading;

    /**
     * Fills pendingAds without showing anything or reporting to any callback. It returns early for
     * an empty or "0" id, when an ad is already queued, or while a previous preload is in flight.
     * Unlike loadAd, it does not check AdHelper.ttInited.
     */
    public static void preload(Activity activity, String adId) {
        try {
            if (TextUtils.isEmpty(adId) || adId.equals("0")) {
                return;
            }
            if (hasPending()) {
                return;
            }
            if (loading) {
                return;
            }
            // Set before the request, so a second preload arriving during the round trip is
            // refused; both callbacks clear it.
            loading = true;
            float expectedWidth = ScreenUtils.getScreenWidth() * 0.8f;
            int adWidth = ScreenUtils.pxToDp(expectedWidth), adHeight = adWidth * 3 / 2;
            AdHelper.logDebug("---穿山甲插屏---", "w: " + adWidth + ", h: " + adHeight);
            TTAdNative adNative = AdHelper.getTtAdManager().createAdNative(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .build();
            if (AdHelper.hasRequested()) {
                AdEventLogger.logInterstitialEvent("request", "", adId, "toutiao");
            }
            adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    loading = false;
                    // Failure text here is "code:message", unlike the "code, message" form loadAd
                    // passes to callback.
                    String msg = i + ":" + s;
                    AdHelper.logDebug("---穿山甲插屏---", "onError: " + msg);
                    if (AdHelper.hasRequestFailed()) {
                        AdEventLogger.logInterstitialEvent("request_failed", msg, adId, "toutiao");
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    loading = false;
                    AdHelper.logDebug("---穿山甲插屏---", "onNativeExpressAdLoad: " + list);
                    if (AdHelper.hasRequestSucceeded()) {
                        AdEventLogger.logInterstitialEvent("request_success", "", adId, "toutiao");
                    }
                    try {
                        if (list != null && list.size() > 0) {
                            for (TTNativeExpressAd ad : list) {
                                ToutiaoAd toutiaoAd = new ToutiaoAd(ad, adId);
                                pendingAds.add(toutiaoAd);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns its argument, so a caller can set and test the flag in one expression.
     */
    public static boolean setLoading(boolean isLoading) {
        loading = isLoading;
        return isLoading;
    }

    /**
     * True when at least one loaded ad is waiting for showPending. preload relies on it to stop
     * queueing more ads.
     */
    public static boolean hasPending() {
        return pendingAds.size() > 0;
    }
}
