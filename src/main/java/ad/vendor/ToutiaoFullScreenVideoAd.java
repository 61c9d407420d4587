/*
 * Loads a Toutiao full-screen video ad for one ad id and shows it as soon as it arrives. load()
 * checks that the SDK is ready, builds the slot and sends the request; the load callback stores
 * the ad and calls prepare(), which attaches the interaction listener and shows the ad on the
 * stored activity. SDK callbacks become the base class's error, close, complete and reward calls,
 * and each event is logged only when the matching AdHelper check allows it.
 */
package ad.vendor;

import android.app.Activity;

import ad.video.BaseVideoAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class ToutiaoFullScreenVideoAd extends BaseVideoAd {
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Logs one full-screen video event under the network name "toutiao", taking the ad id and page
     * name from the given instance so the anonymous listeners can report through it.
     */
    public static void reportEvent(ToutiaoFullScreenVideoAd ref, String eventType, String note) {
        AdEventLogger.logFullScreenVideoEvent(eventType, note, ref.adId, "toutiao", ref.pageName);
    }

    public ToutiaoFullScreenVideoAd(Activity activity, String adId, String pageName) {
        super(activity,adId,pageName);
    }

    @Override
    public void load() {
        // When the SDK is not ready, no request is made: the caller gets an error at once and SDK
        // setup is started, so a later load() call may succeed.
        if (AdHelper.ttInited) {
            try {
                TTAdNative adNative = AdHelper.getTtAdManager().createAdNative(activity);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setOrientation(1)//视频的播放方向
                        .build();
                // The request event is logged before loading starts, so a logged request can still
                // be followed by a request_failed event.
                if (AdHelper.hasRequested()) {
                    AdEventLogger.logFullScreenVideoEvent("request", "", adId, "toutiao", pageName);
                }
                AdHelper.logDebug("---激励视频---", "adNative=" + adNative.getClass().getName());
                adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AdHelper.logDebug("---激励视频---", "onError i: " + code + ", s: " + message);
                        // The error callback fires before the failure is logged, and its text
                        // carries the SDK's code and message.
                        fireErrorCall("穿山甲 全屏视频 加载失败 " + code + " " + message);
                        if (AdHelper.hasRequestFailed()) {
                            reportEvent(ToutiaoFullScreenVideoAd.this, "request_failed", "onError i: " + code + ", s: " + message);
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        if (AdHelper.hasRequestSucceeded()) {
                            reportEvent(ToutiaoFullScreenVideoAd.this, "request_success", "");
                        }
                        AdHelper.logDebug("---激励视频---", "onFullScreenVideoAdLoad");
                        // The ad is stored before prepare() runs because prepare() does nothing
                        // while this field is null.
                        fullScreenAd = ttFullScreenVideoAd;
                        prepare();
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        AdHelper.logDebug("---激励视频---", "onFullScreenVideoCached");
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while creating the loader, building the slot or starting
                // the request land here; load failures arrive through onError instead. The message
                // passed on can be null.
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
        // With no loaded ad this is a no-op, so calling prepare() before a successful load shows
        // nothing.
        if (fullScreenAd != null) {
            AdHelper.logDebug("---激励视频---", "rewardVideoAd=" + fullScreenAd.getClass().getName());
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener ttFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                // A new listener, and so a fresh flag, is built on each prepare(), so the click
                // event is logged at most once per show while the reward call still fires on every
                // click.
                public boolean firstClick=true;
                @Override
                public void onAdClose() {
                    AdHelper.logDebug("---激励视频---", "onAdClose");
                    fireCompleteCall();
                    if (AdHelper.hasClosed()) {
                        reportEvent(ToutiaoFullScreenVideoAd.this, "close", "");
                    }
                }

                @Override
                public void onAdShow() {
                    if (AdHelper.hasShown()) {
                        reportEvent(ToutiaoFullScreenVideoAd.this, "exposure", "");
                    }
                    AdHelper.logDebug("---激励视频---", "onAdShow");
                    fireCloseCall();
                }

                @Override
                public void onAdVideoBarClick() {
                    AdHelper.logDebug("---激励视频---", "onAdVideoBarClick");
                    fireRewardCall();
                    if (firstClick && AdHelper.hasClicked()) {
                        reportEvent(ToutiaoFullScreenVideoAd.this, "click", "");
                    }
                    firstClick=false;
                }

                @Override
                public void onSkippedVideo() {
                    AdHelper.logDebug("---激励视频---", "onSkippedVideo");
                    if (AdHelper.hasSkipped()) {
                        reportEvent(ToutiaoFullScreenVideoAd.this, "skip", "");
                    }
                }

                @Override
                public void onVideoComplete() {
                    AdHelper.logDebug("---激励视频---", "onVideoComplete");
                    if (AdHelper.hasCompleted()) {
                        reportEvent(ToutiaoFullScreenVideoAd.this, "play_over", "");
                    }
                }
            };
            fullScreenAd.setFullScreenVideoAdInteractionListener(ttFullScreenVideoAdInteractionListener);
            // The listener is attached before the show starts, so callbacks from this show reach
            // the new listener.
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }
}
