/*
 * Handles the ByteDance SDK's reward video callbacks in two steps. The load callback stores the ad
 * object and may report success. A later cache callback notifies the cache callback and marks the
 * entry loaded.
 */
package ad.reward.cache;

import app.ad.config.AdHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardAd extends RewardAdEntry implements TTAdNative.RewardVideoAdListener {

    public TTRewardVideoAd ttAd;

    @Override
    public String getSource() {
        return "toutiao";
    }

    @Override
    public void onError(int code, String message) {
        // Error text is "code:message" without a space; the failure is reported before it is
        // logged and passed on.
        String errorMsg = code + ":" + message;
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        AdHelper.logDebug("--- 视频分层 tt ---", "onError " + errorMsg);
        if (this.callback != null) {
            this.callback.error(errorMsg);
        }
        this.status = 2;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {

        AdHelper.logDebug("--- 视频分层 tt ---", "tt onRewardVideoAdLoad");
        if (AdHelper.hasRequestSucceeded()) {
            reportEvent("request_success", "");
        }
        // Status and expiry stay unchanged here, and the cache callback is not told, until
        // onRewardVideoCached runs.
        ttAd = rewardVideoAd;

    }

    // The ad counts as loaded only once its video is cached.
    @Override
    public void onRewardVideoCached() {
        if (this.callback != null) {
            this.callback.success();
        }
        this.status = 1;
        this.expireTime = System.currentTimeMillis() + this.cacheDuration;
    }
}
