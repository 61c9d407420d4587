package app.ad.config;

import app.network.HttpService;
import app.ad.support.DeviceIdProvider;

import android.content.Context;
import android.text.TextUtils;

import com.pelvonia.ad.bean.AdEntity;
import com.pelvonia.ad.bean.AdPlatformEntity;
import com.pelvonia.ad.bean.LimitAdIdEntity;
import com.pelvonia.ad.tools.SpManager;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the remote ad config as process-wide statics. The JSON lives in `adConfig`, and its last
 * good text is persisted in SpManager under "jy_ad_config" so it survives restarts.
 */
public class AdConfig {
    public static JSONObject adConfig;
    public static JSONArray showNumConfig;
    public static HashMap<String, String> appIdCache = new HashMap<>();
    /**
     * Stops a second config request while one is in flight. It is reset on the empty, non-200,
     * exception and error paths, and when a response leaves no config. After a response that gives
     * a config it stays true, so this class sends no further request in the process.
     */
    public static boolean requesting = false;

    public static boolean isCacheEnabled()
    {
        JSONObject config = getAdConfig();
        if (config != null) {
            JSONObject cacheConfig = config.optJSONObject("cache");
            if (cacheConfig != null && cacheConfig.optInt("status") == 1) {
                return true;
            }
        }
        return false;
    }


    /**
     * Starts each configured SDK at most once per process, using the `AdHelper` flags. Unknown
     * names are ignored. Failures of gdt or kuaishou are caught per entry, while an exception from
     * toutiao ends the loop through the outer catch.
     */
    public static void initPlatformSdks() {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONArray adPlatformInfos = adConfig.optJSONArray("adPlatformInfos");
                if (adPlatformInfos != null && adPlatformInfos.length() > 0) {
                    Context context = AdHelper.getApplication().getApplicationContext();
                    for (int i = 0; i < adPlatformInfos.length(); i++) {
                        JSONObject optJSONObject = adPlatformInfos.optJSONObject(i);
                        if (optJSONObject != null) {
                            String platformName = optJSONObject.optString("name");
                            if (!TextUtils.isEmpty(platformName)) {
                                String appId = optJSONObject.optString("appid");
                                if (platformName.equals("toutiao")) {
                                    AdHelper.initTtSdk(context, appId);
                                } else if (platformName.equals("gdt")) {
                                    try {
                                        if (!AdHelper.gdtInited) {
                                            GDTADManager.getInstance().initWith(context, appId);
                                            AdHelper.gdtInited = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (platformName.equals("kuaishou")) {
                                    try {
                                        if (!AdHelper.ksInited) {
                                            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(DeviceIdProvider.getAppName()).showNotification(true).build());
                                            AdHelper.ksInited = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Picks one platform entry for `posid` at random, weighted by "gailv". It returns null when
     * the config, the entry or a usable platform is missing, when "status" is not 1, or on any
     * exception.
     */
    public static AdEntity pickAdEntity(String posid) {
        List<AdEntity> list;
        int i;
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig == null) {
                return null;
            }
            JSONObject optJSONObject = adConfig.optJSONObject(posid);
            if (optJSONObject == null) {
                return null;
            }
            if (optJSONObject.optInt("status") != 1) {
                return null;
            }
            AdPlatformEntity platformEntity = (AdPlatformEntity) new Gson().fromJson(optJSONObject.toString(), AdPlatformEntity.class);
            if (platformEntity == null) {
                return null;
            }
            List<AdEntity> platform = platformEntity.getPlatform();
            if (platform == null || platform.size() <= 0) {
                return null;
            }

            // The user counts as new when no "is_new_user" date is stored or the stored date is
            // today. New users get the "new_" values, where a negative value means "keep the
            // normal one".
            boolean isNew = true;
            try {
                String cacheString = SpManager.getString("is_new_user", null);
                if (!TextUtils.isEmpty(cacheString))
                    isNew = new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(cacheString);

            } catch (Exception e3) {
                e3.printStackTrace();
            }

            if (isNew) {
                for (AdEntity adEntity : platform) {
                    if (adEntity.getNew_gailv() >= 0) {
                        adEntity.setGailv(adEntity.getNew_gailv());
                    }

                    if (adEntity.getNew_id_show_num_gailv() >= 0) {
                        adEntity.setId_show_num_gailv(adEntity.getNew_id_show_num_gailv());

                    }
                }
            }
            List<AdEntity> arrayList = new ArrayList<>();
            for (AdEntity adEntity2 : platform) {
                if (canShowAd(posid, adEntity2)) {
                    arrayList.add(adEntity2);
                }
            }
            list = arrayList;
            if (list.size() == 0) {
                return null;
            }
            if (list.size() == 1) {
                return list.get(0);
            }
            // Running totals give the upper bound of each slot. With gailv 20, 30 and 50 the
            // weights are 20, 50 and 100.
            int[] weights = new int[list.size()];
            i = 0;
            for (int i3 = 0; i3 < list.size(); i3++) {
                int gailv = list.get(i3).getGailv() + i;
                weights[i3] = gailv;
                i = gailv;
            }
            // Draws 1..total. A draw of 35 is not greater than 50 but is greater than 20, so index
            // 1 is chosen, while 10 falls through to index 0. `canShowAd` requires gailv > 0, so
            // the total is at least 2 here. A sum past `Integer.MAX_VALUE` goes negative,
            // `nextInt` throws and null is returned.
            int randomValue = new Random().nextInt(i) + 1;
            for (int i4 = list.size() - 2; i4 >= 0; i4--) {
                if (randomValue > weights[i4]) {
                    return list.get(i4 + 1);
                }
            }
            return list.get(0);
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike `pickAdEntity`, this ignores the entry's "status" and skips `canShowAd`. It keeps
     * only entries named by "dadiRewardVideoName" with dev <= 100. An entry with a null name
     * throws and makes the whole call return null.
     */
    public static AdEntity pickRewardVideoAd(String str) {
        int i;
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig == null) {
                return null;
            }
            String dadiRewardVideoName = adConfig.optString("dadiRewardVideoName");
            if (TextUtils.isEmpty(dadiRewardVideoName)) {
                return null;
            }
            JSONObject optJSONObject = adConfig.optJSONObject(str);
            if (optJSONObject == null) {
                return null;
            }
            AdPlatformEntity platformEntity = (AdPlatformEntity) new Gson().fromJson(optJSONObject.toString(), AdPlatformEntity.class);
            if (platformEntity == null) {
                return null;
            }
            List<AdEntity> platform = platformEntity.getPlatform();
            if (platform == null || platform.size() <= 0) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            Iterator<AdEntity> it = platform.iterator();
            while (it.hasNext()) {
                AdEntity next = it.next();
                if (next != null && next.getDev() <= 100 && next.getName().equals(dadiRewardVideoName)) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    arrayList.add(next);
                }
            }
            platform = arrayList;
            if (platform.size() == 0) {
                return null;
            }
            if (platform.size() == 1) {
                return platform.get(0);
            }
            int[] weights = new int[platform.size()];
            int total = 0;
            int i3 = 0;
            while (i3 < platform.size()) {
                int i4 = total + platform.get(i3).getGailv();
                weights[i3] = i4;
                i3++;
                total = i4;
            }
            // If every kept gailv is 0, `nextInt(0)` throws and null is returned.
            int randomValue = new Random().nextInt(total) + 1;
            for (int size = platform.size() - 2; size >= 0; size--) {
                if (randomValue > weights[size]) {
                    return platform.get(size + 1);
                }
            }
            return platform.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses only the first `show_num` entry with this name and type "shipin". Without such an
     * entry, without a positive "num", or with every id capped today, it returns null rather than
     * an id. Otherwise an uncapped id is picked uniformly.
     */
    public static String pickVideoAdId(AdEntity adEntity) {
        try {
            JSONArray showNumConfig2 = getShowNumConfig();
            if (showNumConfig2 != null) {
                for (int i = 0; i < showNumConfig2.length(); i++) {
                    JSONObject optJSONObject = showNumConfig2.optJSONObject(i);
                    if (optJSONObject.optString("name").equals(adEntity.getName()) && optJSONObject.optString("type").equals("shipin")) {
                        int optInt = optJSONObject.optInt("num", -1);
                        if (optInt > 0) {
                            List<String> adId2 = adEntity.getAdId();
                            List<String> list = new ArrayList<>();
                            for (String str : adId2) {
                                String cacheString = SpManager.getString("show_ad_num_" + adEntity.getName() + "_" + str, (String) null);
                                if (TextUtils.isEmpty(cacheString)) {
                                    list.add(str);
                                } else {
                                    String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                    String[] split = cacheString.split("-");
                                    // A stored value without "-" or with a non-number count
                                    // throws, and the method returns null.
                                    if (!split[0].equals(format) || Integer.parseInt(split[1]) < optInt) {
                                        list.add(str);
                                    }
                                }
                            }
                            if (list.size() <= 0) {
                                return null;
                            }
                            if (list.size() == 1) {
                                return list.get(0);
                            }
                            return list.get(new Random().nextInt(list.size()));
                        }
                        return null;
                    }
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The order matters. The new config is stored before `initPlatformSdks`, so SDK init reads the
     * new app ids.
     */
    public static void requestAdConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("package", AdHelper.getApplication().getPackageName());
        HttpService.postEncrypted(
                "/vv/sd/getAdConfigS", hashMap, new HttpService.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            if (TextUtils.isEmpty(response)) {
                                setRequesting(false);
                                return;
                            }
                            JSONObject jSONObject = new JSONObject(response);
                            if (jSONObject.optInt("code") != 200) {
                                setRequesting(false);
                                return;
                            }
                            JSONObject data = jSONObject.optJSONObject("data");
                            // A response without "data" throws here, and the catch resets
                            // `requesting`.
                            String optString = data.optString("new_adInfo");
                            try {
                                if (!TextUtils.isEmpty(optString)) {
                                    // Only text that parses is kept and persisted. Otherwise the
                                    // previous config stays in memory and in storage.
                                    adConfig = new JSONObject(optString);
                                    showNumConfig = null;
                                    SpManager.putString("jy_ad_config", optString);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            initPlatformSdks();
                            // "x_screen_config" and "bury_data" are read from the top level of the
                            // response, not from "data".
                            JSONObject optJSONObject2 = jSONObject.optJSONObject("x_screen_config");
                            if (optJSONObject2 != null) {
                                SpManager.putInt("chaping_gailv", optJSONObject2.optInt("chance", 0));
                                SpManager.putInt("chaping_delay", optJSONObject2.optInt("delay_ms", 0));
                            }
                            JSONObject optJSONObject4 = jSONObject.optJSONObject("bury_data");
                            if (optJSONObject4 != null) {
                                // Keys must match the `AdHelper.has*` readers exactly, including
                                // "requestt_failed_". Missing fields are stored as 0.
                                SpManager.putInt("request_", optJSONObject4.optInt("re"));
                                SpManager.putInt("request_success_", optJSONObject4.optInt("rs"));
                                SpManager.putInt("requestt_failed_", optJSONObject4.optInt("rf"));
                                SpManager.putInt("skip_", optJSONObject4.optInt("sk"));
                                SpManager.putInt("click_", optJSONObject4.optInt("ck"));
                                SpManager.putInt("complete_", optJSONObject4.optInt("cp"));
                                SpManager.putInt("login_", optJSONObject4.optInt("lg"));
                                SpManager.putInt("install_", optJSONObject4.optInt("is"));
                                SpManager.putInt("show_", optJSONObject4.optInt("show"));
                                SpManager.putInt("start_", optJSONObject4.optInt("st"));
                                SpManager.putInt("close_", optJSONObject4.optInt("cl"));
                            }
                            if (adConfig == null) {
                                setRequesting(false);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            setRequesting(false);
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        setRequesting(false);
                    }
                }

        );
    }

    /**
     * This has a side effect. Ad ids that reached today's cap are removed from
     * `adEntity.getAdId()` itself, so the entity handed back by `pickAdEntity` carries only usable
     * ids.
     */
    public static boolean canShowAd(String posid, AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        JSONArray showNumConfig = getShowNumConfig();
        if (showNumConfig != null) {
            try {
                int i = 0;
                while (true) {
                    if (i >= showNumConfig.length()) {
                        break;
                    }
                    JSONObject optJSONObject = showNumConfig.optJSONObject(i);
                    String optString = optJSONObject.optString("type");
                    // Only the first `show_num` entry matching the name and prefix counts, even
                    // when its "num" is missing or not positive. An empty "type" matches every
                    // posid.
                    if (optJSONObject.optString("name").equals(adEntity.getName()) && posid.startsWith(optString)) {
                        int optInt = optJSONObject.optInt("num", -1);
                        if (optInt > 0) {
                            Iterator<String> it = adEntity.getAdId().iterator();
                            while (it.hasNext()) {
                                String next = it.next();
                                String cacheString = SpManager.getString("show_ad_num_" + adEntity.getName() + "_" + next, (String) null);
                                if (!TextUtils.isEmpty(cacheString)) {
                                    // Stored form is "yyyyMMdd-count". With "num" 3, a value of
                                    // today's date and "-3" drops that id, while a count from an
                                    // earlier day never does.
                                    String[] split = cacheString.split("-");
                                    String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                    if (split[0].equals(format) && Integer.parseInt(split[1]) >= optInt) {
                                        it.remove();
                                    }
                                }
                            }
                            break;
                        }
                        break;
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Taken after the `show_num` filtering and before the limit filtering. A null `getAdId()`
        // throws here, outside any try, so the caller sees the exception.
        boolean hasAdId = adEntity.getAdId().size() > 0;
        boolean isLimitAdIdNumCanUse = false;
        try {
            List<String> adIds = adEntity.getAdId();
            if (adIds != null && adIds.size() > 0) {
                List<AdEntity.ShowNumItem> showNumItems = adEntity.getAdIdShowNumEntityList();
                if (showNumItems == null || showNumItems.size() <= 0) {
                    isLimitAdIdNumCanUse = true;
                } else {
                    Gson gson = new Gson();
                    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    Iterator<AdEntity.ShowNumItem> it2 = showNumItems.iterator();
                    while (it2.hasNext()) {
                        AdEntity.ShowNumItem showNumItem = it2.next();
                        // The key joins date, name, posid and ad id with no separators. A missing
                        // entry reads as "", so that id is not limited.
                        String cacheString2 = SpManager.getString("limit_adid_num_" + today + adEntity.getName() + posid + showNumItem.adId, "");
                        AdHelper.logDebug("======", "isLimitAdidNum: " + cacheString2 + ", num: " + showNumItem.price + ", adId: " + showNumItem.adId);
                        if (!TextUtils.isEmpty(cacheString2)) {
                            LimitAdIdEntity limitAdIdEntity = (LimitAdIdEntity) gson.fromJson(cacheString2, LimitAdIdEntity.class);
                            if (limitAdIdEntity != null) {
                                Iterator<String> iterator = adIds.iterator();
                                while (iterator.hasNext()) {
                                    if (showNumItem.adId.equals(iterator.next()) && limitAdIdEntity.getNum() >= showNumItem.price) {
                                        iterator.remove();
                                    }
                                }
                                // Removes the spent item from the entity's own list as well, not
                                // just the matching ad id.
                                if (limitAdIdEntity.getNum() >= showNumItem.price) {
                                    it2.remove();
                                }
                            }
                        }
                    }
                    // False once every ad id is used up for today. If the try block throws before
                    // this line, the value stays false.
                    isLimitAdIdNumCanUse = adIds.size() > 0;

                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        AdHelper.logDebug("======", "isLimitAdIdNumCanUse: " + isLimitAdIdNumCanUse);
        return adEntity.getStatus() == 1 && adEntity.getGailv() > 0 && adEntity.getDev() <= 100 && adEntity.getAdId().size() > 0 && hasAdId && isLimitAdIdNumCanUse;
    }

    /**
     * Counts one show per id per day. The key must use the same entity name as `canShowAd` and
     * `pickVideoAdId`, and `type` is only logged. A stored value of today's date with "-2" becomes
     * "-3", while one from another day restarts at 1. A malformed stored value throws, and nothing
     * is written.
     */
    public static void recordShow(String type, String typeId, String adId) {
        if (!TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(adId)) {
            try {
                String spKey = "show_ad_num_" + typeId + "_" + adId;
                String cacheString = SpManager.getString(spKey, null);
                int showNum = 1;
                String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                if (!TextUtils.isEmpty(cacheString)) {
                    String[] split = cacheString.split("-");
                    if (split[0].equals(today)) {
                        showNum = 1 + Integer.parseInt(split[1]);
                    }
                }
                AdHelper.logDebug("======", "播放限制：" + type + ":" + typeId + ":" + showNum + ":" + spKey + ":" + today);
                SpManager.putString(spKey, today + "-" + showNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null without a config or an entry for `str`, and "" when the entry has no "cache".
     */
    public static String getCacheType(String str) {
        JSONObject adConfig = getAdConfig();
        if (adConfig != null) {
            JSONObject optJSONObject = adConfig.optJSONObject(str);
            if (optJSONObject != null) {
                return optJSONObject.optString("cache", "");
            }
            return null;
        }
        return null;
    }

    /**
     * Read lazily from the config. A null result is looked up again on the next call, and a new
     * config from the server clears it.
     */
    public static JSONArray getShowNumConfig() {
        if (showNumConfig == null && getAdConfig() != null) {
            showNumConfig = getAdConfig().optJSONArray("show_num");
        }
        return showNumConfig;
    }

    /**
     * Returns false only when the entry has a non-empty "cache", the global "cache" has status 1,
     * and some `configs[i].ads[j].type` equals `str`. Every other case, including exceptions,
     * returns true.
     */
    public static boolean needsCache(String str) {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONObject optJSONObject = adConfig.optJSONObject(str);
                if (optJSONObject != null) {
                    if (TextUtils.isEmpty(optJSONObject.optString("cache"))) {
                        return true;
                    }
                    JSONObject optJSONObject2 = adConfig.optJSONObject("cache");
                    if (optJSONObject2 == null || optJSONObject2.optInt("status") != 1) {
                        return true;
                    }
                    if (optJSONObject2.optInt("status") != 1) {
                        return true;
                    }
                    JSONArray optJSONArray = optJSONObject2.optJSONArray("configs");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONArray optJSONArray2 = optJSONArray.optJSONObject(i).optJSONArray("ads");
                            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                                int i2 = 0;
                                while (true) {
                                    if (i2 >= optJSONArray2.length()) {
                                        break;
                                    }
                                    String optString = optJSONArray2.optJSONObject(i2).optString("type");
                                    if (optString.equals(str)) {
                                        return false;
                                    }
                                    i2++;
                                }
                            }
                        }
                        return true;
                    }
                    return true;
                }
                return true;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Caches app ids per platform name, and this class never clears the cache, so a replaced
     * config does not change an id already returned. Empty ids are not cached, and "" is returned
     * when nothing matches.
     */
    public static String getAppId(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            String appId = appIdCache.get(str);
            if (!TextUtils.isEmpty(appId)) {
                return appId;
            }
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONArray optJSONArray = adConfig.optJSONArray("adPlatformInfos");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        if (optJSONObject.optString("name").equals(str)) {
                            String str2 = optJSONObject.optString("appid");
                            if (!TextUtils.isEmpty(str2)) {
                                appIdCache.put(str, str2);
                                return str2;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Falls back from memory to the stored text and then triggers a request. Callers must handle
     * null, because no config may be known yet.
     */
    public static JSONObject getAdConfig() {
        try {
            if (adConfig == null) {
                String cache = SpManager.getString("jy_ad_config", "");
                if (!TextUtils.isEmpty(cache)) {
                    adConfig = new JSONObject(cache);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adConfig == null) {
            requestAdConfig();
        }
        return adConfig;
    }

    public static boolean setRequesting(boolean requesting) {
        AdConfig.requesting = requesting;
        return requesting;
    }
}
