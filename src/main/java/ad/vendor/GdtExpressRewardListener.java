package ad.vendor;

import app.ad.config.AdHelper;

import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Bridges GDT express reward-video callbacks to the loader. The flags make each callback act once
 * per instance; onClose is the exception and runs every time.
 */
public class GdtExpressRewardListener implements ExpressRewardVideoAdListener {
    public final RewardVideoLoader load;
    public boolean clickExec;
    public boolean closeExec;
    public boolean rewardExec;
    public boolean errorExec;
    public boolean completeExec;

    public GdtExpressRewardListener(RewardVideoLoader load) {
        this.load = load;
        clickExec = false;
        closeExec = false;
        rewardExec = false;
        errorExec = false;
        completeExec = false;
    }

    @Override
    public void onAdLoaded() {
        if (AdHelper.hasRequestSucceeded()) load.reportEvent("request_success","");
    }

    @Override
    public void onExpose() {
        // closeExec keeps the exposure report and fireCloseCall to the first exposure.
        if (!closeExec){
            closeExec = true;
            if (AdHelper.hasShown()) load.reportEvent("exposure","");
            load.fireCloseCall();
        }
    }

    @Override
    public void onClick() {
        if (!clickExec){
            clickExec = true;
            if (AdHelper.hasClicked()) load.reportEvent("click","");
            // Runs only on the first click, after the click report.
            load.fireRewardCall();
        }
    }

    @Override
    public void onClose() {
        if (AdHelper.hasClosed()) load.reportEvent("close","");
        // rewardExec is set only by onReward. Closing without it is reported through fireErrorCall even
        // if the video completed.
        if (rewardExec){
            load.fireCompleteCall();
        }else{
            load.fireErrorCall("播放未完成");
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        rewardExec = true;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onVideoComplete() {
        if (!completeExec){
            completeExec = true;
            if (AdHelper.hasCompleted()) load.reportEvent("play_over","");
        }

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onError(AdError error) {
        if (!errorExec){
            errorExec = true;
            // Only the first error is handled; later ones are dropped. Both the report and
            // fireErrorCall get "code:message", e.g. 5004 and "no fill" give "5004:no fill".
            if (AdHelper.hasRequestFailed()) load.reportEvent("request_failed",error.getErrorCode() +  ":" + error.getErrorMsg());
            load.fireErrorCall(error.getErrorCode() +  ":" + error.getErrorMsg());
        }
    }

}
