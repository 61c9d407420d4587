/*
 * Plain stand-in for the GDT (Tencent) ad SDK's UnifiedBannerView: a plain placeholder View.
 * loadAD answers on the main thread: "no ad" (onNoAD) for an empty or "0" slot id, else
 * onADReceive then onADExposure.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId) || posId.equals("0")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            // Unlike GDT, nothing is fetched or drawn; exposure follows at once, on screen or not.
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
