/*
 * Plain stand-in for the GDT (Tencent) ad SDK's ExpressInterstitialAD. Every answer comes on the
 * main thread. A load answers "no ad" (onError) for an empty or "0" slot id, else onAdLoaded and
 * onVideoCached. A show of the loaded ad runs onShow, onExpose, onVideoComplete and onClose; a
 * show with no loaded ad answers onError.
 */
package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

public class ExpressInterstitialAD {
    private final String posId;
    private final ExpressInterstitialAdListener listener;
    private boolean loaded;

    public ExpressInterstitialAD(Activity activity, String posId, ExpressInterstitialAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The option is ignored here; the SDK applies it to the ad's video.
     */
    public void setVideoOption(VideoOption2 option) {
    }

    public void loadHalfScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId) || posId.equals("0")) {
                listener.onError(new AdError(5004, "no ad"));
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoCached();
        });
    }

    public void showHalfScreenAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                listener.onError(new AdError(4014, "ad not loaded"));
                return;
            }
            loaded = false;
            // These fire at once with nothing shown; in the SDK onClose waits for the user.
            listener.onShow();
            listener.onExpose();
            listener.onVideoComplete();
            listener.onClose();
        });
    }
}
