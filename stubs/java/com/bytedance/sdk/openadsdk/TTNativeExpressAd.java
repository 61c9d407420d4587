/*
 * Plain stand-in for the Pangle ad SDK's TTNativeExpressAd: its view is a plain placeholder View.
 * render answers onRenderSuccess on the main thread, followed by onAdShow for a feed or banner ad;
 * an interstitial shows (onAdShow, then onAdDismiss) when showInteractionExpressAd is called.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private final boolean interaction;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, boolean interaction) {
        this.view = new View(context);
        this.interaction = interaction;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The body is empty, so the callback never runs; Pangle's ad drives it from its dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Width and height are always 0 here, whereas Pangle reports the rendered size.
            listener.onRenderSuccess(view, 0, 0);
            if (!interaction) {
                listener.onAdShow(view, 0);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(view, 0);
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
