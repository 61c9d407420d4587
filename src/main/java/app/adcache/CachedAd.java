/*
 * Base class for one cached ad: subclasses name the source and type, and their SDK callbacks
 * update status, ready and expireAt. status starts at -1; the interstitial subclasses set 1 on
 * load and 2 on failure. reportEvent posts event records to the server, and notifyClose runs
 * closeCall at most once.
 */
package app.adcache;

import app.network.HttpService;
import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.DeviceIdProvider;

import android.os.Build;
import android.view.ViewGroup;

import com.pelvonia.ad.Call;
import com.pelvonia.ad.cache.IRewardAdCache;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public abstract class CachedAd {
    public String adId;
    public int price, status = -1;
    public boolean ready, closePending = true;
    /**
     * expireAt is an epoch-millisecond deadline. At its default of 0, isExpired is true, so an ad
     * counts as expired until a load sets it.
     */
    public long cacheMillis, expireAt;
    public IRewardAdCache listener;
    public Call closeCall;
    public ViewGroup container;
    public JSONObject eventJson;

    public abstract String adSource();

    public abstract String adType();

    /**
     * Strictly before now: an expireAt equal to the current millisecond is not yet expired.
     */
    public boolean isExpired() {
        return expireAt < System.currentTimeMillis();
    }

    public void reportEvent(String event, String message) {
        // The fixed device and app fields are filled only once per object, so values such as adId
        // and appid are those at the first report.
        if (eventJson == null) {
            eventJson = new JSONObject();
            try {
                eventJson.put("ad_page", "cache");
                eventJson.put("ad_source", adSource());
                eventJson.put("ad_type", adType());
                eventJson.put("appid", AdConfig.getAppId(adSource()));
                eventJson.put("ad_id", adId);
                eventJson.put("member_id", "0");
                eventJson.put("system", "android");
                eventJson.put("system_version", Build.VERSION.RELEASE);
                eventJson.put("manufacturer", Build.BRAND);
                eventJson.put("model", Build.MODEL);
                eventJson.put("imei", DeviceIdProvider.getPhoneId());
                eventJson.put("channel", "");
                eventJson.put("package", AdHelper.getApplication().getPackageName());
                eventJson.put("app_version", 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each call overwrites the previous event's per-event fields on the same object.
        try {
            eventJson.put("ad_action", event);
            eventJson.put("message", message);
            Date date = new Date();
            // log_day and full_time come from the same Date, so they agree even around midnight.
            eventJson.put("log_day", new SimpleDateFormat("yyyy-MM-dd").format(date));
            eventJson.put("full_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even if building the JSON threw, with whatever fields were set before the
        // exception.
        HttpService.postEncryptedObject("/api_v2/video_advert_events_v3", eventJson, null);
    }

    /**
     * Runs closeCall at most once. A null closeCall leaves closePending true, so a call made after
     * closeCall is assigned still fires.
     */
    public void notifyClose() {
        if (closeCall != null) {
            if (closePending) {
                closePending = false; //防止重复回调
                closeCall.back();
            }
        }
    }
}
