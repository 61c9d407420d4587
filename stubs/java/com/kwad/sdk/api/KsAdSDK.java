/*
 * Plain stand-in for the Kuaishou ad SDK's KsAdSDK. Starting it does nothing: the stand-in ads
 * need no set-up.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        // Always reports success, whatever the context or config.
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
