/*
 * Receives the result of a Kuaishou interstitial load and writes it into the KuaishouCache given
 * at construction. On success, the first ad becomes owner.ksAd with status 1, ready true and a
 * fresh expiry, and owner.listener hears success. On an error or an empty result, status becomes 2
 * and the listener hears the error text.
 */
package app.ad.interstitial2;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public class KuaishouLoadListener implements KsLoadManager.InterstitialAdListener {
    public final KuaishouCache owner;

    public KuaishouLoadListener(KuaishouCache owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        // Formatted as "code:message": code 5 with message "m" gives "5:m".
        String errorMsg = code + ":" + msg;
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", errorMsg);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logInterstitialEvent("request_failed", errorMsg, owner.adId, "kuaishou");
        }
        if (owner.listener != null) {
            owner.listener.error(errorMsg);
        }
        owner.status = 2;
    }

    @Override
    public void onRequestResult(int adNumber) {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "插屏\u2f34告请求填充个数 " + adNumber);
    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
        // A null list and an empty list are both treated as a failure.
        if (ads != null && ads.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                AdEventLogger.logInterstitialEvent("request_success", "", owner.adId, "kuaishou");
            }
            if (owner.listener != null) {
                owner.listener.success();
            }
            owner.status = 1;
            owner.ready = true;
            owner.expireAt = System.currentTimeMillis() + owner.cacheMillis;
            // Only the first ad is kept, even if several are returned.
            owner.ksAd = ads.get(0);
        } else {
            // This path logs no request_failed event, unlike onError.
            if (owner.listener != null) {
                owner.listener.error("未拉取到广告");
            }
            owner.status = 2;
        }
    }
}
