/*
 * Wraps a GDT UnifiedInterstitialAD as a CachedAd with source "gdt" and type "chaping", and
 * listens for its events. Receiving an ad reports success to listener, sets status 1 and stamps
 * expireAt; no fill reports the error and sets status 2. Unlike the express wrapper, request
 * outcomes go through CachedAd.reportEvent, while exposure and click still go to AdEventLogger,
 * each at most once.
 */
package app.ad.interstitial2;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtUnifiedCache extends CachedAd implements UnifiedInterstitialADListener {

    public UnifiedInterstitialAD unifiedAd;
    public boolean exposed, clicked;
    {
        clicked = false;
    }

    @Override
    public String adSource() {
        return "gdt";
    }

    @Override
    public String adType() {
        return "chaping";
    }

    @Override
    public void onADReceive() {
        AdHelper.logDebug("--- 插屏分层 gdt ---", "gdt onADReceive: " + " , id: " + adId + ", price: " + price);
        if (AdHelper.hasRequestSucceeded()) {
            // reportEvent builds its shared JSON on first use, so the recorded ad_id is whatever
            // adId holds at this first report.
            reportEvent("request_success", "");
        }
        if (listener != null) {
            listener.success();
        }
        status = 1;
        // expireAt becomes now plus cacheMillis; a cacheMillis of 0 makes isExpired true from the
        // next millisecond.
        expireAt = System.currentTimeMillis() + cacheMillis;
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError adError) {
        String msg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", msg);
        }
        AdHelper.logDebug("--- 插屏分层 gdt ---", "gdt onError " + msg + " , id: " + adId + ", price: " + price);
        if (listener != null) {
            listener.error(msg);
        }
        status = 2;
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        AdHelper.logDebug("--- 插屏分层 gdt ---", "gdt onADExposure");
        if (!exposed) {
            exposed = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logInterstitialEvent("1", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onADClicked() {
        AdHelper.logDebug("--- 插屏分层 gdt ---", "gdt onADClicked");
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logInterstitialEvent("2", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
    }
}
