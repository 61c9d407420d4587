/*
 * Wraps a GDT ExpressInterstitialAD from the com.qq.e SDK as a CachedAd with source "gdt" and type
 * "chaping", and receives its load and interaction callbacks. A load reports success to listener,
 * then sets status 1 with an expiry cacheMillis from now. An error reports the message and sets
 * status 2. Exposure and click are each logged at most once per object.
 */
package app.ad.interstitial2;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.comm.util.AdError;

public class GdtExpressCache extends CachedAd implements ExpressInterstitialAdListener {

    /**
     * Never assigned in this class, which only handles the ad's callbacks.
     */
    public ExpressInterstitialAD expressAd;
    public boolean exposed, clicked;

    @Override
    public String adSource() {
        return "gdt";
    }

    @Override
    public String adType() {
        return "chaping";
    }

    @Override
    public void onAdLoaded() {
        AdHelper.logDebug("--- 插屏分层 gdt2 ---", "onAdLoaded " + " , id: " + adId + ", price: " + price);
        // listener.success() runs before status and expireAt change, so a listener that reads them
        // still sees their previous values.
        if (listener != null) {
            listener.success();
        }
        status = 1;
        // With a cacheMillis of 600000, the ad counts as expired 10 minutes after loading, per
        // CachedAd.isExpired.
        expireAt = System.currentTimeMillis() + cacheMillis;
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logInterstitialEvent("request_success", "", adId, "gdt");
        }
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onExpose() {
        AdHelper.logDebug("--- 插屏分层 gdt2 ---", "onExpose " + " , id: " + adId + ", price: " + price);
        if (!exposed) {
            exposed = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logInterstitialEvent("1", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onClick() {
        AdHelper.logDebug("--- 插屏分层 gdt2 ---", "onClick");
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logInterstitialEvent("2", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onError(AdError adError) {
        // Code and message are joined as "code:message" for both the failure event and the
        // listener.
        String msg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("--- 插屏分层 gdt2 ---", "onError: " + msg + " , id: " + adId + ", price: " + price);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logInterstitialEvent("request_failed", msg, adId, "gdt");
        }
        if (listener != null) {
            listener.error(msg);
        }
        status = 2;
    }
}
