/*
 * Listener for a unified interstitial that only logs. It reports request success or failure, the
 * first click and every exposure under the "gdt" tag. Unlike the anonymous listener in
 * GdtUnifiedInterstitial, it never shows the ad and notifies no callback, so any showing or
 * failure handling rests with whoever registers it.
 */
package app.ad.interstitial;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class GdtUnifiedListener implements UnifiedInterstitialADListener {
    public final String posId;
    /**
     * Public and mutable, so a caller can read the flag or reset it to log clicks again.
     */
    public boolean clicked;

    public GdtUnifiedListener(String posId) {
        this.posId = posId;
        clicked = false;
    }

    @Override
    public void onADReceive() {
        AdHelper.logDebug("---chaping---", "onADReceive");
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logInterstitialEvent("request_success", "", posId, "gdt");
        }
    }

    @Override
    public void onNoAD(AdError error) {
        AdHelper.logDebug("---chaping---", "onNoAD " +
                error.getErrorCode() + ":" + error
                        .getErrorMsg());
        if (AdHelper.hasRequestFailed()) {
            // The error text uses the same "code:message" form as the other loaders, so failures
            // line up in the event log.
            AdEventLogger.logInterstitialEvent(
                "request_failed",
                error.getErrorCode() + ":" + error.getErrorMsg(), posId, "gdt");
        }
    }

    @Override
    public void onADClicked() {
        AdHelper.logDebug("---chaping---", "onADClicked");
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logInterstitialEvent("2", "", posId, "gdt");
            }
        }
    }

    @Override
    public void onADClosed() {
        AdHelper.logDebug("---chaping---", "onADClosed");
    }

    @Override
    public void onADExposure() {
        AdHelper.logDebug("---chaping---", "onADExposure");
        // This class has no shown flag, so every exposure callback logs a "1" event.
        if (AdHelper.hasShown()) {
            AdEventLogger.logInterstitialEvent("1", "", posId, "gdt");
        }
    }

    @Override
    public void onADLeftApplication() {
        AdHelper.logDebug("---chaping---", "onADLeftApplication");
    }

    @Override
    public void onADOpened() {
        AdHelper.logDebug("---chaping---", "onADOpened");
    }

    @Override
    public void onVideoCached() {
        AdHelper.logDebug("---chaping---", "onVideoCached");
    }
}
