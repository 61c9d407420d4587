/*
 * Plain stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served by any
 * registry): it keeps the WeChat settings the app gives it and shares with no real platform.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String wxFileProvider;

    /**
     * appSecret is dropped here; Umeng keeps it.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
