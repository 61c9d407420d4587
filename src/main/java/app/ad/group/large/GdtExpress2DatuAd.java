/*
 * Loads one native express large-image ad and records the outcome on the inherited cache fields. A
 * non-empty load stores the first item, sets status 1 and an expiry of now plus cacheMillis, while
 * an empty list or an error sets status 2. Either way the listener is told when one is set, and
 * request events are reported when AdHelper's checks return true. adEventListener then handles the
 * stored ad: it adds its view to the inherited container on the first render success, logs the
 * first click, and clears the container on render failure or close.
 */
package app.ad.group.large;

import android.view.View;
import android.view.ViewGroup;

import app.adcache.CachedAd;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.d.DatuManager;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通大图
 */
public class GdtExpress2DatuAd extends CachedAd implements NativeExpressAD2.AdLoadListener {
    /**
     * Set to the first item of a successful load. The render and close callbacks below use it
     * without a null check, inside try blocks.
     */
    public NativeExpressADData2 nativeAdData;
    /**
     * Set on the first click and never reset here, so one instance logs the click event at most
     * once.
     */
    public boolean clicked = false;
    /**
     * Guards the first-render work in onRenderSuccess; nothing here resets it.
     */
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
    public void onLoadSuccess(List<NativeExpressADData2> list) {
        AdHelper.logDebug("--- 大图分层 get2 ---", "onLoadSuccess " + " , id: " + adId + ", price: " + price);
        if (list != null && list.size() > 0) {
            if (AdHelper.hasRequestSucceeded()) {
                reportEvent("request_success", "");
            }
            // The listener hears of success before status, expireAt and nativeAdData are set, so
            // reading them inside success still sees the previous values.
            if (listener != null)
                listener.success();
            status = 1;
            // Example: with cacheMillis of 600000, a load at time T expires at T + 600000 ms.
            expireAt = System.currentTimeMillis() + cacheMillis;
            // Only the first item is kept; the rest of the list is dropped.
            nativeAdData = list.get(0);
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
    public void onNoAD(AdError adError) {
        // The error text joins code and message with a colon, for example code 100 with message
        // "x" gives "100:x"; the same text goes to the event report, the log and the listener.
        String errorMsg = adError.getErrorCode() + ":" + adError.getErrorMsg();
        if (AdHelper.hasRequestFailed()) {
            reportEvent("request_failed", errorMsg);
        }
        AdHelper.logDebug("--- 大图分层 get2 ---", "onError " + errorMsg + " , id: " + adId + ", price: " + price);
        if (listener != null)
            listener.error(errorMsg);
        // nativeAdData is not touched on error, so an earlier value stays.
        status = 2;
    }

    /**
     * Render and interaction callbacks. Each view change is wrapped in try/catch, so an exception
     * only prints a trace.
     */
    public final AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onExposed() {
            AdHelper.logDebug("--- 大图分层 get2 ---", "onImpression: ");
        }

        @Override
        public void onClick() {
            AdHelper.logDebug("--- 大图分层 get2 ---", "onClick: ");
            if (!clicked) {
                clicked = true;
                if (AdHelper.hasClicked()) {
                    // The click is logged as event "2" and the render success below as "1", both
                    // with this ad's id and source.
                    AdEventLogger.logAdEvent("2", "", adId, "gdt");
                }
            }
        }

        @Override
        public void onRenderFail() {
            AdHelper.logDebug("--- 大图分层 get2 ---", "onRenderFail: ");
            try {
                ViewGroup container = GdtExpress2DatuAd.this.container;
                if (container != null) {
                    container.removeAllViews();
                }
                // notifyClose runs even when no container is set.
                notifyClose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRenderSuccess() {
            AdHelper.logDebug("--- 大图分层 get2 ---", "onRenderSuccess:  , id: " + adId + ", price: " + price);
            try {
                // This block runs only on the first render success. A repeated render success
                // neither re-adds the view nor logs again.
                if (!exposed) {
                    exposed = true;
                    // Called before the event check, so it runs on the first render whether or not
                    // the show event is logged.
                    DatuManager.datushow();
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logAdEvent("1", "", adId, "gdt");
                    }
                    ViewGroup container = GdtExpress2DatuAd.this.container;
                    if (container != null) {
                        //防止重复addView，先清空
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        // nativeAdData must have been set by a successful load; if it is still
                        // null the NullPointerException is caught below and only printed, with
                        // exposed already set so no later render retries.
                        container.addView(nativeAdData.getAdView());
                        // The container must carry a tag. With a tag other than "1", the view is
                        // added and then hidden and removed again straight away.
                        if (!container.getTag().toString().equals("1")) {
                            container.setVisibility(View.GONE);
                            container.removeAllViews();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClosed() {
            AdHelper.logDebug("--- 大图分层 get2 ---", "onAdClosed: ");
            try {
                if (GdtExpress2DatuAd.this.container != null)
                    GdtExpress2DatuAd.this.container.removeAllViews();
                // Runs on every close, after the views have been removed.
                nativeAdData.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
