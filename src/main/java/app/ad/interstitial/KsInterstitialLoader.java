/*
 * Two ways to get kuaishou-tagged interstitials. The static preload requests one ad and adds each
 * returned ad, wrapped, to pendingAds, and it is guarded by the loading flag and by the pool being
 * empty. The instance method loadAndShow requests one ad, shows the first result after the shared
 * delay, and reports init errors, bad position ids, SDK errors and no-fill through NoAdCall.
 * KsAdWrapper registers itself as the ad's interaction listener, records the show, and logs the
 * first exposure and click.
 */
package app.ad.interstitial;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.c.ChapingManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.ArrayList;
import java.util.List;

public class KsInterstitialLoader {

    /**
     * Filled only by preload, and a non-empty pool stops further preloads.
     */
    public static final List<KsAdWrapper> pendingAds = new ArrayList<>();

    /**
     * Volatile because SDK callbacks clear it while preload reads it. Any of the three callbacks
     * clears it.
     */
    public static volatile boolean loading = false;

    public static void preload(String posId) {
        // "0" is treated like an empty id, meaning no position configured.
        if (TextUtils.isEmpty(posId) || posId.equals("0")) {
            return;
        }
        if (pendingAds.size() > 0) {
            return;
        }
        if (loading) {
            return;
        }
        // Set before the request starts, so at most one preload is in flight.
        loading = true;

        if (AdHelper.hasRequested()) {
            AdEventLogger.logInterstitialEvent("request", "", posId, "kuaishou");
        }
        // posId must be numeric here, because Long.parseLong throws NumberFormatException
        // otherwise.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                loading = false;

                String error = i + ":" + s;
                AdHelper.logDebug("--- 快手插屏 ---", error);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logInterstitialEvent("request_failed", error, posId, "kuaishou");
                }
            }

            @Override
            public void onRequestResult(int i) {
                loading = false;

                AdHelper.logDebug("--- 快手插屏 ---", "插屏⼴告请求填充个数 " + i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                loading = false;
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logInterstitialEvent("request_success", "", posId, "kuaishou");
                }
                // Every returned ad is wrapped and appended, and a null list adds nothing.
                if (list != null) {
                    for (KsInterstitialAd ad : list) {
                        KsAdWrapper adWrapper = new KsAdWrapper(ad, posId);
                        pendingAds.add(adWrapper);
                    }
                }
            }
        });
    }

    public static class KsAdWrapper implements KsInterstitialAd.AdInteractionListener {

        public boolean clicked;
        public boolean shown;

        public final KsInterstitialAd ad;
        public final String posId;

        public void showDelayed(Activity activity) {
            ScreenUtils.mainHandler.postDelayed(() -> showAd(activity), ChapingManager.delayTime());
        }

        /**
         * The show is recorded only after the activity check passes, so a finished activity
         * records nothing.
         */
        private void showAd(Activity activity) {
            try {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                AdConfig.recordShow("chaping", "kuaishou", posId);

                // Interstitial video plays with sound enabled.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();

                ad.showInterstitialAd(activity, config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public KsAdWrapper(KsInterstitialAd ad, String posId) {
            this.ad = ad;
            this.posId = posId;
            // Registering in the constructor routes every interaction callback for this ad to this
            // wrapper.
            ad.setAdInteractionListener(this);
        }

        // 点击
        @Override
        public void onAdClicked() {
            AdHelper.logDebug("--- 快手插屏 ---", "onAdClicked");
            if (!clicked) {
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logInterstitialEvent("2", "", posId, "kuaishou");
                }
            }
        }

        @Override
        public void onAdClosed() {
            AdHelper.logDebug("--- 快手插屏 ---", "onAdClosed");
        }

        // 显示
        @Override
        public void onAdShow() {
            AdHelper.logDebug("--- 快手插屏 ---", "onAdShow");
            if (!shown) {
                shown = true;
                if (AdHelper.hasShown()) {
                    AdEventLogger.logInterstitialEvent("1", "", posId, "kuaishou");
                }
            }
        }

        @Override
        public void onPageDismiss() {
            AdHelper.logDebug("--- 快手插屏 ---", "onPageDismiss");
        }

        @Override
        public void onSkippedAd() {
            AdHelper.logDebug("--- 快手插屏 ---", "onSkippedAd");
        }

        @Override
        public void onVideoPlayEnd() {
            AdHelper.logDebug("--- 快手插屏 ---", "onVideoPlayEnd");
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            AdHelper.logDebug("--- 快手插屏 ---", "onVideoPlayError: " + code + ":" + extra);
        }

        @Override
        public void onVideoPlayStart() {
            AdHelper.logDebug("--- 快手插屏 ---", "onVideoPlayStart");
        }
    }

    public void loadAndShow(final Activity activity, final String posId, final NoAdCall noAdCall, final ChapingManager.AdListener adListener) {
        // Without SDK init, the failure goes straight to noAdCall and nothing is requested.
        if (!AdHelper.ksInited) {
            if (noAdCall != null) {
                noAdCall.back("ks SDK未初始化");
            }
            return;
        }

        if (AdHelper.hasRequested()) {
            AdEventLogger.logInterstitialEvent("request", "", posId, "kuaishou");
        }
        KsScene scene;
        // A non-numeric posId is caught here and reported as an invalid position, unlike in
        // preload.
        try {
            scene = new KsScene.Builder(Long.parseLong(posId))
                    .adNum(1)
                    .build();
        } catch (NumberFormatException e) {
            if (noAdCall != null) {
                noAdCall.back("ks广告位无效 " + posId);
            }
            return;
        }
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                String error = i + ":" + s;
                AdHelper.logDebug("--- 快手插屏 ---", error);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logInterstitialEvent("request_failed", error, posId, "kuaishou");
                }
                if (noAdCall != null) {
                    noAdCall.back(error);
                }
            }

            @Override
            public void onRequestResult(int i) {
                AdHelper.logDebug("--- 快手插屏 ---", "插屏⼴告请求填充个数 " + i);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logInterstitialEvent("request_success", "", posId, "kuaishou");
                }
                // A null or empty list counts as no fill, and only the first ad is used.
                if (list != null && list.size() > 0) {
                    if (adListener != null) {
                        adListener.adInfo("kuaishou", posId);
                    }

                    // This wrapper is not added to pendingAds, so the ad is shown only through
                    // this call.
                    KsInterstitialLoader.KsAdWrapper adWrapper = new KsInterstitialLoader.KsAdWrapper(list.get(0), posId);
                    adWrapper.showDelayed(activity);
                } else {
                    if (noAdCall != null) {
                        noAdCall.back("ks未填充");
                    }
                }
            }
        });
    }
}
