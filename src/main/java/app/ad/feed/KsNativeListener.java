/*
 * Receives the result of a native ad preload and turns every returned KsNativeAd into a KsFeedAd
 * appended to KsFeedAd.feedList, where showCachedAd can render it later. No caller is notified
 * here: failures and empty results are only logged.
 */
package app.ad.feed;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

public final class KsNativeListener implements KsLoadManager.NativeAdListener {
    public final String posId;
    public final Activity activity;

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                AdEventLogger.logAdEvent("request_success", "", posId, "kuaishou");
            }
            // Each ad gets its own KsFeedAd carrying this listener's activity and posId. A batch
            // of three ads therefore adds three queue entries, and they get no container until
            // showCachedAd assigns one.
            for (KsNativeAd nativeAd : list) {
                KsFeedAd feedAd = new KsFeedAd(activity, posId);
                feedAd.nativeAd = nativeAd;
                KsFeedAd.feedList.add(feedAd);
            }
        } else {
            AdHelper.logDebug("---GdtAdFeed---", "没有拉取到广告");
            if (AdHelper.hasRequestFailed()) {
                AdEventLogger.logAdEvent("request_failed", "没填充", posId, "kuaishou");
            }
        }
    }

    public KsNativeListener(String posId, Activity activity) {
        this.posId = posId;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        AdHelper.logDebug("---GdtAdFeed---", "onError " + code + ":" + msg);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logAdEvent("request_failed", code + ":" + msg, posId, "kuaishou");
        }
    }
}
