/*
 * Loads and shows one native ad through KsAdSDK, either directly with loadAd or from the static
 * feedList that preloading fills. loadAd checks that the SDK is initialised, requests a single ad
 * for posId and hands the first result to renderAd. showCachedAd instead takes the oldest queued
 * instance and renders its stored nativeAd into a new container. renderAd builds a view only for
 * supported material types and keeps it only in a container tagged "1". callbackPending makes
 * noAdCallback fire at most once per instance, whichever failure comes first.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;
import app.ads.kuaishou.view.KuaishouNativeAdView;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.manager.CacheManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class KsFeedAd {
    /**
     * Cleared the first time noAdCallback is called, so an uninitialised SDK, an error and an
     * empty result together still produce only one callback.
     */
    public boolean callbackPending = true;
    /**
     * First-in, first-out queue: KsNativeListener appends preloaded instances, and showCachedAd
     * removes them from index 0.
     */
    public static final List<KsFeedAd> feedList = new ArrayList<>();
    public String posId;
    public Activity activity;
    public KsNativeAd nativeAd;
    public ViewGroup container;
    public NoAdCall noAdCallback;

    public void loadAd(ViewGroup container, DatuManager.AdListener listener) {
        if (!AdHelper.ksInited) {
            if (noAdCallback != null && callbackPending) {
                callbackPending = false;
                noAdCallback.back("ks SDK未初始化");
            }
            return;
        }
        // container is stored before the request so that renderAd, called later from the load
        // callback, can use it.
        this.container = container;
        // posId must be a decimal number string. Long.parseLong throws on any other text, so "123"
        // proceeds but "abc" throws before a request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(posId))
                .adNum(1)
                .build();
        if (AdHelper.hasRequested()) {
            AdEventLogger.logAdEvent("request", "", posId, "kuaishou");
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                AdHelper.logDebug("---GdtAdFeed---", "onError " + i + ":" + s);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logAdEvent("request_failed", i + ":" + s, posId, "kuaishou");
                }
                String err = i + ":" + s;
                if (noAdCallback != null && callbackPending) {
                    callbackPending = false;
                    noAdCallback.back(err);
                }
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // Success is logged only for a non-empty list. A null or empty list is logged as a
                // failure and reported as no fill.
                if (list != null && list.size() > 0) {
                    if (AdHelper.hasRequestSucceeded()) {
                        AdEventLogger.logAdEvent("request_success", "", posId, "kuaishou");
                    }
                    if (listener != null)
                        listener.adInfo("kuaishou", posId);
                    // Only the first ad is rendered.
                    renderAd(list.get(0));
                } else {
                    AdHelper.logDebug("---GdtAdFeed---", "没有拉取到广告");
                    if (AdHelper.hasRequestFailed()) {
                        AdEventLogger.logAdEvent("request_failed", "没填充", posId, "kuaishou");
                    }
                    if (noAdCallback != null && callbackPending) {
                        callbackPending = false;
                        noAdCallback.back("ks未填充");
                    }
                }
            }
        });
    }

    /**
     * Returns true once a queued ad has been taken and rendered. It returns false when the queue
     * is empty or an exception is caught. The instance is removed before rendering, so it is not
     * put back if rendering throws.
     */
    public static boolean showCachedAd(Activity activity, ViewGroup container, DatuManager.AdListener listener) {
        try {
            if (feedList.size() > 0) {
                KsFeedAd feedAd = feedList.remove(0);
                if (listener != null)
                    listener.adInfo("kuaishou", feedAd.posId);
                // The cached instance gets the caller's activity because renderAd builds its view
                // with this field, not with the activity that preloaded it.
                feedAd.activity = activity;
                feedAd.container = container;
                feedAd.renderAd(feedAd.nativeAd);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void renderAd(KsNativeAd ksNativeAd) {
        KuaishouNativeAdView adView = null;
        int materialType = ksNativeAd.getMaterialType();
        // only material types 1 to 3 get a view
        if (materialType == 1 || materialType == 2 || materialType == 3) {
            adView = new KuaishouNativeAdView(activity, ksNativeAd);
        }
        if (adView != null) {
            try {
                if (container.getTag().toString().equals("1")) {
                    container.setVisibility(ViewGroup.VISIBLE);
                    container.removeAllViews();
                    // Width is CacheManager.getDatuWidth() passed through ScreenUtils.dpToPx, and
                    // height wraps the content.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.dpToPx(CacheManager.getDatuWidth()),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    adView.setAdId(posId);
                    container.addView(adView, layoutParams);
                    // datushow is called only when the ad is actually placed in a container tagged
                    // "1".
                    DatuManager.datushow();
                } else {
                    // Any other tag hides and empties the container, and the view built above is
                    // discarded.
                    container.setVisibility(ViewGroup.GONE);
                    container.removeAllViews();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public KsFeedAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }
}
