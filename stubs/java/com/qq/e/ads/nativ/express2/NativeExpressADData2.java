/*
 * Plain stand-in for the GDT (Tencent) ad SDK's NativeExpressADData2: its view is a plain
 * placeholder View, and render answers onRenderSuccess then onExposed on the main thread.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeExpressADData2 {
    private final View adView;
    private AdEventListener listener;

    NativeExpressADData2(Context context) {
        // A blank View; the SDK's ad view shows the rendered ad.
        adView = new View(context);
    }

    public View getAdView() {
        return adView;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess();
            listener.onExposed();
        });
    }

    public void destroy() {
    }
}
