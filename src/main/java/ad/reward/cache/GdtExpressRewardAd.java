/*
 * Wraps a cached express reward video ad. It acts as the SDK's listener, logs each event and
 * forwards every callback to the optional listener. Load and error events also update the
 * inherited cache state: they notify the cache callback and set status and expiry. Play events
 * only pass through.
 */
package ad.reward.cache;

import app.ad.config.AdHelper;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * The SDK ad object sits in expressAd, and listener may be null, so each forwarding method checks
 * it first; no request events are reported to the server from this class.
 */
public class GdtExpressRewardAd extends RewardAdEntry implements ExpressRewardVideoAdListener {

    public ExpressRewardVideoAD expressAd;
    public ExpressRewardVideoAdListener listener;

    @Override
    public String getSource() {
        return "gdt";
    }

    @Override
    public void onAdLoaded() {
        AdHelper.logDebug("---视频分层  gdt2---", "onAdLoaded");
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (callback != null) {
            callback.success();
        }
        // Status becomes 1 and expiry counts from now, e.g. cacheDuration 60000 at time T gives
        // expireTime T+60000, after which isExpired returns true; listener and callback are told
        // before these fields change.
        status = 1;
        expireTime = System.currentTimeMillis() + cacheDuration;
    }

    @Override
    public void onClick() {
        AdHelper.logDebug("---视频分层  gdt2---", "onClick");
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    @Override
    public void onClose() {
        AdHelper.logDebug("---视频分层  gdt2---", "onClose");
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    @Override
    public void onError(AdError adError) {
        // Code and text are joined by a colon, e.g. code 10 with "timeout" gives "10:timeout",
        // which is both logged and handed to the cache callback.
        String errorMsg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("---视频分层  gdt2---", "onError " + errorMsg);
        if (this.listener != null) {
            this.listener.onError(adError);
        }
        if (callback != null) {
            callback.error(errorMsg);
        }
        // Status 2 marks the failed load; expireTime keeps whatever value it had.
        this.status = 2;
    }

    @Override
    public void onExpose() {
        AdHelper.logDebug("---视频分层  gdt2---", "onExpose");
        if (this.listener != null) {
            this.listener.onExpose();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdHelper.logDebug("---视频分层  gdt2---", "onReward");
        if (this.listener != null) {
            this.listener.onReward(map);
        }
    }

    @Override
    public void onShow() {
        AdHelper.logDebug("---视频分层  gdt2---", "onShow");
        if (this.listener != null) {
            this.listener.onShow();
        }
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("---视频分层  gdt2---", "onVideoCached");
        if (this.listener != null) {
            this.listener.onVideoCached();
        }
    }

    @Override
    public void onVideoComplete() {
        AdHelper.logDebug("---视频分层  gdt2---", "onVideoComplete");
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }
}
