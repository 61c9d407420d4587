/*
 * Collects string constants used as keys, so every caller shares one spelling. @Keep stops
 * shrinking tools from removing or renaming the class. In the code here, only datuWidth and
 * phoneId are used, both as SpManager keys in CacheManager.
 */
package com.pelvonia.ad.manager;

import androidx.annotation.Keep;

@Keep
public class AdKeys {
    public static final String cityCode = "cityCode";
    public static final String cityName = "cityName";
    public static final String token = "token";
    public static final String amap_code = "amap_code";
    public static final String ad_white_list = "ad_white_list";
    /**
     * The value differs from the field name, as it does for guanggaowei_jiange ("cross_ad_second")
     * and for shipin_shipinshangpin, whose value uses a hyphen. Match stored data by the value,
     * not by the field name.
     */
    public static final String video_task_jiange = "cross_video_task";
    public static final String chaping_delay = "chaping_delay";
    public static final String oaid = "oaid";
    public static final String bubble_double_gailv = "bubble_double_gailv";
    public static final String guanggaowei_jiange = "cross_ad_second";
    public static final String is_show_article_logo = "is_show_article_logo";
    public static final String article_logo = "article_logo";
    public static final String chaping_gailv = "chaping_gailv";
    /**
     * meid and the other fields without final can be reassigned at run time, which would change
     * the key for every later caller. The final ones are compile-time constants that are inlined
     * into the classes that use them.
     */
    public static String meid = "meid";
    public static final String request = "request_";
    public static final String shipin_shipinshangpin = "shipin-shipinshangpin";
    public static final String datuWidth = "datu_width";
    public static final String phoneId = "phone_id";
    public static String imsi = "imsi";
    public static String imei = "imei";
    public static String ssid = "ssid";
    public static String bssid = "bssid";
    public static String channel = "channel";
    public static String chenyingUserId = "ChenyingUserId";
    public static String isMusicOn = "isMusicOn";
    public static String location_des = "location_desc";

    public static final String request_success = "request_success_";
    public static final String requestt_failed = "requestt_failed_";
    public static final String show = "show_";
    public static final String skip = "skip_";
    public static final String close = "close_";
    public static final String login = "login_";
    public static final String uid = "uid";
    public static final String nickname = "nickname";
    public static final String install = "install_";
    public static final String complete = "complete_";
    public static final String click = "click_";
    public static final String start = "start_";
    public static final String lat = "lat";
    public static final String lng = "lng";
    public static final String location_time = "location_time";
}
