/*
 * Drives a UnifiedInterstitialAD in full-screen mode. The constructor builds the SDK object with
 * an anonymous listener and video options, and load() requests a full-screen ad. The listener
 * shows the ad on the first video cache. Its callbacks log full-screen events through reportEvent,
 * each behind an AdHelper gate, and forward to BaseVideoAd callbacks. showWhenCached and exposed
 * belong to the outer instance and are shared with the listener, while clickPending lives in the
 * listener itself.
 */
package ad.vendor;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.video.BaseVideoAd;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

public class GdtInterstitialAd extends BaseVideoAd{

    public UnifiedInterstitialAD ad;
    /**
     * Set only by onADExposure and read at close to choose complete or error. Nothing in this
     * class resets it, so once set, every later close reports complete.
     */
    public boolean exposed = false;
    /**
     * Cleared after the first onVideoCached, so later cache events do not show the ad again, while
     * prepare() still can.
     */
    public boolean showWhenCached = true;

    /**
     * Builds the options applied in the constructor: auto-play policy value 1, with sound on both
     * in the ad and on its detail page.
     */
    public static VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // 自动播放策略
        builder.setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .setDetailPageMuted(false);
        return builder.build();
    }

    public GdtInterstitialAd(Activity activity, String key, String pageName) {
        super(activity, key, pageName);

        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            // Starts true and is cleared on the first click whether or not the event was logged,
            // so at most one click event is recorded per listener.
            public boolean clickPending = true;
            @Override
            public void onVideoCached() {
                if(AdHelper.hasRequestSucceeded()){
                    reportEvent(GdtInterstitialAd.this, "request_success", "");
                }
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onVideoCached");
                // show automatically only on the first cache
                if(showWhenCached){
                    // ad is assigned only after this listener is built, so the null check covers a
                    // cache callback that arrives before that assignment.
                    if(ad!=null) ad.showFullScreenAD(GdtInterstitialAd.this.activity);
                }
                showWhenCached = false;
            }

            @Override
            public  void onADClicked(){
                if(clickPending && AdHelper.hasClicked()){
                    reportEvent(GdtInterstitialAd.this, "click", "");
                }
                clickPending = false;
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onADClicked");
            }

            @Override
            public void onADReceive() {
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                if(AdHelper.hasRequestFailed()){
                    // The logged event carries only the SDK message, while errStr, which also
                    // holds the code, goes to fireErrorCall.
                    reportEvent(GdtInterstitialAd.this, "request_failed", error.getErrorMsg());
                }
                String errStr = "gdt full screen onNoAD code: " + error.getErrorCode()
                        + ", msg: " + error.getErrorMsg();
                AdHelper.logDebug("---广点通全屏视频（插屏）---", errStr);
                // Logs request_failed when enabled and also fails the load through fireErrorCall.
                GdtInterstitialAd.this.fireErrorCall(errStr);
            }
            @Override
            public void onADLeftApplication() {
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onADLeftApplication");
            }

            @Override
            public void onADOpened() {
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onADOpened");
            }

            @Override
            public void onADExposure() {
                if(AdHelper.hasShown()){
                    reportEvent(GdtInterstitialAd.this, "exposure", "");
                }
                exposed = true;
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onADExposure");
                // Exposure has no once-only guard here, so each exposure callback logs and fires
                // fireCloseCall again.
                fireCloseCall();
            }

            @Override
            public void onADClosed() {
                if(AdHelper.hasClosed()){
                    reportEvent(GdtInterstitialAd.this, "close", "");
                }
                AdHelper.logDebug("---广点通全屏视频（插屏）---", "onADClosed");
                if(exposed){
                    fireCompleteCall();
                }else{
                    fireErrorCall("gdt full screen not show");
                }
            }
        };

        ad = new UnifiedInterstitialAD(activity, key, listener);
        ad.setVideoOption(buildVideoOption());
    }

    @Override
    public void load() {
        // The request is logged before the init check, so it is recorded even when the SDK is not
        // initialized and no request is made.
        if(AdHelper.hasRequested()){
            AdEventLogger.logFullScreenVideoEvent("request", "", adId, "gdt", pageName);
        }
        if(AdHelper.gdtInited){
            ad.loadFullScreenAD();
        }else{
            // Fails this load at once and calls initPlatformSdks. The load itself is not retried
            // here.
            fireErrorCall("广点通SDK未初始化");
            AdConfig.initPlatformSdks();
        }
    }

    @Override
    public void prepare() {
        if(ad!=null) ad.showFullScreenAD(activity);
    }

    /**
     * Fills in the "gdt" tag and this ad's id and page name, so listener code passes only the
     * event and message.
     */
    public static void reportEvent(GdtInterstitialAd ad, String event, String message){
        AdEventLogger.logFullScreenVideoEvent(event, message, ad.adId, "gdt", ad.pageName);
    }
}
