/*
 * Plain stand-in for the GDT (Tencent) ad SDK's UnifiedInterstitialAD. Every answer comes on the
 * main thread. A load answers "no ad" (onNoAD) for an empty or "0" slot id, else onADReceive and
 * onVideoCached. A show of the loaded ad runs onADOpened, onADExposure and onADClosed; a show with
 * no loaded ad answers onNoAD.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    /**
     * The activity is dropped in this stub, unlike the GDT SDK, which shows the ad in it.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The option is ignored here; the SDK applies it to the ad's video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId) || posId.equals("0")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void showFullScreenAD(Activity activity) {
        showAsPopupWindow(activity);
    }

    public void showAsPopupWindow() {
        showAsPopupWindow(null);
    }

    public void showAsPopupWindow(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                listener.onNoAD(new AdError(4014, "ad not loaded"));
                return;
            }
            loaded = false;
            // These fire at once with nothing on screen; in the SDK onADClosed waits for the user
            // to close the ad.
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
