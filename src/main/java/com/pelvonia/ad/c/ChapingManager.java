/*
 * Shows interstitial ads for the chaping slot across four ad SDKs, choosing between ready cached
 * ads and fresh loads. cache preloads one ad into the static pending slots of the loader classes
 * when none is held. showChaping takes, in order, a valid ad from ChapingCacheManager, then any
 * pending ad from those static slots, then a fresh load for an entry picked by AdConfig; fresh
 * loads hand their no-ad callbacks to showDadi. showDadi loads once more from
 * AdConfig.pickRewardVideoAd and reports failure through AdListener.onNoAd. cache and showChaping
 * share state through those static fields and the ChapingCacheManager singleton.
 */
package com.pelvonia.ad.c;

import app.ad.interstitial.GdtExpressInterstitial;
import app.ad.interstitial.GdtUnifiedInterstitial;
import app.ad.interstitial.GdtUnifiedListener;
import app.ad.interstitial.KsInterstitialLoader;
import app.ad.interstitial.ToutiaoInterstitial;
import app.ad.interstitial2.GdtExpressCache;
import app.ad.interstitial2.GdtUnifiedCache;
import app.ad.interstitial2.KuaishouCache;
import app.ad.interstitial2.TtInterstitialAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.LocalCacheWriter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.AdEntity;
import com.pelvonia.ad.cache.c.ChapingCacheManager;
import com.pelvonia.ad.tools.SpManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.Random;

@Keep
public class ChapingManager {
    public static void cache(Activity act) {
        try {
            // The gate passes when a draw from 0 to 99 is at most gailv. A value of 30 passes 31
            // draws in 100, the default 0 still passes draw 0, and 99 or more always passes.
            int gailv = SpManager.getInt("chaping_gailv", 0);
            if (gailv < new Random().nextInt(100)) {
                return;
            }

            // A null entry, or an entry with no ad ID, stops the preload here, before any pending
            // slot is checked.
            AdEntity entity = AdConfig.pickAdEntity("chaping");
            if (entity == null)
                return;
            String adId = entity.getRandomAdId();
            if (TextUtils.isEmpty(adId))
                return;
            // A pending ad from any of the four SDKs blocks a new preload, so a preload starts
            // only when all four slots are empty.
            if (ToutiaoInterstitial.hasPending()) {
                // 已缓存有
                return;
            }
            if (KsInterstitialLoader.pendingAds.size() > 0) {
                return;
            }
            if (GdtUnifiedInterstitial.adPending != null) {
                return;
            }
            if (GdtExpressInterstitial.pendingAds.size() > 0) {
                return;
            }
            // Names other than these four fall through without preloading anything.
            switch (entity.getName()) {
                case "toutiao": {
                    ToutiaoInterstitial.preload(act, adId);
                    break;
                }
                case "gdt": {
                    if (GdtUnifiedInterstitial.adPending == null) {
                        // pendingPosId and adPending are set before loadAD, so a cache call made
                        // while the load is in flight sees the slot as taken. showChaping later
                        // passes pendingPosId to AdConfig.recordShow.
                        GdtUnifiedInterstitial.pendingPosId = adId;
                        GdtUnifiedListener listener = new GdtUnifiedListener(adId);
                        if (AdHelper.hasRequested()) AdEventLogger.logInterstitialEvent("request", "", adId, "gdt");
                        UnifiedInterstitialAD loadedAd = new UnifiedInterstitialAD(act, adId, listener);
                        GdtUnifiedInterstitial.adPending = loadedAd;
                        loadedAd.loadAD();
                    }
                    break;
                }
                case "gdt2": {
                    if (GdtExpressInterstitial.pendingAds.size() <= 0) {
                        GdtExpressInterstitial gdtEx = new GdtExpressInterstitial(act, adId);
                        // Loaded with false and no activity or listener, unlike the fresh-load
                        // path below, which passes true with both. The ad is then kept in
                        // pendingAds for showFromPool.
                        gdtEx.load(false, null, null);
                        GdtExpressInterstitial.pendingAds.add(gdtEx);
                    }
                    break;
                }
                case "kuaishou": {
                    KsInterstitialLoader.preload(adId);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static void showChaping(Activity act, AdListener lis) {
        try {
            // Same percentage gate as cache. A failed draw returns without calling lis, so the
            // caller gets neither onNoAd nor adInfo.
            int gailv = SpManager.getInt("chaping_gailv", 0);
            if (gailv < new Random().nextInt(100)) {
                return;
            }

            // A cached ad is used only if it passes its type's check. A held but invalid ad falls
            // through to the static pools without a refill, while the empty case below and each
            // successful show call ChapingCacheManager.cache to fetch the next one.
            Object cache = ChapingCacheManager.getInstance().getCache();
            if (cache!=null) {
                boolean showCache = false;
                if (cache instanceof TtInterstitialAd) {
                    TtInterstitialAd tt = (TtInterstitialAd) cache;
                    // A Toutiao cache needs a native ad that has not expired. It is checked again
                    // just before rendering, and if that check fails the cache is closed with
                    // notifyClose instead.
                    if (tt.nativeAd != null && !tt.isExpired()) {
                        showCache = true;
                    }
                    if (showCache) {
                        LocalCacheWriter.logToCacheFile("插屏分层 使用 tt "+ tt.adId + ", price: " + tt.price);
                        if (lis != null) lis.adInfo("toutiao", tt.adId);
                        if (tt.nativeAd != null && !tt.isExpired()) {
                            TTNativeExpressAd ttAd = tt.nativeAd;
                            ttAd.setExpressInteractionListener(new TtInterstitialAd.TtInterstitialListener(act, tt.adId, ttAd));
                            tt.nativeAd.render();
                        } else {
                            tt.notifyClose();
                        }
                        ChapingCacheManager.getInstance().cache(act);
                        return;
                    }
                } else if (cache instanceof GdtUnifiedCache) {
                    GdtUnifiedCache gdtCache = (GdtUnifiedCache) cache;
                    if (!gdtCache.isExpired() && gdtCache.status == 1) {
                        showCache = true;
                    }
                    if (showCache) {
                        LocalCacheWriter.logToCacheFile("插屏分层 使用 gdt "+ gdtCache.adId + ", price: " + gdtCache.price);
                        if (lis != null) lis.adInfo("gdt", gdtCache.adId);
                        // The show call has its own try, so a failure still lets the refill and
                        // return below run. A finishing activity skips the show but still logs,
                        // reports adInfo and refills.
                        try {
                            if (act != null && !act.isFinishing() && gdtCache.unifiedAd != null) {
                                gdtCache.unifiedAd.showAsPopupWindow(act);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChapingCacheManager.getInstance().cache(act);
                        return;
                    }
                } else if (cache instanceof GdtExpressCache) {
                    GdtExpressCache gdtCache = (GdtExpressCache) cache;
                    if (gdtCache.expressAd != null && gdtCache.status == 1) {
                        showCache = true;
                    }
                    if (showCache) {
                        LocalCacheWriter.logToCacheFile("插屏分层 使用 gdt2 "+ gdtCache.adId + ", price: " + gdtCache.price);
                        // Reported to lis under the name gdt, the same name as the unified cache,
                        // while the log line names gdt2.
                        if (lis != null) lis.adInfo("gdt", gdtCache.adId);
                        try {
                            if (gdtCache.expressAd != null && act != null && !act.isFinishing()) {
                                gdtCache.expressAd.showHalfScreenAD(act);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChapingCacheManager.getInstance().cache(act);
                        return;
                    }
                } else if (cache instanceof KuaishouCache) {
                    KuaishouCache ksCache = (KuaishouCache)cache;
                    // Kuaishou needs an unexpired ad, status 1 and a non-null ad object. GDT
                    // unified checks expiry and status, and GDT express checks the ad and status
                    // without expiry.
                    if (!ksCache.isExpired() && ksCache.status == 1 && ksCache.ksAd != null) {
                        showCache = true;
                    }
                    if (showCache) {
                        LocalCacheWriter.logToCacheFile("插屏分层 使用 ks "+ ksCache.adId + ", price: " + ksCache.price);
                        if (lis != null) lis.adInfo("kuaishou", ksCache.adId);
                        ksCache.showDelayed(act);
                        ChapingCacheManager.getInstance().cache(act);
                        return;
                    }
                }
            } else {
                LocalCacheWriter.logToCacheFile("插屏分层 未匹配到分层缓存");
                ChapingCacheManager.getInstance().cache(act);
            }

            // Static pools are tried in a fixed order: GDT unified, Toutiao, GDT express,
            // Kuaishou. Only the GDT unified path records the show here; the others return without
            // recordShow.
            if (GdtUnifiedInterstitial.showCached(lis)) {
                AdConfig.recordShow("chaping", "gdt", GdtUnifiedInterstitial.pendingPosId);
                return;
            }
            if (ToutiaoInterstitial.hasPending()) {
                // 已缓存有
                ToutiaoInterstitial.showDelayed(act, lis);
                return;
            }
            if (GdtExpressInterstitial.showFromPool(act, lis)) {
                return;
            }
            if (KsInterstitialLoader.pendingAds.size() > 0) {
                // remove(0) takes the oldest wrapper and drops it from the pool, so each pending
                // Kuaishou ad is handed out at most once.
                KsInterstitialLoader.KsAdWrapper wrapper = KsInterstitialLoader.pendingAds.remove(0);
                if (lis != null) lis.adInfo("kuaishou", wrapper.posId);
                wrapper.showDelayed(act);
                return;
            }
            // Falls back to the pickRewardVideoAd entry when no chaping entry is picked. If
            // neither gives an entry, lis gets onNoAd.
            AdEntity entity = AdConfig.pickAdEntity("chaping");
            if (entity == null) {
                entity = AdConfig.pickRewardVideoAd("chaping");
                if (entity == null) {
                    if (lis != null) lis.onNoAd("未匹配到广告");
                    return;
                }
            }
            String adId = entity.getRandomAdId();
            if (TextUtils.isEmpty(adId)) {
                if (lis != null) lis.onNoAd("未匹配到广告");
                return;
            }
            // The show is recorded before loading, so it counts even when the load later reports
            // no ad and showDadi records a second entry.
            AdConfig.recordShow("chaping", entity.getName(), adId);
            switch (entity.getName()) {
                case "toutiao": {
                    ToutiaoInterstitial toutiaoAd = new ToutiaoInterstitial();
                    // Each platform's no-ad callback runs showDadi, so a failed fresh load gets
                    // one more try from pickRewardVideoAd. An unknown name goes to showDadi at
                    // once.
                    toutiaoAd.callback = (msg) -> {
                        // 头条返回 on no ad 时使用 showDadi 打底
                        showDadi(act, lis);
                    };
                    toutiaoAd.loadAd(act, adId, lis);
                    break;
                }
                case "gdt": {
                    GdtUnifiedInterstitial gdtUni = new GdtUnifiedInterstitial(act, adId, lis);
                    gdtUni.noAdCallback = (msg) -> {
                        // 使用兜底广告
                        showDadi(act, lis);
                    };
                    gdtUni.loadAd();
                    break;
                }
                case "gdt2": {
                    GdtExpressInterstitial gdt2 = new GdtExpressInterstitial(act, adId);
                    gdt2.noAdCallback = (msg) -> {
                        showDadi(act, lis);
                    };
                    gdt2.load(true, act, lis);
                    break;
                }
                case "kuaishou": {
                    KsInterstitialLoader loader = new KsInterstitialLoader();
                    loader.loadAndShow(act, adId, (msg)->{
                        showDadi(act, lis);
                    }, lis);
                    break;
                }
                default: {
                    showDadi(act, lis);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads from pickRewardVideoAd alone, with no percentage gate and no cache. Its no-ad
     * callbacks only report to lis, so one fallback never chains into another. Messages are
     * prefixed by platform, and gdt2 failures are also reported as gdt.
     */
    public static void showDadi(Activity act, AdListener lis) {
        try {
            AdHelper.logDebug("--- 缓存 ---", "插屏打底");
            AdEntity entity = AdConfig.pickRewardVideoAd("chaping");
            if (entity == null) {
                if (lis != null) lis.onNoAd("未匹配到广告");
                return;
            }
            String adId = entity.getRandomAdId();
            if (TextUtils.isEmpty(adId)) {
                if (lis != null) lis.onNoAd("未匹配到广告");
                return;
            }
            AdConfig.recordShow("chaping", entity.getName(), adId);
            switch (entity.getName()) {
                case "toutiao": {
                    AdHelper.logDebug("--- 缓存 ---", "插屏打底 tt");
                    ToutiaoInterstitial toutiaoAd = new ToutiaoInterstitial();
                    toutiaoAd.callback = (msg)->{
                        if (lis!=null){
                            lis.onNoAd("toutiao "+msg);
                        }
                    };
                    toutiaoAd.loadAd(act, adId, lis);
                    break;
                }
                case "gdt": {
                    AdHelper.logDebug("--- 缓存 ---", "插屏打底 gdt");
                    GdtUnifiedInterstitial gdt = new GdtUnifiedInterstitial(act, adId, lis);
                    gdt.noAdCallback = (msg)->{
                        if (lis!=null){
                            lis.onNoAd("gdt "+msg);
                        }
                    };
                    gdt.loadAd();
                    break;
                }
                case "gdt2": {
                    AdHelper.logDebug("--- 缓存 ---", "插屏打底 gdt2");
                    GdtExpressInterstitial gdt2 = new GdtExpressInterstitial(act, adId);
                    gdt2.noAdCallback = (msg)->{
                        if (lis!=null){
                            lis.onNoAd("gdt "+msg);
                        }
                    };
                    gdt2.load(true, act, lis);
                    break;
                }
                case "kuaishou": {
                    AdHelper.logDebug("--- 缓存 ---", "插屏打底 ks");
                    KsInterstitialLoader loader = new KsInterstitialLoader();
                    loader.loadAndShow(act, adId, (msg)->{
                        if (lis!=null){
                            lis.onNoAd("kuaishou "+msg);
                        }
                    }, lis);
                    break;
                }
                default: {
                    if (lis!=null){
                        lis.onNoAd("未匹配到广告");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks from this class: onNoAd carries a reason when no ad can be shown, and adInfo names
     * the platform and ID before a cached or pending ad is shown.
     */
    @Keep
    public interface AdListener {
        @Keep
        void onNoAd(String message);

        @Keep
        void adInfo(String adName, String adId);
    }

    /**
     * Reads chaping_delay from SpManager and widens it to long, returning 1000 when nothing is
     * stored; nothing in this class calls it.
     */
    public static long delayTime() {
        return SpManager.getInt("chaping_delay", 1000);
    }
}
