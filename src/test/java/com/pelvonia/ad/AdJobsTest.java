/*
 * Drives the ad library end to end through its public managers (AmJyManager, BannerManager,
 * SplashManager, VideoManager, ChapingManager and DatuManager), against the SDK stubs and the
 * AdServer set up by AdTestBase. A test may first reshape the served config with serve, serveIds
 * or serveCache. It then calls init, so the time and config requests complete, triggers one job
 * and settles before the asserts. The asserts compare the recorded listener calls and the events
 * the server received. Each recorded call is a method name plus Arrays.toString of its arguments,
 * so an expected string such as "adInfo[gdt, 0]" pins the order of the calls and their arguments.
 */
package com.pelvonia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.pelvonia.ad.b.BannerManager;
import com.pelvonia.ad.c.ChapingManager;
import com.pelvonia.ad.cache.c.ChapingCacheManager;
import com.pelvonia.ad.cache.d.DatuCacheManager;
import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.s.SplashManager;
import com.pelvonia.ad.tools.SpManager;
import com.pelvonia.ad.video.VideoManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import ad.reward.cache.RewardAdGroup;
import ad.reward.cache.TierRewardVideoCache;
import ad.vendor.KsRewardAd;
import ad.vendor.KsRewardAdListener;
import ad.vendor.ToutiaoRewardVideoAd;
import ad.video.VideoAdManager;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.group.large.TtDatuAd;
import app.ad.interstitial.KsInterstitialLoader;
import app.ad.interstitial2.KuaishouCache;
import app.network.HttpService;

/**
 * The ad library's jobs through its own entry points, on the stand-in SDKs and ad server.
 */
public class AdJobsTest extends AdTestBase {

    @Test
    public void initGetsTimeAndConfigAndStartsTheSdks() throws Exception {
        init();
        // The two startup requests may finish in either order on the HTTP client's dispatcher, so
        // the first two paths are sorted before they are compared.
        assertEquals(Arrays.asList("/api_v2/sett/getTime", "/vv/sd/getAdConfigS"), server.requests.subList(0, 2).stream().sorted().toList());
        // The config JSON the server sent must be stored unchanged under jy_ad_config.
        assertEquals(server.adInfo.toString(), SpManager.getString("jy_ad_config", ""));
        assertTrue(AdHelper.gdtInited && AdHelper.ksInited && AdHelper.ttInited);
        // init also persists chaping_gailv; 100 is the value expected with the server's default
        // config.
        assertEquals(100, SpManager.getInt("chaping_gailv", 0));
        assertTrue(AdHelper.hasRequested() && AdHelper.hasShown());
        // The server answers getTime on the same machine, so the time difference kept in
        // curTimeCha must stay within 2 of zero.
        assertTrue(Math.abs(AmJyManager.curTimeCha) <= 2);
    }

    @Test
    public void cacheAdFillsTheVideoDatuAndChapingCaches() throws Exception {
        // cacheAd fills every cache from the default config. Each gdt video tier ends up with a
        // loaded ad (status 1), and so does the first kuaishou tier. The chaping and datu caches
        // each hold a ready ad.
        init();
        AmJyManager.cacheAd(activity);
        settle();
        TierRewardVideoCache videos = TierRewardVideoCache.getInstance();
        for (RewardAdGroup group : videos.gdtItems) {
            assertEquals(1, group.gdtRewardAds.get(0).status);
        }
        assertEquals(1, videos.kuaishouItems.get(0).kuaishouAds.get(0).status);
        // the highest price across the platforms is handed out first
        assertEquals("1041000002", ((KuaishouCache) ChapingCacheManager.getInstance().getCache()).adId);
        // For datu, the highest-priced entry is a toutiao one, so it is read as TtDatuAd.
        assertEquals("1051000002", ((TtDatuAd) DatuCacheManager.getInstance().getCache()).adId);
    }

    @Test
    public void bannerLandsInTheContainerAndIsShown() throws Exception {
        init();
        FrameLayout container = container();
        BannerManager.loadAd(activity, container, recorder(BannerManager.BannerListener.class));
        settle();
        // adInfo arrives before onAdShow and reports the platform and id that were chosen.
        assertEquals(Arrays.asList("adInfo[gdt, 1020000001]", "onAdShow"), calls);
        assertTrue(container.getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void bannerWithoutAdReachesOnError() throws Exception {
        // Serving the id "0" makes the load fail. The error then reaches onError as the single
        // argument "5004:no ad", after adInfo.
        serveIds("banner", "0");
        init();
        BannerManager.loadAd(activity, container(), recorder(BannerManager.BannerListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[gdt, 0]", "onError[5004:no ad]"), calls);
    }

    @Test
    public void splashShowsAndEnds() throws Exception {
        init();
        FrameLayout container = container();
        SplashManager.loadAd(activity, container, container.getId(), recorder(SplashManager.SplashListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[gdt, 1030000001]", "onAdShow", "onClose"), calls);
        // After onClose the splash leaves exactly one child in the container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashWithoutAdReachesOnNoAd() throws Exception {
        serveIds("kaiping", "0");
        init();
        FrameLayout container = container();
        SplashManager.loadAd(activity, container, container.getId(), recorder(SplashManager.SplashListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[gdt, 0]", "onNoAd"), calls);
    }

    @Test
    public void splashWithANonNumericKuaishouIdReachesOnNoAd() throws Exception {
        // The kuaishou id "ks1" is not numeric, so the splash ends in onNoAd right after adInfo,
        // and no ad is shown.
        serve("kaiping", "kuaishou", "ks1");
        init();
        FrameLayout container = container();
        SplashManager.loadAd(activity, container, container.getId(), recorder(SplashManager.SplashListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[kuaishou, ks1]", "onNoAd"), calls);
    }

    @Test
    public void splashAnswerAfterTheCountdownIsDropped() throws Exception {
        serve("kaiping", "toutiao", "1030000003");
        init();
        FrameLayout container = container();
        SplashManager splash = new SplashManager(activity, container, container.getId(), recorder(SplashManager.SplashListener.class));
        // The manager is built directly so its countdown fields can be driven. Its loadAd is
        // invoked through reflection.
        ReflectionHelpers.callInstanceMethod(splash, "loadAd");
        // the countdown's last tick comes before the SDK answers
        splash.downTime = 1;
        // downTime is 1, so this single run of the runnable ends the countdown synchronously. The
        // toutiao stub's answer is still posted on the main looper and is only processed by
        // settle. That late answer must add no view and must not show.
        splash.runnable.run();
        settle();
        assertEquals(Arrays.asList("adInfo[toutiao, 1030000003]", "onNoAd"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void eachVideoKeyShowsGivesItsAdAndCloses() throws Exception {
        // With the cache config's status at 0, each key loads its position's own id. Each key
        // therefore reports its own platform instead of a cached gdt id.
        server.adInfo.getAsJsonObject("cache").addProperty("status", 0);
        init();
        List<String> keys = Arrays.asList("shipin-lingqutili", "shipin-tongchengqunhongbao", "shipin-jiazuqunhongbao");
        List<String> adInfos = Arrays.asList("adInfo[gdt, 1010000001]", "adInfo[kuaishou, 1010000002]", "adInfo[toutiao, 1010000003]");
        for (int i = 0; i < keys.size(); i++) {
            // calls is cleared for each key, so each round compares only its own three calls.
            calls.clear();
            VideoManager.loadAd(activity, keys.get(i), recorder(VideoManager.VideoListener.class));
            settle();
            assertEquals(Arrays.asList(adInfos.get(i), "onAdShow", "onClose"), calls);
        }
        // each platform's events carry its own name
        assertEquals(Arrays.asList("gdt"), server.events.stream().filter(e -> e.get("ad_id").getAsString().equals("1010000001"))
                .map(e -> e.get("ad_source").getAsString()).distinct().toList());
    }

    @Test
    public void videoShownWithoutAShowCallIsStillCounted() throws Exception {
        init();
        VideoAdManager manager = new VideoAdManager(activity, "shipin-lingqutili", false, "shipin-lingqutili");
        manager.doneCall = () -> calls.add("shown");
        // playVideo is called on a manager built directly, with no listener showing it, and
        // doneCall must still run once.
        manager.playVideo();
        settle();
        assertEquals(Arrays.asList("shown"), calls);
        // Only the "-1" ending of the show counter for gdt id 1010000001 is checked; the part
        // before it is not.
        assertTrue(SpManager.getString("show_ad_num_gdt_1010000001", "").endsWith("-1"));
    }

    @Test
    public void rewardVideoClosedWithoutAVerifiedRewardDoesNotComplete() throws Exception {
        init();
        KsRewardAd ks = new KsRewardAd(activity, "1010000002", "shipin-tongchengqunhongbao");
        ks.completeCall = () -> calls.add("complete");
        ks.errorCall = () -> calls.add("error");
        KsRewardAdListener listener = new KsRewardAdListener(ks);
        // The kuaishou listener gets a play start and a dismiss with no reward callback in
        // between. So errorCall runs and completeCall does not.
        listener.onVideoPlayStart();
        listener.onPageDismiss();
        assertEquals(Arrays.asList("error"), calls);
        // a toutiao ad shown again after an earlier verified reward, closed before its own
        ToutiaoRewardVideoAd tt = new ToutiaoRewardVideoAd(activity, "1010000003", "shipin-jiazuqunhongbao");
        tt.completeCall = () -> calls.add("complete");
        // start plays the toutiao ad once through the stubs. prepare then readies it again, so
        // that a close can be fired on its own.
        tt.start();
        settle();
        calls.clear();
        tt.prepare();
        // The listener field of the toutiao reward ad is read by reflection, and onAdClose is
        // fired with no reward of its own. The earlier reward must not make completeCall run.
        ReflectionHelpers.<TTRewardVideoAd.RewardAdInteractionListener>getField(tt.rewardAd, "listener").onAdClose();
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    public void videoFromTheGdt2CacheShowsOrFallsBackWhenItsAdIsGone() throws Exception {
        // This gdt2 cache config has two ids, priced 10 and 20.
        serveCache("{\"status\":1,\"request_num\":1,\"request_next\":1,\"configs\":[{\"name\":\"gdt2\",\"num\":1,\"ads\":[{\"type\":\"shipin\",\"ids\":["
                + "{\"id\":\"1011000004\",\"price\":10},{\"id\":\"1011000005\",\"price\":20}]}]}]}");
        init();
        TierRewardVideoCache.getInstance().loadFromConfig(activity);
        settle();
        VideoManager.loadAd(activity, "shipin-lingqutili", recorder(VideoManager.VideoListener.class));
        settle();
        // The 20-priced id plays first, and it is reported under gdt rather than gdt2.
        assertEquals(Arrays.asList("adInfo[gdt, 1011000005]", "onAdShow", "onClose"), calls);
        // the other tier's entry has lost its ad: a fresh ad plays instead
        calls.clear();
        // Clearing expressAd on every gdt2 entry leaves cache entries that hold no ad.
        // VideoManager must then load the position's own id 1010000001 rather than fail.
        TierRewardVideoCache.getInstance().gdt2Items.forEach(group -> group.gdtExpressAds.forEach(ad -> ad.expressAd = null));
        VideoManager.loadAd(activity, "shipin-lingqutili", recorder(VideoManager.VideoListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[gdt, 1010000001]", "onAdShow", "onClose"), calls);
    }

    @Test
    public void videoFromTheCachePlaysTheHighestPricedTier() throws Exception {
        init();
        AmJyManager.cacheAd(activity);
        settle();
        VideoManager.loadAd(activity, "shipin-lingqutili", recorder(VideoManager.VideoListener.class));
        settle();
        // After cacheAd the video comes from the cache. It is 1011000002, the highest-priced gdt
        // tier, not the position's own id 1010000001.
        assertEquals(Arrays.asList("adInfo[gdt, 1011000002]", "onAdShow", "onClose"), calls);
    }

    @Test
    public void videoThatFailsToLoadReachesOnError() throws Exception {
        serveIds("shipin-lingqutili", "0");
        init();
        VideoManager.loadAd(activity, "shipin-lingqutili", recorder(VideoManager.VideoListener.class));
        settle();
        // A failed video load gives onError alone, with no adInfo before it, unlike the banner
        // case.
        assertEquals(Arrays.asList("onError"), calls);
        calls.clear();
        // The live config is edited in place, so the second load takes the gdt2 path with the same
        // failing id "0".
        AdConfig.adConfig.getJSONObject("shipin-lingqutili").getJSONArray("platform").getJSONObject(0).put("name", "gdt2");
        VideoManager.loadAd(activity, "shipin-lingqutili", recorder(VideoManager.VideoListener.class));
        settle();
        assertEquals(Arrays.asList("onError"), calls);
    }

    @Test
    public void encryptedPostAnswersItsCallback() throws Exception {
        init();
        // The callback receives the server's answer {"code":200} as its one argument.
        HttpService.postEncryptedObject("/api_v2/video_advert_events_v3", new JSONObject(), recorder(HttpService.HttpCallback.class));
        settle();
        assertEquals(Arrays.asList("onSuccess[{\"code\":200}]"), calls);
    }

    @Test
    public void chapingShowsTheCachedAd() throws Exception {
        init();
        AmJyManager.cacheAd(activity);
        settle();
        ChapingManager.showChaping(activity, recorder(ChapingManager.AdListener.class));
        settle();
        // The cached kuaishou ad is shown instead of the position's gdt id, and exactly one event
        // with action "1" is posted for it.
        assertEquals(Arrays.asList("adInfo[kuaishou, 1041000002]"), calls);
        assertEquals(1, events("1", "1041000002"));
    }

    @Test
    public void chapingLoadsAFreshAdWithoutCache() throws Exception {
        init();
        ChapingManager.showChaping(activity, recorder(ChapingManager.AdListener.class));
        settle();
        // With no cacheAd beforehand, the position's own gdt id loads and shows.
        assertEquals(Arrays.asList("adInfo[gdt, 1040000001]"), calls);
        assertEquals(1, events("1", "1040000001"));
    }

    @Test
    public void chapingWithoutAdReachesOnNoAd() throws Exception {
        serveIds("chaping", "0");
        init();
        ChapingManager.showChaping(activity, recorder(ChapingManager.AdListener.class));
        settle();
        // onNoAd receives the platform name and the error as one string.
        assertEquals(Arrays.asList("onNoAd[gdt 5004:no ad]"), calls);
    }

    @Test
    public void chapingShowsAPreloadedKuaishouAdAlone() throws Exception {
        init();
        // preload readies kuaishou id 1040000009, and showChaping then shows that ad alone.
        KsInterstitialLoader.preload("1040000009");
        settle();
        ChapingManager.showChaping(activity, recorder(ChapingManager.AdListener.class));
        settle();
        // a kuaishou load without a usable id reports no ad
        new KsInterstitialLoader().loadAndShow(activity, "", msg -> calls.add("noAd"), null);
        assertEquals(Arrays.asList("adInfo[kuaishou, 1040000009]", "noAd"), calls);
    }

    @Test
    public void datuShowsTheCachedAdInTheContainer() throws Exception {
        init();
        AmJyManager.cacheAd(activity);
        settle();
        FrameLayout container = container();
        DatuManager.loadAd(activity, container, recorder(DatuManager.AdListener.class));
        settle();
        // The cached toutiao datu ad is placed in the container as its one child, and one action
        // "1" event is posted for it.
        assertEquals(Arrays.asList("adInfo[toutiao, 1051000002]"), calls);
        assertEquals(1, container.getChildCount());
        assertEquals(1, events("1", "1051000002"));
    }

    @Test
    public void datuWithoutAdReachesOnNoAd() throws Exception {
        serveIds("datu", "0");
        init();
        DatuManager.loadAd(activity, container(), recorder(DatuManager.AdListener.class));
        settle();
        // The id "0" ends in onNoAd with this fixed message string.
        assertEquals(Arrays.asList("onNoAd[未匹配到广告]"), calls);
    }

    @Test
    public void datuWithoutAnIdOrAnEntityReportsOnNoAdOnce() throws Exception {
        // First an empty id, then a datu entry with status 0. Each case must give exactly one
        // onNoAd, with the same message.
        serveIds("datu", "");
        init();
        DatuManager.loadAd(activity, container(), recorder(DatuManager.AdListener.class));
        settle();
        assertEquals(Arrays.asList("onNoAd[未匹配到广告]"), calls);
        calls.clear();
        AdConfig.adConfig.getJSONObject("datu").put("status", 0);
        DatuManager.loadAd(activity, container(), recorder(DatuManager.AdListener.class));
        settle();
        assertEquals(Arrays.asList("onNoAd[未匹配到广告]"), calls);
    }

    @Test
    public void datuLoadsAFreshAdWhenTheCachedOneHasLostItsAd() throws Exception {
        init();
        AmJyManager.cacheAd(activity);
        settle();
        // Clearing nativeAd on the first cached toutiao ad makes DatuManager fall back to a fresh
        // load of the gdt id 1050000001.
        DatuCacheManager.getInstance().chains.get("toutiao").groups.get(0).ttDatuAds.get(0).nativeAd = null;
        DatuManager.loadAd(activity, container(), recorder(DatuManager.AdListener.class));
        settle();
        assertEquals(Arrays.asList("adInfo[gdt, 1050000001]"), calls);
    }
}
