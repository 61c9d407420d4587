/*
 * Receives the SDK's reward-video callbacks, logs each, reports events through
 * KsRewardAd.reportEvent and calls the owner's fire methods. No state is kept here: clickPending
 * and playPending on the owner are cleared after first use, and rewarded, set by onRewardVerify,
 * decides at dismissal whether complete or error fires. Verification must therefore arrive before
 * dismissal for the complete path.
 */
package ad.vendor;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.ad.config.AdHelper;

/**
 * Forwards reward-video callbacks to the owning ad and uses the owner's flags as once-only guards.
 */
public class KsRewardAdListener implements KsRewardVideoAd.RewardAdInteractionListener{
    public final KsRewardAd owner;
    public KsRewardAdListener(KsRewardAd owner){
        this.owner = owner;
    }

    @Override
    public void onAdClicked(){
        AdHelper.logDebug("---激励视频"+"---", "onAdClicked");
        // The first click alone is logged and fires fireRewardCall.
        if(owner.clickPending){
            KsRewardAd.reportEvent(owner, "click", "");
            owner.fireRewardCall();
            // Cleared only after fireRewardCall returns, so if that call throws the flag stays set
            // and a later click is handled again.
            owner.clickPending = false;
        }
    }

    @Override
    public void onPageDismiss() {
        AdHelper.logDebug("---激励视频"+"---", "onPageDismiss");
        KsRewardAd.reportEvent(owner, "close", "");
        // Skip fires on every dismissal, before either complete or error.
        owner.fireSkipCall();
        // If the page is dismissed before the reward is verified, rewarded is still false and the
        // error carries an empty message.
        if(owner.rewarded){
            owner.fireCompleteCall();
        }else{
            owner.fireErrorCall("");
        }
    }

    @Override
    public void onVideoPlayStart() {
        AdHelper.logDebug("---激励视频" + "---", "onVideoPlayStart");
        // Exposure and play are logged, and fireCloseCall runs, only on the first play start.
        if(owner.playPending) {
            KsRewardAd.reportEvent(owner, "exposure", "");
            KsRewardAd.reportEvent(owner, "play", "");
            owner.fireCloseCall();
            owner.playPending = false;
        }
    }

    @Override
    public void onVideoPlayEnd() {
        AdHelper.logDebug("---激励视频"+"---", "onVideoPlayEnd");
        // Reported on every play end; unlike play start there is no once-only guard.
        KsRewardAd.reportEvent(owner,"play_over", "");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Only logged: nothing is reported and no owner call fires, so the outcome is still
        // decided at dismissal.
        AdHelper.logDebug("---激励视频"+"---", "onVideoPlayError "+code+":"+extra);
    }

    @Override
    public void onRewardVerify() {
        AdHelper.logDebug("---激励视频"+"---", "onRewardVerify");
        owner.rewarded = true;
    }


}
