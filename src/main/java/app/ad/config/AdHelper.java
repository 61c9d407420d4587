/*
 * Static helpers used by the ad code: the Application lookup AdConfig relies on, init-once flags
 * for three platform SDKs, a device identifier lookup, MD5 hex hashing, and readers for the event
 * flags AdConfig stores from the server's bury_data. getApplication falls back to
 * ActivityThread.currentApplication through reflection when no Application has been set.
 * getDeviceId tries several sources in an order set by the Android version and returns "" when
 * none gives a usable value.
 */
package app.ad.config;

import app.ad.support.LocalCacheWriter;
import app.ad.support.DeviceIdProvider;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvonia.ad.AmJyManager;
import com.pelvonia.ad.tools.SpManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Method;
import java.security.MessageDigest;

public class AdHelper {

    /**
     * getApplication fills this by reflection whenever it is still null.
     */
    public static Application application;
    /**
     * ksInited and gdtInited are read and set by AdConfig.initPlatformSdks; ttInited is set by
     * initTtSdk and read by getTtAdManager.
     */
    public static boolean ksInited = false;
    public static boolean gdtInited = false;
    public static boolean ttInited = false;

    /**
     * Returns an IMEI when isIMEI is true, otherwise a MEID, or "". From Android O onward it reads
     * slots 0 and then 1 through TelephonyManager. Below Lollipop it uses getDeviceId with a
     * length check. In between it tries the ril system property, then getDeviceId and the
     * reflective getDeviceId(int). Any exception before the property step returns "".
     */
    public static String getDeviceId(boolean isIMEI) {
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isIMEI) {
                    String imei1 = telephonyManager.getImei(0);
                    if (isValidId(imei1))
                        return imei1;
                    imei1 = telephonyManager.getImei(1);
                    if (isValidId(imei1))
                        return imei1;
                    // Both slots failed isValidId, so pickValidId can only return a non-empty
                    // value containing "unkn", or "".
                    return pickValidId(telephonyManager.getImei(0), telephonyManager.getImei(1));
                } else {
                    String meid = telephonyManager.getMeid(0);
                    if (isValidId(meid))
                        return meid;
                    meid = telephonyManager.getMeid(1);
                    if (isValidId(meid))
                        return meid;
                    return "";
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4
                String deviceId = telephonyManager.getDeviceId();
                if (isIMEI) {
                    // IMEI mode accepts 15 or more characters; MEID mode accepts exactly 14.
                    if (deviceId != null && deviceId.length() >= 15) {
                        return deviceId;
                    } else {
                        return "";
                    }
                } else {
                    if (deviceId != null && deviceId.length() == 14) {
                        return deviceId;
                    } else {
                        return "";
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


        // android-4.4 到 android-O 之间从系统属性读取
        String serviceName = "ril.cdma.meid";
        // The property is read through reflection on SystemProperties.get(key, default); any
        // failure leaves value as "" and falls through to getDeviceId.
        if (isIMEI) serviceName = "ril.gsm.imei";
        String value = "";
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class[]{String.class, String.class});
            value = (String) getMethod.invoke(clazz, serviceName, "");
        } catch (Exception e) {
        }

        try {
            if (!TextUtils.isEmpty(value)) {
                // With exactly two comma-separated values, each is tried in order; with any other
                // count only the first is tried.
                String[] ids = value.split(",");
                if (ids.length == 2) {
                    String firstId = ids[0];
                    if (isValidId(firstId))
                        return firstId;

                    String secondId = ids[1];
                    if (isValidId(secondId))
                        return secondId;
                } else {
                    String firstId = ids[0];
                    if (isValidId(firstId))
                        return firstId;
                }
            }

            String deviceId = telephonyManager.getDeviceId();

            String secondDeviceId = "";
            try {
                Class<?> telephony = telephonyManager.getClass();
                // The reflective getDeviceId(int) is called with index 1 in IMEI mode and 2 in
                // MEID mode.
                int phoneIndex = 2;
                if (isIMEI)
                    phoneIndex = 1;
                Method getDeviceId = telephony.getMethod("getDeviceId", int.class);
                secondDeviceId = (String) getDeviceId.invoke(telephonyManager, phoneIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (isIMEI) {
                    if (deviceId != null && deviceId.length() < 15)
                        deviceId = "";
                    if (secondDeviceId != null && secondDeviceId.length() < 15)
                        secondDeviceId = "";
                } else {
                    // In MEID mode, ids not of exactly 14 characters are blanked before picking.
                    if (deviceId != null && deviceId.length() != 14)
                        deviceId = "";
                    if (secondDeviceId != null && secondDeviceId.length() != 14)
                        secondDeviceId = "";
                }
                // pickValidId prefers its first argument, so a valid getDeviceId() value wins over
                // the reflective one.
                return pickValidId(deviceId, secondDeviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Initialises the SDK once per process. An empty id returns without setting ttInited, so a
     * later call with a real id still initialises; if init throws, the flag stays false.
     */
    public static void initTtSdk(Context context, String appId) {
        if (TextUtils.isEmpty(appId))
            return;
        if (!ttInited) {
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(appId)
                            .useTextureView(true) //使用TextureView控件播放视频
                            .appName(DeviceIdProvider.getAppName())
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .debug(false)
                            .directDownloadNetworkType(4, 3, 5) //允许直接下载的网络状态集合
                            .supportMultiProcess(false)//是否支持多进程，true支持
                            .build());

            ttInited = true;
        }
    }

    /**
     * Ignores ids that are empty or contain "unkn"; a valid id is stored under "phone_id" and also
     * written to ".awxxx_id" through LocalCacheWriter.
     */
    public static void savePhoneId(String phoneId) {
        if (!isValidId(phoneId))
            return;

        SpManager.putString("phone_id", phoneId);
        if (!TextUtils.isEmpty(phoneId))
            LocalCacheWriter.saveTextToStorage(".awxxx_id", phoneId);
    }

    /**
     * 非空且不含 "unkn" 时有效
     */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.contains("unkn");
    }

    /**
     * A failed lookup leaves the field null and returns null, so the next call tries the
     * reflection again.
     */
    public static Application getApplication() {
        if (application == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentApplication = activityThread.getMethod("currentApplication",
                        null);

                application = (Application) currentApplication.invoke(null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes, padding single-digit bytes
     * with a leading 0 (byte 0x0a becomes "0a"). If hashing fails the input is returned unchanged,
     * so a null input returns null.
     */
    public static String md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            byte[] digest = md5.digest(string.getBytes("UTF-8"));

            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < digest.length; ++i) {
                int unsignedByte = digest[i] & 0xFF;
                if (Integer.toHexString(unsignedByte).length() == 1) {
                    stringBuffer.append("0");
                    stringBuffer.append(Integer.toHexString(unsignedByte));
                } else {
                    stringBuffer.append(Integer.toHexString(unsignedByte));
                }
            }
            return stringBuffer.toString();
        } catch (Exception ex) {

        }
        return string;
    }

    /**
     * Outside debug mode it returns at once; in debug mode it only replaces an empty tag and
     * produces no output.
     */
    public static void logDebug(String tag, String log) {
        if (!AmJyManager.is_debug())
            return;
        if (TextUtils.isEmpty(tag))
            tag = "---AmjyLog---";
        TextUtils.isEmpty(tag);
    }

    /**
     * Each has… check reads a flag that AdConfig stored from bury_data; only 1 counts as set, and
     * a missing key reads as 0.
     */
    public static boolean hasClicked() {
        return SpManager.getInt("click_", 0) == 1;
    }

    public static boolean hasClosed() {
        return SpManager.getInt("close_", 0) == 1;
    }

    public static boolean hasCompleted() {
        return SpManager.getInt("complete_", 0) == 1;
    }

    public static boolean hasRequested() {
        return SpManager.getInt("request_", 0) == 1;
    }

    public static boolean hasRequestSucceeded() {
        return SpManager.getInt("request_success_", 0) == 1;
    }

    public static boolean hasRequestFailed() {
        return SpManager.getInt("requestt_failed_", 0) == 1;
    }

    public static boolean hasShown() {
        return SpManager.getInt("show_", 0) == 1;
    }

    public static boolean hasSkipped() {
        return SpManager.getInt("skip_", 0) == 1;
    }

    /**
     * Returns the manager only after initTtSdk has initialised the SDK; otherwise, or if the call
     * throws, it returns null.
     */
    public static TTAdManager getTtAdManager() {
        if (ttInited)
            try {
                return TTAdSdk.getAdManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Returns id1, then id2, when valid. When neither is valid it returns "" if both are empty,
     * the larger by compareTo if both are non-empty, and otherwise the non-empty one. Example:
     * "unknA" and "unknB" give "unknB".
     */
    public static String pickValidId(String id1, String id2) {
        if (isValidId(id1))
            return id1;
        if (isValidId(id2))
            return id2;
        boolean isEmpty1 = TextUtils.isEmpty(id1);
        boolean isEmpty2 = TextUtils.isEmpty(id2);
        if (isEmpty1 && isEmpty2) {
            return "";
        }
        if (!isEmpty1 && !isEmpty2) {
            return id1.compareTo(id2) > 0 ? id1 : id2;
        }
        return !isEmpty1 ? id1 : id2;
    }
}
