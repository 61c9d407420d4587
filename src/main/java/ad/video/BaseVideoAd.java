/*
 * Abstract base for a single video ad load. It holds the activity, ad id, page and the Call hooks
 * that a subclass fires as its ad moves through its life. start runs load at most once, guarded by
 * initialized. The fire methods call the matching hook only when it is set, and fireErrorCall
 * forwards only the first error. reportEvent builds the device and ad fields once, caches them in
 * logParams, and on each call overwrites the action, message and timestamps before posting the
 * object.
 */
package ad.video;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.DeviceIdProvider;
import app.network.HttpService;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvonia.ad.Call;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public abstract class BaseVideoAd {
    public Activity activity;
    public String adPage;
    public String adId;
    public String pageName;
    /**
     * Cleared by the first fireErrorCall, so errorCall runs at most once while this stays false.
     */
    public boolean firstError = true;

    public Call rewardCall;
    public Call skipCall;
    public Call closeCall;
    public Call completeCall;
    public Call errorCall;

    public boolean initialized;
    /**
     * Built lazily by the first reportEvent and reused, so later changes to adPage, source or type
     * never reach it.
     */
    public JSONObject logParams;

    public void reportEvent(String action, String message) {
        if (logParams == null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("ad_page", getPage());
                obj.put("ad_source", this.getSource());
                obj.put("ad_type", this.getAdType());
                obj.put("appid", AdConfig.getAppId(getSource()));
                obj.put("ad_id", adId);
                obj.put("member_id", "");
                obj.put("system", "android");
                obj.put("system_version", android.os.Build.VERSION.RELEASE);
                obj.put("manufacturer", android.os.Build.BRAND);
                obj.put("model", android.os.Build.MODEL);
                obj.put("imei", DeviceIdProvider.getPhoneId());
                obj.put("channel", "");
                obj.put("package", AdHelper.getApplication().getPackageName());
                obj.put("app_version", 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logParams = obj;
        }
        try {
            // These keys are overwritten on every call, so each post carries only the latest event
            // on the shared object.
            logParams.put("ad_action", action);
            logParams.put("message", message);
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            logParams.put("log_day", dateFormat.format(now));
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            logParams.put("full_time", fullFormat.format(now));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        String url = "/api_v2/video_advert_events_v3";
        HttpService.postEncryptedObject(url, logParams, null);
    }


    public abstract void prepare();

    public void fireErrorCall(String reason) {
        AdHelper.logDebug("---激励视频---", "reason: " + reason + ", isFirstError=" + firstError + ", errorCall=" + errorCall);
        // The flag is cleared even when errorCall is null, so an error raised before the hook is
        // set silences every later one.
        if (firstError && errorCall != null) {
            errorCall.back();
        }

        firstError = false;
    }

    public abstract void load();

    @SuppressWarnings("unchecked")
    public <T extends BaseVideoAd> T start() {
        // Only the first call loads; later calls just return this.
        if (!initialized) {
            initialized = true;
            this.load();
        }
        // Unchecked cast: if the caller's target type differs from the runtime class, a
        // ClassCastException is thrown at the assignment.
        return (T) this;
    }

    public BaseVideoAd(Activity activity, String adId, String pageName) {
        this.activity = activity;
        this.adId = adId;
        this.pageName = pageName;
    }


    public String getPage() {
        // A non-empty adPage takes precedence over the pageName given to the constructor.
        if (!TextUtils.isEmpty(this.adPage)) {
            return adPage;
        }

        return pageName;
    }

    /**
     * Returns empty unless a subclass overrides it; reportEvent uses it both for ad_source and for
     * the appid lookup.
     */
    public String getSource() {
        return "";
    }

    public String getAdType() {
        return "";
    }

    public void fireSkipCall() {
        if (skipCall != null) skipCall.back();
    }

    public void fireRewardCall() {
        if (rewardCall != null) rewardCall.back();
    }

    public void fireCompleteCall() {
        if (completeCall != null) completeCall.back();
    }

    public void fireCloseCall() {
        if (closeCall != null) closeCall.back();
    }
}
