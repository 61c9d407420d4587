/*
 * Shows the best reward video already held in the shared TierRewardVideoCache instead of
 * requesting a new one. load reads the page's comma-separated platform list, prunes expired and
 * failed entries from each platform's groups, and picks the highest-priced ready entry per
 * platform. It then picks one winner among the allowed platforms and removes it from the cache
 * before showing it. The winner gets a platform-specific listener built with this loader, and
 * those listeners call reportEvent and the fire methods and write the public state fields here.
 * With no winner, callback.back() is called.
 */
package ad.vendor;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonia.ad.Call;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.LocalCacheWriter;
import ad.video.BaseVideoAd;
import ad.reward.cache.GdtExpressRewardAd;
import ad.reward.cache.GdtRewardAd;
import ad.reward.cache.KsRewardAd;
import ad.reward.cache.RewardAdEntry;
import ad.reward.cache.RewardAdGroup;
import ad.reward.cache.TierRewardVideoCache;
import ad.reward.cache.TtRewardAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RewardVideoLoader extends BaseVideoAd {

    /**
     * Receives back() when no cached ad can be shown; when null, nobody is told of the miss.
     */
    public Call callback;
    public boolean shown;
    /**
     * Starts as a placeholder and is overwritten with the winning platform's key in load, so
     * getSource reports where the shown ad came from.
     */
    public String platformName = "激励视频缓存";
    /**
     * Written by TtRewardListener from onRewardVerify and read on close to decide whether
     * completion fires.
     */
    public boolean rewarded = false;
    /**
     * Cleared by GdtRewardListener after the first click so only one click is reported per loader.
     */
    public boolean clickPending = true;
    /**
     * Set by GdtRewardListener on exposure; its close handler fires complete only when this is
     * true.
     */
    public boolean exposed = false;
    @Override
    public String getAdType() {
        return "激励视频";
    }

    @Override
    public String getSource() {
        return platformName;
    }

    @Override
    public String getPage() {
        return adPage;
    }

    public RewardVideoLoader(Activity activity, String adId, String adPage) {
        super(activity, adId, adPage);
        this.adPage = adPage;
    }

    @Override
    public void load() {
        // Stays null unless a platform list is configured and some allowed platform has a ready
        // entry.
        RewardAdEntry cacheActive = null;
        // An empty or null type skips the whole cache search and leaves cacheActive null, which
        // leads to callback.back().
        String type = AdConfig.getCacheType(pageName);//cacheType
        TierRewardVideoCache tierRewardVideoCache = TierRewardVideoCache.getInstance();
        if (!TextUtils.isEmpty(type)) {
            String[] split = type.split(",");
            // Matching below is by exact list element, so "gdt" does not match "gdt2", and a space
            // after a comma keeps that item from matching.
            List<String> platformItems = Arrays.asList(split);

            //先把过期的 和 无效的移除掉
            //--------------------------------------------开始移除失效广告--------------------------------------------
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.toutiaoItems) {
                if (rewardAdGroup.toutiaoAds != null && rewardAdGroup.toutiaoAds.size() > 0) {
                    // An explicit iterator lets entries be removed while the list is walked
                    // without a ConcurrentModificationException.
                    Iterator<TtRewardAd> iterator = rewardAdGroup.toutiaoAds.iterator();
                    while (iterator.hasNext()) {
                        TtRewardAd ad = iterator.next();
                        // Status 1 entries are dropped only once expired and status 2 entries
                        // always; any other status stays. E.g. status 1 unexpired is kept, and
                        // status 2 is removed.
                        boolean remove = ad.status == 1 ? ad.isExpired() : ad.status == 2;
                        if (remove) {
                            iterator.remove();
                        }
                    }
                }
            }
            //查找最优
            RewardAdEntry tt = null;
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.toutiaoItems) {
                if (rewardAdGroup.toutiaoAds != null && rewardAdGroup.toutiaoAds.size() > 0) {
                    // tt carries across groups: the first status 1 entry found seeds it, and later
                    // ready entries replace it only when strictly pricier, so ties keep the
                    // earlier one. E.g. prices 5 and 8 in group one and 8 in group two yield group
                    // one's 8.
                    if (tt == null) {
                        for (TtRewardAd rewardAdEntry : rewardAdGroup.toutiaoAds) {
                            if (rewardAdEntry.status != 1) continue;
                            tt = rewardAdEntry;
                            break;
                        }
                    }
                    if (tt != null) {
                        for(final TtRewardAd rewardAdEntry : rewardAdGroup.toutiaoAds){
                            if (rewardAdEntry.status != 1) continue;
                            if (rewardAdEntry.price > tt.price)
                                tt = rewardAdEntry;
                        }
                    }
                }
            }

            // The same prune-then-pick pass repeats for gdtItems, gdt2Items and kuaishouItems,
            // each over its own list field of RewardAdGroup.
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdtItems) {
                if (rewardAdGroup.gdtRewardAds != null && rewardAdGroup.gdtRewardAds.size() > 0) {
                    Iterator<GdtRewardAd> iterator = rewardAdGroup.gdtRewardAds.iterator();
                    while (iterator.hasNext()) {
                        GdtRewardAd ad = iterator.next();
                        boolean remove = ad.status == 1 ? ad.isExpired() : ad.status == 2;
                        if (remove) {
                            iterator.remove();
                        }
                    }
                }
            }
            //查找最优
            RewardAdEntry gdt = null;
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdtItems) {
                if (rewardAdGroup.gdtRewardAds != null && rewardAdGroup.gdtRewardAds.size() > 0) {
                    if (gdt == null){
                        for (GdtRewardAd rewardAdEntry : rewardAdGroup.gdtRewardAds) {
                            if (rewardAdEntry.status != 1) continue;
                            gdt = rewardAdEntry;
                            break;
                        }
                    }
                    if (gdt != null){
                        for (final GdtRewardAd rewardAdEntry : rewardAdGroup.gdtRewardAds) {
                            if (rewardAdEntry.status != 1) continue;
                            if(rewardAdEntry.price > gdt.price)
                                gdt = rewardAdEntry;
                        }
                    }
                }
            }

            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdt2Items) {
                if (rewardAdGroup.gdtExpressAds != null && rewardAdGroup.gdtExpressAds.size() > 0) {
                    Iterator<GdtExpressRewardAd> iterator = rewardAdGroup.gdtExpressAds.iterator();
                    while (iterator.hasNext()) {
                        GdtExpressRewardAd ad = iterator.next();
                        boolean remove = ad.status == 1 ? ad.isExpired() : ad.status == 2;
                        if (remove) {
                            iterator.remove();
                        }
                    }
                }
            }
            //查找最优
            RewardAdEntry gdt2 = null;
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdt2Items) {
                if (rewardAdGroup.gdtExpressAds != null && rewardAdGroup.gdtExpressAds.size() > 0) {
                    if (gdt2 == null) {
                        for (GdtExpressRewardAd rewardAdEntry : rewardAdGroup.gdtExpressAds) {
                            if (rewardAdEntry.status != 1) continue;
                            gdt2 = rewardAdEntry;
                            break;
                        }
                    }
                    if (gdt2 != null){
                        for (final GdtExpressRewardAd rewardAdEntry : rewardAdGroup.gdtExpressAds) {
                            if (rewardAdEntry.status != 1) continue;
                            if(rewardAdEntry.price > gdt2.price)
                                gdt2 = rewardAdEntry;
                        }
                    }
                }
            }

            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.kuaishouItems) {
                if (rewardAdGroup.kuaishouAds != null && rewardAdGroup.kuaishouAds.size() > 0) {
                    Iterator<KsRewardAd> iterator = rewardAdGroup.kuaishouAds.iterator();
                    while (iterator.hasNext()) {
                        KsRewardAd ad = iterator.next();
                        boolean remove = ad.status == 1 ? ad.isExpired() : ad.status == 2;
                        if (remove) {
                            iterator.remove();
                        }
                    }
                }
            }
            //查找最优
            RewardAdEntry kuaishou = null;
            for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.kuaishouItems) {
                if (rewardAdGroup.kuaishouAds != null && rewardAdGroup.kuaishouAds.size() > 0) {
                    if (kuaishou == null) {
                        for (KsRewardAd rewardAdEntry : rewardAdGroup.kuaishouAds) {
                            if (rewardAdEntry.status != 1) continue;
                            kuaishou = rewardAdEntry;
                            break;
                        }
                    }
                    if (kuaishou != null){
                        for (final KsRewardAd rewardAdEntry : rewardAdGroup.kuaishouAds) {
                            if (rewardAdEntry.status != 1) continue;
                            if (rewardAdEntry.price > kuaishou.price)
                                kuaishou = rewardAdEntry;
                        }
                    }
                }
            }


            //---------------------------------------------------------开始处理缓存的广告-------------------------------------------------

            ArrayList<RewardAdEntry> tempList = new ArrayList<>();
            // At most one candidate per platform enters tempList, in toutiao, gdt, gdt2, kuaishou
            // order, and only when the page's list names that platform.
            if (platformItems.contains("toutiao") && tt != null)tempList.add(tt);
            if (platformItems.contains("gdt") && gdt != null)tempList.add(gdt);
            if (platformItems.contains("gdt2") && gdt2 != null)tempList.add(gdt2);
            if (platformItems.contains("kuaishou") && kuaishou != null)tempList.add(kuaishou);

            // An empty list leaves no winner, a single candidate wins outright, and two or more go
            // through the price comparison.
            if (tempList.size() == 0){
                cacheActive = null;
            }else if (tempList.size() == 1){
                cacheActive = tempList.get(0);
            }else{
                // The last candidate seeds the pick, and each earlier one replaces it when its
                // price is higher, or equal with an earlier expireTime. E.g. toutiao 10 expiring
                // at 300, gdt 10 at 200 and kuaishou 8: kuaishou seeds, toutiao wins on price,
                // then gdt wins the tie by expiring sooner.
                cacheActive = tempList.get(tempList.size() - 1);
                for (int i = 0; i < tempList.size() - 1; i++) {
                    if (cacheActive.price < tempList.get(i).price ||
                            (cacheActive.price == tempList.get(i).price && tempList.get(i).expireTime < cacheActive.expireTime)) {
                        cacheActive = tempList.get(i);
                    }
                }
            }

            //------------------------------------------------------在取到广告的时候，就直接移除-----------------------------------------------------------------
            if (cacheActive != null){
                // The winner is removed from every group of its platform before it is shown, so it
                // cannot be picked again; each group's list drops its first element equal to the
                // winner.
                if (cacheActive instanceof TtRewardAd){
                    for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.toutiaoItems) {
                        if(rewardAdGroup.toutiaoAds != null)
                            rewardAdGroup.toutiaoAds.remove(cacheActive);
                    }
                }else if (cacheActive instanceof GdtRewardAd){
                    for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdtItems) {
                        if(rewardAdGroup.gdtRewardAds != null)
                            rewardAdGroup.gdtRewardAds.remove(cacheActive);
                    }
                }else if (cacheActive instanceof GdtExpressRewardAd){
                    for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.gdt2Items) {
                        if(rewardAdGroup.gdtExpressAds != null)
                            rewardAdGroup.gdtExpressAds.remove(cacheActive);
                    }
                }else if (cacheActive instanceof KsRewardAd){
                    for (RewardAdGroup rewardAdGroup : tierRewardVideoCache.kuaishouItems) {
                        if(rewardAdGroup.kuaishouAds != null)
                            rewardAdGroup.kuaishouAds.remove(cacheActive);
                    }
                }
            }

        }


        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "getCacheVideo(): " + cacheActive + "   " + pageName + "   "  + type);

        if (cacheActive == null){
            AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "广告分层 未获取到缓存数据");
            LocalCacheWriter.logToCacheFile("广告分层 未获取到缓存数据");
            if (callback != null){
                callback.back();
            }
        }else{
            if (cacheActive instanceof GdtExpressRewardAd){
                AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "广告分层 缓存命中 gdt2 "+ cacheActive.adId + ", price: " + cacheActive.price);
                LocalCacheWriter.logToCacheFile("广告分层 缓存命中 gdt2 "+ cacheActive.adId + ", price: " + cacheActive.price);
                // gdt2 entries report the same source name as gdt, so the two cannot be told apart
                // through getSource.
                platformName = "gdt";
                // The loader's adId is overwritten with the winning entry's id, so from here on
                // the loader names the cached ad rather than the id it was built with.
                adId = cacheActive.adId;
                ((GdtExpressRewardAd)cacheActive).listener = new GdtExpressRewardListener(this);

                // The entry is already removed from the cache, so a null expressAd or a failed
                // show is reported through fireErrorCall.
                try {
                    //请注意对广告对象的引用
                    if (((GdtExpressRewardAd)cacheActive).expressAd != null) {
                        ((GdtExpressRewardAd)cacheActive).expressAd.showAD(activity);
                    } else {
                        fireErrorCall("gdt2激励视频 缓存不存在");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message passed on can be null when the exception carries none.
                    fireErrorCall(e.getMessage());
                }
            }else if (cacheActive instanceof GdtRewardAd){
                AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "广告分层 缓存命中 gdt "+ cacheActive.adId + ", price: " + cacheActive.price);
                LocalCacheWriter.logToCacheFile("广告分层 缓存命中 gdt "+ cacheActive.adId + ", price: " + cacheActive.price);

                platformName = "gdt";
                adId = cacheActive.adId;
                ((GdtRewardAd)cacheActive).listener = new GdtRewardListener(this);
                ((GdtRewardAd)cacheActive).rewardAd.showAD(this.activity);
            }else if (cacheActive instanceof TtRewardAd){
                AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "广告分层 缓存命中 tt "+ cacheActive.adId + ", price: " + cacheActive.price);
                LocalCacheWriter.logToCacheFile("广告分层 缓存命中 tt "+ cacheActive.adId + ", price: " + cacheActive.price);
                platformName = "toutiao";
                adId = cacheActive.adId;

                //请注意对广告对象的引用
                TTRewardVideoAd cacheVideo = ((TtRewardAd)cacheActive).ttAd;
                // The entry is already removed from the cache, so a null ad here is lost and
                // reported through fireErrorCall.
                if (cacheVideo == null){
                    fireErrorCall("头条激励视频 缓存不存在");
                    return;
                }

                // A new listener is built for each show, so flags from earlier shows don't carry
                // over; it is attached before showRewardVideoAd so callbacks from the show reach
                // it.
                cacheVideo.setRewardAdInteractionListener(new TtRewardListener(this));
                cacheVideo.showRewardVideoAd(this.activity);
            }else if (cacheActive instanceof KsRewardAd){
                AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "广告分层 缓存命中 ks "+ cacheActive.adId + ", price: " + cacheActive.price);
                LocalCacheWriter.logToCacheFile("广告分层 缓存命中 ks "+ cacheActive.adId + ", price: " + cacheActive.price);

                platformName = "kuaishou";
                adId = cacheActive.adId;
                KsRewardVideoAd rewardVideoAd = ((KsRewardAd)cacheActive).ksAd;
                if (rewardVideoAd == null){
                    fireErrorCall("");
                    return;
                }

                rewardVideoAd.setRewardAdInteractionListener(new KsRewardListener(this));
                rewardVideoAd.showRewardVideoAd(this.activity, null);
            }else{
                // Reached only when the winner is none of the four checked types; it is treated
                // like a cache miss.
                LocalCacheWriter.logToCacheFile("广告分层 获取到的缓存广告不匹配");
                AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "cacheVideo null");
                if (callback != null){
                    callback.back();
                }
            }
        }
    }

    /**
     * Does nothing; all the work happens in load.
     */
    @Override
    public void prepare() {

    }

}
