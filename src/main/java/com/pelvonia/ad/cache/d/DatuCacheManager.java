/*
 * Keeps preloaded large-image ads for each platform and hands out the most valuable one. cache
 * reads the ad config, builds or reuses a Chain of price tiers for each initialised platform and
 * starts cacheAd. Each load's listener calls cacheAd again to retry or move on, so a chain
 * advances one load at a time through callbacks. getCache shares the tiers' ad lists with that
 * path and removes the ad it returns.
 */
package com.pelvonia.ad.cache.d;

import app.adcache.AdPriceBean;
import app.adcache.CachedAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.feed.GdtFeedAd;
import app.ad.feed.TtAdHelper;
import app.ad.group.DatuAdGroup;
import app.ad.group.large.GdtDatuAd;
import app.ad.group.large.GdtExpress2DatuAd;
import app.ad.group.large.KsDatuAd;
import app.ad.group.large.KsDatuListener;
import app.ad.group.large.TtDatuAd;
import app.ad.support.AdEventLogger;
import app.ad.support.LocalCacheWriter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.cache.IRewardAdCache;
import com.pelvonia.ad.manager.CacheManager;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大图分层缓存，与插屏的 ChapingCacheManager 同样的规则：每个平台按价格从高到低逐档请求，
 * getCache 取出允许平台中价格最高的一个已加载广告。
 */
@Keep
public class DatuCacheManager {

    /**
     * Setting it to null makes the next getInstance build a manager without chains.
     */
    public static DatuCacheManager instance;

    public static final String TAG = "--- 大图分层 缓存 ---";

    /**
     * 一个平台的请求链：各档广告、当前档位、当前档位连续失败次数、每档缓存个数和缓存时间(秒)
     */
    public static class Chain {
        /**
         * Tiers in the order sortByPrice left them; index walks them from 0.
         */
        public final ArrayList<DatuAdGroup> groups = new ArrayList<>();
        public int index = 0;
        /**
         * Failed loads on the current tier; reset whenever index moves on.
         */
        public int reqNum = 0;
        /**
         * A tier takes no new request once it holds this many kept ads; cache sets it from num,
         * with 3 as the default.
         */
        public int cacheNum = 1;
        /**
         * Seconds a loaded ad is kept; cacheAd turns it into cacheMillis.
         */
        public int timeout = 600;
        /**
         * While any chain has this set, cache does nothing.
         */
        public boolean loading = false;
    }

    /**
     * Keyed by platform name; this class never removes an entry, so chains and their ads persist
     * across cache calls.
     */
    public final HashMap<String, Chain> chains = new HashMap<>();

    /**
     * Loads tried per tier; cache sets it from config, using 3 when the value is missing.
     */
    public int request_num = 1;
    /**
     * A value of 1 makes a success continue to the next tier; otherwise the chain stops after one
     * success. It is read before the status check, so it updates even when caching is off.
     */
    public int request_next = 0;

    public static DatuCacheManager getInstance() {
        if (instance == null) {
            synchronized (DatuCacheManager.class) {
                if (instance == null) {
                    instance = new DatuCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 按配置 cache.configs 中 type 为 "datu" 的 ids 开始缓存；任一平台还在请求时直接返回。
     */
    public synchronized void cache(Activity activity) {
        for (Chain chain : chains.values()) {
            if (chain.loading) {
                return;
            }
        }
        JSONObject configObj = AdConfig.getAdConfig();
        if (configObj == null) {
            return;
        }
        JSONObject cacheObj = configObj.optJSONObject("cache");
        if (cacheObj == null) {
            return;
        }
        request_next = cacheObj.optInt("request_next", 0);
        // Caching runs only when status is exactly 1; a missing status reads as 0.
        if (cacheObj.optInt("status", 0) != 1) {
            return;
        }
        request_num = cacheObj.optInt("request_num", 3);
        JSONArray configs = cacheObj.optJSONArray("configs");
        if (configs == null || configs.length() <= 0) {
            return;
        }
        for (int i = 0; i < configs.length(); i++) {
            JSONObject itemObj = configs.optJSONObject(i);
            // A dev above 100 skips the entry; a missing dev reads as 100 and passes.
            if (100 < itemObj.optInt("dev", 100)) {
                continue;
            }
            JSONArray adsJsonArray = itemObj.optJSONArray("ads");
            JSONArray adidsJsonArray = null;
            if (adsJsonArray == null || adsJsonArray.length() <= 0) {
                continue;
            }
            // Only the first ads entry of type datu is used.
            for (int h = 0; h < adsJsonArray.length(); h++) {
                JSONObject adsObj = adsJsonArray.optJSONObject(h);
                if (adsObj.optString("type").equals("datu")) {
                    adidsJsonArray = adsObj.optJSONArray("ids");
                    break;
                }
            }
            if (adidsJsonArray == null || adidsJsonArray.length() <= 0) {
                continue;
            }
            ArrayList<AdPriceBean> adids = new ArrayList<>();
            for (int h = 0; h < adidsJsonArray.length(); h++) {
                AdPriceBean bean = new AdPriceBean();
                JSONObject idObj = adidsJsonArray.optJSONObject(h);
                bean.adId = idObj.optString("id");
                bean.price = idObj.optInt("price");
                bean.lowPrice = idObj.optInt("low");
                bean.count = idObj.optInt("count");
                adids.add(bean);
            }
            AdPriceBean.sortByPrice(adids);
            String name = itemObj.optString("name");
            // The ids are parsed before this check; a platform whose SDK flag is false, or an
            // unknown name, gets no chain.
            if (!isInited(name)) {
                continue;
            }
            Chain chain = chains.get(name);
            if (chain == null) {
                chain = new Chain();
                chains.put(name, chain);
            }
            // Each cache pass restarts the chain at the first tier with no failures counted.
            chain.index = 0;
            chain.reqNum = 0;
            chain.cacheNum = itemObj.optInt("num", 3);
            chain.timeout = itemObj.optInt("timeout", 600);
            AdHelper.logDebug(TAG, name + " size=" + chain.groups.size() + ", adids=" + adids.size() + ", request_num=" + request_num);
            // 档位个数不变时保留已有的档位和其中的广告
            if (chain.groups.size() != adids.size()) {
                // Rebuilding drops this platform's cached ads, since they live in the old groups.
                chain.groups.clear();
                for (AdPriceBean bean : adids) {
                    DatuAdGroup group = new DatuAdGroup();
                    group.adId = bean.adId;
                    group.price = bean.price;
                    group.lowPrice = bean.lowPrice;
                    group.count = bean.count;
                    chain.groups.add(group);
                }
            }
            cacheAd(activity, name);
        }
    }

    /**
     * 请求链的一步：当前档位未满且允许请求时发起一次加载，否则进入下一档；
     * 失败重试当前档位直到 request_num 次，成功后 request_next 为 1 时继续下一档。
     */
    private synchronized void cacheAd(Activity activity, String name) {
        Chain chain = chains.get(name);
        // Ends the chain once every tier has been visited or the current one has used its
        // attempts; clearing loading lets a later cache call restart it. With request_num at 0 or
        // less, nothing ever loads.
        if (chain.groups.size() <= chain.index || chain.reqNum >= request_num) {
            chain.loading = false;
            return;
        }
        chain.loading = true;
        DatuAdGroup group = chain.groups.get(chain.index);
        List<CachedAd> ads = adsOf(group, name);
        removeInvalid(ads);
        // A tier already holding cacheNum kept ads, or one that isCanRequsetFenceng refuses, is
        // passed over with attempts reset, recursing at most once per remaining tier. Example:
        // cacheNum 3 with three kept ads moves on to index 1.
        if (ads.size() >= chain.cacheNum
                || !CacheManager.isCanRequsetFenceng("datu", name, group.adId, group.count, group.lowPrice)) {
            chain.index++;
            chain.reqNum = 0;
            cacheAd(activity, name);
            return;
        }
        LocalCacheWriter.logToCacheFile(name + " 大图分层 request id: " + group.adId + ", price: " + group.price);
        // Reports state 1 before loading; a success reports state 2 for the same id.
        CacheManager.updateCacheInfoFenceng("datu", 1, name, group.adId);
        CachedAd ad = newAd(name);
        // Example: a timeout of 600 gives a cacheMillis of 600000.
        ad.cacheMillis = chain.timeout * 1000L;
        ad.adId = group.adId;
        ad.price = group.price;
        ad.listener = new IRewardAdCache() {
            @Override
            public void error(String msg) {
                LocalCacheWriter.logToCacheFile(name + " 大图分层缓存 error " + group.adId + ", price: " + group.price + " -- " + msg);
                // Example with request_num 3: the first two errors retry this tier, and the third
                // moves index on and resets reqNum before cacheAd tries the next tier.
                chain.reqNum++;
                if (chain.reqNum >= request_num) {
                    chain.reqNum = 0;
                    chain.index++;
                }
                cacheAd(activity, name);
            }

            @Override
            public void success() {
                LocalCacheWriter.logToCacheFile(name + " 大图分层缓存 success " + group.adId + ", price: " + group.price);
                CacheManager.updateCacheInfoFenceng("datu", 2, name, group.adId);
                // When request_next is not 1, the chain stops after one success and leaves later
                // tiers for a later cache call.
                if (request_next == 1) {
                    chain.index++;
                    chain.reqNum = 0;
                    cacheAd(activity, name);
                } else {
                    chain.loading = false;
                }
            }
        };
        if (AdHelper.hasRequested()) {
            AdEventLogger.logAdEvent("request", "", ad.adId, ad.adSource());
        }
        load(activity, name, ad);
        // Added once its load has started, so it counts toward cacheNum until removeInvalid drops
        // it.
        ads.add(ad);
    }

    private void load(Activity activity, String name, CachedAd ad) {
        // Each SDK gets the CachedAd itself as its callback, cast to the subclass that newAd made
        // for the same name.
        switch (name) {
            case "toutiao":
                AdHelper.getTtAdManager().createAdNative(activity)
                        .loadNativeExpressAd(TtAdHelper.buildAdSlot(ad.adId), (TtDatuAd) ad);
                break;
            case "gdt":
                ADSize adSize = new ADSize(CacheManager.getDatuWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                new NativeExpressAD(activity, adSize, ad.adId, (GdtDatuAd) ad).loadAD(1);
                break;
            case "gdt2":
                NativeExpressAD2 expressAD2 = new NativeExpressAD2(activity, ad.adId, (GdtExpress2DatuAd) ad);
                expressAD2.setAdSize(CacheManager.getDatuWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                expressAD2.setVideoOption2(GdtFeedAd.buildVideoOption());
                expressAD2.loadAd(1);
                break;
            case "kuaishou":
                // The kuaishou id is parsed as a long, so it must be numeric.
                KsScene scene = new KsScene.Builder(Long.parseLong(ad.adId)).adNum(1).build();
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsDatuListener((KsDatuAd) ad));
                break;
        }
    }

    /**
     * gdt and gdt2 share one flag; returning false for any other name limits chains to these four
     * keys.
     */
    private static boolean isInited(String name) {
        switch (name) {
            case "toutiao":
                return AdHelper.ttInited;
            case "gdt":
            case "gdt2":
                return AdHelper.gdtInited;
            case "kuaishou":
                return AdHelper.ksInited;
        }
        return false;
    }

    /**
     * Any other name gets a KsDatuAd; only kuaishou reaches that branch, because cache filters
     * names through isInited.
     */
    private static CachedAd newAd(String name) {
        switch (name) {
            case "toutiao":
                return new TtDatuAd();
            case "gdt":
                return new GdtDatuAd();
            case "gdt2":
                return new GdtExpress2DatuAd();
            default:
                return new KsDatuAd();
        }
    }

    /**
     * 该档位中这个平台的广告列表，没有时新建
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<CachedAd> adsOf(DatuAdGroup group, String name) {
        // Returns the live list stored on the group, created on first use, so callers' changes
        // alter the cache itself. Element types still match after the raw cast, because cacheAd
        // only adds the ad that newAd made for this name.
        switch (name) {
            case "toutiao":
                if (group.ttDatuAds == null) group.ttDatuAds = new ArrayList<>();
                return (List) group.ttDatuAds;
            case "gdt":
                if (group.gdtDatuAds == null) group.gdtDatuAds = new ArrayList<>();
                return (List) group.gdtDatuAds;
            case "gdt2":
                if (group.gdtExpress2DatuAds == null) group.gdtExpress2DatuAds = new ArrayList<>();
                return (List) group.gdtExpress2DatuAds;
            default:
                if (group.ksDatuAds == null) group.ksDatuAds = new ArrayList<>();
                return (List) group.ksDatuAds;
        }
    }

    /**
     * 移除已过期和加载失败的广告
     */
    private static void removeInvalid(List<CachedAd> ads) {
        Iterator<CachedAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            CachedAd ad = iterator.next();
            // Loaded ads (status 1) are removed only once expired; failed ones (status 2) are
            // always removed.
            if ((ad.status == 1 && ad.isExpired()) || ad.status == 2) {
                iterator.remove();
            }
        }
    }

    /**
     * 在配置 "datu" 的 cache 所列平台中取价格最高的已加载广告，同价时取先过期的，
     * 取出后从缓存中移除；没有时返回 null。
     */
    public Object getCache() {
        // Comma-separated platform names; an empty or missing value means no ad is offered.
        String caches = AdConfig.getCacheType("datu");
        if (TextUtils.isEmpty(caches)) {
            return null;
        }
        List<String> cacheList = Arrays.asList(caches.split(","));
        CachedAd target = null;
        List<CachedAd> targetList = null;
        for (String name : cacheList) {
            Chain chain = chains.get(name);
            if (chain == null) {
                continue;
            }
            for (DatuAdGroup group : chain.groups) {
                List<CachedAd> ads = adsOf(group, name);
                removeInvalid(ads);
                for (CachedAd ad : ads) {
                    // Only loaded ads compete. Example: prices of 50 and 80 give the 80; two ads
                    // at 80 give the one with the smaller expireAt.
                    if (ad.status == 1 && (target == null || target.price < ad.price
                            || (target.price == ad.price && ad.expireAt < target.expireAt))) {
                        target = ad;
                        targetList = ads;
                    }
                }
            }
        }
        if (targetList != null) {
            // Removing the winner means it is never handed out twice, and it frees a slot for a
            // later cache call.
            targetList.remove(target);
        }
        return target;
    }
}
