/*
 * Loads a Toutiao reward video ad with a fixed reward setup and shows it as soon as it arrives:
 * load() sends the request, the load callback stores the ad and calls prepare(), and prepare()
 * clears the verification flag, attaches a listener and starts the show. The listener records the
 * SDK's reward verification and, on close, fires the complete call only if the reward was
 * verified, then always the skip call. Other SDK callbacks map to the base class's error, close,
 * reward and skip calls, with each event logged only when the matching AdHelper check allows it.
 */
package ad.vendor;

import android.app.Activity;

import ad.video.BaseVideoAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ToutiaoRewardVideoAd extends BaseVideoAd {
    public TTRewardVideoAd rewardAd;
    /**
     * Holds the result of the latest reward verification of the current show, and is false until
     * one arrives. Each show resets it.
     */
    public boolean rewardVerified = false;

    public boolean adShown;
    /**
     * Logs a reward video event under the network name "toutiao", using the given instance's ad id
     * and page name.
     */
    public static void reportEvent(ToutiaoRewardVideoAd ref, String eventType, String note) {
        AdEventLogger.logRewardVideoEvent(eventType, note, ref.adId, "toutiao", ref.pageName);
    }

    public ToutiaoRewardVideoAd(Activity activity, String adId, String pageName) {
        super(activity,adId,pageName);
    }

    @Override
    public void load() {
        // Without an initialized SDK no request is sent; an error is fired and SDK setup is
        // started so that a later attempt can succeed.
        if (AdHelper.ttInited) {
            try {
                TTAdNative adNative = AdHelper.getTtAdManager().createAdNative(activity);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setRewardName("金币")//奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("")//用户id
                        .setMediaExtra("media_extra")//附加参数
                        .setOrientation(1)//视频的播放方向
                        .build();

                if (AdHelper.hasRequested()) {
                    AdEventLogger.logRewardVideoEvent("request", "", adId, "toutiao", pageName);
                }
                AdHelper.logDebug("---激励视频---", "adNative=" + adNative.getClass().getName());
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AdHelper.logDebug("---激励视频---", "onError i: " + code + ", s: " + message);
                        fireErrorCall("穿山甲 激励视频 加载失败 " + code + " " + message);
                        if (AdHelper.hasRequestFailed()) {
                            reportEvent(ToutiaoRewardVideoAd.this, "request_failed", "onError i: " + code + ", s: " + message);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        AdHelper.logDebug("---激励视频---", "onRewardVideoAdLoad");
                        if (AdHelper.hasRequestSucceeded()) {
                            reportEvent(ToutiaoRewardVideoAd.this, "request_success", "");
                        }
                        rewardAd = ttRewardVideoAd;
                        // prepare() reads rewardAd, so the field must be set first or the show is
                        // skipped.
                        prepare();
                    }

                    @Override
                    public void onRewardVideoCached() {
                        AdHelper.logDebug("---激励视频---", "onRewardVideoCached");
                    }
                });
            } catch (Exception e) {
                // Catches only synchronous failures from creating the loader, building the slot or
                // starting the request; load failures come through onError.
                e.printStackTrace();
                fireErrorCall(e.getMessage());
            }
        } else {
            fireErrorCall("头条SDK未初始化");
            AdConfig.initPlatformSdks();
        }
    }

    @Override
    public void prepare() {
        // Nothing happens while no ad has loaded.
        if (rewardAd != null) {
            AdHelper.logDebug("---激励视频---", "rewardVideoAd=" + rewardAd.getClass().getName());
            TTRewardVideoAd.RewardAdInteractionListener ttRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                // This flag is fresh for each prepare(), so the click event is logged once per
                // show while fireRewardCall runs on every click.
                public boolean firstClick=true;

                @Override
                public void onAdShow() {
                    adShown=true;
                    AdHelper.logDebug("---激励视频---", "onAdShow");
                    fireCloseCall();
                    if (AdHelper.hasShown()) {
                        reportEvent(ToutiaoRewardVideoAd.this, "exposure", "");
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    AdHelper.logDebug("---激励视频---", "onAdVideoBarClick");
                    fireRewardCall();
                    if (firstClick && AdHelper.hasClicked()) {
                        reportEvent(ToutiaoRewardVideoAd.this, "click", "");
                    }
                    firstClick=false;
                }

                @Override
                public void onAdClose() {
                    AdHelper.logDebug("---激励视频---", "onAdClose");
                    // Example: if onRewardVerify reported true during this show, closing fires the
                    // complete call and then the skip call; if it reported false or never arrived,
                    // only the skip call fires.
                    if (rewardVerified) {
                        fireCompleteCall();
                    }
                    fireSkipCall();
                    if (AdHelper.hasClosed()) {
                        reportEvent(ToutiaoRewardVideoAd.this, "close", "");
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdHelper.logDebug("---激励视频---", "onVideoComplete");
                    if (AdHelper.hasCompleted()) {
                        reportEvent(ToutiaoRewardVideoAd.this, "play_over", "");
                    }
                }

                @Override
                public void onVideoError() {
                    AdHelper.logDebug("---激励视频---", "onVideoError");
                    // A playback error fires only the skip call. No event is logged and the
                    // complete call is not fired here.
                    fireSkipCall();
                }

                @Override
                public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {
                    AdHelper.logDebug("---激励视频---", "onRewardVerify " + verified + ", i: " + amount + ", s: " + name + ", i1: " + code + ", s1: " + message);
                    // Each verification overwrites the flag, so a later false replaces an earlier
                    // true before onAdClose reads it.
                    rewardVerified = verified;
                }

                @Override
                public void onSkippedVideo() {
                    AdHelper.logDebug("---激励视频---", "onSkippedVideo");
                    if (AdHelper.hasSkipped()) {
                        reportEvent(ToutiaoRewardVideoAd.this, "skip", "");
                    }
                }
            };

            //设置广告互动监听回调
            rewardVerified = false;
            // The flag is cleared above before the listener is attached and the show starts, so
            // onAdClose can only see a verification from this show.
            rewardAd.setRewardAdInteractionListener(ttRewardVideoAdInteractionListener);
            rewardAd.showRewardVideoAd(activity);
        }
    }
}
