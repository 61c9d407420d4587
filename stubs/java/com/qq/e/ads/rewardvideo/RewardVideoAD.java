/*
 * Plain stand-in for the GDT (Tencent) ad SDK's RewardVideoAD. Every answer comes on the main
 * thread. loadAD answers "no ad" (onError) for an empty or "0" slot id, else onADLoad and
 * onVideoCached. A show of the loaded ad runs onADShow, onADExpose, onReward, onVideoComplete and
 * onADClose; a show with no loaded ad answers onError.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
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
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded) {
                listener.onError(new AdError(4014, "ad not loaded"));
                return;
            }
            loaded = false;
            // These fire at once with no video; in the SDK they follow playback and the user.
            listener.onADShow();
            listener.onADExpose();
            // An empty map here; the SDK passes reward details in it.
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
