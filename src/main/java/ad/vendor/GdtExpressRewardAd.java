/*
 * Wraps an ExpressRewardVideoAD in a BaseVideoAd, and this object is also the SDK's listener.
 * load() checks that the SDK is initialized and requests an ad. The ad is shown as soon as
 * onAdLoaded arrives, so prepare() is only a second way to show it. Each callback logs an
 * analytics event when its AdHelper gate allows, then forwards to a fire* callback. The three
 * flags carry state across callbacks: rewarded picks complete or error at close, exposed limits
 * exposure handling to one pass, and clicked limits the click event to one log.
 */
package ad.vendor;

import android.app.Activity;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.video.BaseVideoAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

public class GdtExpressRewardAd extends BaseVideoAd implements ExpressRewardVideoAdListener {
    public boolean rewarded;
    public boolean exposed;
    public boolean clicked;
    /**
     * Built in the constructor with this as listener, so every SDK callback for this ad lands on
     * this instance.
     */
    public final ExpressRewardVideoAD ad;

    public GdtExpressRewardAd(Activity activity, String key, String pageName) {
        super(activity, key, pageName);
        ad = new ExpressRewardVideoAD(activity, key, this);
    }

    @Override
    public void prepare() {
        ad.showAD(null);
    }

    @Override
    public void load() {
        // The request event is logged only inside this branch, so a load that fails the init check
        // leaves no request record. It only calls fireErrorCall and initPlatformSdks and makes no
        // request.
        if (AdHelper.gdtInited) {
            if (AdHelper.hasRequested()) {
                AdEventLogger.logRewardVideoEvent("request", "", adId, "gdt", pageName);
            }
            ad.loadAD();
        } else {
            fireErrorCall("广点通SDK未初始化");
            AdConfig.initPlatformSdks();
        }
    }


    @Override
    public void onAdLoaded() {
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logRewardVideoEvent("request_success" , "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频" + "  gdt2" + "---", "onADLoad");
        // Shows the ad right after loading, without waiting for prepare().
        ad.showAD(null);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onReward");
        rewarded = true;
    }

    @Override
    public void onShow() {
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "");
    }

    @Override
    public void onExpose() {
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onADExpose");
        // report the exposure only once
        if(!exposed){
            exposed = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logRewardVideoEvent("exposure", "", adId, "gdt", pageName);
            }
            // Exposure, not closing, fires fireCloseCall here. The exposed guard limits this to
            // once per instance.
            fireCloseCall();
        }
    }

    @Override
    public void onClick() {
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onClick");
        // clicked is set whether or not the event was logged, so only the first click can ever
        // log. If hasClicked() is false on that first click, no click event is logged later.
        // fireRewardCall still runs on every click.
        if (!clicked && AdHelper.hasClicked()) {
            AdEventLogger.logRewardVideoEvent("click", "", adId, "gdt", pageName);
        }
        clicked = true;
        fireRewardCall();
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "");
    }

    @Override
    public void onClose() {
        if (AdHelper.hasClosed()) {
            AdEventLogger.logRewardVideoEvent("close", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onADClose");
        // Completion depends only on onReward having fired. A close without it ends in fireErrorCall,
        // even after exposure.
        if (rewarded) {
            fireCompleteCall();
        } else {
            fireErrorCall("gdt ad not show");
        }
    }

    @Override
    public void onError(AdError adError) {
        // Joins code and text with a colon, e.g. code 100 and text "x" give "100:x". The same
        // string goes to the event log and to fireErrorCall.
        String errorMsg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onError: " + errorMsg);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logRewardVideoEvent("request_failed", errorMsg, adId, "gdt", pageName);
        }
        fireErrorCall(errorMsg);
    }

    @Override
    public void onVideoComplete() {
        if (AdHelper.hasCompleted()) {
            AdEventLogger.logRewardVideoEvent("play_over", "", adId, "gdt", pageName);
        }
        AdHelper.logDebug("---激励视频"+"  gdt2"+"---", "onVideoComplete");
    }
}
