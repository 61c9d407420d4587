/* Plain stand-in for the GDT (Tencent) ad SDK's AdEventListener of an express ad. */
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
