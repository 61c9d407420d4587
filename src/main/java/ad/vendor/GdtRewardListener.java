/*
 * Relays the SDK callbacks of a cached non-express reward video to the RewardVideoLoader that
 * showed it. It reports exposure, click, completion and close events, and fires the loader's
 * close, reward, complete and error callbacks. It keeps no flags of its own: it writes the
 * loader's exposed and clickPending fields, so exposure state lives on the loader and decides how
 * a later close is reported.
 */
package ad.vendor;

import app.ad.config.AdHelper;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class GdtRewardListener implements RewardVideoADListener {
    public final RewardVideoLoader load;

    public GdtRewardListener(RewardVideoLoader load) {
        this.load = load;
    }

    @Override
    public void onADLoad() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onADLoad");
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onVideoCached");
    }

    @Override
    public void onADShow() {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onADShow");
    }

    @Override
    public void onADExpose() {
        if (AdHelper.hasShown()) load.reportEvent("exposure","");
        // Must be set before close for onADClose to fire the complete callback rather than the
        // error one.
        load.exposed = true;
        load.fireCloseCall();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onReward");
    }

    @Override
    public void onADClick() {
        // clickPending starts true on the loader and is cleared after the first click, so only
        // that click is reported, while fireRewardCall still runs on every click.
        if (load.clickPending && AdHelper.hasClicked()) load.reportEvent("click","");
        load.clickPending = false;
        load.fireRewardCall();
    }

    @Override
    public void onVideoComplete() {
        if (AdHelper.hasCompleted()) load.reportEvent("play_over","");
    }

    @Override
    public void onADClose() {
        if (AdHelper.hasClosed()) load.reportEvent("close","");
        if (load.exposed) {
            load.fireCompleteCall();
        }else {
            load.fireErrorCall("gdt ad not show");
        }
    }

    @Override
    public void onError(AdError error) {
        AdHelper.logDebug("--JGFC_XX_AD-CacheRewardVideo---", "onError " + error.getErrorCode() + ":" + error.getErrorMsg());
        load.fireErrorCall(error.getErrorCode() + ":" + error.getErrorMsg());
    }
}
