/*
 * Finds one identifier for the device and keeps it in SpManager under "phone_id" so later calls
 * return it at once. On a miss it tries a chain of sources in order and stops at the first that
 * passes validation. Most sources also cache their own raw value under a separate key, so a later
 * run can skip the system call. The whole lookup holds the AdHelper class lock, so concurrent
 * callers wait and then reuse the stored id instead of each running the chain. getAppName reads
 * the application label, and isValidId is the local test used on the cached raw values.
 */
package app.ad.support;

import app.ad.config.AdHelper;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pelvonia.ad.tools.SpManager;

import java.io.File;
import java.util.UUID;

import okio.BufferedSource;
import okio.Okio;

public class DeviceIdProvider {
    /**
     * Returned by getAppName when reading the label fails.
     */
    public static String appNameCache = "";

    // Returns the stored phone id, otherwise the first valid one among an id file on external storage,
    // IMEI, the telephony device id, IMSI, Android ID and a value derived from a random UUID.
    public static String getPhoneId() {
        // The lock is on AdHelper.class rather than this class, so any other code locking
        // AdHelper.class is serialised with this lookup too.
        synchronized (AdHelper.class) {
            String id = SpManager.getString("phone_id", "");
            // A stored id is returned unchanged; the chain below runs only when it is missing or
            // rejected by AdHelper.isValidId.
            if (!AdHelper.isValidId(id)) {
                id = "";
                BufferedSource bufferedSource = null;
                try {
                    // The file is read only when external storage is mounted and the read
                    // permission is granted; otherwise id stays empty and the chain moves on.
                    if (Environment.getExternalStorageState().equals("mounted") && ContextCompat.checkSelfPermission(AdHelper.getApplication(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        String idFileName = ".awxxx_id";
                        AdHelper.logDebug("------", "read file: " + idFileName);
                        String phoneDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String idFile = phoneDir + File.separator + idFileName;
                        File file = new File(idFile);
                        if (file.exists()) {
                            try {
                                try {
                                    bufferedSource = Okio.buffer(Okio.source(file));
                                    // The whole file content becomes the id, with no trimming, so
                                    // any trailing newline is kept in the value.
                                    id = bufferedSource.readUtf8();
                                    if (bufferedSource != null) {
                                        try {
                                            bufferedSource.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (bufferedSource != null) {
                                        try {
                                            bufferedSource.close();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Throwable th) {
                                if (bufferedSource != null) {
                                    try {
                                        bufferedSource.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The rethrow reaches the outer catch below when it is an
                                // Exception, so a failed read leaves id empty and the chain
                                // continues.
                                throw th;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String deviceId;
                if (AdHelper.isValidId(id)) {
                    // A file id is stored straight into SpManager, while every later source goes
                    // through AdHelper.savePhoneId.
                    SpManager.putString("phone_id", id);
                    AdHelper.logDebug("---GetAppInfo---", "file");
                } else {
                    deviceId = AdHelper.getDeviceId(true);
                    if (AdHelper.isValidId(deviceId)) {
                        AdHelper.savePhoneId(deviceId);
                        AdHelper.logDebug("---GetAppInfo---", "imei");
                        id = deviceId;
                    } else {
                        String telephonyDeviceId = SpManager.getString("deviceId", "");
                        // The telephony id is asked from the system only when no valid one was
                        // cached earlier under "deviceId".
                        if (!isValidId(telephonyDeviceId)) {
                            try {
                                // getDeviceId can throw, for example without the phone-state
                                // permission; the catch keeps the old cached value and the chain
                                // goes on.
                                telephonyDeviceId = ((TelephonyManager) AdHelper.getApplication().getSystemService("phone")).getDeviceId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isValidId(telephonyDeviceId)) {
                                SpManager.putString("deviceId", telephonyDeviceId);
                            }
                            // Null becomes "" so the validity checks and later string use see an
                            // empty value rather than null.
                            if (telephonyDeviceId == null) {
                                telephonyDeviceId = "";
                            }
                        }
                        if (AdHelper.isValidId(telephonyDeviceId)) {
                            AdHelper.savePhoneId(telephonyDeviceId);
                            AdHelper.logDebug("---GetAppInfo---", "DeviceId");
                            id = telephonyDeviceId;
                        } else {
                            // Tried only after both the true variant of AdHelper.getDeviceId and
                            // the telephony id have failed.
                            id = AdHelper.getDeviceId(false);
                            if (AdHelper.isValidId(id)) {
                                AdHelper.savePhoneId(id);
                                AdHelper.logDebug("---GetAppInfo---", "imei min");
                            } else {
                                String imsi = null;
                                try {
                                    // The subscriber id follows the same cache-then-ask pattern as
                                    // the telephony id, under the "imsi" key.
                                    imsi = SpManager.getString("imsi", "");
                                    if (!isValidId(imsi)) {
                                        try {
                                            imsi = ((TelephonyManager) AdHelper.getApplication().getSystemService("phone")).getSubscriberId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (isValidId(imsi)) {
                                            SpManager.putString("imsi", imsi);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (imsi == null) {
                                    imsi = "";
                                }
                                if (AdHelper.isValidId(imsi)) {
                                    AdHelper.savePhoneId(imsi);
                                    AdHelper.logDebug("---GetAppInfo---", "imsi");
                                    id = imsi;
                                } else {
                                    try {
                                        id = SpManager.getString("base_getAndroidID", "");
                                        if (!isValidId(id)) {
                                            // Android ID is cached under its own key only when
                                            // valid; an invalid value is reset to "" so it cannot
                                            // pass on as the result.
                                            id = Settings.Secure.getString(AdHelper.getApplication().getContentResolver(), "android_id");
                                            if (isValidId(id)) {
                                                SpManager.putString("base_getAndroidID", id);
                                            } else {
                                                id = "";
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        id = "";
                                    }
                                    if (AdHelper.isValidId(id)) {
                                        AdHelper.savePhoneId(id);
                                        AdHelper.logDebug("---GetAppInfo---", "android_id");
                                    } else {
                                        try {
                                            // A fresh random UUID gives a different value on every
                                            // run, so this last source stays stable only because
                                            // savePhoneId keeps it.
                                            id = AdHelper.md5(UUID.randomUUID().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            id = "";
                                        }
                                        if (AdHelper.isValidId(id)) {
                                            AdHelper.savePhoneId(id);
                                            AdHelper.logDebug("---GetAppInfo---", "uuid");
                                        } else {
                                            id = "";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Returns "" when every source fails, so callers must accept an empty id.
            return id;
        }
    }

    /**
     * On success the label is returned directly without being stored in appNameCache; on failure
     * the current appNameCache value is returned.
     */
    public static String getAppName() {
        if (TextUtils.isEmpty(appNameCache)) {
            try {
                int labelRes = AdHelper.getApplication().getPackageManager().getPackageInfo(AdHelper.getApplication().getPackageName(), 0).applicationInfo.labelRes;
                return AdHelper.getApplication().getResources().getString(labelRes);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    appNameCache = "";
                }
            }
        }
        return appNameCache;
    }

    /**
     * Rejects null, "" and any value containing "unkn", such as "unknown", so placeholder ids from
     * the system are skipped.
     */
    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.contains("unkn");
    }
}
