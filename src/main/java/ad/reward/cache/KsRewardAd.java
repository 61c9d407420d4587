/*
 * Turns a Kuaishou request result into cache state. An error or an empty result marks the entry
 * failed, while a non-empty list marks it loaded and keeps its first ad. Each outcome may be
 * reported to the event endpoint and is passed to the cache callback.
 */
package ad.reward.cache;

import app.ad.config.AdHelper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KsRewardAd extends RewardAdEntry implements KsLoadManager.RewardVideoAdListener {

    public KsRewardVideoAd ksAd;

    @Override
    public String getSource() {
        return "kuaishou";
    }

    @Override
    public void onError(int code, String message) {

        // This source puts a space after the colon, e.g. "10: timeout".
        String errorMsg = code + ": " + message;
        AdHelper.logDebug("--- 视频分层 kuaishou ---", "onError: " + errorMsg);
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        // Status is set before the callback here, so the callback already sees 2.
        this.status = 2;
        if (this.callback != null) {
            this.callback.error(errorMsg);
        }
    }

    @Override
    public void onRequestResult(int result) {
        AdHelper.logDebug("--- 视频分层 kuaishou ---", "onRequestResult i: " + result);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (AdHelper.hasRequestSucceeded()) {
            reportEvent("request_success", "");
        }
        // Only list.get(0) is kept and any further ads are dropped; a null or empty list is
        // handled as a failure with its own message, after the success event above may already
        // have been sent.
        if (list != null && list.size() > 0) {
            this.status = 1;
            this.expireTime = System.currentTimeMillis() + this.cacheDuration;
            if (this.callback != null) {
                this.callback.success();
            }
            ksAd = list.get(0);
        } else {
            this.status = 2;
            if (this.callback != null) {
                this.callback.error("kuaishou no data back");
            }
        }
    }
}
