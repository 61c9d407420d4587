/*
 * Static shortcuts over one private SharedPreferences file named by NAME. Every call looks the
 * preferences up again through AdHelper, so none may run before AdHelper has its application.
 */
package com.pelvonia.ad.tools;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import app.ad.config.AdHelper;

/**
 * 广告库的本地存储，存在应用的 SharedPreferences 里，Context 取自 AdHelper.getApplication()
 */
@Keep
public class SpManager {
    public static final String NAME = "amjy_ad";

    public static SharedPreferences getSp() {
        return AdHelper.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a following read
     * already sees the value.
     */
    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }
}
