/*
 * Relays a cached reward video's interaction callbacks to the RewardVideoLoader that showed it.
 * Each flag is set on the first matching callback, so its report and loader callback run once per
 * listener, and the loader builds a fresh listener for each show. Play start counts as exposure
 * and fires the close callback, and a click fires the reward callback. The page dismiss fires
 * complete or error depending on whether onRewardVerify ran.
 */
package ad.vendor;

import app.ad.config.AdHelper;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KsRewardListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoader load;
    public boolean closeExec;
    public boolean clickExec;
    public boolean rewardExec;
    public boolean errorExec;
    public boolean completeExec;

    public KsRewardListener(RewardVideoLoader load){
        this.load = load;
        closeExec = false;
        clickExec = false;
        rewardExec = false;
        errorExec = false;
        completeExec = false;
    }

    @Override
    public void onAdClicked() {
        if (!clickExec){
            clickExec = true;
            if (AdHelper.hasClicked()) load.reportEvent("click","");
            load.fireRewardCall();
        }
    }

    @Override
    public void onPageDismiss() {
        if (AdHelper.hasClosed()) load.reportEvent("close","");
        // Not guarded, so every dismiss reports close again. Completion depends only on whether
        // onRewardVerify ran before the dismiss; otherwise fireErrorCall is raised.
        if (rewardExec){
            load.fireCompleteCall();
        }else{
            load.fireErrorCall("未播放完成");
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (!closeExec){
            closeExec = true;
            load.fireCloseCall();
            if (AdHelper.hasShown()) load.reportEvent("exposure","");
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (!completeExec){
            completeExec = true;
            if (AdHelper.hasCompleted()) load.reportEvent("play_over","");
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (!errorExec){
            errorExec = true;
            // The error text joins both ints, e.g. code 3 and extra 0 give "3:0"; no report event
            // is sent for this case.
            load.fireErrorCall(code+":"+extra);
        }
    }

    @Override
    public void onRewardVerify() {
        rewardExec = true;
    }
}
