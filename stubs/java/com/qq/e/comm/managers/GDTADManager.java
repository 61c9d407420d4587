/*
 * Plain stand-in for the GDT (Tencent) ad SDK's GDTADManager. Starting it does nothing: the
 * stand-in ads need no set-up.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * The arguments are ignored; the SDK starts itself with them.
     */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
