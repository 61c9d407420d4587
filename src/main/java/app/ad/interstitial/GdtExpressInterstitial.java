/*
 * Wraps one express interstitial ad unit. The two-argument constructor creates the SDK ad with
 * this object as its listener, load() stores the caller's activity and listener and starts a
 * half-screen request, and the SDK callbacks update status and log request, exposure and click
 * events under the "gdt" tag. status goes from -1 to 1 on load or to 2 on error. A loaded instance
 * either shows itself at once when showOnLoad was set, or waits in the static pendingAds list for
 * showFromPool to take it. Every show goes through showDelayed, which posts to the main handler
 * after ChapingManager.delayTime().
 */
package app.ad.interstitial;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.c.ChapingManager;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtExpressInterstitial implements ExpressInterstitialAdListener {

    /**
     * Sent with every logged event and passed to adInfo, so it identifies the ad unit in all
     * reporting.
     */
    public String posId = "";
    // -1 未知 1 加载成功 2 加载失败
    public int status = -1;

    /**
     * shown and clicked make the exposure and click events log at most once per instance, even
     * when the SDK repeats a callback.
     */
    public boolean shown;
    public boolean clicked;

    public ChapingManager.AdListener adListener;
    public ExpressInterstitialAD ad;
    public boolean showOnLoad;
    public Activity activity;
    public NoAdCall noAdCallback;


    /**
     * Shared static pool: showFromPool removes the instance it takes so it is never shown twice,
     * and onError removes failed instances.
     */
    public static final List<GdtExpressInterstitial> pendingAds = new ArrayList<>();

    // 从缓存中取出已加载成功的广告并展示
    public static boolean showFromPool(Activity activity, ChapingManager.AdListener adListener) {
        // Takes the first entry in list order whose ad exists and whose status is 1, skipping
        // entries still loading or failed. For example, with statuses [-1, 1, 1] the second entry
        // is taken and the list shrinks to two. Returns true once a show is scheduled and false
        // when nothing is ready.
        GdtExpressInterstitial ad = null;
        if (pendingAds.size() > 0) {
            for (GdtExpressInterstitial oneAd : pendingAds) {
                if (oneAd.ad != null && oneAd.status == 1) {
                    ad = oneAd;
                    break;
                }
            }
            if (ad != null) {
                // Removal runs after the loop because removing inside a for-each over an ArrayList
                // throws ConcurrentModificationException.
                pendingAds.remove(ad);
            }
        }

        if (ad != null) {
            if (adListener != null) {
                adListener.adInfo("gdt", ad.posId);
            }

            // The show is recorded when it is scheduled, before the delayed show checks the
            // activity.
            AdConfig.recordShow("chaping", "gdt", ad.posId);

            GdtExpressInterstitial finalAd = ad;
            finalAd.showDelayed(activity);
            return true;
        }
        return false;
    }

    public GdtExpressInterstitial() {
    }

    // 加载方法
    public void load(boolean showOnLoad, Activity activity, ChapingManager.AdListener adListener) {
        // When the SDK is not initialized, the failure goes to noAdCallback and no field changes.
        // ad is set only by the two-argument constructor, so load needs an instance built that
        // way.
        if (!AdHelper.gdtInited) {
            if (noAdCallback != null) {
                noAdCallback.back("gdt SDK未初始化");
            }
            return;
        }

        this.adListener = adListener;
        this.activity = activity;

        this.showOnLoad = showOnLoad;
        // Resets to -1 so a reused instance is not picked by showFromPool until the new request
        // answers.
        this.status = -1;

        if (AdHelper.hasRequested()) {
            AdEventLogger.logInterstitialEvent("request", "", posId, "gdt");
        }
        ad.loadHalfScreenAD();
    }

    // 显示方法
    public void showDelayed(Activity activity) {
        // The activity is captured now and is checked only when the delayed task runs.
        ScreenUtils.mainHandler.postDelayed(() -> showAd(activity), ChapingManager.delayTime());
    }

    private void showAd(Activity activity) {
        try {
            // The activity may finish during the delay, and then the show is skipped silently. SDK
            // exceptions are printed so they do not reach the handler.
            if (ad != null && activity != null && !activity.isFinishing()) {
                ad.showHalfScreenAD(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public GdtExpressInterstitial(Activity activity, String posId) {
        this.posId = posId;
        ad = new ExpressInterstitialAD(activity, posId, this);

        // Video autoplays muted under every autoplay policy, with sound enabled on the detail
        // page.
        ad.setVideoOption(new VideoOption2.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setMaxVideoDuration(0)
                .setMinVideoDuration(0)
                .build());
    }

    @Override
    public void onAdLoaded() {
        AdHelper.logDebug("---Gdt2Chaping---", "onAdLoaded");
        // Status 1 makes this instance eligible for showFromPool.
        status = 1;
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logInterstitialEvent("request_success", "", posId, "gdt");
        }

        // With showOnLoad set, adInfo is reported and the show is scheduled at once, and both need
        // the activity saved by load.
        if (showOnLoad && activity != null) {
            if (adListener != null) {
                adListener.adInfo("gdt", posId);
            }

            showDelayed(activity);
        }
    }

    @Override
    public void onClick() {
        AdHelper.logDebug("---Gdt2Chaping---", "onClick");
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logInterstitialEvent("2", "", posId, "gdt");
            }
        }
    }

    @Override
    public void onClose() {
        AdHelper.logDebug("---Gdt2Chaping---", "onClose");
    }

    @Override
    public void onError(AdError adError) {
        String error = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("---Gdt2Chaping---", "onError: " +
                error);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logInterstitialEvent("request_failed", error, posId, "gdt");
        }
        // Status 2 and removal from the pool keep a failed instance from ever being picked.
        status = 2;
        pendingAds.remove(this);

        if (noAdCallback != null) {
            noAdCallback.back(error);
        }
    }

    @Override
    public void onExpose() {
        AdHelper.logDebug("---Gdt2Chaping---", "onExpose");
        if (!shown) {
            shown = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logInterstitialEvent("1", "", posId, "gdt");
            }
        }
    }

    @Override
    public void onShow() {
        AdHelper.logDebug("---Gdt2Chaping---", "onShow");
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("---Gdt2Chaping---", "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        AdHelper.logDebug("---Gdt2Chaping---", "onVideoComplete");
    }
}
