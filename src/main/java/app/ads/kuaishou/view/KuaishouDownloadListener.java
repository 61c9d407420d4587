/*
 * Implements the Kuaishou app-download callbacks with empty bodies, so every download state change
 * is accepted and ignored; the constructor takes the ad view but keeps no reference to it.
 */
package app.ads.kuaishou.view;

import com.kwad.sdk.api.KsAppDownloadListener;

public class KuaishouDownloadListener implements KsAppDownloadListener {


    public KuaishouDownloadListener(KuaishouNativeAdView kuaishouNativeAdView) {
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadStarted() {

    }

    @Override
    public void onProgressUpdate(int progress) {

    }

    @Override
    public void onDownloadFinished() {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onInstalled() {

    }
}
