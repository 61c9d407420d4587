/*
 * Loads and shows one splash ad from the platform that AdConfig picks for "kaiping", and reports
 * the outcome to a SplashListener. The static loadAd builds an instance, picks an entity and an ad
 * ID, and dispatches to the toutiao, gdt or kuaishou fetch method; it then starts a five-second
 * countdown on a main-thread handler. The countdown and the platform callbacks race: whichever
 * ends first calls stopTime, which sets isStopTime, and after that load callbacks only log.
 * Nothing resets isStopTime, so each instance serves a single load. A loaded toutiao or kuaishou
 * ad is passed to showCsj or showKs, while gdt fetches and shows in one call.
 */
package com.pelvonia.ad.s;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvonia.ad.bean.AdEntity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

@Keep
public class SplashManager {
    public final static String TAG = "---SplashManager---";
    public AppCompatActivity activity;
    /**
     * viewGroup receives the toutiao splash view and the gdt ad; viewResId is the container id
     * that the kuaishou fragment replaces.
     */
    public ViewGroup viewGroup;
    @IdRes
    public int viewResId;
    public SplashListener splashListener;
    /**
     * Seconds left before the countdown gives up; startTime sets it back to 5.
     */
    public int downTime = 5;
    /**
     * Set by stopTime and never cleared, so once it is true the countdown and every load callback
     * that checks it do nothing further.
     */
    public boolean isStopTime;

    public SplashManager() {
    }

    public SplashManager(AppCompatActivity activity, ViewGroup viewGroup, @IdRes int viewResId, SplashListener splashListener) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.viewResId = viewResId;
        this.splashListener = splashListener;
    }

    /**
     * Each instance has its own handler, so removeCallbacksAndMessages(null) clears only this
     * instance's countdown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs once a second, counting 5 down through 4, 3, 2, 1 to 0. onNoAd therefore fires about
     * five seconds after startTime, unless stopTime was called first.
     */
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isStopTime) {
                return;
            }
            downTime--;
            if (downTime > 0) {
                //倒计时还没结束，继续
                handler.postDelayed(runnable, 1000);
            } else {
                //倒计时结束，结束倒计时
                stopTime();
                if (splashListener != null) {
                    splashListener.onNoAd();
                }
                AdHelper.logDebug(TAG, "runnable onNoAd");
            }
        }
    };

    /**
     * Every early exit calls stopTime before onNoAd, so the countdown cannot report a second
     * onNoAd. The countdown's end sets isStopTime too, and the load callbacks return on it, so an
     * answer after the countdown reported onNoAd is dropped.
     */
    private void loadAd() {
        // 获取开屏广告配置
        AdEntity adEntity = AdConfig.pickAdEntity("kaiping");
        if (adEntity == null) {
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            AdHelper.logDebug(TAG, "loadAd adEntity == null");
            return;
        }

        // getRandomAdId may return a null or empty id; either one ends with onNoAd.
        String adId = adEntity.getRandomAdId();
        if (TextUtils.isEmpty(adId)) {
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            AdHelper.logDebug(TAG, "loadAd randomAdId == null");
            return;
        }

        // 记录所选平台和广告ID
        AdConfig.recordShow("kaiping", adEntity.getName(), adId);

        // matched stays false when the platform name is unknown or that platform's SDK flag in
        // AdHelper is not set; both cases end with onNoAd.
        boolean matched = false;
        switch (adEntity.getName()) {
            case "toutiao":
                if (AdHelper.ttInited) {
                    matched = true;
                    // adInfo is sent before the fetch starts, so the listener learns the platform
                    // and id even if the load then fails.
                    if (splashListener != null) {
                        splashListener.adInfo("toutiao", adId);
                    }
                    fetchCsj(adId);
                }
                break;
            case "gdt":
                if (AdHelper.gdtInited) {
                    matched = true;
                    if (splashListener != null) {
                        splashListener.adInfo("gdt", adId);
                    }
                    fetchGdt(adId);
                }
                break;
            case "kuaishou":
                if (AdHelper.ksInited) {
                    matched = true;
                    if (splashListener != null) {
                        splashListener.adInfo("kuaishou", adId);
                    }
                    fetchKs(adId);
                }
                break;

        }
        if (!matched) {
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            AdHelper.logDebug(TAG, "loadAd 未匹配到相对应的平台");
        }
    }

    @Keep
    public static void loadAd(AppCompatActivity activity, ViewGroup viewGroup, @IdRes int viewResId, SplashListener splashListener) {
        SplashManager splashManager = new SplashManager(activity, viewGroup, viewResId, splashListener);
        // loadAd runs first and may end synchronously with onNoAd. startTime still posts a tick
        // afterwards, but that tick returns on isStopTime, so no second onNoAd is sent.
        splashManager.loadAd();
        splashManager.startTime();
    }

    /**
     * Requests a toutiao splash ad with a 5000 ms SDK timeout, running alongside the five-second
     * countdown. Each callback logs its event before checking isStopTime, so late answers still
     * appear in the event log but never reach the listener.
     */
    private void fetchCsj(String adId) {
        TTAdManager ttAdManager = AdHelper.getTtAdManager();
        if (ttAdManager == null) {
            AdHelper.logDebug(TAG, "fetchCsj ttAdManager == null");
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            return;
        }

        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        if (AdHelper.hasRequested()) {
            AdEventLogger.logSplashEvent("request", "", adId, "toutiao");
        }
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdHelper.logDebug(TAG, "tt onError " + code + ":" + message);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logSplashEvent("request_failed", code + ":" + message, adId, "toutiao");
                }
                if (isStopTime) return;
                // An SDK error is passed on as onError with its code and message, unlike the
                // empty-result paths, which report onNoAd.
                handler.removeCallbacksAndMessages(null);
                if (splashListener != null) {
                    splashListener.onError(code + " : " + message);
                }
                AdHelper.logDebug(TAG, "fetchCsj onError");
            }

            @Override
            public void onTimeout() {
                AdHelper.logDebug(TAG, "tt onTimeout");
                if (isStopTime) return;
                handler.removeCallbacksAndMessages(null);
                stopTime();
                if (splashListener != null) {
                    splashListener.onNoAd();
                }
                AdHelper.logDebug(TAG, "fetchCsj onTimeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AdHelper.logDebug(TAG, "tt onSplashAdLoad");
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logSplashEvent("request_success", "", adId, "toutiao");
                }
                if (isStopTime) return;
                // A success callback with a null ad is treated like no fill.
                if (ttSplashAd == null) {
                    stopTime();
                    if (splashListener != null) {
                        splashListener.onNoAd();
                    }
                    AdHelper.logDebug(TAG, "fetchCsj onSplashAdLoad ttSplashAd == null");
                    return;
                }
                // The countdown stops before the view is attached, so it cannot report onNoAd
                // while the ad is showing.
                stopTime();
                showCsj(ttSplashAd, adId);
            }
        }, 5000);
    }

    /**
     * gdt loads and shows in one fetchAndShowIn call into viewGroup, with 5000 ms as the fetch
     * delay. Only onADExposure stops the countdown, because onADLoaded just logs. An ad that loads
     * but is not exposed within five seconds still ends with onNoAd, and its later exposure is
     * dropped.
     */
    private void fetchGdt(String adId) {
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal reports onClose without checking isStopTime.
                AdHelper.logDebug(TAG, "onADDismissed");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                AdHelper.logDebug(TAG, "onNoAD");
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logSplashEvent("request_failed", adError.getErrorCode() + ":" + adError.getErrorMsg(), adId, "gdt");
                }
                // A gdt no-fill reports onNoAd, whereas toutiao and kuaishou load errors report
                // onError.
                if (isStopTime) return;
                stopTime();
                if (splashListener != null) {
                    splashListener.onNoAd();
                }
                AdHelper.logDebug(TAG, "fetchGdt onNoAD " + adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                AdHelper.logDebug(TAG, "onADExposure");
                if (isStopTime) return;
                stopTime();
                // shown and clicked live on this listener object, so each show and each click is
                // logged and reported at most once for this ad. The show event is logged as "1"
                // and the click event as "2".
                if (!shown) {
                    shown = true;
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logSplashEvent("1", "", adId, "gdt");
                    }
                    if (splashListener != null) {
                        splashListener.onAdShow();
                    }
                }
            }

            @Override
            public void onADClicked() {
                AdHelper.logDebug(TAG, "onADClicked");
                if (!clicked) {
                    clicked = true;
                    if (AdHelper.hasClicked()) {
                        AdEventLogger.logSplashEvent("2", "", adId, "gdt");
                    }
                    if (splashListener != null) {
                        splashListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                AdHelper.logDebug(TAG, "onADLoaded");
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logSplashEvent("request_success", "", adId, "gdt");
                }
            }

            @Override
            public void onADPresent() {
                AdHelper.logDebug(TAG, "onADPresent");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                AdHelper.logDebug(TAG, "onADTick");
            }

            private boolean shown;
            private boolean clicked;
        };
        if (AdHelper.hasRequested()) {
            AdEventLogger.logSplashEvent("request", "", adId, "gdt");
        }
        SplashAD splashAD = new SplashAD(activity, adId, splashADListener, 5000);
        splashAD.fetchAndShowIn(viewGroup);
    }

    private void fetchKs(String adId) {
        // The request event is logged before the id is parsed, so an unparsable id is still
        // counted as requested.
        if (AdHelper.hasRequested()) {
            AdEventLogger.logSplashEvent("request", "", adId, "kuaishou");
        }
        // adId must parse as a decimal long. Any other id ends in onNoAd before any request is
        // made.
        long posId;
        try {
            posId = Long.parseLong(adId);
        } catch (NumberFormatException e) {
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            return;
        }
        // Load errors go to onError and a null ad goes to onNoAd; a loaded ad stops the countdown
        // and is passed to showKs.
        KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(posId).build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdHelper.logDebug(TAG, "fetchKs onError " + code + ":" + msg);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logSplashEvent("request_failed", code + ":" + msg, adId, "kuaishou");
                }
                if (isStopTime) return;
                stopTime();
                if (splashListener != null) {
                    splashListener.onError(code + ":" + msg);
                }
                AdHelper.logDebug(TAG, "fetchKs onError " + msg);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AdHelper.logDebug(TAG, "onSplashScreenAdLoad");
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logSplashEvent("request_success", "", adId, "kuaishou");
                }
                // As with toutiao, the success event is logged before the isStopTime check, so a
                // late load is counted but not shown.
                if (isStopTime) return;
                if (ksSplashScreenAd == null) {
                    stopTime();
                    if (splashListener != null) {
                        splashListener.onNoAd();
                    }
                    AdHelper.logDebug(TAG, "fetchKs onSplashScreenAdLoad ksSplashScreenAd == null");
                    return;
                }
                stopTime();
                showKs(ksSplashScreenAd, adId);
            }

            // The ad count is ignored; only the load callback decides the outcome.
            @Override
            public void onRequestResult(int adNumber) {

            }
        });
    }

    /**
     * Attaches the toutiao splash view to viewGroup, then listens for its events. Skip and
     * time-over both report onClose, so the listener cannot tell them apart. Show and click are
     * reported once each, guarded by this listener's own flags.
     */
    private void showCsj(TTSplashAd ttSplashAd, String adId) {
        AdHelper.logDebug(TAG, "ttSplashAd=" + ttSplashAd.getClass().getName());
        viewGroup.addView(ttSplashAd.getSplashView());
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdHelper.logDebug(TAG, "onAdClicked");
                if (!clicked) {
                    clicked = true;
                    if (AdHelper.hasClicked()) {
                        AdEventLogger.logSplashEvent("2", "", adId, "toutiao");
                    }
                    if (splashListener != null) {
                        splashListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdHelper.logDebug(TAG, "onAdShow");
                // onSplashAdLoad has already stopped the countdown, so this call only repeats it.
                stopTime();
                if (!shown) {
                    shown = true;
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logSplashEvent("1", "", adId, "toutiao");
                    }
                    if (splashListener != null) {
                        splashListener.onAdShow();
                    }
                }
            }

            @Override
            public void onAdSkip() {
                AdHelper.logDebug(TAG, "onAdSkip");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onAdTimeOver() {
                AdHelper.logDebug(TAG, "onAdTimeOver");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            private boolean shown;
            private boolean clicked;
        });
    }

    /**
     * Wraps the kuaishou ad in a fragment bound to an interaction listener and puts it into the
     * viewResId container. onAdShowEnd and onSkippedAd both report onClose. A show error reports
     * onError, after the countdown has already stopped.
     */
    private void showKs(KsSplashScreenAd ksSplashScreenAd, String adId) {
        KsSplashScreenAd.SplashScreenAdInteractionListener splashScreenAdInteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdHelper.logDebug(TAG, "onAdClicked");
                if (!clicked) {
                    clicked = true;
                    if (AdHelper.hasClicked()) {
                        AdEventLogger.logSplashEvent("2", "", adId, "kuaishou");
                    }
                    if (splashListener != null) {
                        splashListener.onAdClicked();
                    }
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                AdHelper.logDebug(TAG, "onAdShowError " + code + ":" + msg);
                if (splashListener != null) {
                    splashListener.onError(code + ":" + msg);
                }
            }

            @Override
            public void onAdShowStart() {
                AdHelper.logDebug(TAG, "onAdShowStart");
                if (!shown) {
                    shown = true;
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logSplashEvent("1", "", adId, "kuaishou");
                    }
                    if (splashListener != null) {
                        splashListener.onAdShow();
                    }
                }
            }

            @Override
            public void onAdShowEnd() {
                AdHelper.logDebug(TAG, "onAdShowEnd");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            @Override
            public void onSkippedAd() {
                AdHelper.logDebug(TAG, "onSkippedAd");
                if (splashListener != null) {
                    splashListener.onClose();
                }
            }

            private boolean shown;
            private boolean clicked;
        };
        Fragment fragment = ksSplashScreenAd.getFragment(splashScreenAdInteractionListener);
        // A null fragment means nothing can be shown, so onNoAd is sent.
        if (fragment == null) {
            stopTime();
            if (splashListener != null) {
                splashListener.onNoAd();
            }
            AdHelper.logDebug(TAG, "fetchKs fragment == null");
            return;
        }
        // When the activity is missing or finishing, the ad is dropped and the listener gets
        // onClose rather than onNoAd, even though nothing was shown.
        if (activity == null || activity.isFinishing()) {
            if (splashListener != null) {
                splashListener.onClose();
            }
            return;
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state,
        // whereas a plain commit would.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(viewResId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Clears any pending ticks and restarts the count from 5, with the first tick after one
     * second; it does not clear isStopTime.
     */
    private void startTime() {
        handler.removeCallbacksAndMessages(null);
        downTime = 5;
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Calling this again changes nothing, which the show callbacks rely on after the load
     * callbacks have already stopped the countdown.
     */
    private void stopTime() {
        isStopTime = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * adInfo comes before a platform fetch, and onNoAd or onError ends a failed load. onAdShow and
     * onAdClicked come at most once per shown ad. onClose comes when the ad is dismissed, skipped
     * or ends, or when the activity is already finishing before a kuaishou ad can be placed.
     */
    @Keep
    public interface SplashListener {

        @Keep
        void adInfo(String adType, String adId);

        @Keep
        void onAdShow();

        @Keep
        void onAdClicked();

        @Keep
        void onClose();

        @Keep
        void onNoAd();

        @Keep
        void onError(String error);
    }
}
