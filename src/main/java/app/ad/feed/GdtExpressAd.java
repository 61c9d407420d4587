/*
 * Loads one native express ad per instance through NativeExpressAD, which reports back to this
 * same object as its listener. The load callbacks read preload, container, noAdCallback and
 * listener, so these must be set before the SDK delivers a result. On load, the first ad view is
 * either queued in the static feedList for a later showIn or shown at once in container. The
 * exposed and clicked flags make each instance report exposure and click only once, however often
 * the SDK repeats those callbacks. Empty results and errors reach noAdCallback only for requests
 * that are not preloads.
 */
package app.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;

import com.pelvonia.ad.NoAdCall;
import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.manager.CacheManager;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类主要是用于加载广告、预加载。
 * 需要显示的时候，需要设置 container 即可
 */
public class GdtExpressAd implements NativeExpressAD.NativeExpressADListener {
    /**
     * Shared queue of instances whose adView is loaded. onADLoaded appends to it only when preload
     * is true.
     */
    public static List<GdtExpressAd> feedList = new ArrayList<>();
    public final NativeExpressAD expressAd;
    public boolean preload;//是否是预加载
    public NativeExpressADView adView;
    public String posId;
    public ViewGroup container;
    public NoAdCall noAdCallback;
    public DatuManager.AdListener listener;
    public boolean exposed, clicked;

    public GdtExpressAd(Activity activity, String posId) {
        this.posId = posId;
        // Width comes from CacheManager. Height is WRAP_CONTENT, so the rendered ad decides its
        // own height.
        ADSize adSize = new ADSize(CacheManager.getDatuWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        expressAd = new NativeExpressAD(activity, adSize, posId, this);
        // The policy source is fixed at 1, so getVideoPolicy returns 1 here and the Wi-Fi lookup
        // is never reached from the constructor.
        int policy = getVideoPolicy(1, activity);
        expressAd.setVideoPlayPolicy(policy);
    }

    // 0 plays automatically only when Wi-Fi is connected
    public static int getVideoPolicy(int gdtVideoPolicy, Context context/* 展示该广告的activity */) {
        // Inputs 1 and 2 pass through unchanged. Input 0 becomes 1 or 2 depending on Wi-Fi. Any
        // other value, for example 5 or -1, gives 0.
        if (gdtVideoPolicy == 1) {
            return 1;
        } else if (gdtVideoPolicy == 0) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo, meaning there is no Wi-Fi network entry, counts as not connected
            // and so yields 2.
            boolean wifi = networkInfo != null && networkInfo.isConnected();
            return wifi ? 1 : 2;
        } else if (gdtVideoPolicy == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Attaches the loaded adView to the given container and renders it. Nothing happens if either
     * is null, and any exception is printed.
     */
    public void showIn(ViewGroup container) {
        try {
            if (container != null && adView != null) {
                 /* 设置可见 */
                container.setVisibility(ViewGroup.VISIBLE);
                // Clearing first leaves only this ad in the container; otherwise it would be added
                // after any earlier children.
                container.removeAllViews();
                container.addView(adView);
                // Render is called before the tag check, so a container not tagged "1" still
                // renders the view before hiding and emptying it.
                adView.render();
                // only a container tagged "1" keeps the ad
                if (!container.getTag().toString().equals("1"))
                {
                    container.setVisibility(ViewGroup.GONE);
                    container.removeAllViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADClicked");
        // clicked is never reset, so only the first click on this instance can log event "2", and
        // only when AdHelper.hasClicked() allows it.
        if (!clicked) {
            clicked = true;
            if (AdHelper.hasClicked()) {
                AdEventLogger.logAdEvent("2", "", posId, "gdt");
            }
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADClosed");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADExposure");
        // The first exposure logs event "1" when hasShown() allows it and calls
        // DatuManager.datushow() in either case. Later exposures do nothing.
        if (!exposed) {
            exposed = true;
            if (AdHelper.hasShown()) {
                AdEventLogger.logAdEvent("1", "", posId, "gdt");
            }
            DatuManager.datushow();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        AdHelper.logDebug("---GdtAdFeed---", "onADLoaded");
        // Success is logged before the list is checked, so an empty list is recorded as a request
        // success and then treated as no fill.
        if (AdHelper.hasRequestSucceeded()) {
            AdEventLogger.logAdEvent("request_success", "", posId, "gdt");
        }
        if (list != null && list.size() > 0) {
            // Only the first view is kept; any further views in the list are ignored.
            adView = list.get(0);
            if (preload)//预加载
            {
                feedList.add(this);
            } else {
                // listener is told the source and posId before showIn runs, and showIn uses
                // whatever container is set at this moment.
                if (listener != null)
                    listener.adInfo("gdt", posId);
                showIn(container);
            }
        } else {
            // In preload mode an empty result is dropped without notifying noAdCallback.
            if (!preload && noAdCallback != null) {
                noAdCallback.back("gdt未填充");
            }
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        // The error text has the form "code:message". For example, code 12 with message "x" gives
        // "12:x", which is logged and, for non-preload requests, passed to noAdCallback.
        String err = adError.getErrorCode() + ":" + adError.getErrorMsg();
        AdHelper.logDebug("---GdtAdFeed---", "onNoAD: " + err);
        if (AdHelper.hasRequestFailed()) {
            AdEventLogger.logAdEvent("request_failed", adError.getErrorCode() + ":" + adError.getErrorMsg(), posId, "gdt");
        }
        if (!preload && noAdCallback != null) {
            noAdCallback.back(err);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onRenderFail");

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        AdHelper.logDebug("---GdtAdFeed---", "onRenderSuccess");
    }
}
