/*
 * Shows a large-image ad in a ViewGroup supplied by the caller, choosing among the sources named
 * "toutiao", "kuaishou", "gdt" and "gdt2". The static cache method warms up one preloaded ad, but
 * only while all four shared static preload lists are empty. Building an instance, or calling
 * loadAd, runs showDatu at once. That method tries an entry from DatuCacheManager's tiered cache,
 * then picks an entity from AdConfig, then uses any queued preloaded ad, and finally makes a fresh
 * request. A failure on the first pass reruns the whole selection once with isError set, and
 * hide() tears down the container and the fresh gdt and gdt2 ads this instance requested.
 */
package com.pelvonia.ad.d;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.feed.GdtExpressAd;
import app.ad.feed.GdtFeedAd;
import app.ad.feed.KsFeedAd;
import app.ad.feed.KsNativeListener;
import app.ad.feed.TtAdHelper;
import app.ad.feed.TtExpressListener;
import app.ad.feed.TtLoadListener;
import app.ad.group.large.GdtDatuAd;
import app.ad.group.large.GdtExpress2DatuAd;
import app.ad.group.large.KsDatuAd;
import app.ad.group.large.TtDatuAd;
import app.ad.group.large.TtDatuDislikeListener;
import app.ad.support.AdEventLogger;
import app.ad.support.LocalCacheWriter;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.bean.AdEntity;
import com.pelvonia.ad.cache.d.DatuCacheManager;
import com.pelvonia.ad.manager.CacheManager;
import com.pelvonia.ad.tools.SpManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * 大图
 */
@Keep
public class DatuManager {
    /**
     * Log tag passed to AdHelper.logDebug by both the static preload path and showDatu.
     */
    public static final String TAG = "--- 大图 ---";

    /**
     * Container most recently handed to showDatu; hide() clears and collapses it, and it stays
     * null for an instance made with the no-argument constructor.
     */
    public ViewGroup viewGroup;
    /**
     * Placement key passed to AdConfig when picking entities; the constructor sets it to "datu",
     * the same key cache() uses.
     */
    public String adPosition;
    /**
     * Gets adInfo when a source is chosen and onNoAd when the retry pass finds nothing; every call
     * site checks it for null first.
     */
    public AdListener adListener;

    /**
     * Holds only a freshly requested gdt ad, never a preloaded or tiered-cache one, so that hide()
     * can destroy its view.
     */
    public GdtExpressAd datuGdt;
    /**
     * Same role as datuGdt for the gdt2 source; hide() destroys its adData.
     */
    public GdtFeedAd datuGdt2;

    /**
     * 预加载缓存
     */
    public static void cache(Activity activity) {
        // Any exception, including one from an ad SDK call, is printed and swallowed, so
        // preloading never throws to the caller.
        try {
            AdEntity adEntity = AdConfig.pickAdEntity("datu");
            if (adEntity == null)
                return;

            String adId = adEntity.getRandomAdId();

            // An entity without a usable id stops preloading outright; no other entity is tried.
            if (TextUtils.isEmpty(adId))
                return;

            // These four checks make preloading do nothing while any static preload list holds an
            // ad, whatever source the picked entity names; for example, one queued gdt ad blocks a
            // toutiao preload.
            if (TtAdHelper.feedList.size() > 0) {
                AdHelper.logDebug(TAG, "tt 预加载缓存可用");
                return;
            }

            if (GdtExpressAd.feedList.size() > 0) {
                AdHelper.logDebug(TAG, "gdt 预加载缓存可用");
                return;
            }

            if (GdtFeedAd.feedList.size() > 0) {
                AdHelper.logDebug(TAG, "gdt2 预加载缓存可用");
                return;
            }

            if (KsFeedAd.feedList.size() > 0) {
                AdHelper.logDebug(TAG, "kuaishou 预加载缓存可用");
                return;
            }

            // 预加载广告
            switch (adEntity.getName()) {
                case "toutiao":
                    AdHelper.logDebug(TAG, "tt 预加载缓存");
                    // Only this branch rejects a null activity or the id "0"; the other branches
                    // pass them on unchanged.
                    if (activity == null || adId == null || adId.equals("0"))
                        return;

                    // The shared loading flag is raised before the request is sent, so a second
                    // cache() call made while it is true returns without a duplicate request; this
                    // method never lowers it.
                    if (TtAdHelper.loading)
                        return;

                    TtAdHelper.loading = true;

                    // The request event is logged only when AdHelper.hasRequested() is true; each
                    // branch repeats the same check.
                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", adId, "toutiao");

                    AdSlot adSlot = TtAdHelper.buildAdSlot(adId);
                    // The ad loader is built from the application context, not from the activity
                    // passed in.
                    AdHelper.getTtAdManager().createAdNative(AdHelper.getApplication().getApplicationContext()).
                            loadNativeExpressAd(adSlot, new TtLoadListener(adId));
                    break;
                case "kuaishou":
                    AdHelper.logDebug(TAG, "ks 预加载缓存");
                    try {
                        // When the kuaishou SDK is not initialized, nothing is requested and
                        // nothing logs the skip.
                        if (AdHelper.ksInited) {
                            if (AdHelper.hasRequested())
                                AdEventLogger.logAdEvent("request", "", adId, "kuaishou");

                            // Long.parseLong throws NumberFormatException for a non-numeric id;
                            // the inner catch absorbs it, so only this branch stops.
                            KsScene scene = new KsScene.Builder(Long.parseLong(adId))
                                    .adNum(1)
                                    .build();
                            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeListener(adId, activity));
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    break;
                case "gdt":
                    AdHelper.logDebug(TAG, "gdt 预加载缓存");
                    GdtExpressAd expressAd = new GdtExpressAd(activity, adId);
                    // The flag is true here and false in the direct-request path of showDatu,
                    // which also sets a container and callbacks that this preload leaves unset.
                    expressAd.preload = true;

                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", expressAd.posId, "gdt");

                    // Asks for exactly one ad, as the other branches do.
                    expressAd.expressAd.loadAD(1);
                    break;
                case "gdt2":
                    AdHelper.logDebug(TAG, "gdt2 预加载缓存");
                    GdtFeedAd feedAd = new GdtFeedAd(activity, adId);
                    feedAd.preload = true;

                    // The gdt2 request is logged under the source name "gdt", just as in showDatu.
                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", feedAd.posId, "gdt");

                    feedAd.expressAd.loadAd(1);
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Callback contract for callers of loadAd: type is the source name ("toutiao", "gdt" or
     * "kuaishou"; gdt2 also reports "gdt") and id is the ad id used.
     */
    @Keep
    public interface AdListener {
        @Keep
        void adInfo(String type, String id);

        @Keep
        void onNoAd(String message);
    }
    public String lastErrorMsg = "";

    /**
     * Leaves every field null and loads nothing; on such an instance hide() only runs its null
     * checks.
     */
    public DatuManager() { }

    /**
     * Loading starts synchronously inside the constructor, so adListener may be called before the
     * constructor returns, for example with onNoAd when no entity matches on either pass.
     */
    public DatuManager(Activity activity, ViewGroup viewGroup, AdListener adListener) {
        this.adPosition = "datu";
        this.adListener = adListener;
        showDatu(activity, viewGroup, false);
    }

    /**
     * isError false is the first pass, which may read the tiered cache and may retry; isError true
     * is the retry pass, which skips the tiered cache and reports onNoAd when it fails.
     */
    private void showDatu(@Nullable Activity activity, ViewGroup viewGroup, boolean isError) {
        try {
            this.viewGroup = viewGroup;
            // The tag is set to "1" on every pass; hide() sets it back to "0".
            viewGroup.setTag("1");
            // Removing children first means a retry pass drops anything a failed first pass had
            // added.
            viewGroup.removeAllViews();

            // The container stays hidden while loading: INVISIBLE keeps its layout space when
            // fixed_dialog is 1, and GONE takes no space otherwise.
            if (SpManager.getInt("fixed_dialog", 0) == 1) {
                viewGroup.setVisibility(View.INVISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }

            // If the view has no layout params, the exception that follows lands in the outer
            // catch and no listener callback fires.
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            int width = ScreenUtils.dpToPx(CacheManager.getDatuWidth());
            // Height keeps a 375:290 ratio and is rounded down by integer division; a 1080 px
            // width gives 1080*290/375 = 835 px. Only toutiao ads use it; the other sources use
            // WRAP_CONTENT.
            int height = width * 290 / 375;
            // Width is set here, but setLayoutParams commits it only in the branch that picks a
            // source.
            params.width = width;

            // Starts false and stays false until a tiered or preloaded ad is shown, so it is false
            // again when the preload checks below begin, and they reuse it.
            boolean showCached = false;
            AdEntity firstEntity;
            // The retry pass never reads DatuCacheManager; it draws its entity from
            // AdConfig.pickRewardVideoAd with the same position key.
            if (isError) {
                // 失败后重新选择广告
                firstEntity = AdConfig.pickRewardVideoAd(adPosition);
            } else {
                // 获取缓存
                Object adCache = DatuCacheManager.getInstance().getCache();
                // A null cache is logged as no match. An object of none of the four types skips
                // that log, and both cases fall through to AdConfig.pickAdEntity.
                if (adCache != null) {
                    if (adCache instanceof TtDatuAd) {
                        // tt
                        TtDatuAd datuAd = (TtDatuAd) adCache;
                        // An entry is shown only if its native ad exists and isExpired() is false;
                        // otherwise this pass goes on to the normal pick below.
                        showCached = datuAd.nativeAd != null && !datuAd.isExpired();
                        if (showCached) {
                            params.height = height;
                            viewGroup.setLayoutParams(params);

                            LocalCacheWriter.logToCacheFile("大图分层 使用 tt " + datuAd.adId + ", price: " + datuAd.price);
                            // adInfo is reported before rendering, so the listener learns the
                            // source even if rendering later fails.
                            if (adListener != null) adListener.adInfo("toutiao", datuAd.adId);
                            datuAd.container = viewGroup;
                            // closeCall reruns showDatu with isError true, so when the cached ad
                            // calls it, the slot is refilled through the retry path, which skips
                            // the tiered cache.
                            datuAd.closeCall = () -> retryToutiao(activity, viewGroup);
                            if (datuAd.nativeAd == null) {
                                datuAd.notifyClose();
                            } else {
                                datuAd.nativeAd.setExpressInteractionListener(datuAd.interactionListener);
                                // The dislike listener wraps the same cached ad object that holds
                                // closeCall.
                                datuAd.nativeAd.setDislikeCallback(activity, new TtDatuDislikeListener(datuAd));
                                datuAd.nativeAd.render();
                            }
                        }

                        // Once the cache yields a known type, the cache is refilled. A shown entry
                        // ends the method here; an expired or empty one falls through to a fresh
                        // pick below.
                        DatuCacheManager.getInstance().cache(activity);
                        if (showCached) return;
                    } else if (adCache instanceof GdtDatuAd) {
                        // gdt
                        GdtDatuAd datuAd = (GdtDatuAd) adCache;
                        // For gdt the readiness check uses the express view instead of a native
                        // ad, and the height is left to WRAP_CONTENT.
                        showCached = datuAd.expressAdView != null && !datuAd.isExpired();
                        if (showCached) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewGroup.setLayoutParams(params);

                            LocalCacheWriter.logToCacheFile("大图分层 使用 gdt " + datuAd.adId + ", price: " + datuAd.price);
                            if (adListener != null) adListener.adInfo("gdt", datuAd.adId);
                            datuAd.container = viewGroup;
                            datuAd.closeCall = () -> retryGdt(activity, viewGroup);
                            // The gdt entry renders through its own showAd, using the container
                            // and closeCall set just above.
                            datuAd.showAd();
                        }

                        DatuCacheManager.getInstance().cache(activity);
                        if (showCached) return;
                    } else if (adCache instanceof GdtExpress2DatuAd) {
                        // gdt2
                        GdtExpress2DatuAd datuAd = (GdtExpress2DatuAd) adCache;
                        // Readiness for gdt2 depends on the native ad data being present and not
                        // expired.
                        showCached = datuAd.nativeAdData != null && !datuAd.isExpired();
                        if (showCached) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewGroup.setLayoutParams(params);

                            LocalCacheWriter.logToCacheFile("大图分层 使用 gdt2 " + datuAd.adId + ", price: " + datuAd.price);
                            if (adListener != null) adListener.adInfo("gdt", datuAd.adId);
                            datuAd.container = viewGroup;
                            datuAd.closeCall = () -> retryGdt2(activity, viewGroup);
                            try {
                                // Readiness is checked again just before rendering, and an
                                // exception from render is caught here so that the cache refill
                                // below still runs.
                                if (datuAd.nativeAdData == null || datuAd.isExpired()) {
                                    datuAd.notifyClose();
                                } else {
                                    datuAd.nativeAdData.setAdEventListener(datuAd.adEventListener);
                                    datuAd.nativeAdData.render();
                                }
                            } catch (Exception e) { e.printStackTrace(); }
                        }

                        DatuCacheManager.getInstance().cache(activity);
                        if (showCached) return;
                    } else if (adCache instanceof KsDatuAd) {
                        // kuaishou
                        KsDatuAd datuAd = (KsDatuAd) adCache;
                        // Readiness for kuaishou depends on the ksAd object being present and not
                        // expired.
                        showCached = datuAd.ksAd != null && !datuAd.isExpired();
                        if (showCached) {
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewGroup.setLayoutParams(params);

                            LocalCacheWriter.logToCacheFile("大图分层 使用 ks " + datuAd.adId + ", price: " + datuAd.price);
                            if (adListener != null) adListener.adInfo("kuaishou", datuAd.adId);
                            datuAd.container = viewGroup;
                            datuAd.closeCall = () -> retryKuaishou(activity, viewGroup);
                            // Unlike the other tiered types, the kuaishou entry gets the activity
                            // and container passed straight to showAd.
                            datuAd.showAd(activity, viewGroup);
                        }

                        DatuCacheManager.getInstance().cache(activity);
                        if (showCached) return;
                    }
                } else {
                    LocalCacheWriter.logToCacheFile("大图分层 未匹配到分层缓存");
                }

                // 当前没有缓存可显示
                firstEntity = AdConfig.pickAdEntity(adPosition);
            }

            // isError=false may trigger exactly one retry with isError=true, and the retry path
            // never recurses again. The chain is therefore at most two levels deep, and only the
            // retry reports onNoAd.
            if (firstEntity == null) {
                // 没有广告
                if (!isError)
                    showDatu(activity, viewGroup, true);
                else if (adListener != null)
                    adListener.onNoAd("未匹配到广告");
                return;
            }

            // The id is read once and then reused for recordShow, the request event and the
            // request itself.
            String adId = firstEntity.getRandomAdId();
            if (TextUtils.isEmpty(adId)) {
                if (!isError)
                    showDatu(activity, viewGroup, true);
                else if (adListener != null)
                    adListener.onNoAd("未匹配到广告");
                return;
            } else {
                // The show is recorded against the picked entity before any preload check, so it
                // is recorded even when a preloaded ad from another source is the one displayed.
                AdConfig.recordShow("datu", firstEntity.getName(), adId);
            }

            // tt 预加载广告
            if (TtAdHelper.showCachedAd(activity, viewGroup, adListener)) {
                AdHelper.logDebug(TAG, "tt 使用预加载缓存");
                return;
            }

            // gdt 预加载广告
            if (GdtExpressAd.feedList.size() > 0) {
                // remove(0) takes the first queued ad off the shared static list, so no other
                // caller can show it too.
                GdtExpressAd expressAd = GdtExpressAd.feedList.remove(0);
                if (adListener != null) adListener.adInfo("gdt", expressAd.posId);
                // showIn hands the container straight to the preloaded ad; no failure callback is
                // attached on this path.
                expressAd.showIn(viewGroup);
                showCached = true;
            }

            if (showCached) {
                AdHelper.logDebug(TAG, "gdt 使用预加载缓存");
                return;
            }

            // Preloaded ads are tried in a fixed order, toutiao, gdt, gdt2 and then kuaishou,
            // whatever source firstEntity names.
            if (GdtFeedAd.feedList.size() > 0) {
                GdtFeedAd feedAd = GdtFeedAd.feedList.remove(0);
                if (adListener != null) adListener.adInfo("gdt", feedAd.posId);
                feedAd.container = viewGroup;
                feedAd.showFeedAd();
                showCached = true;
            }

            if (showCached) {
                AdHelper.logDebug(TAG, "gdt2 使用预加载缓存");
                return;
            }

            // ks 预加载广告
            if (KsFeedAd.showCachedAd(activity, viewGroup, adListener)) {
                AdHelper.logDebug(TAG, "ks 使用预加载缓存");
                return;
            }

            // 如果没有缓存，走正常请求流程
            switch (firstEntity.getName()) {
                case "toutiao":
                    params.height = height;
                    viewGroup.setLayoutParams(params);

                    // Each failure callback captures this pass's isError, so a failure on the
                    // first pass starts the retry and a failure on the retry reports onNoAd.
                    NoAdCall toutiaoNoAdCall = msg -> onToutiaoFail(isError, activity, viewGroup, msg);

                    // If the SDK is not initialized, the failure callback runs synchronously, so
                    // the retry pass starts before this method returns.
                    if (!AdHelper.ttInited) {
                        toutiaoNoAdCall.back("csj SDK未初始化");
                        return;
                    }

                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", adId, "toutiao");

                    AdSlot adSlot = TtAdHelper.buildAdSlot(adId);
                    AdHelper.getTtAdManager().createAdNative(AdHelper.getApplication().getApplicationContext()).
                            loadNativeExpressAd(adSlot, new TtExpressListener(adId, toutiaoNoAdCall, adListener, activity, viewGroup));
                    break;
                case "kuaishou":
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewGroup.setLayoutParams(params);

                    // KsFeedAd does its own loading and rendering into the container; only its
                    // failure callback is wired here.
                    KsFeedAd ksFeedAd = new KsFeedAd(activity, adId);
                    ksFeedAd.noAdCallback = msg -> onKuaishouFail(isError, activity, viewGroup, msg);
                    ksFeedAd.loadAd(viewGroup, adListener);
                    break;
                case "gdt":
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewGroup.setLayoutParams(params);

                    GdtExpressAd expressAd = new GdtExpressAd(activity, adId);
                    // Kept in a field so hide() can destroy it; a retry pass that also picks gdt
                    // overwrites it.
                    datuGdt = expressAd;
                    expressAd.noAdCallback = msg -> onGdtFail(isError, activity, viewGroup, msg);
                    expressAd.container = viewGroup;
                    expressAd.listener = adListener;
                    // False means direct display into the container, as opposed to the queued
                    // preload that cache() makes.
                    expressAd.preload = false;

                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", expressAd.posId, "gdt");

                    expressAd.expressAd.loadAD(1);
                    break;
                case "gdt2":
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewGroup.setLayoutParams(params);

                    GdtFeedAd feedAd = new GdtFeedAd(activity, adId);
                    // Kept for hide(), which later destroys its adData; like datuGdt, a retry that
                    // picks gdt2 overwrites it.
                    datuGdt2 = feedAd;
                    feedAd.noAdCallback = msg -> onGdt2Fail(isError, activity, viewGroup, msg);
                    feedAd.container = viewGroup;
                    feedAd.listener = adListener;
                    feedAd.preload = false;

                    if (AdHelper.hasRequested())
                        AdEventLogger.logAdEvent("request", "", feedAd.posId, "gdt");

                    feedAd.expressAd.loadAd(1);
                    break;
                // Any entity name other than the four handled ones is treated the same as a
                // missing entity.
                default:
                    if (isError) {
                        // 无广告，通知上层
                        if (adListener != null)
                            adListener.onNoAd("未匹配到广告");
                    } else {
                        // 再次尝试
                        showDatu(activity, viewGroup, true);
                    }
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Reached from a toutiao request's failure callback; the message gets a source prefix, for
     * example "toutiao csj SDK未初始化" when the SDK is not initialized.
     */
    private void onToutiaoFail(boolean isError, @Nullable Activity activity, ViewGroup viewGroup, String msg) {
        if (isError) {
            if (adListener != null) adListener.onNoAd("toutiao " + msg);
        } else {
            showDatu(activity, viewGroup, true);
        }
    }
    /**
     * Used as closeCall for a cached toutiao ad; it always starts a retry pass, no matter which
     * pass showed the ad.
     */
    private void retryToutiao(@Nullable Activity activity, ViewGroup viewGroup) {
        showDatu(activity, viewGroup, true);
    }

    /**
     * Same rule as onToutiaoFail: the first pass retries, and the retry reports the message with
     * the prefix "gdt ".
     */
    private void onGdtFail(boolean isError, @Nullable Activity activity, ViewGroup viewGroup, String msg) {
        if (isError) {
            if (adListener != null) adListener.onNoAd("gdt " + msg);
        } else {
            showDatu(activity, viewGroup, true);
        }
    }
    /**
     * closeCall for a cached gdt ad; it rebuilds the slot through the retry path.
     */
    private void retryGdt(@Nullable Activity activity, ViewGroup viewGroup) {
        showDatu(activity, viewGroup, true);
    }

    /**
     * The message gets the prefix "gdt", not "gdt2", matching the name reported through adInfo.
     */
    private void onGdt2Fail(boolean isError, @Nullable Activity activity, ViewGroup viewGroup, String msg) {
        if (isError) {
            if (adListener != null) adListener.onNoAd("gdt " + msg);
        } else {
            showDatu(activity, viewGroup, true);
        }
    }
    /**
     * closeCall for a cached gdt2 ad; it behaves the same as retryGdt.
     */
    private void retryGdt2(@Nullable Activity activity, ViewGroup viewGroup) {
        showDatu(activity, viewGroup, true);
    }

    /**
     * The first pass retries, and the retry reports the message with the prefix "kuaishou ".
     */
    private void onKuaishouFail(boolean isError, @Nullable Activity activity, ViewGroup viewGroup, String msg) {
        if (isError) {
            if (adListener != null) adListener.onNoAd("kuaishou " + msg);
        } else {
            showDatu(activity, viewGroup, true);
        }
    }
    /**
     * closeCall for a cached kuaishou ad, passing the activity and container captured when it was
     * shown.
     */
    private void retryKuaishou(@Nullable Activity activity, ViewGroup viewGroup) {
        showDatu(activity, viewGroup, true);
    }

    /**
     * Hook with no arguments for a single listener shared across the whole process.
     */
    public interface DatuShowCallback {
        void show();
    }

    /**
     * Static, so every instance shares one callback, and each setDatuShowInterface call replaces
     * the earlier one.
     */
    public static DatuShowCallback datuShowInterface;

    public static void setDatuShowInterface(DatuShowCallback callback) {
        datuShowInterface = callback;
    }

    /**
     * Does nothing when no callback has been set; nothing in this class calls it.
     */
    public static void datushow() {
        if (datuShowInterface != null)
            datuShowInterface.show();
    }

    @Keep
    public void hide() {
        // The container is reset even if nothing loaded. Each ad block has its own catch, so a
        // failure tearing down gdt does not skip gdt2.
        try {
            if (viewGroup != null) {
                // Sets the tag back from the "1" that showDatu wrote.
                viewGroup.setTag("0");
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
            }

            if (datuGdt != null) {
                try {
                    if (datuGdt.container != null)
                        datuGdt.container.removeAllViews();

                    // The view is destroyed and then the ad's reference to the listener is
                    // dropped.
                    if (datuGdt.adView != null)
                        datuGdt.adView.destroy();

                    datuGdt.listener = null;
                } catch (Exception e) { e.printStackTrace(); }
            }

            if (datuGdt2 != null) {
                try {
                    if (datuGdt2.container != null)
                        datuGdt2.container.removeAllViews();

                    // Only adData is destroyed here; the listener reference on datuGdt2 is left as
                    // it was.
                    if (datuGdt2.adData != null)
                        datuGdt2.adData.destroy();
                } catch (Exception e) { e.printStackTrace(); }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Factory wrapping the constructor; keep the returned instance so you can call hide() on it
     * later.
     */
    @Keep
    public static DatuManager loadAd(Activity activity, ViewGroup viewGroup, AdListener adListener) {
        return new DatuManager(activity, viewGroup, adListener);
    }
}
