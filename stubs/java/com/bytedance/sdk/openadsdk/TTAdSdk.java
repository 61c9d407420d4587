/*
 * Plain stand-in for the Pangle ad SDK's TTAdSdk. Starting it does nothing: the stand-in ads need
 * no set-up.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
