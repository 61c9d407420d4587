/*
 * Loads a Kuaishou full-screen video ad and shows it as soon as the load returns; prepare() does
 * nothing. load() builds a scene from adId, logs the request, and passes an anonymous load
 * listener. On success the first ad gets a KsFullScreenListener bound to this instance, which
 * reads and clears playPending and clickPending. Events here are logged without AdHelper gates,
 * through the static reportEvent with the "kuaishou" tag.
 */
package ad.vendor;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.video.BaseVideoAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

public class KsFullScreenAd extends BaseVideoAd {

    /**
     * Read and cleared by KsFullScreenListener so the play and exposure events and fireCloseCall
     * happen once per instance.
     */
    public boolean playPending = true;
    public boolean clickPending = true;

    public KsFullScreenAd(Activity activity, String key, String pageName) {
        super(activity, key, pageName);
    }

    @Override
    public void prepare() {}
    @Override
    public void load() {
        // Ends with an error before any request is logged; no init is attempted here.
        if(!AdHelper.ksInited){
            fireErrorCall("快手未初始化");
            return;
        }

        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        // adId must be a decimal long such as "123". Any other value makes Long.parseLong throw
        // NumberFormatException out of load().
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        AdEventLogger.logFullScreenVideoEvent("request", "", adId, "kuaishou", pageName);
        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AdHelper.logDebug("---全屏视频"+"---", "onRewardVideoAdLoad");
                // A null or empty list logs request_failed and fires an error. Otherwise only the
                // first ad is used and shown at once.
                if (list != null && list.size() > 0) {
                    reportEvent(KsFullScreenAd.this, "request_success", "");
                    KsFullScreenVideoAd ad = list.get(0);
                    ad.setFullScreenVideoAdInteractionListener(new KsFullScreenListener(KsFullScreenAd.this));
                    ad.showFullScreenVideoAd(activity, null);
                }else{
                    reportEvent(KsFullScreenAd.this, "request_failed", "未拉取到广告");
                    fireErrorCall("快手 激励视频 未拉取到广告");
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                AdHelper.logDebug("---全屏视频"+"---", "onError "+errCode+": "+msg);
                // The error callback fires before the request_failed event is logged.
                fireErrorCall("快手 全屏视频 加载失败 "+errCode+"："+msg);
                reportEvent(KsFullScreenAd.this, "request_failed", "onError "+errCode+":"+msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                //广告请求的结果返回
            }
        });
    }

    public static void reportEvent(KsFullScreenAd ad, String event, String message){
        AdEventLogger.logFullScreenVideoEvent(event, message, ad.adId, "kuaishou", ad.pageName);
    }

}
