/*
 * Wraps a RewardVideoAD, and this object is its own listener. load() logs the request and loads,
 * and onADLoad shows the ad at once. Later callbacks log gated events and drive the fire*
 * callbacks: a click fires fireRewardCall, exposure sets exposed and fires fireCloseCall, and
 * close completes or errors on exposed alone. onReward only writes a debug line, so reward state
 * plays no part in the outcome.
 */
package ad.vendor;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.video.BaseVideoAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

/**
 * GDT reward-video adapter. Every event from this class carries the vendor tag gdt.
 */
public class GdtRewardAd extends BaseVideoAd implements RewardVideoADListener{

    public RewardVideoAD ad;
    /**
     * Cleared on the first click, so the click event is logged at most once, while fireRewardCall
     * still runs on every click.
     */
    public boolean clickPending = true;
    public boolean exposed;

    public GdtRewardAd(Activity activity, String key, String pageName) {
        super(activity, key, pageName);
        ad = new RewardVideoAD(activity, key, this);
    }

    @Override
    public void load() {
        // Logged before the init check, so a request is recorded even when init fails and no load
        // happens.
        if (AdHelper.hasRequested()) {
            AdEventLogger.logRewardVideoEvent("request", "", adId, "gdt", pageName);
        }
        if (AdHelper.gdtInited) {
            ad.loadAD();
        } else {
            fireErrorCall("广点通SDK未初始化");
            AdConfig.initPlatformSdks();
        }
    }

    @Override
    public void prepare() {
        ad.showAD();
    }
    @Override
    public void onADClick() {
        if(clickPending && AdHelper.hasClicked()){
            AdEventLogger.logRewardVideoEvent("click", "", adId, "gdt", pageName);
        }
        clickPending = false;
        AdHelper.logDebug("---激励视频"+"---", "onADClick");
        fireRewardCall();
    }

    @Override
    public void onADExpose() {
        if (AdHelper.hasShown()) {
            AdEventLogger.logRewardVideoEvent("exposure", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"---", "onADExpose");
        exposed = true;
        fireCloseCall();
    }

    @Override
    public void onADShow() {
        AdHelper.logDebug("---激励视频"+"---", "onADShow");
    }

    @Override
    public void onADClose() {
        if (AdHelper.hasClosed()) {
            AdEventLogger.logRewardVideoEvent("close", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"---", "onADClose");
        // The outcome rests on exposure alone, so an ad that was exposed but closed before any
        // reward still ends in fireCompleteCall.
        if(exposed) {
            fireCompleteCall();
        }else{
            fireErrorCall("gdt ad not show");
        }
    }
    @Override
    public void onReward(Map<String, Object> map) {
        AdHelper.logDebug("---激励视频"+"---", "onReward");
    }

    @Override
    public void onError(AdError adError) {
        if (AdHelper.hasRequestFailed()) {
            // Only the message, without the error code, goes to the event log and to
            // fireErrorCall.
            AdEventLogger.logRewardVideoEvent("request_failed", adError.getErrorMsg(), adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"---", "onError "+adError.getErrorMsg());
        fireErrorCall(adError.getErrorMsg());
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("---激励视频"+"---", "onVideoCached");
    }

    @Override
    public void onADLoad() {
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logRewardVideoEvent("request_success", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"---", "onADLoad");
        // Shows right after loading, so prepare() is only a second path to showAD().
        ad.showAD();
    }

    @Override
    public void onVideoComplete() {
        if (AdHelper.hasCompleted()) {
            AdEventLogger.logRewardVideoEvent("play_over", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"---", "onVideoComplete");
    }
}
