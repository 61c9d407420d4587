/*
 * Relays a cached reward video's interaction callbacks to the RewardVideoLoader that showed it.
 * Unlike the other listeners, it keeps reward state on the loader: onRewardVerify writes
 * load.rewarded, and onAdClose reads it to decide whether to fire the complete callback. The skip
 * callback fires on every close either way.
 */
package ad.vendor;

import app.ad.config.AdHelper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TtRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoader load;
    /**
     * Starts true and is cleared on the first bar click, so only that click is reported while
     * fireRewardCall runs on each click.
     */
    public boolean videoClick = true;

    public TtRewardListener(RewardVideoLoader load) {
        this.load = load;
    }

    @Override
    public void onAdShow() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onAdShow");
        load.shown = true;
        load.fireCloseCall();
        if (AdHelper.hasShown()) load.reportEvent("exposure","");
    }

    @Override
    public void onAdVideoBarClick() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onAdVideoBarClick");
        load.fireRewardCall();
        if (videoClick && AdHelper.hasClicked()) load.reportEvent("click","");
        videoClick = false;
    }

    @Override
    public void onAdClose() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onAdClose");
        // rewarded holds the last rewardVerify value, so a false verify after a true one withholds
        // completion, while skip still fires.
        if (load.rewarded) load.fireCompleteCall();
        load.fireSkipCall();
        if (AdHelper.hasClosed()) load.reportEvent("close","");
    }

    @Override
    public void onVideoComplete() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onVideoComplete");
        if (AdHelper.hasCompleted()) load.reportEvent("play_over","");
    }

    @Override
    public void onVideoError() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onVideoError");
        // A video error only fires skip here; no fireErrorCall is raised from this listener.
        load.fireSkipCall();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int amount, String name, int code, String message) {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onRewardVerify " + rewardVerify + ", i: " + amount + ", s: " + name + ", i1: " + code + ", s1: " + message);
        load.rewarded = rewardVerify;
    }

    @Override
    public void onSkippedVideo() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onSkippedVideo");
        if (AdHelper.hasSkipped()) load.reportEvent("skip","");
    }
}
