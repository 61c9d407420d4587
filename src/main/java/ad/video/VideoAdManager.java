/*
 * Chooses and plays one video ad for a position id. The constructor picks an entity, and playVideo
 * picks an ad id. Then it either goes through the tier cache loader, when cache-first config or
 * the cache switch is on and the cache has not yet been tried, or goes to selectAndLoad, which may
 * switch to the Qp variant by probability. Each vendor load method wires completion to
 * scheduleShowAd, errors to scheduleLoad and close to onVideoComplete, then stores the loader in
 * currentLoader. scheduleLoad allows one re-pick on the main thread; a later failure ends in
 * showLoadFailed, which notifies failCall once.
 */
package ad.video;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.LocalCacheWriter;

import ad.reward.cache.TierRewardVideoCache;
import ad.vendor.GdtExpressRewardAd;
import ad.vendor.GdtInterstitialAd;
import ad.vendor.GdtRewardAd;
import ad.vendor.KsFullScreenAd;
import ad.vendor.KsRewardAd;
import ad.vendor.RewardVideoLoader;
import ad.vendor.ToutiaoFullScreenVideoAd;
import ad.vendor.ToutiaoRewardVideoAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvonia.ad.Call;
import com.pelvonia.ad.bean.AdEntity;
import com.pelvonia.ad.bean.LimitAdIdEntity;
import com.pelvonia.ad.tools.SpManager;
import com.pelvonia.ad.video.VideoManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * 视频播放，管理视频广告统一调用
 */
public class VideoAdManager {
    public Activity activity;
    public Call doneCall;
    public Call showCall;
    public String playPage;
    public String positionId;
    public String adName;
    public String adId;
    public VideoManager.VideoListener listener;
    /**
     * Set false by the first scheduleLoad; this gives exactly one re-pick before failure is
     * reported.
     */
    public volatile boolean firstLoad = true;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Makes showLoadFailed notify at most once per manager.
     */
    public boolean failed = false;
    public AdEntity adEntity;
    /**
     * True sends playVideo straight to the Qp loaders, bypassing the cache, and stops recordShow
     * from refilling the tier cache.
     */
    public boolean preferQp = false;
    public Call failCall;
    /**
     * Set by forceLoadEntity so the next playVideo does not route through the cache loader again.
     */
    public boolean cacheChecked = false;
    /**
     * Read by onVideoComplete to report the name and ad id that were actually shown.
     */
    public BaseVideoAd currentLoader;

    public Call rewardCall;

    /**
     * Runs on the main thread through scheduleShowAd. The show is counted and the tier cache
     * refilled whether or not a showCall is set.
     */
    private void recordShow() {
        if (showCall != null) showCall.back();
        AdHelper.logDebug("======", adEntity.getName() + "-" + adId);
        AdConfig.recordShow("shipin", adEntity.getName(), adId);
        // 记录单广告展示次数
        try {
            List<AdEntity.ShowNumItem> adIdsLimit = adEntity.getAdIdShowNumEntityList();
            // Counting happens only when the current adId appears in the entity's per-id show
            // limit list.
            if (adIdsLimit != null && adIdsLimit.size() > 0) {
                boolean isLimitAdId = false;
                for (AdEntity.ShowNumItem limitAdIdEntity : adIdsLimit) {
                    if (limitAdIdEntity.adId.equals(adId)) {
                        isLimitAdId = true;
                        break;
                    }
                }
                if (isLimitAdId) {
                    Gson gson = new Gson();
                    String time = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    // The key joins the day, entity name, position and ad id, so each id gets a
                    // separate counter per day and per position.
                    String key = "limit_adid_num_" + time + adEntity.getName() + positionId + adId;
                    String json = SpManager.getString(key, "");
                    LimitAdIdEntity limitAdIdEntity;
                    if (TextUtils.isEmpty(json)) {
                        limitAdIdEntity = new LimitAdIdEntity();
                        limitAdIdEntity.time = time;
                        limitAdIdEntity.ad_id = adId;
                        limitAdIdEntity.num = 1;
                    } else {
                        limitAdIdEntity = gson.fromJson(json, LimitAdIdEntity.class);
                        String showNumTime = limitAdIdEntity.getTime();
                        // The stored record's day is compared with today: a match increments num
                        // (1 becomes 2 on a second show), a mismatch resets it to 1.
                        if (showNumTime.equals(time)) {
                            limitAdIdEntity.num++;
                        } else {
                            limitAdIdEntity.time = time;
                            limitAdIdEntity.num = 1;
                        }
                    }
                    String newRecord = gson.toJson(limitAdIdEntity);
                    AdHelper.logDebug("======", "updateLimitAdIdNum: " + key + "--" + newRecord);
                    SpManager.putString(key, newRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!preferQp) {
            TierRewardVideoCache.getInstance().loadFromConfig(activity);
        }
    }

    /**
     * Error path of the cache loader: it marks the cache as tried before picking a fresh reward
     * entity, so playVideo goes to selectAndLoad instead of looping back into the cache.
     */
    private void forceLoadEntity() {
        cacheChecked = true;
        this.adEntity = AdConfig.pickRewardVideoAd(positionId);
        if (adEntity == null) {
            showLoadFailed();
        } else {
            playVideo();
        }
    }

    /**
     * Both failCall and the toast are skipped once failed is set; failed is set even when failCall
     * is null, so a failCall assigned later never fires.
     */
    public final void showLoadFailed() {
        if (failCall != null && !failed) {
            failCall.back();
            try {
                Context context = AdHelper.getApplication().getApplicationContext();
                Toast.makeText(context, "视频加载失败，请稍后再试~", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        failed = true;
    }

    /**
     * When ready, the cache loader hands the entity given here to selectAndLoad. On error it
     * re-picks a reward entity and skips the cache, bypassing scheduleLoad's single retry. The
     * loader is kept before it starts, so a loader that its error starts at once replaces it.
     */
    public final void loadCacheReward(AdEntity adEntity, String adId) {
        AdHelper.logDebug("-JGFC_XX_AD--VideoCacheManager---", "loadCacheReward");
        RewardVideoLoader loader = new RewardVideoLoader(activity, adId, positionId);
        loader.callback = () -> onEntityLoaded(adEntity);
        loader.errorCall = () -> forceLoadEntity();
        loader.completeCall = () -> scheduleShowAd();
        loader.closeCall = () -> onVideoComplete();
        loader.rewardCall = rewardCall;
        // No skip hook is wired for any loader this class creates.
        loader.skipCall = null;
        // Stored before start, so a loader whose error starts another at once is replaced by that
        // one.
        currentLoader = loader;
        loader.start();
    }

    /**
     * Same wiring as every vendor loader here: start loads once and returns the loader, which
     * becomes currentLoader.
     */
    public final void loadGdt2(String adId) {
        GdtExpressRewardAd adLoader = new GdtExpressRewardAd(activity, adId, positionId);
        adLoader.completeCall = () -> scheduleShowAd();
        adLoader.errorCall = () -> scheduleLoad();
        adLoader.closeCall = () -> onVideoComplete();
        adLoader.rewardCall = rewardCall;
        adLoader.skipCall = null;
        currentLoader = adLoader.start();
    }

    /**
     * Qp variant for gdt; only toutiao, kuaishou and gdt have Qp loaders.
     */
    public final void loadGdtQp(String adId) {
        GdtInterstitialAd adLoader = new GdtInterstitialAd(activity, adId, positionId);
        adLoader.completeCall = () -> scheduleShowAd();
        adLoader.errorCall = () -> scheduleLoad();
        adLoader.closeCall = () -> onVideoComplete();
        adLoader.rewardCall = rewardCall;
        adLoader.skipCall = null;
        currentLoader = adLoader.start();
    }

    public final void loadGdt(String adId) {
        GdtRewardAd adLoader = new GdtRewardAd(activity, adId, positionId);
        adLoader.completeCall = () -> scheduleShowAd();
        adLoader.errorCall = () -> scheduleLoad();
        adLoader.closeCall = () -> onVideoComplete();
        adLoader.rewardCall = rewardCall;
        adLoader.skipCall = null;
        currentLoader = adLoader.start();
    }

    /**
     * The listener gets adName and adId unless currentLoader is a RewardVideoLoader with a
     * non-empty platform name (other than the literal "激励视频缓存") or ad id, which then take their
     * place.
     */
    public void onVideoComplete() {
        if (listener != null) {
            String name = adName;
            if (currentLoader != null && currentLoader instanceof RewardVideoLoader) {
                String loaderName = ((RewardVideoLoader) currentLoader).platformName;
                if (!TextUtils.isEmpty(loaderName) && !loaderName.equals("激励视频缓存")) {
                    name = loaderName;
                }
            }
            String shownAdId = adId;
            if (currentLoader != null && currentLoader instanceof RewardVideoLoader) {
                String loaderAdId = currentLoader.adId;
                if (!TextUtils.isEmpty(loaderAdId)) {
                    shownAdId = loaderAdId;
                }
            }
            listener.adInfo(name, shownAdId);
        }
        // doneCall runs after the listener, whether or not a listener is set.
        if (doneCall != null) doneCall.back();
    }

    public final void loadKuaishouQp(String adId) {
        KsFullScreenAd adLoader = new KsFullScreenAd(activity, adId, positionId);
        adLoader.completeCall = () -> scheduleShowAd();
        adLoader.errorCall = () -> scheduleLoad();
        adLoader.closeCall = () -> onVideoComplete();
        adLoader.rewardCall = rewardCall;
        adLoader.skipCall = null;
        AdConfig.getAppId("kuaishou");
        currentLoader = adLoader.start();
    }

    public final void loadKuaishou(String adId) {
        KsRewardAd adLoader = new KsRewardAd(activity, adId, positionId);
        adLoader.completeCall = () -> scheduleShowAd();
        adLoader.errorCall = () -> scheduleLoad();
        adLoader.closeCall = () -> onVideoComplete();
        adLoader.rewardCall = rewardCall;
        adLoader.skipCall = null;
        AdConfig.getAppId("kuaishou");

        currentLoader = adLoader.start();
    }

    public final void loadToutiaoQp(String adId) {
        ToutiaoFullScreenVideoAd loader = new ToutiaoFullScreenVideoAd(activity, adId, positionId);
        loader.completeCall = () -> scheduleShowAd();
        loader.errorCall = () -> scheduleLoad();
        loader.closeCall = () -> onVideoComplete();
        loader.rewardCall = rewardCall;
        loader.skipCall = null;
        currentLoader = loader.start();
    }

    public final void loadToutiao(String adId) {
        ToutiaoRewardVideoAd loader = new ToutiaoRewardVideoAd(activity, adId, positionId);
        loader.completeCall = () -> scheduleShowAd();
        loader.errorCall = () -> scheduleLoad();
        loader.closeCall = () -> onVideoComplete();
        loader.rewardCall = rewardCall;
        loader.skipCall = null;
        currentLoader = loader.start();
    }

    public VideoAdManager(Activity activity, String positionId, boolean preferQp, String playPage) {
        this.activity = activity;
        this.positionId = positionId;
        this.playPage = playPage;
        this.preferQp = preferQp;
        // The first pick uses pickAdEntity; every re-pick after an error uses pickRewardVideoAd.
        this.adEntity = AdConfig.pickAdEntity(positionId);
    }

    private void onEntityLoaded(AdEntity adEntity) {
        selectAndLoad(adEntity);
    }

    public synchronized void scheduleShowAd() {
        // recordShow always runs on the main looper, whichever thread the loader's completion
        // arrives on.
        mainHandler.post(this::recordShow);
    }

    public VideoAdManager playVideo() {
        boolean builtInQp = preferQp;
        AdHelper.logDebug("---AdVideo---", "playVideo");
        String idShowNumId = null, randomAdId = null;
        if (adEntity != null) {
            // The random id is only a fallback: a configured show-count id, or else pickVideoAdId,
            // replaces it; an exception there leaves the random id in place.
            randomAdId = adEntity.getRandomAdId();
        }
        boolean empty = TextUtils.isEmpty(randomAdId);
        if (!empty) {
            String name = adEntity.getName();
            try {
                idShowNumId = adEntity.getIdShowNumId();
                if (TextUtils.isEmpty(idShowNumId)) {
                    idShowNumId = AdConfig.pickVideoAdId(adEntity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(idShowNumId)) {
                randomAdId = idShowNumId;
            }
            adId = randomAdId;
            adName = adEntity.getName();
            AdHelper.logDebug("---AdVideo---", "playVideo randomAdId: " + randomAdId);
            if (!builtInQp) {
                boolean cacheFirst = false;
                JSONObject adConfig = AdConfig.getAdConfig();
                if (adConfig != null) {
                    JSONObject caches = adConfig.optJSONObject("cache");
                    if (caches != null) {
                        // Either spelling of the cache-first key enables it.
                        if (caches.optInt("cache-first") == 1) {
                            cacheFirst = true;
                        } else if (caches.optInt("cache_first") == 1) {
                            cacheFirst = true;
                        }
                    }
                }
                // Cache-first applies to any vendor name; the per-vendor cases below use the
                // general cache switch instead.
                if (cacheFirst && !cacheChecked) {
                    AdHelper.logDebug("--- 缓存 视频分层", "playVideo 分层");
                    loadCacheReward(adEntity, randomAdId);
                    return this;
                }
                // A name not listed here falls through to scheduleLoad.
                switch (name) {
                    case "toutiao":
                        AdHelper.logDebug("--JGFC_XX_AD-VideoCacheManger---", "toutiao  isOpenCache=" + AdConfig.isCacheEnabled());

                        if (AdConfig.isCacheEnabled() && !cacheChecked) {
                            LocalCacheWriter.logToCacheFile("tt 使用缓存ID");
                            loadCacheReward(adEntity, randomAdId);
                        } else {
                            LocalCacheWriter.logToCacheFile("tt 未使用缓存ID");
                            // Without the cache, selectAndLoad may still switch to the Qp variant
                            // by probability.
                            selectAndLoad(adEntity);
                        }
                        return this;
                    case "gdt":
                        AdHelper.logDebug("--JGFC_XX_AD-VideoCacheManger---", "gdt  isOpenCache=" + AdConfig.isCacheEnabled());
                        if (AdConfig.isCacheEnabled() && !cacheChecked) {
                            LocalCacheWriter.logToCacheFile("gdt 使用缓存ID");
                            loadCacheReward(adEntity, randomAdId);
                        } else {
                            LocalCacheWriter.logToCacheFile("gdt 未使用缓存ID");
                            selectAndLoad(adEntity);
                        }
                        return this;
                    case "gdt2":
                        AdHelper.logDebug("--JGFC_XX_AD-VideoCacheManger---", "gdt2  isOpenCache=" + AdConfig.isCacheEnabled());
                        if (AdConfig.isCacheEnabled() && !cacheChecked) {
                            LocalCacheWriter.logToCacheFile("gdt2 使用缓存ID");
                            loadCacheReward(adEntity, randomAdId);
                        } else {
                            LocalCacheWriter.logToCacheFile("gdt2 未使用缓存ID");
                            selectAndLoad(adEntity);
                        }
                        return this;
                    case "kuaishou":
                        AdHelper.logDebug("--JGFC_XX_AD-VideoCacheManger---", "kuaishou  isOpenCache=" + AdConfig.isCacheEnabled());
                        if (AdConfig.isCacheEnabled() && !cacheChecked) {
                            LocalCacheWriter.logToCacheFile("kuaishou 使用缓存ID");
                            loadCacheReward(adEntity, randomAdId);
                        } else {
                            LocalCacheWriter.logToCacheFile("kuaishou 未使用缓存ID");
                            selectAndLoad(adEntity);
                        }
                        return this;
                }
            } else {
                // The Qp branch has no gdt2 case, so a gdt2 entity falls through to scheduleLoad.
                switch (name) {
                    case "toutiao":
                        loadToutiaoQp(randomAdId);
                        return this;
                    case "kuaishou":
                        loadKuaishouQp(randomAdId);
                        return this;
                    case "gdt":
                        loadGdtQp(randomAdId);
                        return this;
                }
            }
        }
        // Reached when there is no entity, the ad id is empty, or the vendor name matches no case;
        // this counts as a load failure.
        scheduleLoad();
        return this;
    }

    public final void selectAndLoad(AdEntity adEntity) {
        String randomAdId;
        boolean builtInQp = preferQp;
        if (adEntity.getQp_gailv() > 0 && (adEntity.getQpAdId() != null && adEntity.getQpAdId().size() > 0)) {
            // nextInt(100) yields 0 to 99 and the test is inclusive, so a qp_gailv of 30 picks Qp
            // in 31 of 100 draws, and 99 or more always picks it.
            if (new Random().nextInt(100) <= adEntity.getQp_gailv()) {
                randomAdId = adEntity.getQpRandomAdId();
                adId = randomAdId;
                builtInQp = true;
            } else {
                // Keeps the id playVideo already chose, and draws a random one only when none is
                // set.
                if (!TextUtils.isEmpty(adId)) {
                    randomAdId = adId;
                } else {
                    randomAdId = adEntity.getRandomAdId();
                    adId = randomAdId;
                }
            }
        } else {
            if (!TextUtils.isEmpty(adId)) {
                randomAdId = adId;
            } else {
                randomAdId = adEntity.getRandomAdId();
                adId = randomAdId;
            }
        }
        adId = randomAdId;
        adName = adEntity.getName();
        // An empty id, or a name with no case in the chosen branch, including gdt2 under Qp, falls
        // to scheduleLoad.
        if (!TextUtils.isEmpty(randomAdId)) {
            String name = adEntity.getName();
            if (builtInQp) {
                switch (name) {
                    case "toutiao":
                        loadToutiaoQp(randomAdId);
                        return;
                    case "kuaishou":
                        loadKuaishouQp(randomAdId);
                        return;
                    case "gdt":
                        loadGdtQp(randomAdId);
                        return;
                }
            } else {
                switch (name) {
                    case "toutiao":
                        loadToutiao(randomAdId);
                        return;
                    case "gdt":
                        loadGdt(randomAdId);
                        return;
                    case "kuaishou":
                        loadKuaishou(randomAdId);
                        return;
                    case "gdt2":
                        loadGdt2(randomAdId);
                        return;
                }
            }
        }

        scheduleLoad();
    }

    public final synchronized void scheduleLoad() {
        // The first failure posts a re-pick to the main thread; every later failure reports
        // through showLoadFailed. Example: a loader error leads to loadEntity and playVideo, and a
        // second loader error then shows the failure.
        if (firstLoad) {
            mainHandler.post(this::loadEntity);
        } else {
            showLoadFailed();
        }
        firstLoad = false;
    }

    /**
     * Unlike forceLoadEntity it leaves cacheChecked unchanged, so the re-pick may try the cache
     * loader again.
     */
    public final void loadEntity() {
        this.adEntity = AdConfig.pickRewardVideoAd(positionId);
        if (adEntity == null) {
            showLoadFailed();
        } else {
            playVideo();
        }
    }
}
