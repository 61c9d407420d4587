/*
 * Base state for one cached reward ad: id, price, load status, expiry and cache callback, plus a
 * source name supplied by subclasses through getSource. Subclasses set status and expireTime from
 * SDK callbacks and call reportEvent to post request outcomes as JSON to the server.
 */
package ad.reward.cache;

import android.os.Build;

import app.network.HttpService;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.DeviceIdProvider;

import com.pelvonia.ad.cache.IRewardAdCache;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class RewardAdEntry {
    public String adId;
    public int price;
    /**
     * Starts at -1; subclasses set 1 after a successful load and 2 after a failure.
     */
    public int status = -1;

    /**
     * Added to System.currentTimeMillis() on load, so it is in milliseconds.
     */
    public long cacheDuration;
    public long expireTime;
    public IRewardAdCache callback;
    public JSONObject eventLog;

    /**
     * Empty here; subclasses return their source name, which also selects the app id in
     * reportEvent.
     */
    public String getSource() {
        return "";
    }

    /**
     * expireTime starts at 0, so an entry that never loaded reads as expired.
     */
    public boolean isExpired() {
        return this.expireTime < System.currentTimeMillis();
    }

    public void reportEvent(String event, String message) {
        // The fixed fields are built once on the first call and then reused, so later changes to
        // adId are not picked up; a failing put is only printed, and the partly filled object is
        // still kept.
        if (eventLog == null) {
            JSONObject data = new JSONObject();
            try {
                data.put("ad_page", "cache");
                data.put("ad_source", this.getSource());
                data.put("ad_type", "激励视频");
                data.put("appid", AdConfig.getAppId(this.getSource()));
                data.put("ad_id", adId);
                data.put("member_id", "0");
                data.put("system", "android");
                data.put("system_version", Build.VERSION.RELEASE);
                data.put("manufacturer", Build.BRAND);
                data.put("model", Build.MODEL);
                data.put("imei", DeviceIdProvider.getPhoneId());
                data.put("channel", "");
                data.put("package", AdHelper.getApplication().getPackageName());
                data.put("app_version", 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            eventLog = data;
        }
        try {
            // Each call overwrites action, message and both timestamps in the shared object, e.g.
            // ad_action "request_failed" with message "10:timeout"; the dates use the device's
            // default time zone.
            eventLog.put("ad_action", event);
            eventLog.put("message", message);

            Date date = new Date();
            eventLog.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(date));
            eventLog.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpService.postEncryptedObject("/api_v2/video_advert_events_v3", eventLog, null);
    }
}
