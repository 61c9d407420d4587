/*
 * Keeps a price-tiered cache of preloaded interstitial ads for four networks, configured under the
 * keys toutiao, gdt, gdt2 and kuaishou, and hands out one ad on demand. cache() reads the "cache"
 * object from AdConfig and builds an id list for each network. It then starts that network's
 * loader, which walks its AdGroup list one id at a time, issues one request per step and moves on
 * from the load callbacks. Each network keeps its own group list, index, attempt counter and
 * loading flag in fields of the shared singleton, and cache() will not start while any loading
 * flag is set. getCache() prunes stale entries and takes the highest-priced ready ad from each
 * network allowed by AdConfig.getCacheType("chaping"). It then picks one winner and removes it
 * from its group list.
 */
package com.pelvonia.ad.cache.c;

import app.adcache.AdPriceBean;
import app.adcache.CachedAd;
import app.adcache.group.AdGroup;
import app.ad.interstitial2.GdtExpressCache;
import app.ad.interstitial2.GdtUnifiedCache;
import app.ad.interstitial2.KuaishouCache;
import app.ad.interstitial2.KuaishouLoadListener;
import app.ad.interstitial2.TtInterstitialAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.LocalCacheWriter;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.cache.IRewardAdCache;
import com.pelvonia.ad.manager.CacheManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.nativ.express2.VideoOption2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single shared manager; all tuning values and loader positions are public fields that persist
 * between cache() calls.
 */
@Keep
public class ChapingCacheManager {

    /**
     * Null until the first getInstance() call.
     */
    public static ChapingCacheManager instance;

    public static final String TAG = "--- 插屏分层 缓存 ---";

    /**
     * One AdGroup per configured id for each network, in the order AdPriceBean.sortByPrice leaves
     * the ids. Each group holds that id's price and a list of entries of the network's cache type.
     * gdt2List groups copy only adId and price, while the other three also copy lowPrice and
     * count.
     */
    public final ArrayList<AdGroup> gdt2List = new ArrayList<>();
    public final ArrayList<AdGroup> gdtList = new ArrayList<>();
    public final ArrayList<AdGroup> ttList = new ArrayList<>();
    public final ArrayList<AdGroup> ksList = new ArrayList<>();

    /**
     * Attempts allowed per id before a loader moves to the next id; overwritten by cache() from
     * the config, where a missing value means 3.
     */
    public int request_num = 1;
    /**
     * Per-network cap on entries kept in one AdGroup's list; a request is issued only while the
     * list is shorter than this. cache() sets it from each item's num, default 3.
     */
    public int ksCacheNum = 1; // 缓存个数
    public int gdt2CacheNum = 1;
    public int gdtCacheNum = 1;
    public int ttCacheNum = 1;
    /**
     * Seconds an entry stays valid; multiplied by 1000 into cacheMillis, so 600 gives 600000 ms.
     */
    public int ksTimeout = 600; // 缓存时间
    public int gdt2Timeout = 600;
    public int gdtTimeout = 600;
    public int ttTimeout = 600;
    /**
     * When 1, a successful load moves the loader on to the next id, so every id gets filled in one
     * pass; any other value stops that network's loader after its first success.
     */
    public int request_next = 0;

    /**
     * Set while the matching loader is stepping through ids or waiting on a request, and cleared
     * when its chain ends; cache() returns early if any of the four is set.
     */
    public boolean ttLoading = false;
    public boolean gdtLoading = false;
    public boolean gdt2Loading = false;
    public boolean ksLoading = false;

    /**
     * Loader position per network: the Index field is the AdGroup being filled, and the ReqNum
     * field counts failed attempts on it. cache() resets both when it restarts that network, and
     * ReqNum returns to 0 whenever Index advances.
     */
    public int curGdt2Index = 0; // 当前请求
    public int curGdt2ReqNum = 0;
    public int curGdtIndex = 0;
    public int curGdtReqNum = 0;
    public int curTtIndex = 0;
    public int curTtReqNum = 0;
    public int curKsIndex = 0;
    public int curKsReqNum = 0;

    /**
     * Double-checked creation under the class lock; later calls return the same object.
     */
    public static ChapingCacheManager getInstance() {
        if (instance == null) {
            synchronized (ChapingCacheManager.class) {
                if (instance == null) {
                    instance = new ChapingCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts one caching pass for every configured network. Synchronized with the per-network step
     * methods, so a pass cannot interleave with a callback-driven step.
     */
    public synchronized void cache(Activity activity) {
        AdHelper.logDebug(TAG, "开始缓存插屏分层广告 chaping " + ttLoading + ":" + gdtLoading);
        // Refusing to run while any loader is busy keeps a new pass from resetting an index or
        // counter that a pending callback will still use.
        if (ttLoading || gdtLoading || gdt2Loading || ksLoading) {
            return;
        }
        JSONObject configObj = AdConfig.getAdConfig();
        if (configObj == null) {
            return;
        }
        JSONObject chapingObj = configObj.optJSONObject("cache");
        if (chapingObj == null) {
            return;
        }
        // request_next is read before the status check, so it is updated even when the status is
        // not 1.
        request_next = chapingObj.optInt("request_next", 0);
        int chapingStatus = chapingObj.optInt("status", 0);
        if (chapingStatus != 1) {
            return;
        }
        // A missing request_num means three attempts per id.
        request_num = chapingObj.optInt("request_num", 3);
        JSONArray configs = chapingObj.optJSONArray("configs");
        if (configs == null || configs.length() <= 0) {
            return;
        }
        // Each item describes one network; items are handled in array order, and each one that
        // passes the checks starts its loader before the next item is read.
        for (int i = 0; i < configs.length(); i++) {
            JSONObject itemObj = configs.optJSONObject(i);
            // Items whose dev is above 100 are skipped; a missing dev defaults to 100 and is kept.
            int devId = itemObj.optInt("dev", 100);
            if (100 < devId) {
                continue;
            }
            JSONArray adsJsonArray = itemObj.optJSONArray("ads");
            JSONArray adidsJsonArray = null;
            if (adsJsonArray == null || adsJsonArray.length() <= 0) {
                continue;
            }
            // Only the first ads entry whose type is exactly "chaping" supplies the ids; later
            // matching entries are ignored.
            for (int h = 0; h < adsJsonArray.length(); h++) {
                JSONObject adsObj = adsJsonArray.optJSONObject(h);
                String adType = adsObj.optString("type");
                if (adType.equals("chaping")) {
                    adidsJsonArray = adsObj.optJSONArray("ids");
                    break;
                }
            }
            if (adidsJsonArray == null || adidsJsonArray.length() <= 0) {
                continue;
            }
            // Each id object becomes an AdPriceBean; a missing price, low or count reads as 0
            // through optInt.
            ArrayList<AdPriceBean> adPriceBeanArrayList = new ArrayList<>();
            for (int h = 0; h < adidsJsonArray.length(); h++) {
                AdPriceBean bean = new AdPriceBean();
                JSONObject idObj = adidsJsonArray.optJSONObject(h);
                bean.adId = idObj.optString("id");
                bean.price = idObj.optInt("price");
                bean.lowPrice = idObj.optInt("low");
                bean.count = idObj.optInt("count");
                adPriceBeanArrayList.add(bean);
            }
            // Sorted in place before the groups are built, so group order and the loaders' walk
            // follow this order.
            AdPriceBean.sortByPrice(adPriceBeanArrayList);
            String name = itemObj.optString("name");
            // A name other than the four keys leaves the item unused. Each case resets that
            // network's position so loading restarts at the first id, reads num and timeout with
            // defaults 3 and 600, and then starts the loader.
            switch (name) {
                case "toutiao":
                    curTtIndex = 0;
                    curTtReqNum = 0;
                    ttCacheNum = itemObj.optInt("num", 3);
                    ttTimeout = itemObj.optInt("timeout", 600);
                    cacheTt(activity, adPriceBeanArrayList);
                    break;
                case "gdt":
                    curGdtIndex = 0;
                    curGdtReqNum = 0;
                    gdtCacheNum = itemObj.optInt("num", 3);
                    gdtTimeout = itemObj.optInt("timeout", 600);
                    cacheGdt(activity, adPriceBeanArrayList);
                    break;
                case "gdt2":
                    curGdt2Index = 0;
                    curGdt2ReqNum = 0;
                    gdt2CacheNum = itemObj.optInt("num", 3);
                    gdt2Timeout = itemObj.optInt("timeout", 600);
                    cacheGdt2(activity, adPriceBeanArrayList);
                    break;
                case "kuaishou":
                    curKsIndex = 0;
                    curKsReqNum = 0;
                    ksCacheNum = itemObj.optInt("num", 3);
                    ksTimeout = itemObj.optInt("timeout", 600);
                    cacheKs(activity, adPriceBeanArrayList);
                    break;
            }
        }
    }

    /**
     * Prepares gdt2List and starts the gdt2 loader. It does nothing until AdHelper.gdtInited is
     * true, or when the id list is null or empty.
     */
    private void cacheGdt2(Activity activity, ArrayList<AdPriceBean> adids) {
        if (!AdHelper.gdtInited) {
            return;
        }
        if (adids == null || adids.size() <= 0) {
            return;
        }
        AdHelper.logDebug(TAG, "gdt2size=" + gdt2List.size() + ", adids=" + adids.size() + ", request_num=" + request_num);
        // Groups are rebuilt only when the number of ids changes; with an equal count the existing
        // groups and the entries they hold are kept.
        if (gdt2List.size() != adids.size()) {
            gdt2List.clear();
            for (int i = 0; i < adids.size(); i++) {
                AdGroup group = new AdGroup();
                group.adId = adids.get(i).adId;
                group.price = adids.get(i).price;
                gdt2List.add(group);
            }
        }
        // Gives every group a list, then drops entries with status 2 and status 1 entries whose
        // isExpired() is true. The size later checked against gdt2CacheNum therefore counts only
        // the remaining entries.
        for (AdGroup adGroup : gdt2List) {
            if (adGroup.gdtExpressAds == null) {
                adGroup.gdtExpressAds = new ArrayList<>();
            } else {
                Iterator<GdtExpressCache> iterator = adGroup.gdtExpressAds.iterator();
                while (iterator.hasNext()) {
                    GdtExpressCache gdtCache = iterator.next();
                    if (gdtCache.status == 1
                            && gdtCache.isExpired()) {
                        iterator.remove();
                    } else if (gdtCache.status == 2) {
                        iterator.remove();
                    }
                }
            }
        }
        cacheGdt2Ad(activity);
    }

    /**
     * One step of the gdt2 loader: it issues a request for the group at curGdt2Index, or it
     * advances and calls itself. The listener callbacks call it again, which continues the chain
     * after each load ends. Steps that issue no request advance the index each time, so that
     * recursion is bounded by the list length.
     */
    private synchronized void cacheGdt2Ad(Activity activity) {
        // Ends the chain and clears the flag once the index passes the last group. The ReqNum
        // check also ends it at once when request_num is 0 or less.
        if (gdt2List.size() <= curGdt2Index || curGdt2ReqNum >= request_num) {
            gdt2Loading = false;
            return;
        }
        gdt2Loading = true;
        final AdGroup adGroup = gdt2List.get(curGdt2Index);
        // Pruned again because time has passed since cacheGdt2, and a callback may have changed
        // entry states.
        Iterator<GdtExpressCache> iterator = adGroup.gdtExpressAds.iterator();
        while (iterator.hasNext()) {
            GdtExpressCache gdtCache = iterator.next();
            if (gdtCache.status == 1
                    && gdtCache.isExpired()) {
                iterator.remove();
            } else if (gdtCache.status == 2) {
                iterator.remove();
            }
        }
        ArrayList<GdtExpressCache> gdtExpressAds = adGroup.gdtExpressAds;
        if (gdtExpressAds.size() < gdt2CacheNum) {
            GdtExpressCache gdtExpressById = new GdtExpressCache();
            gdtExpressById.cacheMillis = gdt2Timeout * 1000; // 缓存有效时间
            gdtExpressById.adId = adGroup.adId;
            gdtExpressById.price = adGroup.price;
            // CacheManager.isCanRequsetFenceng gets the group's count and lowPrice and can veto
            // this id. A veto skips to the next id without counting a failed attempt.
            if (!CacheManager.isCanRequsetFenceng("chaping", "gdt2", adGroup.adId, adGroup.count, adGroup.lowPrice)) {
                curGdt2Index++;
                curGdt2ReqNum = 0;
                cacheGdt2Ad(activity);
                return;
            }
            LocalCacheWriter.logToCacheFile("gdt2 插屏分层 request id: " + adGroup.adId + ", price: " + adGroup.price);
            // Records the request stage with 1; the success callback records 2 for the same id.
            CacheManager.updateCacheInfoFenceng("chaping", 1, "gdt2", adGroup.adId);
            gdtExpressById.listener = new IRewardAdCache() {
                // Worked case with request_num 3: errors on one id raise curGdt2ReqNum to 1, 2,
                // then 3. At 3 it resets to 0 and the index advances, so each id gets at most
                // three requests per pass.
                @Override
                public void error(String msg) {
                    LocalCacheWriter.logToCacheFile("gdt2 插屏分层缓存 error " + adGroup.adId + ", price: " + adGroup.price + " -- " + msg);
                    curGdt2ReqNum++;
                    if (curGdt2ReqNum >= request_num) {
                        curGdt2ReqNum = 0;
                        curGdt2Index++;
                    }
                    cacheGdt2Ad(activity);
                }

                // With request_next 1 the chain continues with the next id; otherwise it stops
                // here and clears the flag so cache() can run again.
                @Override
                public void success() {
                    LocalCacheWriter.logToCacheFile("gdt2 插屏分层缓存 success " + adGroup.adId + ", price: " + adGroup.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 2, "gdt2", adGroup.adId);
                    if (request_next == 1) {
                        curGdt2Index++;
                        curGdt2ReqNum = 0;
                        cacheGdt2Ad(activity);
                    } else {
                        gdt2Loading = false;
                    }
                }
            };
            if (AdHelper.hasRequested()) {
                AdEventLogger.logInterstitialEvent("request", "", gdtExpressById.adId, "gdt");
            }
            gdtExpressById.expressAd = new ExpressInterstitialAD(activity,
                    gdtExpressById.adId, gdtExpressById);
            // Muted autoplay under the ALWAYS policy, sound in the detail page, and 0 for both
            // duration limits.
            gdtExpressById.expressAd.setVideoOption(
                    new VideoOption2.Builder().setAutoPlayMuted(true).setDetailPageMuted(false)
                            .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS).setMaxVideoDuration(0).setMinVideoDuration(0).build());
            gdtExpressById.expressAd.loadHalfScreenAD();
            // Added before its load finishes, so the pending entry already counts toward
            // gdt2CacheNum.
            gdtExpressAds.add(gdtExpressById);
        } else {
            curGdt2Index++;
            curGdt2ReqNum = 0;
            cacheGdt2Ad(activity);
        }
    }

    /**
     * Same preparation as cacheGdt2, for gdtList and its unified-ad entries, gated on
     * AdHelper.gdtInited; these groups also copy lowPrice and count.
     */
    private void cacheGdt(Activity activity, ArrayList<AdPriceBean> adids) {
        if (!AdHelper.gdtInited) {
            return;
        }
        if (adids == null || adids.size() <= 0) {
            return;
        }
        AdHelper.logDebug(TAG, "gdtsize=" + gdtList.size() + ", adids=" + adids.size() + ", request_num=" + request_num);
        // Rebuilt only when the id count changes; matching counts keep the old groups.
        if (gdtList.size() != adids.size()) {
            gdtList.clear();
            for (int i = 0; i < adids.size(); i++) {
                AdGroup group = new AdGroup();
                group.adId = adids.get(i).adId;
                group.price = adids.get(i).price;
                group.lowPrice = adids.get(i).lowPrice;
                group.count = adids.get(i).count;
                gdtList.add(group);
            }
        }
        // Drops entries with status 2, and status 1 entries that have expired, before the loader
        // counts them.
        for (AdGroup adGroup : gdtList) {
            if (adGroup.gdtUnifiedAds == null) {
                adGroup.gdtUnifiedAds = new ArrayList<>();
            } else {
                Iterator<GdtUnifiedCache> iterator = adGroup.gdtUnifiedAds.iterator();
                while (iterator.hasNext()) {
                    GdtUnifiedCache gdtCache = iterator.next();
                    if (gdtCache.status == 1
                            && gdtCache.isExpired()) {
                        iterator.remove();
                    } else if (gdtCache.status == 2) {
                        iterator.remove();
                    }
                }
            }
        }
        cacheGdtAd(activity);
    }

    /**
     * gdt iv ad
     */
    private synchronized void cacheGdtAd(Activity activity) {
        // Ends the gdt chain and clears gdtLoading when the index passes the list, or when
        // request_num is 0 or less.
        if (gdtList.size() <= curGdtIndex || curGdtReqNum >= request_num) {
            gdtLoading = false;
            return;
        }
        gdtLoading = true;
        final AdGroup adGroup = gdtList.get(curGdtIndex);
        Iterator<GdtUnifiedCache> iterator = adGroup.gdtUnifiedAds.iterator();
        while (iterator.hasNext()) {
            GdtUnifiedCache gdtCache = iterator.next();
            if (gdtCache.status == 1
                    && gdtCache.isExpired()) {
                iterator.remove();
            } else if (gdtCache.status == 2) {
                iterator.remove();
            }
        }
        ArrayList<GdtUnifiedCache> gdtUnifiedAds = adGroup.gdtUnifiedAds;
        // Below the cap: one new request for this id. At the cap: move to the next id.
        if (gdtUnifiedAds.size() < gdtCacheNum) {
            GdtUnifiedCache gdtUnifiedAdById = new GdtUnifiedCache();
            gdtUnifiedAdById.cacheMillis = gdtTimeout * 1000; // 缓存有效时间
            gdtUnifiedAdById.adId = adGroup.adId;
            gdtUnifiedAdById.price = adGroup.price;
            // A veto moves on to the next id with a fresh attempt counter and no request.
            if (!CacheManager.isCanRequsetFenceng("chaping", "gdt", adGroup.adId, adGroup.count, adGroup.lowPrice)) {
                curGdtIndex++;
                curGdtReqNum = 0;
                cacheGdtAd(activity);
                return;
            }
            LocalCacheWriter.logToCacheFile("gdt 插屏分层 request id: " + adGroup.adId + ", price: " + adGroup.price);
            CacheManager.updateCacheInfoFenceng("chaping", 1, "gdt", adGroup.adId);
            gdtUnifiedAdById.listener = new IRewardAdCache() {
                // Counts a failure on the current id; after request_num failures the loader moves
                // to the next id, then takes another step either way.
                @Override
                public void error(String msg) {
                    LocalCacheWriter.logToCacheFile("gdt 插屏分层缓存 error " + adGroup.adId + ", price: " + adGroup.price + " -- " + msg);
                    curGdtReqNum++;
                    if (curGdtReqNum >= request_num) {
                        curGdtReqNum = 0;
                        curGdtIndex++;
                    }
                    cacheGdtAd(activity);
                }

                // Records stage 2; the chain continues only when request_next is 1.
                @Override
                public void success() {
                    LocalCacheWriter.logToCacheFile("gdt 插屏分层缓存 success " + adGroup.adId + ", price: " + adGroup.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 2, "gdt", adGroup.adId);
                    if (request_next == 1) {
                        curGdtIndex++;
                        curGdtReqNum = 0;
                        cacheGdtAd(activity);
                    } else {
                        gdtLoading = false;
                    }
                }
            };

            // Unlike the gdt2 path, the request event is reported after loadAD() and through the
            // entry's own reportEvent.
            gdtUnifiedAdById.unifiedAd = new UnifiedInterstitialAD(activity,
                    gdtUnifiedAdById.adId, gdtUnifiedAdById);
            gdtUnifiedAdById.unifiedAd.loadAD();
            if (AdHelper.hasRequested()) {
                gdtUnifiedAdById.reportEvent("request", "");
            }

            // The pending entry counts toward gdtCacheNum from here on.
            gdtUnifiedAds.add(gdtUnifiedAdById);
        } else {
            curGdtIndex++;
            curGdtReqNum = 0;
            cacheGdtAd(activity);
        }
    }


    /**
     * Prepares ksList and starts the kuaishou loader; it does nothing until AdHelper.ksInited is
     * true, or when the id list is null or empty.
     */
    private void cacheKs(Activity activity, ArrayList<AdPriceBean> adids) {
        if (!AdHelper.ksInited) {
            return;
        }
        if (adids == null || adids.size() <= 0) {
            return;
        }
        AdHelper.logDebug(TAG, "ks size=" + ksList.size() + ", adids=" + adids.size() + ", request_num=" + request_num);
        // Rebuilt only when the id count changes, copying price, lowPrice and count.
        if (ksList.size() != adids.size()) {
            ksList.clear();
            for (int i = 0; i < adids.size(); i++) {
                AdGroup group = new AdGroup();
                group.adId = adids.get(i).adId;
                group.price = adids.get(i).price;
                group.lowPrice = adids.get(i).lowPrice;
                group.count = adids.get(i).count;
                ksList.add(group);
            }
        }
        // Drops status 2 entries and expired status 1 entries, and creates missing lists.
        for (AdGroup adGroup : ksList) {
            if (adGroup.kuaishouAds == null) {
                adGroup.kuaishouAds = new ArrayList<>();
            } else {
                Iterator<KuaishouCache> iterator = adGroup.kuaishouAds.iterator();
                while (iterator.hasNext()) {
                    KuaishouCache ksCache = iterator.next();
                    if (ksCache.status == 1
                            && ksCache.isExpired()) {
                        iterator.remove();
                    } else if (ksCache.status == 2) {
                        iterator.remove();
                    }
                }
            }
        }
        cacheKsAd(activity);
    }

    private synchronized void cacheKsAd(Activity activity) {
        // Ends the kuaishou chain when the index passes the list, or when request_num is 0 or
        // less.
        if (ksList.size() <= curKsIndex || curKsReqNum >= request_num) {
            ksLoading = false;
            return;
        }
        ksLoading = true;
        final AdGroup adGroup = ksList.get(curKsIndex);
        Iterator<KuaishouCache> iterator = adGroup.kuaishouAds.iterator();
        while (iterator.hasNext()) {
            KuaishouCache ksCache = iterator.next();
            if (ksCache.status == 1
                    && ksCache.isExpired()) {
                iterator.remove();
            } else if (ksCache.status == 2) {
                iterator.remove();
            }
        }
        ArrayList<KuaishouCache> kuaishouAds = adGroup.kuaishouAds;
        // Requests only while this group holds fewer than ksCacheNum entries after pruning.
        if (kuaishouAds.size() < ksCacheNum) {
            KuaishouCache kuaishouAdById = new KuaishouCache();
            kuaishouAdById.cacheMillis = ksTimeout * 1000; // 缓存有效时间
            kuaishouAdById.adId = adGroup.adId;
            kuaishouAdById.price = adGroup.price;
            // A veto skips this id without using an attempt.
            if (!CacheManager.isCanRequsetFenceng("chaping", "kuaishou", adGroup.adId, adGroup.count, adGroup.lowPrice)) {
                curKsIndex++;
                curKsReqNum = 0;
                cacheKsAd(activity);
                return;
            }
            LocalCacheWriter.logToCacheFile("ks 插屏分层 request id: " + adGroup.adId + ", price: " + adGroup.price);
            CacheManager.updateCacheInfoFenceng("chaping", 1, "kuaishou", adGroup.adId);
            kuaishouAdById.listener = new IRewardAdCache() {
                // After request_num errors on one id the loader advances; each error triggers
                // another step.
                @Override
                public void error(String msg) {
                    LocalCacheWriter.logToCacheFile("ks 插屏分层缓存 error " + adGroup.adId + ", price: " + adGroup.price + " -- " + msg);
                    curKsReqNum++;
                    if (curKsReqNum >= request_num) {
                        curKsReqNum = 0;
                        curKsIndex++;
                    }
                    cacheKsAd(activity);
                }

                // On success the chain continues only when request_next is 1; otherwise ksLoading
                // is cleared.
                @Override
                public void success() {
                    LocalCacheWriter.logToCacheFile("ks 插屏分层缓存 success " + adGroup.adId + ", price: " + adGroup.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 2, "kuaishou", adGroup.adId);
                    if (request_next == 1) {
                        curKsIndex++;
                        curKsReqNum = 0;
                        cacheKsAd(activity);
                    } else {
                        ksLoading = false;
                    }
                }
            };
            if (AdHelper.hasRequested()) {
                AdEventLogger.logInterstitialEvent("request", "", kuaishouAdById.adId, "kuaishou");
            }
            // The id must parse as a long; otherwise Long.parseLong throws NumberFormatException
            // out of this step. Each request asks for one ad.
            KsScene scene = new KsScene.Builder(Long.parseLong(kuaishouAdById.adId))
                    .adNum(1).build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KuaishouLoadListener(kuaishouAdById));

            // Added while pending so it counts toward ksCacheNum.
            kuaishouAds.add(kuaishouAdById);
        } else {
            curKsIndex++;
            curKsReqNum = 0;
            cacheKsAd(activity);
        }
    }


    /**
     * Prepares ttList and starts the toutiao loader; it does nothing until AdHelper.ttInited is
     * true or when the id list is empty.
     */
    private void cacheTt(Activity activity, ArrayList<AdPriceBean> adids) {
        AdHelper.logDebug(TAG, "tt 分层 " + adids.toString() + " isCanUse: " + AdHelper.ttInited + ", request_num=" + request_num);
        if (!AdHelper.ttInited) {
            return;
        }
        if (adids.size() <= 0) {
            return;
        }
        // Rebuilt only when the id count changes, copying price, lowPrice and count.
        if (ttList.size() != adids.size()) {
            ttList.clear();
            for (int i = 0; i < adids.size(); i++) {
                AdGroup group = new AdGroup();
                group.adId = adids.get(i).adId;
                group.price = adids.get(i).price;
                group.lowPrice = adids.get(i).lowPrice;
                group.count = adids.get(i).count;
                ttList.add(group);
            }
        }
        // Creates missing lists and drops status 2 entries and expired status 1 entries.
        for (AdGroup adGroup : ttList) {
            if (adGroup.toutiaoAds == null) {
                adGroup.toutiaoAds = new ArrayList<>();
            } else {
                Iterator<TtInterstitialAd> iterator = adGroup.toutiaoAds.iterator();
                while (iterator.hasNext()) {
                    TtInterstitialAd ttAd = iterator.next();
                    if (ttAd.status == 1
                            && ttAd.isExpired()) {
                        iterator.remove();
                    } else if (ttAd.status == 2) {
                        iterator.remove();
                    }
                }
            }
        }

        cacheTtAd(activity);
    }

    private synchronized void cacheTtAd(Activity activity) {
        // Ends the toutiao chain when the index passes the list, or when request_num is 0 or less.
        if (ttList.size() <= curTtIndex || curTtReqNum >= request_num) {
            ttLoading = false;
            return;
        }
        ttLoading = true;
        final AdGroup adGroup = ttList.get(curTtIndex);
        ArrayList<TtInterstitialAd> others = adGroup.toutiaoAds;
        Iterator<TtInterstitialAd> iterator = others.iterator();
        while (iterator.hasNext()) {
            TtInterstitialAd ttAd = iterator.next();
            if (ttAd.status == 1
                    && ttAd.isExpired()) {
                iterator.remove();
            } else if (ttAd.status == 2) {
                iterator.remove();
            }
        }
        // Requests only while the pruned group holds fewer than ttCacheNum entries.
        if (others.size() < ttCacheNum) {
            final TtInterstitialAd interstitialTt = new TtInterstitialAd();
            interstitialTt.cacheMillis = ttTimeout * 1000; // 缓存有效时间
            interstitialTt.adId = adGroup.adId;
            interstitialTt.price = adGroup.price;
            // A veto skips this id without using an attempt.
            if (!CacheManager.isCanRequsetFenceng("chaping", "toutiao", adGroup.adId, adGroup.count, adGroup.lowPrice)) {
                curTtIndex++;
                curTtReqNum = 0;
                cacheTtAd(activity);
                return;
            }
            LocalCacheWriter.logToCacheFile("tt 插屏分层 request id: " + adGroup.adId + ", price: " + adGroup.price);
            CacheManager.updateCacheInfoFenceng("chaping", 1, "toutiao", adGroup.adId);
            // Here the request event is reported before the listener is attached and before the
            // load starts.
            if (AdHelper.hasRequested()) {
                interstitialTt.reportEvent("request", "");
            }
            interstitialTt.listener = new IRewardAdCache() {
                // After request_num errors on one id the loader advances; each error triggers
                // another step.
                @Override
                public void error(String msg) {
                    LocalCacheWriter.logToCacheFile("tt 插屏分层缓存 error " + adGroup.adId + ", price: " + adGroup.price + " -- " + msg);
                    curTtReqNum++;
                    if (curTtReqNum >= request_num) {
                        curTtReqNum = 0;
                        curTtIndex++;
                    }
                    cacheTtAd(activity);
                }

                // Records stage 2; the chain goes on only when request_next is 1.
                @Override
                public void success() {
                    LocalCacheWriter.logToCacheFile("tt 插屏分层缓存 success " + adGroup.adId + ", price: " + adGroup.price);
                    CacheManager.updateCacheInfoFenceng("chaping", 2, "toutiao", adGroup.adId);
                    if (request_next == 1) {
                        curTtIndex++;
                        curTtReqNum = 0;
                        cacheTtAd(activity);
                    } else {
                        ttLoading = false;
                    }
                }
            };
            // The view width is 80% of the screen width converted to dp, and the height is 3/2 of
            // that in integer math. For example, 300 dp gives 450, and 301 dp gives 903 / 2 = 451.
            float insertAdWidth = ScreenUtils.getScreenWidth() * 0.80f;
            int expressViewWidthDp = ScreenUtils.pxToDp(insertAdWidth);
            int expressViewHeightDp = expressViewWidthDp * 3 / 2;
            AdSlot interstitialAdSlot = new AdSlot.Builder()
                    .setCodeId(adGroup.adId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressViewWidthDp, expressViewHeightDp)
                    .build();
            // interstitialTt is passed as the load listener for this request.
            AdHelper.getTtAdManager().createAdNative(activity)
                    .loadInteractionExpressAd(interstitialAdSlot, interstitialTt);

            // Added while pending so it counts toward ttCacheNum.
            others.add(interstitialTt);
        } else {
            curTtIndex++;
            curTtReqNum = 0;
            cacheTtAd(activity);
        }
    }


    /**
     * Returns the chosen ready ad as an Object, or null when no network type is configured or
     * nothing is ready; the returned entry is no longer in any group list.
     */
    public Object getCache() {
        // A comma-separated list of network keys; only networks named here can supply the result.
        String caches = AdConfig.getCacheType("chaping");
        if (TextUtils.isEmpty(caches)) {
            return null;
        }
        // Tokens are compared exactly, with no trimming, so a key with surrounding spaces does not
        // match.
        List<String> cacheList =
                Arrays.asList(caches.split(","));
        // All four networks are pruned and searched even when a network is not listed.
        GdtUnifiedCache gdtCache = getGdtOne();
        GdtExpressCache gdt2Cache = getGdt2One();
        TtInterstitialAd ttCache = getTtOne();
        KuaishouCache ksCache = getKsOne();
        // Candidates are added in the order toutiao, gdt, gdt2, kuaishou; getOne starts from the
        // last one added.
        ArrayList<CachedAd> arrayList = new ArrayList<>();
        if (cacheList.contains("toutiao")) {
            if (ttCache != null) {
                arrayList.add(ttCache);
            }
        }
        if (cacheList.contains("gdt")) {
            if (gdtCache != null) {
                arrayList.add(gdtCache);
            }
        }
        if (cacheList.contains("gdt2")) {
            if (gdt2Cache != null) {
                arrayList.add(gdt2Cache);
            }
        }
        if (cacheList.contains("kuaishou")) {
            if (ksCache != null) {
                arrayList.add(ksCache);
            }
        }
        // Removal keeps the same entry from being returned by a later call.
        Object best = getOne(arrayList);
        remove(best);
        return best;
    }

    /**
     * Returns the highest-priced kuaishou entry with status 1, or null. The first pass prunes
     * every group; the second pass takes the first status 1 entry it finds as the starting pick,
     * then replaces it only with a strictly higher price. On equal prices the entry met first in
     * group and list order is kept.
     */
    private KuaishouCache getKsOne() {
        for (AdGroup adGroup : ksList) {
            ArrayList<KuaishouCache> arrayList = adGroup.kuaishouAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    Iterator<KuaishouCache> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        KuaishouCache ad = iterator.next();
                        if (ad.status == 1
                                && ad.isExpired()) {
                            iterator.remove();
                        } else if (ad.status == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        // Worked case: group A holds prices 50 and 70 and group B holds 70; A's 50 starts the
        // pick, A's 70 replaces it, and B's 70 is not higher, so A's 70 is returned.
        KuaishouCache cache = null;
        for (AdGroup adGroup : ksList) {
            ArrayList<KuaishouCache> arrayList = adGroup.kuaishouAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    if (cache == null) {
                        for (KuaishouCache ad : arrayList) {
                            if (ad.status == 1) {
                                cache = ad;
                                break;
                            }
                        }
                    }

                    if (cache != null) {
                        for (KuaishouCache ad : arrayList) {
                            if (ad.status == 1) {
                                if (ad.price > cache.price) {
                                    cache = ad;
                                }
                            }
                        }
                    }
                }
            }
        }

        return cache;
    }

    /**
     * Returns the highest-priced gdt2 entry with status 1 after pruning, or null. Ties keep the
     * entry met first, in the same two-pass way as getKsOne.
     */
    private GdtExpressCache getGdt2One() {
        for (AdGroup adGroup : gdt2List) {
            ArrayList<GdtExpressCache> arrayList = adGroup.gdtExpressAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    Iterator<GdtExpressCache> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        GdtExpressCache ad = iterator.next();
                        if (ad.status == 1
                                && ad.isExpired()) {
                            iterator.remove();
                        } else if (ad.status == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        GdtExpressCache cache = null;
        for (AdGroup adGroup : gdt2List) {
            ArrayList<GdtExpressCache> arrayList = adGroup.gdtExpressAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    if (cache == null) {
                        for (GdtExpressCache ad : arrayList) {
                            if (ad.status == 1) {
                                cache = ad;
                                break;
                            }
                        }
                    }

                    if (cache != null) {
                        for (GdtExpressCache ad : arrayList) {
                            if (ad.status == 1) {
                                if (ad.price > cache.price) {
                                    cache = ad;
                                }
                            }
                        }
                    }
                }
            }
        }

        return cache;
    }


    /**
     * Returns the highest-priced gdt entry with status 1, or null; ties keep the entry met first.
     */
    private GdtUnifiedCache getGdtOne() {
        // remove USED & expired
        for (AdGroup adGroup : gdtList) {
            ArrayList<GdtUnifiedCache> arrayList = adGroup.gdtUnifiedAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    Iterator<GdtUnifiedCache> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        GdtUnifiedCache ad = iterator.next();
                        if (ad.status == 1
                                && ad.isExpired()) {
                            iterator.remove();
                        } else if (ad.status == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        GdtUnifiedCache cache = null;
        for (AdGroup adGroup : gdtList) {
            ArrayList<GdtUnifiedCache> arrayList = adGroup.gdtUnifiedAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    if (cache == null) {
                        for (GdtUnifiedCache ad : arrayList) {
                            if (ad.status == 1) {
                                cache = ad;
                                break;
                            }
                        }
                    }

                    if (cache != null) {
                        for (GdtUnifiedCache ad : arrayList) {
                            if (ad.status == 1) {
                                if (ad.price > cache.price) {
                                    cache = ad;
                                }
                            }
                        }
                    }
                }
            }
        }

        return cache;
    }


    /**
     * Picks the winner across networks. The last candidate is the starting pick, and an earlier
     * one replaces it when its price is higher, or when prices are equal and its expireAt is
     * smaller. Example: toutiao 50/100, gdt 80/200, kuaishou 80/150 as price/expireAt: kuaishou
     * starts, toutiao is lower, gdt ties but expires later, so kuaishou is returned.
     */
    private Object getOne(List<CachedAd> adList) {
        if (adList.size() == 0) {
            return null;
        }
        if (adList.size() == 1) {
            return adList.get(0);
        } else {
            CachedAd target = adList.get(adList.size() - 1);
            for (int i = 0; i < adList.size() - 1; i++) {
                if (target.price < adList.get(i).price
                        || (target.price == adList.get(i).price
                        && adList.get(i).expireAt
                        < target.expireAt)) {
                    target = adList.get(i);
                }
            }
            return target;
        }
    }


    /**
     * Returns the highest-priced toutiao entry with status 1, or null, using the same
     * prune-then-scan passes; ties keep the entry met first.
     */
    private TtInterstitialAd getTtOne() {
        // remove USED & expired
        for (AdGroup adGroup : ttList) {
            ArrayList<TtInterstitialAd> arrayList = adGroup.toutiaoAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    Iterator<TtInterstitialAd> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        TtInterstitialAd ad = iterator.next();
                        if (ad.status == 1
                                && ad.isExpired()) {
                            iterator.remove();
                        } else if (ad.status == 2) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        TtInterstitialAd cache = null;
        for (AdGroup adGroup : ttList) {
            ArrayList<TtInterstitialAd> arrayList = adGroup.toutiaoAds;
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    if (cache == null) {
                        for (TtInterstitialAd ad : arrayList) {
                            if (ad.status == 1) {
                                cache = ad;
                                break;
                            }
                        }
                    }

                    if (cache != null) {
                        for (TtInterstitialAd ad : arrayList) {
                            if (ad.status == 1) {
                                if (ad.price > cache.price) {
                                    cache = ad;
                                }
                            }
                        }
                    }
                }
            }
        }

        return cache;
    }


    /**
     * Removes the winner from every group list of its network's type through
     * ArrayList.remove(Object); null and objects of other types are ignored.
     */
    private void remove(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof TtInterstitialAd) {
            for (AdGroup adGroup : ttList) {
                ArrayList<TtInterstitialAd> arrayList = adGroup.toutiaoAds;
                if (arrayList != null) {
                    arrayList.remove(o);
                }
            }
        } else if (o instanceof GdtUnifiedCache) {
            for (AdGroup adGroup : gdtList) {
                ArrayList<GdtUnifiedCache> arrayList = adGroup.gdtUnifiedAds;
                if (arrayList != null) {
                    arrayList.remove(o);
                }
            }
        } else if (o instanceof GdtExpressCache) {
            for (AdGroup adGroup : gdt2List) {
                ArrayList<GdtExpressCache> arrayList = adGroup.gdtExpressAds;
                if (arrayList != null) {
                    arrayList.remove(o);
                }
            }
        } else if (o instanceof KuaishouCache) {
            for (AdGroup adGroup : ksList) {
                ArrayList<KuaishouCache> arrayList = adGroup.kuaishouAds;
                if (arrayList != null) {
                    arrayList.remove(o);
                }
            }
        }
    }
}
