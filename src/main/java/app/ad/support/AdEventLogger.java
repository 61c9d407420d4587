/*
 * Builds JSON ad-event records and sends them to one fixed event endpoint through HttpService.
 * buildBaseEvent fills the fields every record shares: default page and type labels, the ad source
 * and id, an app id for the two recognised sources, OS and device details, the phone id from
 * DeviceIdProvider and the package name. Each log method starts from that base and adds the
 * action, the message and two time stamps. It then overwrites ad_page and ad_type for its ad
 * format and posts the record. Errors while filling or posting are printed and swallowed, so
 * callers never receive an exception.
 */
package app.ad.support;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.network.HttpService;

public class AdEventLogger {

    /**
     * Any exception stops filling and returns the record as built so far. For example, a null
     * adSource fails at the source comparison, so the record holds only the fields put before that
     * point.
     */
    public static JSONObject buildBaseEvent(String adId, String adSource) {
        JSONObject event = new JSONObject();
        try {
            event.put("ad_page", "datu");
            event.put("ad_source", adSource);
            event.put("ad_type", "datu");
            // The source match ignores case, so "GDT" also selects the gdt app id. Any other
            // source gets no appid field at all.
            if (adSource.equalsIgnoreCase("gdt")) {
                event.put("appid", AdConfig.getAppId("gdt"));
            } else if (adSource.equalsIgnoreCase("toutiao")) {
                event.put("appid", AdConfig.getAppId("toutiao"));
            }
            event.put("ad_id", adId);
            event.put("member_id", "0");
            event.put("system", "android");
            event.put("system_version", Build.VERSION.RELEASE);
            event.put("manufacturer", Build.BRAND);
            event.put("model", Build.MODEL);
            // The id comes from DeviceIdProvider's fallback chain, which runs under a lock and may
            // touch storage and telephony services.
            event.put("imei", DeviceIdProvider.getPhoneId());
            event.put("channel", "");
            event.put("package", AdHelper.getApplication().getPackageName());
            // The app version is a fixed number and is not read from the package.
            event.put("app_version", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    /**
     * The record is passed as it is; the path and null third argument are all this method decides,
     * and encryption and transport belong to HttpService.
     */
    public static void postEvent(JSONObject event) {
        HttpService.postEncryptedObject("/api_v2/video_advert_events_v3", event, null);
    }

    /**
     * Keeps the default page and type labels from buildBaseEvent, unlike the format-specific
     * loggers below.
     */
    public static final void logAdEvent(String action, String message, String adId, String adSource) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            // Both stamps come from one Date, so log_day and full_time cannot fall on different
            // days when a call runs across midnight.
            Date now = new Date();
            // A new SimpleDateFormat is built on each call, so formatters are never shared between
            // threads; both use the default time zone.
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logBannerEvent(String action, String message, String adId, String adSource) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            Date now = new Date();
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            // These puts come after buildBaseEvent, so they replace its default page and type
            // labels.
            event.put("ad_page", "banner");
            event.put("ad_type", "banner");
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The page label comes from the caller, so one format can be logged for several screens.
     */
    public static void logFullScreenVideoEvent(String action, String message, String adId, String adSource, String adPage) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            Date now = new Date();
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            event.put("ad_page", adPage);
            event.put("ad_type", "全屏视频");
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInterstitialEvent(String action, String message, String adId, String adSource) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            Date now = new Date();
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            event.put("ad_page", "chaping");
            event.put("ad_type", "chaping");
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the full-screen logger, the caller chooses the page and only the type label is fixed.
     */
    public static void logRewardVideoEvent(String action, String message, String adId, String adSource, String adPage) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            Date now = new Date();
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            event.put("ad_page", adPage);
            event.put("ad_type", "激励视频");
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the banner and interstitial loggers, with its own fixed page and type label.
     */
    public static void logSplashEvent(String action, String message, String adId, String adSource) {
        JSONObject event = buildBaseEvent(adId, adSource);
        try {
            event.put("ad_action", action);
            event.put("message", message);
            Date now = new Date();
            event.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(now));
            event.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            event.put("ad_page", "kaiping");
            event.put("ad_type", "kaiping");
            postEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
