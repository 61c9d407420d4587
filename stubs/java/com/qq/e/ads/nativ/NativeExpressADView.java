/*
 * Plain stand-in for the GDT (Tencent) ad SDK's NativeExpressADView: a plain placeholder View whose
 * render answers onRenderSuccess then onADExposure on the main thread. Its bound data is an image
 * ad (pattern type 1).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressADView extends View {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        // This reports success without drawing anything; the SDK's view renders the ad into
        // itself.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
    }

    public void preloadVideo() {
    }

    public BoundData getBoundData() {
        return () -> 1;
    }

    public interface BoundData {
        int getAdPatternType();
    }
}
