/*
 * Keeps, per ad network, an ordered list of reward-video ad groups built from the "cache" section
 * of the ad config, and fills each group up to a configured count of loaded ads. loadFromConfig
 * parses the "configs" array, sorts each network's ids with AdPriceBean.sortByPrice, rebuilds or
 * prunes that network's groups, and then starts its load chain at index 0. Each loadX method works
 * on the group at its index field, and the SDK's error or success callback calls loadX again, so
 * the chain moves from group to group asynchronously. While a chain runs, its Loading flag stays
 * true, and loadFromConfig refuses to start a new pass until every flag and busy are false. A
 * group gets up to requestNum failed attempts before the chain skips it; after a success the chain
 * goes on to the next group only when request_next is 1.
 */
package ad.reward.cache;

import android.app.Activity;

import app.adcache.AdPriceBean;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.LocalCacheWriter;

import com.pelvonia.ad.cache.IRewardAdCache;
import com.pelvonia.ad.manager.CacheManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single shared instance, reached through getInstance, holds all lists, counters and flags;
 * every method that changes them is synchronized on this instance.
 */
public class TierRewardVideoCache {

    /**
     * Groups for the "gdt" config, in the order sortByPrice left the ids; each group collects its
     * loaded ads in gdtRewardAds.
     */
    public final ArrayList<RewardAdGroup> gdtItems = new ArrayList<RewardAdGroup>();

    /**
     * Groups for the "gdt2" config; their ads sit in gdtExpressAds.
     */
    public final ArrayList<RewardAdGroup> gdt2Items = new ArrayList<RewardAdGroup>();

    /**
     * Groups for the "kuaishou" config; their ads sit in kuaishouAds.
     */
    public final ArrayList<RewardAdGroup> kuaishouItems = new ArrayList<RewardAdGroup>();

    /**
     * Groups for the "toutiao" config; their ads sit in toutiaoAds.
     */
    public final ArrayList<RewardAdGroup> toutiaoItems = new ArrayList<RewardAdGroup>();

    /**
     * Attempts allowed per group before the chain moves on, taken from "request_num" (default 3).
     * If it is 0, every chain stops at its first check and nothing is requested.
     */
    public int requestNum = 3;
    /**
     * Target number of cached ads per group, read from each config's "num"; a group holding this
     * many entries is skipped.
     */
    public int kuaishouNum = 1;
    public int gdt2Num = 1;
    public int gdtNum = 1;
    public int toutiaoNum = 1;
    /**
     * Lifetimes in seconds from "timeout"; the load methods multiply by 1000 into cacheDuration,
     * so 600 becomes 600000.
     */
    public int kuaishouTimeout = 600;
    public int gdt2Timeout = 600;
    public int gdtTimeout = 600;
    public int toutiaoTimeout = 600;

    /**
     * 1:请求成功后再继续请求
     *
     * 其他:请求成功后停止
     * */
    public int requestNext = 0;

    /**
     * True while that network's chain is running; set when a load method issues a request, cleared
     * when the chain ends or stops after a success.
     */
    public boolean toutiaoLoading = false;
    public boolean gdtLoading = false;
    public boolean gdt2Loading = false;
    /**
     * Only read in the guard at the start of loadFromConfig, where it blocks a new pass just like
     * the loading flags.
     */
    public boolean busy = false;
    public boolean kuaishouLoading = false;

    /**
     * Index is the position of the group being filled; failures counts errors for that group and
     * is reset whenever the index moves.
     */
    public int gdtIndex = 0, gdtFailures = 0;
    public int gdt2Index = 0, gdt2Failures = 0;
    public int kuaishouIndex = 0, kuaishouFailures = 0;
    public int toutiaoIndex = 0, toutiaoFailures = 0;


    public static TierRewardVideoCache instance = null;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each making one.
     */
    public static TierRewardVideoCache getInstance() {
        if (instance == null) {
            synchronized (TierRewardVideoCache.class) {
                if (instance == null) {
                    instance = new TierRewardVideoCache();
                }
            }
        }
        return instance;
    }

    public TierRewardVideoCache() {

    }


    /**
     * Runs one pass over the config; returns early, doing nothing, if any chain is running, the
     * config or its "cache" object is missing, status is not 1, or "configs" is empty.
     */
    public synchronized void loadFromConfig(final Activity _activity) {

        AdHelper.logDebug("--- 缓存 视频分层 ---", "开始缓存视频分层广告 cache " + toutiaoLoading + ":" + gdtLoading);

        // A running chain depends on its index and failure fields, which this pass resets, so a
        // new pass is only allowed when all chains have stopped.
        if (toutiaoLoading || gdtLoading || gdt2Loading || busy || kuaishouLoading) {
            return;
        }

        JSONObject adConfig = AdConfig.getAdConfig();

        if (adConfig == null) {
            return;
        }

        JSONObject cacheObj = adConfig.optJSONObject("cache");

        if (cacheObj == null) {
            return;
        }

        // Read before the status check, so request_next is updated even when caching is switched
        // off.
        requestNext = cacheObj.optInt("request_next", 0);

        if (cacheObj.optInt("status", 0) != 1) {
            return;
        }

        requestNum = cacheObj.optInt("request_num", 3);

        JSONArray configsArray = cacheObj.optJSONArray("configs");

        if (configsArray == null || configsArray.length() <= 0) {
            return;
        }

        // Each config names one network; if two configs share a name, the later one resets that
        // network's counters again and starts another chain on the same lists.
        for (int i = 0; i < configsArray.length(); i++) {
            JSONObject config = configsArray.optJSONObject(i);

            final String name = config.optString("name");

            // dev 大于 100 时跳过该配置
            int percent = config.optInt("dev", 100);
            if (percent > 100) {
                continue;
            }

            JSONArray adsArray = config.optJSONArray("ads");

            if (adsArray == null || adsArray.length() <= 0) {
                continue;
            }

            JSONArray gidsArray = null;

            // Only the first ads entry with type "shipin" is used because of the break; a config
            // with no such entry is skipped.
            for (int j = 0; j < adsArray.length(); j++) {
                JSONObject adObj = adsArray.optJSONObject(j);

                if (adObj.optString("type").equals("shipin")) {
                    gidsArray = adObj.optJSONArray("ids");
                    break;
                }
            }

            if (gidsArray == null || gidsArray.length() <= 0) {
                continue;
            }

            ArrayList<AdPriceBean> adIds = new ArrayList<AdPriceBean>();

            // Each id entry becomes a bean holding its id, price, low and count; missing numbers
            // come back from optInt as 0.
            for (int j = 0; j < gidsArray.length(); j++) {
                AdPriceBean bean = new AdPriceBean();
                JSONObject priceObj = gidsArray.optJSONObject(j);

                bean.adId = priceObj.optString("id");
                bean.price = priceObj.optInt("price");
                bean.lowPrice = priceObj.optInt("low");
                bean.count = priceObj.optInt("count");

                adIds.add(bean);
            }

            // Group order, and so the order in which ids are requested, is whatever order
            // sortByPrice leaves the list in.
            AdPriceBean.sortByPrice(adIds);


            // Names other than the four cases fall through the switch and are ignored.
            switch (name) {

                case "toutiao":

                    // Counters and settings are reset before the SDK check, so they change even
                    // when that network then gets no requests.
                    toutiaoIndex = 0;
                    toutiaoFailures = 0;
                    toutiaoNum = config.optInt("num", 1);
                    toutiaoTimeout = config.optInt("timeout", 600);

                    AdHelper.logDebug("--- 缓存 视频分层 ---", "cacheToutiaoReward "
                            + adIds.toString()
                            + " isCanUse: "
                            + AdHelper.ttInited
                            + ", request_num=" + requestNum);

                    // A continue inside the switch moves to the next config of the outer loop, so
                    // no chain starts for this network.
                    if (!AdHelper.ttInited) {
                        continue;
                    }

                    if (adIds.size() <= 0) {
                        continue;
                    }

                    // The group list is rebuilt only when the id count changes. With the same
                    // count, the old groups and their cached ads stay, even if the ids or prices
                    // changed: three old ids replaced by three new ones keep the old keys.
                    if (toutiaoItems.size() != adIds.size()) {

                        toutiaoItems.clear();

                        for (int j = 0; j < adIds.size(); j++) {
                            RewardAdGroup group = new RewardAdGroup();
                            group.key = adIds.get(j).adId;
                            // price later becomes the ad's price. count and lowPrice are
                            // passed to the request check.
                            group.price = adIds.get(j).price;
                            group.lowPrice = adIds.get(j).lowPrice;
                            group.count = adIds.get(j).count;

                            toutiaoItems.add(group);
                        }
                    }

                    // Groups that were just built get an empty list and need no pruning; existing
                    // groups lose expired and failed entries, while entries with any other status
                    // are kept.
                    for (RewardAdGroup group : toutiaoItems) {

                        if (group.toutiaoAds == null) {
                            group.toutiaoAds = new ArrayList<TtRewardAd>();
                            continue;
                        }

                        Iterator<TtRewardAd> iterator = group.toutiaoAds.iterator();

                        while (iterator.hasNext()) {
                            RewardAdEntry ttRewardAd = iterator.next();

                            // 1:已加载(过期则移除), 2:出错
                            if (ttRewardAd.status == 1 ?
                                    ttRewardAd.isExpired() : ttRewardAd.status == 2) {
                                iterator.remove();
                            }
                        }
                    }

                    // Starts the chain at the first group, as the index was reset to 0 above.
                    loadToutiao(_activity);
                    break;
                case "gdt":

                    gdtIndex = 0;
                    gdtFailures = 0;
                    gdtNum = config.optInt("num", 1);

                    gdtTimeout = config.optInt("timeout", 600);

                    if (!AdHelper.gdtInited) {
                        continue;
                    }

                    if (adIds.size() <= 0) {
                        continue;
                    }

                    AdHelper.logDebug("--- 缓存 视频分层 ---", "gdtsize=" + gdtItems.size() + ", adids=" + adIds.size() + ", request_num=" + requestNum);

                    // Same rebuild rule as for toutiao: only a change in the number of ids builds
                    // new groups.
                    if (gdtItems.size() != adIds.size()) {

                        gdtItems.clear();

                        for (int j = 0; j < adIds.size(); j++) {
                            RewardAdGroup group = new RewardAdGroup();
                            group.key = adIds.get(j).adId;
                            group.price = adIds.get(j).price;
                            group.lowPrice = adIds.get(j).lowPrice;
                            group.count = adIds.get(j).count;

                            gdtItems.add(group);
                        }
                    }

                    for (RewardAdGroup group : gdtItems) {

                        if (group.gdtRewardAds == null) {
                            group.gdtRewardAds = new ArrayList<GdtRewardAd>();
                            continue;
                        }

                        Iterator<GdtRewardAd> iterator = group.gdtRewardAds.iterator();

                        while (iterator.hasNext()) {
                            RewardAdEntry gdtRewardAd = iterator.next();

                            if (gdtRewardAd.status == 1 ?
                                    gdtRewardAd.isExpired() : gdtRewardAd.status == 2) {
                                iterator.remove();
                            }
                        }
                    }

                    loadGdt(_activity);

                    break;

                case "gdt2":

                    gdt2Index = 0;
                    gdt2Failures = 0;
                    gdt2Num = config.optInt("num", 1);

                    gdt2Timeout = config.optInt("timeout", 600);

                    if (!AdHelper.gdtInited) {
                        continue;
                    }

                    if (adIds.size() <= 0) {
                        continue;
                    }

                    AdHelper.logDebug("--- 缓存 视频分层 ---", "gdt2size=" + gdt2Items.size() + ", adids=" + adIds.size() + ", request_num=" + requestNum);

                    // Here groups get only the key and price. lowPrice and count keep
                    // whatever value RewardAdGroup starts them with.
                    if (gdt2Items.size() != adIds.size()) {

                        gdt2Items.clear();

                        for (int j = 0; j < adIds.size(); j++) {
                            RewardAdGroup group = new RewardAdGroup();
                            group.key = adIds.get(j).adId;
                            group.price = adIds.get(j).price;

                            gdt2Items.add(group);
                        }
                    }

                    // Same pruning as above, applied to the express ad lists.
                    for (RewardAdGroup group : gdt2Items) {

                        if (group.gdtExpressAds == null) {
                            group.gdtExpressAds = new ArrayList<GdtExpressRewardAd>();
                            continue;
                        }

                        Iterator<GdtExpressRewardAd> iterator = group.gdtExpressAds.iterator();

                        while (iterator.hasNext()) {
                            RewardAdEntry gdtRewardAd = iterator.next();

                            if (gdtRewardAd.status == 1 ?
                                    gdtRewardAd.isExpired() : gdtRewardAd.status == 2) {
                                iterator.remove();
                            }
                        }
                    }

                    loadGdt2(_activity);

                    break;

                case "kuaishou":

                    kuaishouIndex = 0;
                    kuaishouFailures = 0;
                    kuaishouNum = config.optInt("num", 1);

                    kuaishouTimeout = config.optInt("timeout", 600);

                    if (!AdHelper.ksInited) {
                        continue;
                    }

                    if (adIds.size() <= 0) {
                        continue;
                    }

                    // Rebuilt only when the id count differs, so same-size id changes keep the old
                    // groups.
                    if (kuaishouItems.size() != adIds.size()) {

                        kuaishouItems.clear();

                        for (int j = 0; j < adIds.size(); j++) {
                            RewardAdGroup group = new RewardAdGroup();
                            group.key = adIds.get(j).adId;
                            group.price = adIds.get(j).price;

                            group.lowPrice = adIds.get(j).lowPrice;
                            group.count = adIds.get(j).count;
                            kuaishouItems.add(group);
                        }
                    }

                    for (RewardAdGroup group : kuaishouItems) {

                        if (group.kuaishouAds == null) {
                            group.kuaishouAds = new ArrayList<KsRewardAd>();
                            continue;
                        }

                        Iterator<KsRewardAd> iterator = group.kuaishouAds.iterator();

                        while (iterator.hasNext()) {
                            RewardAdEntry kuaishouRewardAd = iterator.next();

                            if (kuaishouRewardAd.status == 1 ?
                                    kuaishouRewardAd.isExpired() : kuaishouRewardAd.status == 2) {
                                iterator.remove();
                            }
                        }
                    }

                    loadKuaishou(_activity);
                    break;
            }
        }
    }


    /**
     * Fills the group at gdtIndex and is called again by each callback. Example with requestNum 3,
     * gdtNum 1 and two empty groups: group 0 is requested; on error gdtFailures becomes 1 and
     * group 0 is asked for again; after the third error the counter resets and gdtIndex moves to
     * 1. A success with request_next 1 also moves to group 1; otherwise the chain stops.
     */
    public final synchronized void loadGdt(final Activity _activity) {

        // End of the chain: the index has passed the last group, or failures reached the limit.
        if (gdtItems.size() <= gdtIndex || gdtFailures >= requestNum) {
            gdtLoading = false;
            return;
        }

        gdtLoading = true;

        final RewardAdGroup group = gdtItems.get(gdtIndex);

        // Pruned again because entries may have expired or failed since the pass in
        // loadFromConfig.
        Iterator<GdtRewardAd> iterator = group.gdtRewardAds.iterator();

        while (iterator.hasNext()) {
            RewardAdEntry gdtRewardAd = iterator.next();

            if (gdtRewardAd.status == 1 ?
                    gdtRewardAd.isExpired() : gdtRewardAd.status == 2) {
                iterator.remove();
            }
        }

        ArrayList<GdtRewardAd> ads = group.gdtRewardAds;

        // An entry not yet loaded or failed also counts here, so an ad still loading keeps its
        // group from getting a second request. Full groups are skipped by a recursive call, one
        // level per skipped group.
        if (ads.size() >= gdtNum) {
            gdtIndex++;
            gdtFailures = 0;
            loadGdt(_activity);
            return;
        }

        final GdtRewardAd ad = new GdtRewardAd();

        ad.cacheDuration = gdtTimeout * 1000;

        ad.adId = group.key;
        ad.price = group.price;

        // CacheManager can refuse the request based on the group's count and lowPrice; a refused
        // group is skipped without counting a failure.
        if (!CacheManager.isCanRequsetFenceng("shipin", "gdt", ad.adId, group.count, group.lowPrice)) {
            gdtIndex++;
            gdtFailures = 0;
            loadGdt(_activity);
            return;
        }

        LocalCacheWriter.logToCacheFile("gdt 视频分层 request id: " + group.key + ", price: " + group.price);

        // State 1 is recorded before the load is issued; success records state 2 for the same key.
        CacheManager.updateCacheInfoFenceng("shipin", 1, "gdt", group.key);

        ad.callback = new IRewardAdCache() {
            @Override
            public void error(final String msg) {

                LocalCacheWriter.logToCacheFile("gdt 视频分层 error id: " + group.key + ", price: " + group.price + " -- " + msg);

                // Each error counts against the current group; on reaching requestNum the counter
                // resets and the next call moves on to the following group.
                gdtFailures++;

                if (gdtFailures >= requestNum) {
                    gdtFailures = 0;
                    gdtIndex++;
                }

                loadGdt(_activity);
            }

            @Override
            public void success() {
                LocalCacheWriter.logToCacheFile("gdt 视频分层 success id: " + group.key + ", price: " + group.price);
                CacheManager.updateCacheInfoFenceng("shipin", 2, "gdt", group.key);

                // With request_next 1 a success goes on to the next group; with any other value
                // the chain stops after its first success.
                if (requestNext == 1) {
                    gdtIndex++;
                    gdtFailures = 0;
                    loadGdt(_activity);
                } else {
                    gdtLoading = false;
                }
            }
        };

        // The ad is passed as the listener, so its callback must already be set before loadAD is
        // called.
        ad.rewardAd = new RewardVideoAD(_activity, group.key, ad);
        ad.rewardAd.loadAD();

        // The request is reported only when AdHelper.hasRequested() is true.
        if (AdHelper.hasRequested()) {
            ad.reportEvent("request", "");
        }

        // The entry is added after the load has started, and stays in the list until pruning
        // removes it as expired or failed.
        ads.add(ad);
    }


    /**
     * Same walk as loadGdt, over gdt2Items and their express ads, with gdt2Num, gdt2Timeout and
     * the gdt2 counters.
     */
    public final synchronized void loadGdt2(final Activity _activity) {

        if (gdt2Items.size() <= gdt2Index || gdt2Failures >= requestNum) {
            gdt2Loading = false;
            return;
        }

        gdt2Loading = true;

        final RewardAdGroup group = gdt2Items.get(gdt2Index);

        Iterator<GdtExpressRewardAd> iterator = group.gdtExpressAds.iterator();

        while (iterator.hasNext()) {
            RewardAdEntry gdtExpressRewardAd = iterator.next();

            if (gdtExpressRewardAd.status == 1 ?
                    gdtExpressRewardAd.isExpired() : gdtExpressRewardAd.status == 2) {
                iterator.remove();
            }
        }

        ArrayList<GdtExpressRewardAd> ads = group.gdtExpressAds;

        if (ads.size() >= gdt2Num) {
            gdt2Index++;
            gdt2Failures = 0;
            loadGdt2(_activity);
            return;
        }

        final GdtExpressRewardAd ad = new GdtExpressRewardAd();

        ad.cacheDuration = gdt2Timeout * 1000;

        ad.adId = group.key;
        ad.price = group.price;

        // Uses the group's count and lowPrice, which for gdt2 groups were never copied from the
        // config.
        if (!CacheManager.isCanRequsetFenceng("shipin", "gdt2", ad.adId, group.count, group.lowPrice)) {
            gdt2Index++;
            gdt2Failures = 0;
            loadGdt2(_activity);
            return;
        }

        LocalCacheWriter.logToCacheFile("gdt2 视频分层 request id: " + group.key + ", price: " + group.price);

        CacheManager.updateCacheInfoFenceng("shipin", 1, "gdt2", group.key);

        ad.callback = new IRewardAdCache() {
            @Override
            public void error(final String msg) {

                LocalCacheWriter.logToCacheFile("gdt2 视频分层 error id: " + group.key + ", price: " + group.price + " -- " + msg);

                // A failure here follows the same retry and skip rule as loadGdt.
                gdt2Failures++;

                if (gdt2Failures >= requestNum) {
                    gdt2Failures = 0;
                    gdt2Index++;
                }

                loadGdt2(_activity);
            }

            @Override
            public void success() {
                LocalCacheWriter.logToCacheFile("gdt2 视频分层 success id: " + group.key + ", price: " + group.price);
                if (requestNext == 1) {
                    gdt2Index++;
                    gdt2Failures = 0;
                    loadGdt2(_activity);
                } else {
                    gdt2Loading = false;
                }
            }
        };

        // Here the request is reported before the SDK object is created and the load starts.
        if (AdHelper.hasRequested()) {
            ad.reportEvent("request", "");
        }

        // The ad is the listener, and its callback was set above, before the load starts.
        ad.expressAd = new ExpressRewardVideoAD(_activity, ad.adId, ad);
        ad.expressAd.loadAD();

        ads.add(ad);
    }


    /**
     * Same walk as loadGdt, over kuaishouItems. The load goes through the Kuaishou load manager
     * with the ad as the listener.
     */
    public final synchronized void loadKuaishou(final Activity _activity) {

        // Same stop condition as the other chains.
        if (kuaishouItems.size() <= kuaishouIndex || kuaishouFailures >= requestNum) {
            kuaishouLoading = false;
            return;
        }

        kuaishouLoading = true;

        final RewardAdGroup group = kuaishouItems.get(kuaishouIndex);

        Iterator<KsRewardAd> iterator = group.kuaishouAds.iterator();

        while (iterator.hasNext()) {
            RewardAdEntry kuaishouRewardAd = iterator.next();

            if (kuaishouRewardAd.status == 1 ?
                    kuaishouRewardAd.isExpired() : kuaishouRewardAd.status == 2) {
                iterator.remove();
            }
        }

        // The limit here is kuaishouNum; groups that already have enough entries are skipped.
        ArrayList<KsRewardAd> ads = group.kuaishouAds;

        if (ads.size() >= kuaishouNum) {
            kuaishouIndex++;
            kuaishouFailures = 0;
            loadKuaishou(_activity);
            return;
        }

        final KsRewardAd ad = new KsRewardAd();

        ad.cacheDuration = kuaishouTimeout * 1000;
        ad.adId = group.key;
        ad.price = group.price;

        // A refusal skips the group without counting a failure.
        if (!CacheManager.isCanRequsetFenceng("shipin", "kuaishou", ad.adId, group.count, group.lowPrice)) {
            kuaishouIndex++;
            kuaishouFailures = 0;
            loadKuaishou(_activity);
            return;
        }

        LocalCacheWriter.logToCacheFile("kuaishou 视频分层 request id: " + group.key + ", price: " + group.price);

        CacheManager.updateCacheInfoFenceng("shipin", 1, "kuaishou", group.key);

        ad.callback = new IRewardAdCache() {
            @Override
            public void error(final String msg) {

                LocalCacheWriter.logToCacheFile("kuaishou 视频分层 error id: " + group.key + ", price: " + group.price + " -- " + msg);

                // Failures are counted per group; the limit moves the index to the next group.
                kuaishouFailures++;

                if (kuaishouFailures >= requestNum) {
                    kuaishouFailures = 0;
                    kuaishouIndex++;
                }

                loadKuaishou(_activity);
            }

            @Override
            public void success() {
                LocalCacheWriter.logToCacheFile("kuaishou 视频分层 success id: " + group.key + ", price: " + group.price);
                CacheManager.updateCacheInfoFenceng("shipin", 2, "kuaishou", group.key);

                if (requestNext == 1) {
                    kuaishouIndex++;
                    kuaishouFailures = 0;
                    loadKuaishou(_activity);
                } else {
                    kuaishouLoading = false;
                }
            }
        };

        // If the SDK is not ready, the ad is marked failed and error is called at once, which
        // counts a failure and re-enters loadKuaishou before this entry is added; the next prune
        // removes it because of its status 2.
        if (AdHelper.ksInited) {

            if (AdHelper.hasRequested()) {
                ad.reportEvent("request", "");
            }

            // Ids for this network must be decimal numbers that fit in a long, or Long.parseLong
            // throws NumberFormatException.
            KsScene scene = new KsScene.Builder(Long.parseLong(ad.adId)).build();

            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, ad);
        } else {
            ad.status = 2;
            ad.callback.error("kuaishou sdk not init");
        }

        // Added even when it failed straight away, so the list briefly holds a failed entry until
        // the next prune.
        ads.add(ad);
    }


    /**
     * Same walk as loadGdt, over toutiaoItems, with the slot built from the group's key as code
     * id.
     */
    public final synchronized void loadToutiao(final Activity _activity) {

        if (toutiaoItems.size() <= toutiaoIndex || toutiaoFailures >= requestNum) {
            toutiaoLoading = false;
            return;
        }

        toutiaoLoading = true;


        final RewardAdGroup group = toutiaoItems.get(toutiaoIndex);

        Iterator<TtRewardAd> iterator = group.toutiaoAds.iterator();

        while (iterator.hasNext()) {
            RewardAdEntry ttRewardAd = iterator.next();

            if (ttRewardAd.status == 1 ?
                    ttRewardAd.isExpired() : ttRewardAd.status == 2) {
                iterator.remove();
            }
        }

        ArrayList<TtRewardAd> ads = group.toutiaoAds;

        // Skips groups already holding toutiaoNum entries, resetting failures for the next one.
        if (ads.size() >= toutiaoNum) {
            toutiaoIndex++;
            toutiaoFailures = 0;
            loadToutiao(_activity);
            return;
        }

        final TtRewardAd ad = new TtRewardAd();

        ad.cacheDuration = toutiaoTimeout * 1000;

        ad.adId = group.key;
        ad.price = group.price;

        // A refusal skips the group without counting a failure.
        if (!CacheManager.isCanRequsetFenceng("shipin", "toutiao", ad.adId, group.count, group.lowPrice)) {
            toutiaoIndex++;
            toutiaoFailures = 0;
            loadToutiao(_activity);
            return;
        }

        LocalCacheWriter.logToCacheFile("tt 视频分层 request id: " + group.key + ", price: " + group.price);

        CacheManager.updateCacheInfoFenceng("shipin", 1, "toutiao", group.key);

        // Reported before the callback is set and before the load is issued.
        if (AdHelper.hasRequested()) {
            ad.reportEvent("request", "");
        }

        ad.callback = new IRewardAdCache() {
            @Override
            public void error(final String msg) {
                LocalCacheWriter.logToCacheFile("tt 视频分层 error id: " + group.key + ", price: " + group.price + " -- " + msg);

                // Same retry rule: requestNum errors move the chain to the next group.
                toutiaoFailures++;

                if (toutiaoFailures >= requestNum) {
                    toutiaoFailures = 0;
                    toutiaoIndex++;
                }

                loadToutiao(_activity);
            }


            @Override
            public void success() {
                LocalCacheWriter.logToCacheFile("tt 视频分层 success id: " + group.key + ", price: " + group.price);
                CacheManager.updateCacheInfoFenceng("shipin", 2, "toutiao", group.key);

                if (requestNext == 1) {
                    toutiaoIndex++;
                    toutiaoFailures = 0;
                    loadToutiao(_activity);
                } else {
                    toutiaoLoading = false;
                }
            }
        };

        // The ad is the load listener. The slot asks for a 1080x1920 image, a 500x500 express view,
        // and a reward of 3 "金币" with orientation 1.
        AdHelper.getTtAdManager().createAdNative(_activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(group.key)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向
                .build(), ad);


        // Added after the load starts; in-flight entries survive pruning and count toward
        // toutiaoNum.
        ads.add(ad);
    }
}
