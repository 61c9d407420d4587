/*
 * Plain stand-in for the GDT (Tencent) ad SDK's SplashAD. fetchAndShowIn answers on the main
 * thread: "no ad" (onNoAD) for an empty or "0" slot id, else onADLoaded, a placeholder View added
 * to the container, onADPresent, onADExposure and onADDismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * Ignored here: fetchDelay, the SDK's fetch timeout.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId) || posId.equals("0")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADLoaded(System.currentTimeMillis() + 1800000);
            container.addView(new View(activity));
            listener.onADPresent();
            listener.onADExposure();
            // Dismissed at once with no countdown or onADTick, unlike the SDK's timed splash.
            listener.onADDismissed();
        });
    }
}
