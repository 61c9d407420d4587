/*
 * Plain stand-in for the GDT (Tencent) ad SDK's ExpressRewardVideoAD. Every answer comes on the
 * main thread. loadAD answers "no ad" (onError) for an empty or "0" slot id, else onAdLoaded and
 * onVideoCached. A show of the loaded ad runs onShow, onExpose, onReward, onVideoComplete and
 * onClose; a show with no loaded ad answers onError.
 */
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class ExpressRewardVideoAD {
    private final String posId;
    private final ExpressRewardVideoAdListener listener;
    private boolean loaded;

    public ExpressRewardVideoAD(Activity activity, String posId, ExpressRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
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

    public void showAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                listener.onError(new AdError(4014, "ad not loaded"));
                return;
            }
            loaded = false;
            // These fire at once with no video; in the SDK they follow playback and the user.
            listener.onShow();
            listener.onExpose();
            // An empty map here; the SDK passes reward details in it.
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onClose();
        });
    }
}
