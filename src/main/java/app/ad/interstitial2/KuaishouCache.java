/*
 * Wraps a Kuaishou KsInterstitialAd as a CachedAd with source "kuaishou" and type "chaping", and
 * shows it later on an activity. KuaishouLoadListener fills ksAd and the status fields.
 * showDelayed then posts showNow after ChapingManager.delayTime(). showNow registers this object
 * as the interaction listener and shows the ad with sound on. Of the interaction callbacks, only
 * show and click feed AdEventLogger, each once per object; the rest only log.
 */
package app.ad.interstitial2;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;

import com.pelvonia.ad.c.ChapingManager;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KuaishouCache extends CachedAd implements KsInterstitialAd.AdInteractionListener {

    /**
     * Set by KuaishouLoadListener to the first ad of a successful load.
     */
    public KsInterstitialAd ksAd;
    public boolean exposed, clicked;

    public void showDelayed(final Activity activity) {
        // Only the activity is captured; whether it is still usable is checked when the runnable
        // runs, after the delay.
        Runnable runnable = () -> showNow(activity);
        long delay = ChapingManager.delayTime();
        ScreenUtils.mainHandler.postDelayed(runnable, delay);
    }

    private void showNow(Activity activity) {
        try {
            // A null, finished or finishing activity skips the show, with no callback and no
            // retry.
            if (activity != null && !activity.isFinishing()) {
                // The listener is attached right before showing, so the exposure and click
                // callbacks from this show reach this object.
                ksAd.setAdInteractionListener(this);
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                ksAd.showInterstitialAd(activity, playConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String adSource() {
        return "kuaishou";
    }

    @Override
    public String adType() {
        return "chaping";
    }

    @Override
    public void onAdClicked() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onAdClicked");
        // Only the first click is logged, as event "2".
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logInterstitialEvent("2", "", adId, "kuaishou");
            }
        }
    }

    @Override
    public void onAdClosed() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onAdClosed");
    }

    @Override
    public void onPageDismiss() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onPageDismiss");
    }

    @Override
    public void onVideoPlayStart() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onVideoPlayStart");
    }

    @Override
    public void onVideoPlayEnd() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onVideoPlayError: " + what + ":" + extra);
    }

    @Override
    public void onSkippedAd() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onSkippedAd");
    }

    @Override
    public void onAdShow() {
        AdHelper.logDebug("--- 插屏分层 kuaishou ---", "onAdShow");
        // exposed keeps repeated show callbacks from logging event "1" more than once.
        if (!exposed) {
            exposed = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logInterstitialEvent("1", "", adId, "kuaishou");
            }
        }
    }
}
