/*
 * Receives the Kuaishou native-ad load result for one KsDatuAd. It writes the result into that
 * owner's status, ready flag, expiry and ksAd, and reports success or failure to the owner's
 * listener.
 */
package app.ad.group.large;

import androidx.annotation.Nullable;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public class KsDatuListener implements KsLoadManager.NativeAdListener {

    public final KsDatuAd owner;

    public KsDatuListener(KsDatuAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        String errorMsg = i + ":" + s;
        AdHelper.logDebug("--- 大图分层 gdt ---", "onError " + errorMsg);
        if (AdHelper.hasRequestFailed()) {
            // Events are logged under the owner's adId and source name, because this listener is a
            // separate object from the ad.
            AdEventLogger.logAdEvent("request_failed", errorMsg, owner.adId, "kuaishou");
        }

        if (owner.listener != null) {
            owner.listener.error(errorMsg);
        }
        owner.status = 2;
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        AdHelper.logDebug("--- 大图分层 gdt ---", "onNativeAdLoad");
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                AdEventLogger.logAdEvent("request_success", "", owner.adId, "kuaishou");
            }
            if (owner.listener != null)
                owner.listener.success();
            owner.status = 1;
            // Unlike the other loaders here, this one also sets ready: true on fill and false on
            // no fill.
            owner.ready = true;
            owner.expireAt = System.currentTimeMillis() + owner.cacheMillis;
            // Only the first returned ad is kept; extra ads in the list are ignored.
            owner.ksAd = list.get(0);
        } else {
            if (AdHelper.hasRequestFailed()) {
                AdEventLogger.logAdEvent("request_failed", "没有填充", owner.adId, "kuaishou");
            }
            if (owner.listener != null)
                owner.listener.error("没有填充");
            owner.ready = false;
            owner.status = 2;
        }
    }
}
