/*
 * Logs the Kuaishou native ad's video playback start, completion and errors, the last with the
 * SDK's error code and extra value; the constructor takes the ad view but keeps no reference to
 * it.
 */
package app.ads.kuaishou.view;

import app.ad.config.AdHelper;

import com.kwad.sdk.api.KsNativeAd;

public class KuaishouVideoPlayListener implements KsNativeAd.VideoPlayListener {
    public KuaishouVideoPlayListener(KuaishouNativeAdView kuaishouNativeAdView) {
    }

    @Override
    public void onVideoPlayComplete() {
        AdHelper.logDebug("---快手大图---","onVideoPlayComplete");
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        AdHelper.logDebug("---快手大图---","onVideoPlayError "+errorCode+":"+extra);

    }

    @Override
    public void onVideoPlayStart() {
        AdHelper.logDebug("---快手大图---","onVideoPlayStart");
    }
}
