/*
 * Wraps a cached reward video ad through the SDK's older listener interface. It logs each event
 * and passes play events to the optional listener. Load and error are not forwarded to that
 * listener. Instead, each is reported to the event endpoint when the matching AdHelper check
 * allows it, then passed to the cache callback and recorded in status and expiry.
 */
package ad.reward.cache;

import app.ad.config.AdHelper;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardAd extends RewardAdEntry implements RewardVideoADListener {
    /**
     * May be null; every forwarding method checks it before calling.
     */
    public RewardVideoADListener listener;
    public RewardVideoAD rewardAd;

    @Override
    public String getSource() {
        return "gdt";
    }

    @Override
    public void onADClick() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onADClick");
        if (this.listener != null) {
            this.listener.onADClick();
        }
    }

    @Override
    public void onADClose() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onADClose");
        if (this.listener != null) {
            this.listener.onADClose();
        }
    }

    @Override
    public void onADExpose() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onADExpose");
        if (this.listener != null) {
            this.listener.onADExpose();
        }
    }

    @Override
    public void onADLoad() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onADLoad");
        // Whether the success event is sent depends only on AdHelper.hasRequestSucceeded(), not on
        // any state of this entry.
        if (AdHelper.hasRequestSucceeded()) {
            reportEvent("request_success", "");
        }
        if (this.callback != null) {
            this.callback.success();
        }
        // Status 1 plus an expiry of now plus cacheDuration keeps the entry usable until isExpired
        // reports true.
        this.status = 1;
        this.expireTime = System.currentTimeMillis() + this.cacheDuration;
    }

    @Override
    public void onADShow() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onADShow");
        if (this.listener != null) {
            this.listener.onADShow();
        }
    }

    @Override
    public void onError(AdError adError) {
        String errorMsg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("--- 视频分层 gdt ---", "onError " + errorMsg);
        // The report is sent before the callback runs and carries the same "code:message" text the
        // callback receives.
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        if (this.callback != null) {
            this.callback.error(errorMsg);
        }
        // Status 2 is set last, after the callback has already run.
        this.status = 2;
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onReward");
        if (this.listener != null) {
            this.listener.onReward(map);
        }
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onVideoCached");
        if (this.listener != null) {
            this.listener.onVideoCached();
        }
    }

    @Override
    public void onVideoComplete() {
        AdHelper.logDebug("--- 视频分层 gdt ---", "onVideoComplete");
        if (this.listener != null) {
            this.listener.onVideoComplete();
        }
    }
}
