/*
 * Turns interaction callbacks for one Kuaishou full-screen ad into logged events and owner
 * callbacks. It shares the owner's playPending and clickPending flags and clears each after first
 * use, so click and play-start handling run once. Dismissal always fires fireSkipCall and then
 * fireCompleteCall, whether the video was skipped or played to the end.
 */
package ad.vendor;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import app.ad.config.AdHelper;

public class KsFullScreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {


    public final KsFullScreenAd owner;
    public KsFullScreenListener(KsFullScreenAd owner){
        this.owner = owner;
    }
    @Override
    public void onAdClicked(){
        AdHelper.logDebug("---全屏视频"+"---", "onAdClicked");
        // Only the first click logs the event and fires fireRewardCall; later clicks only write a
        // debug line.
        if(owner.clickPending){
            KsFullScreenAd.reportEvent(owner, "click", "");
            owner.fireRewardCall();
            owner.clickPending = false;
        }
    }

    @Override
    public void onPageDismiss() {
        AdHelper.logDebug("---全屏视频"+"---", "onPageDismiss");
        KsFullScreenAd.reportEvent(owner, "close", "");
        owner.fireSkipCall();
        owner.fireCompleteCall();
    }

    @Override
    public void onVideoPlayStart() {
        AdHelper.logDebug("---全屏视频"+"---", "onVideoPlayStart");
        // On the first play start, play and exposure are logged together and fireCloseCall fires;
        // later starts do nothing but the debug line.
        if(owner.playPending){
            KsFullScreenAd.reportEvent(owner, "play", "");
            KsFullScreenAd.reportEvent(owner ,"exposure", "");
            owner.fireCloseCall();
            owner.playPending = false;
        }
    }

    @Override
    public void onVideoPlayEnd() {
        KsFullScreenAd.reportEvent(owner, "play_over", "");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Play errors reach only the debug log; no owner callback fires.
        AdHelper.logDebug("---全屏视频"+"---", "onVideoPlayError "+code+":"+extra);
    }

    @Override
    public void onSkippedVideo() {
        KsFullScreenAd.reportEvent(owner, "skip", "");
    }



}
