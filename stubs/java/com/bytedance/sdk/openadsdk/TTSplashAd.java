/*
 * Plain stand-in for the Pangle ad SDK's TTSplashAd: its splash view is a plain placeholder View.
 * Setting the listener runs onAdShow then onAdTimeOver on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View splashView;

    TTSplashAd(Context context) {
        splashView = new View(context);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Unlike Pangle, setting the listener here fires show and time-over at once, without any
        // display.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(splashView, 0);
            listener.onAdTimeOver();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
