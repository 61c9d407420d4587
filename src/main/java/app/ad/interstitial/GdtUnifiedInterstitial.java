/*
 * Loads one unified interstitial and shows it as a popup as soon as the SDK delivers it. The
 * constructor logs the request event, builds an anonymous listener with its own once-only shown
 * and clicked flags, and creates the SDK ad bound to that listener. loadAd then starts the
 * request. The static adPending and pendingPosId hold a separately stored ad that showCached
 * displays once and then clears.
 */
package app.ad.interstitial;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.c.ChapingManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtUnifiedInterstitial {
    public UnifiedInterstitialAD ad;
    public Activity activity;

    public NoAdCall noAdCallback;

    public GdtUnifiedInterstitial(Activity activity, String posId, ChapingManager.AdListener adListener) {
        this.activity = activity;

        // The request is logged at construction, before loadAd runs and whether or not loadAd
        // later finds the SDK uninitialized.
        if (AdHelper.hasRequested()) {
            AdEventLogger.logInterstitialEvent("request", "", posId, "gdt");
        }

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            // The flags live in this listener, so each event logs at most once per
            // GdtUnifiedInterstitial.
            boolean clicked = false;
            boolean shown = false;
            // 填充
            @Override
            public void onADReceive() {
                AdHelper.logDebug("---chaping---", "onADReceive");
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logInterstitialEvent("request_success", "", posId, "gdt");
                }
                // adInfo is reported inside the delayed task before the activity check, so it is
                // called even when the show is then skipped. The outer activity field is read when
                // the task runs, not when the ad arrives.
                ScreenUtils.mainHandler.postDelayed(() -> {
                    try {
                        if (adListener != null) {
                            adListener.adInfo("gdt", posId);
                        }

                        if (ad != null && GdtUnifiedInterstitial.this.activity != null && !GdtUnifiedInterstitial.this.activity.isFinishing()) {
                            ad.showAsPopupWindow(GdtUnifiedInterstitial.this.activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, ChapingManager.delayTime());
            }

            @Override
            public void onNoAD(AdError error) {
                String err = error.getErrorCode() + ":" + error.getErrorMsg();
                AdHelper.logDebug("---chaping---", "onNoAD " + err);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logInterstitialEvent("request_failed", err, posId, "gdt");
                }
                // noAdCallback is read when the failure arrives, so setting it after construction
                // but before the response still takes effect.
                if (noAdCallback != null) {
                    noAdCallback.back(err);
                }
            }

            // 点击
            @Override
            public void onADClicked() {
                AdHelper.logDebug("---chaping---", "onADClicked");
                // Only the first click is logged, and here the flag is set after the log call.
                if (!clicked) {
                    if (AdHelper.hasClicked()) {
                        AdEventLogger.logInterstitialEvent("2", "", posId, "gdt");
                    }
                    clicked = true;
                }
            }

            // 关闭
            @Override
            public void onADClosed() {
                AdHelper.logDebug("---chaping---", "onADClosed");
            }

            @Override
            public void onADExposure() {
                AdHelper.logDebug("---chaping---", "onADExposure");
                if (!shown) {
                    shown = true;
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logInterstitialEvent("1", "", posId, "gdt");
                    }
                }
            }

            @Override
            public void onADLeftApplication() {
                AdHelper.logDebug("---chaping---", "onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                AdHelper.logDebug("---chaping---", "onADOpened");
            }

            @Override
            public void onVideoCached() {
                AdHelper.logDebug("---chaping---", "onVideoCached");
            }
        };

        ad = new UnifiedInterstitialAD(activity, posId, listener);
    }

    public void loadAd() {
        try {
            // Uses the same init guard as the express variant. An exception from loadAD is only
            // printed, and noAdCallback is not called.
            if (!AdHelper.gdtInited) {
                if (noAdCallback != null) {
                    noAdCallback.back("gdt SDK未初始化");
                }
                return;
            }
            if (ad != null) {
                ad.loadAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 预加载的广告
    public static String pendingPosId = "0";
    public static UnifiedInterstitialAD adPending;

    /**
     * Returns true as soon as a show is scheduled, not when it succeeds. adPending and
     * pendingPosId are cleared only inside the delayed task.
     */
    public static boolean showCached(ChapingManager.AdListener adListener) {
        try {

            if (adPending != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        if (adListener != null) {
                            adListener.adInfo("gdt", pendingPosId);
                        }
                        // If this call throws, the two clearing lines are skipped and adPending
                        // stays set.
                        adPending.showAsPopupWindow();
                        adPending = null;
                        pendingPosId = "0";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, ChapingManager.delayTime());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
