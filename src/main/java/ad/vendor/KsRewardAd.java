/*
 * Loads a Kuaishou reward video and shows it as soon as the load returns; prepare() does nothing.
 * load() checks SDK init, builds a scene from adId, logs the request, and passes an anonymous
 * listener. On success the first ad gets a KsRewardAdListener bound to this instance. The public
 * flags are the state shared with that listener, and reportEvent is the static logger used with
 * the "kuaishou" tag.
 */
package ad.vendor;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.video.BaseVideoAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

/**
 * Kuaishou reward-video adapter. KsRewardAdListener sets rewarded once the reward is verified,
 * and dismissal then decides between complete and error from it.
 */
public class KsRewardAd extends BaseVideoAd {

    public boolean playPending = true;
    public boolean clickPending = true;
    public boolean rewarded = false;

    public KsRewardAd(Activity activity, String key, String pageName) {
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

        // adId must parse as a decimal long, e.g. "123". Otherwise Long.parseLong throws
        // NumberFormatException out of load().
        KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
        AdEventLogger.logRewardVideoEvent("request", "", adId, "kuaishou", pageName);
        loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String msg) {
                AdHelper.logDebug("---激励视频"+"---", "onError "+errCode+": "+msg);
                // The error callback fires before the request_failed event is logged.
                fireErrorCall("快手 激励视频 加载失败 "+errCode+"："+msg);
                reportEvent(KsRewardAd.this, "request_failed", "onError "+errCode+":"+msg);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                AdHelper.logDebug("---激励视频"+"---", "onRewardVideoAdLoad");
                // A null or empty list logs request_failed and fires an error. Otherwise only the
                // first ad is used and shown at once.
                if (list != null && list.size() > 0) {
                    reportEvent(KsRewardAd.this, "request_success", "");
                    KsRewardVideoAd ad = list.get(0);
                    ad.setRewardAdInteractionListener(new KsRewardAdListener(KsRewardAd.this));
                    ad.showRewardVideoAd(activity, null);
                }else{
                    reportEvent(KsRewardAd.this, "request_failed", "未拉取到广告");
                    fireErrorCall("快手 激励视频 未拉取到广告");
                }
            }

            @Override
            public void onRequestResult (int adNumber){
                //广告请求的结果返回
            }
        });
    }

    public static void reportEvent(KsRewardAd ad, String event, String message){
        AdEventLogger.logRewardVideoEvent(event, message, ad.adId, "kuaishou", ad.pageName);
    }

}
