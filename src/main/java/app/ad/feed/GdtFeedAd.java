/*
 * Loads a native express ad through NativeExpressAD2 and shows it by rendering its
 * NativeExpressADData2 into container. onLoadSuccess keeps the first ad in adData. It then either
 * appends this instance to the static feedList when preload is true, or calls showFeedAd at once.
 * showFeedAd installs an event listener whose callbacks read this instance's container, adData and
 * flags, so those fields must be in place before render() runs. The rendered and clicked flags
 * limit show and click reporting to once per instance.
 */
package app.ad.feed;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.manager.CacheManager;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtFeedAd implements NativeExpressAD2.AdLoadListener {
    /**
     * Queue of instances whose adData is loaded but not yet rendered. Only onLoadSuccess adds to
     * it, and only when preload is true.
     */
    public static List<GdtFeedAd> feedList = new ArrayList<>();
    public boolean preload;//是否是预加载
    public NativeExpressAD2 expressAd;
    public NativeExpressADData2 adData;
    public String posId;
    public ViewGroup container;
    public NoAdCall noAdCallback;
    public DatuManager.AdListener listener;
    public boolean rendered, clicked;

    public GdtFeedAd(Activity activity, String posId) {
        this.posId = posId;
        expressAd = new NativeExpressAD2(activity, posId, this);
        // Width comes from CacheManager, and height is WRAP_CONTENT so the ad sizes itself
        // vertically.
        expressAd.setAdSize(CacheManager.getDatuWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        expressAd.setVideoOption2(buildVideoOption());
    }

    /**
     * Each call builds a new VideoOption2 with autoplay set to ALWAYS. Unlike
     * GdtExpressAd.getVideoPolicy, no network check is involved.
     */
    public static VideoOption2 buildVideoOption() {
        VideoOption2.Builder builder = new VideoOption2.Builder();
        builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS)
                .setAutoPlayMuted(true) // 所有广告的自动播放是否静音
                .setDetailPageMuted(false); // 所有广告的视频详情页面是否静音
        return builder.build();
    }

    /**
     * Requires adData to have been set by onLoadSuccess. Without a container it returns before
     * touching adData.
     */
    public void showFeedAd() {
        if (container == null) return;
        // Emptying the container first removes any earlier ad while this one renders.
        container.removeAllViews();
        // The anonymous listener captures this instance, so its callbacks see the current values
        // of container, adData and the flags when they fire.
        AdEventListener adEventListener = new AdEventListener() {
            @Override
            public void onRenderSuccess() {
                AdHelper.logDebug("---GdtAdFeed---", "onRenderSuccess: " + adData);
                // The rendered flag limits the view setup, the "1" event and
                // DatuManager.datushow() to the first render success.
                if (!rendered) {
                    rendered = true;
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logAdEvent("1", "", posId, "gdt");
                    }
                    try {
                        if (container != null) {
                            container.setVisibility(ViewGroup.VISIBLE);
                            container.removeAllViews();
                            // The view is added before the tag check, so a container not tagged
                            // "1" (or not tagged at all) is briefly filled and then emptied and
                            // hidden.
                            container.addView(adData.getAdView());
                            // only a container tagged "1" keeps the ad, and only then is it shown
                            if (container.getTag() == null || !container.getTag().toString().equals("1"))
                            {
                                container.setVisibility(ViewGroup.GONE);
                                container.removeAllViews();
                            } else {
                                DatuManager.datushow();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onExposed() {
                AdHelper.logDebug("---GdtAdFeed---", "onImpression: " + adData);
            }

            @Override
            public void onRenderFail() {
                AdHelper.logDebug("---GdtAdFeed---", "onRenderFail: " + adData);
            }

            @Override
            public void onAdClosed() {
                AdHelper.logDebug("---GdtAdFeed---", "onAdClosed: " + adData);
                // On close the view is removed from the container and the ad data is then
                // destroyed. A null container or null adData is skipped, and exceptions are
                // printed.
                try {
                    if (container != null) {
                        container.removeAllViews();
                    }
                    if (adData != null)
                        adData.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick() {
                AdHelper.logDebug("---GdtAdFeed---", "onClick: " + adData);
                // Only the first click logs event "2", and only when AdHelper.hasClicked() allows
                // it.
                if (!clicked) {
                    clicked = true;
                    if (AdHelper.hasClicked()) {
                        AdEventLogger.logAdEvent("2", "", posId, "gdt");
                    }
                }
            }
        };
        // The listener is attached before render() so that the render callbacks reach it.
        adData.setAdEventListener(adEventListener);
        adData.render();
    }

    @Override
    public void onLoadSuccess(List<NativeExpressADData2> ads) {
        AdHelper.logDebug("---GdtAdFeed---", "onADLoaded");
        // Success is logged before the list is checked, so an empty list counts as a request
        // success and is then reported as no fill.
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logAdEvent("request_success", "", posId, "gdt");
        }
        if (ads != null && ads.size() >= 1) {
            // Only the first ad is kept; the rest of the list is ignored.
            adData = ads.get(0);
            if (preload)//预加载
            {
                feedList.add(this);
            } else {
                if (listener != null)
                    listener.adInfo("gdt", posId);
                // listener is notified before rendering, so it hears of the ad even if the render
                // later fails.
                showFeedAd();
            }
        } else {
            if (!preload && noAdCallback != null) {
                noAdCallback.back("gdt未填充");
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Builds "code:message" for logging, for example 12 and "x" give "12:x". noAdCallback
        // receives the fixed no-fill string instead of this text.
        String err = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("---GdtAdFeed---", "onNoAD: " + err);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logAdEvent("request_failed", err, posId, "gdt");
        }
        if (!preload && noAdCallback != null) {
            noAdCallback.back("gdt未填充");
        }
    }
}
