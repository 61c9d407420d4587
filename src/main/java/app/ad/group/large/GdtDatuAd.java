/*
 * Wraps one cached large-image express ad from the gdt SDK. After a request, the SDK calls
 * onADLoaded or onNoAD, which record the outcome in the inherited status, expireAt and listener
 * and keep the first returned view. showAd later puts that view into the inherited container and
 * renders it, and the render result arrives through onRenderSuccess or onRenderFail. The exposed
 * and clicked flags let the exposure and click callbacks each log their event at most once per
 * instance.
 */
package app.ad.group.large;

import android.view.View;
import android.view.ViewGroup;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.d.DatuManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通大图
 */
public class GdtDatuAd extends CachedAd implements NativeExpressAD.NativeExpressADListener {
    /**
     * First view of the last filled load. It stays null until onADLoaded gets a non-empty list,
     * and while it is null showAd falls back to notifyClose.
     */
    public NativeExpressADView expressAdView;
    public boolean clicked = false;
    public boolean exposed = false;

    @Override
    public String adSource() {
        return "gdt";
    }

    @Override
    public String adType() {
        return "datu";
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        AdHelper.logDebug("--- 大图分层 gdt ---", "onADLoaded " + " , id: " + adId + ", price: " + price);
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                reportEvent("request_success", "");
            }
            if (listener != null)
                listener.success();
            status = 1;
            // showAd refuses the view once isExpired holds, and the window starts at fill time.
            // For example, a fill at 1,000,000 ms with cacheMillis 600,000 sets expireAt to
            // 1,600,000.
            expireAt = System.currentTimeMillis() + cacheMillis;
            expressAdView = list.get(0);
        } else {
            if (AdHelper.hasRequestFailed()) {
                reportEvent("request_failed", "没有填充");
            }
            if (listener != null)
                listener.error("没有填充");
            status = 2;
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        try {
            ViewGroup container = GdtDatuAd.this.container;
            // Only a known container is cleared and closed; with a null container a failed render
            // changes nothing here.
            if (container != null) {
                container.removeAllViews();
                notifyClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // The show is counted with DatuManager at render success, not at the addView in showAd.
        DatuManager.datushow();
    }

    public void showAd() {
        if (null != expressAdView && !isExpired()) {
            if (expressAdView.getBoundData().getAdPatternType() == 2) {
                //在调用render方法前调用视频预加载接口
                expressAdView.preloadVideo();
            }
            try {
                ViewGroup container = GdtDatuAd.this.container;
                if (container != null) {
                    //防止重复addView，先清空
                    container.setVisibility(View.VISIBLE);
                    container.removeAllViews();
                    container.addView(expressAdView);
                    // The view is attached before render, so the rendered creative appears in
                    // place and the render callbacks report the outcome.
                    expressAdView.render();
                    // The container stays visible only when its tag reads "1"; otherwise it is
                    // hidden and emptied right after render is requested.
                    if (!container.getTag().toString().equals("1")) {
                        container.setVisibility(View.GONE);
                        container.removeAllViews();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            notifyClose();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("--- 大图分层 gdt ---", "onADExposure= " + " , id: " + adId + ", price: " + price);
        if (!exposed) {
            exposed = true;
            AdHelper.logDebug("--- 大图分层 gdt ---", "onADExposure=" + nativeExpressADView + "   " + "start exposure  upload");
            if (AdHelper.hasShown()) {
                AdEventLogger.logAdEvent("1", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("--- 大图分层 gdt ---", "onADClicked");
        if (!clicked) {
            clicked = true;
            AdHelper.logDebug("--- 大图分层 gdt ---", "onADClicked=" + nativeExpressADView.toString() + "   " + "start click  upload");
            if (AdHelper.hasClicked()) {
                AdEventLogger.logAdEvent("2", "", adId, "gdt");
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        String errorMsg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        AdHelper.logDebug("--- 大图分层 gdt ---", "onError " + errorMsg + " , id: " + adId + ", price: " + price);
        if (listener != null)
            listener.error(errorMsg);
        status = 2;
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }
}
