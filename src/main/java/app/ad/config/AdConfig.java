/*
 * Holds the ad configuration that comes from the server as a JSON object, and answers placement
 * questions from it: which platform entry to show for a position id, which ad id to use, whether
 * caching applies, and which app id a platform uses. getAdConfig is the shared entry point. It
 * fills the static adConfig from the SpManager key "jy_ad_config", and if that is still null it
 * starts requestAdConfig without waiting, so early callers get null. A successful response
 * replaces adConfig, clears showNumConfig, persists the raw string and initialises the platform
 * SDKs. recordShow writes daily show counts as "yyyyMMdd-count" under "show_ad_num_<name>_<adId>",
 * and canShowAd and pickVideoAdId read them back.
 */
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

public class AdConfig {
    /**
     * Parsed config, null until it is loaded from the SpManager cache or from the server; callers
     * read it through getAdConfig so the lazy load and the request happen.
     */
    public static JSONObject adConfig;
    /**
     * The "show_num" array of adConfig, cached by getShowNumConfig and set back to null when a new
     * config arrives.
     */
    public static JSONArray showNumConfig;
    /**
     * Maps a platform name to its app id. getAppId fills it on the first successful lookup, and
     * the shown code never clears it when a new config arrives.
     */
    public static HashMap<String, String> appIdCache = new HashMap<>();
    /**
     * Stops a second config request while one is in flight. It is reset on the empty, non-200,
     * exception and error paths, and when a response leaves no config. After a response that gives
     * a config it stays true, so this class sends no further request in the process.
     */
    public static boolean requesting = false;

    /**
     * True only when the config has a "cache" object whose "status" is 1. A missing config gives
     * false and also starts a request through getAdConfig.
     */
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
     * Walks "adPlatformInfos" and initialises the SDK named "toutiao", "gdt" or "kuaishou" with
     * the row's "appid"; other names are skipped. The AdHelper inited flags let this run after
     * every config response while initialising each SDK at most once per process. Failures for gdt
     * and kuaishou are caught per row, while an exception from the toutiao path ends the loop
     * through the outer catch.
     */
    public static void initPlatformSdks() {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONArray adPlatformInfos = adConfig.optJSONArray("adPlatformInfos");
                if (adPlatformInfos != null && adPlatformInfos.length() > 0) {
                    Context context = AdHelper.getApplication().getApplicationContext();
                    for (int i = 0; i < adPlatformInfos.length(); i++) {
                        JSONObject platformInfo = adPlatformInfos.optJSONObject(i);
                        if (platformInfo != null) {
                            String platformName = platformInfo.optString("name");
                            if (!TextUtils.isEmpty(platformName)) {
                                String appId = platformInfo.optString("appid");
                                if (platformName.equals("toutiao")) {
                                    // initTtSdk ignores an empty appid and is guarded by
                                    // AdHelper.ttInited.
                                    AdHelper.initTtSdk(context, appId);
                                } else if (platformName.equals("gdt")) {
                                    try {
                                        if (!AdHelper.gdtInited) {
                                            GDTADManager.getInstance().initWith(context, appId);
                                            // The flag is set only after initWith returns, so a
                                            // failed init is tried again on the next call.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one platform entry for a position id by weighted random choice. The position's entry
     * must exist with "status" 1. Gson parses its JSON text into fresh AdPlatformEntity objects,
     * so the changes made below (new-user weights, ad ids pruned by canShowAd) never touch
     * adConfig. Any missing piece or exception gives null.
     */
    public static AdEntity pickAdEntity(String posid) {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig == null) {
                return null;
            }
            JSONObject entry = adConfig.optJSONObject(posid);
            if (entry == null) {
                return null;
            }
            if (entry.optInt("status") != 1) {
                return null;
            }
            AdPlatformEntity platformEntity = new Gson().fromJson(entry.toString(), AdPlatformEntity.class);
            if (platformEntity == null) {
                return null;
            }
            List<AdEntity> platform = platformEntity.getPlatform();
            if (platform == null || platform.size() <= 0) {
                return null;
            }

            // A user counts as new when "is_new_user" is empty or equals today's yyyyMMdd string;
            // any other stored value means not new.
            boolean isNew = true;
            try {
                String cacheString = SpManager.getString("is_new_user", null);
                if (!TextUtils.isEmpty(cacheString))
                    isNew = new SimpleDateFormat("yyyyMMdd").format(new Date()).equals(cacheString);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // For new users, the new_ values replace gailv and id_show_num_gailv when they are 0
            // or more; a negative new_ value keeps the normal one.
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
            List<AdEntity> list = new ArrayList<>();
            for (AdEntity adEntity : platform) {
                // canShowAd may also remove exhausted ad ids from adEntity's list, so a chosen
                // entry carries only the ids still usable today.
                if (canShowAd(posid, adEntity)) {
                    list.add(adEntity);
                }
            }
            if (list.size() == 0) {
                return null;
            }
            if (list.size() == 1) {
                return list.get(0);
            }
            // weights holds running totals. Example: gailv values 30, 50 and 20 give weights 30,
            // 80 and 100, with total 100; canShowAd keeps only entries with gailv above 0.
            int[] weights = new int[list.size()];
            int total = 0;
            for (int i = 0; i < list.size(); i++) {
                int gailv = list.get(i).getGailv() + total;
                weights[i] = gailv;
                total = gailv;
            }
            // randomValue is in 1..total. The scan starts at the second-to-last bound and moves
            // down, and the first bound that randomValue exceeds selects the next entry. With
            // weights 30, 80 and 100, a value of 85 exceeds 80 and returns the third entry, 45
            // exceeds 30 and returns the second, and 1..30 falls through to the first.
            int randomValue = new Random().nextInt(total) + 1;
            for (int i = list.size() - 2; i >= 0; i--) {
                if (randomValue > weights[i]) {
                    return list.get(i + 1);
                }
            }
            return list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like pickAdEntity, but keeps only entries named after the config's
     * "dadiRewardVideoName" with dev at most 100. It does not check the position's status or apply
     * canShowAd or the new-user weights, so no show limits are applied here.
     */
    public static AdEntity pickRewardVideoAd(String posid) {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig == null) {
                return null;
            }
            String dadiRewardVideoName = adConfig.optString("dadiRewardVideoName");
            if (TextUtils.isEmpty(dadiRewardVideoName)) {
                return null;
            }
            JSONObject entry = adConfig.optJSONObject(posid);
            if (entry == null) {
                return null;
            }
            AdPlatformEntity platformEntity = new Gson().fromJson(entry.toString(), AdPlatformEntity.class);
            if (platformEntity == null) {
                return null;
            }
            List<AdEntity> platform = platformEntity.getPlatform();
            if (platform == null || platform.size() <= 0) {
                return null;
            }
            ArrayList<AdEntity> matching = new ArrayList<>();
            Iterator<AdEntity> it = platform.iterator();
            while (it.hasNext()) {
                AdEntity next = it.next();
                // An entry with a null name throws here, and the catch makes the whole call return
                // null.
                if (next != null && next.getDev() <= 100 && next.getName().equals(dadiRewardVideoName)) {
                    matching.add(next);
                }
            }
            platform = matching;
            if (platform.size() == 0) {
                return null;
            }
            if (platform.size() == 1) {
                return platform.get(0);
            }
            // Uses the same running-total weighting as pickAdEntity, but a gailv of 0 or less is
            // not filtered out here, so a total of 0 makes nextInt throw and the call return null.
            int[] weights = new int[platform.size()];
            int total = 0;
            int i = 0;
            while (i < platform.size()) {
                int sum = total + platform.get(i).getGailv();
                weights[i] = sum;
                i++;
                total = sum;
            }
            int randomValue = new Random().nextInt(total) + 1;
            for (int j = platform.size() - 2; j >= 0; j--) {
                if (randomValue > weights[j]) {
                    return platform.get(j + 1);
                }
            }
            return platform.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds the first "show_num" row whose name matches the entity and whose type is "shipin", and
     * returns a random ad id of the entity that is still under that row's daily "num" limit.
     * Returns null when no row matches, num is missing or 0 or less, every id is used up, or the
     * config is missing.
     */
    public static String pickVideoAdId(AdEntity adEntity) {
        try {
            JSONArray showNumConfig = getShowNumConfig();
            if (showNumConfig != null) {
                for (int i = 0; i < showNumConfig.length(); i++) {
                    JSONObject showNumEntry = showNumConfig.optJSONObject(i);
                    // A row that is not an object makes optJSONObject return null and this line
                    // throw, which ends in null through the catch.
                    if (showNumEntry.optString("name").equals(adEntity.getName()) && showNumEntry.optString("type").equals("shipin")) {
                        int maxShows = showNumEntry.optInt("num", -1);
                        if (maxShows > 0) {
                            List<String> adIds = adEntity.getAdId();
                            List<String> list = new ArrayList<>();
                            for (String adId : adIds) {
                                // An id with no record, or with a record from another day, stays
                                // usable. Example: with num 3, today's date followed by "-3"
                                // excludes the id and "-2" keeps it.
                                String cacheString = SpManager.getString("show_ad_num_" + adEntity.getName() + "_" + adId, null);
                                if (TextUtils.isEmpty(cacheString)) {
                                    list.add(adId);
                                } else {
                                    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                    String[] split = cacheString.split("-");
                                    // A stored value with no dash throws on split[1], and the
                                    // catch makes the whole call return null.
                                    if (!split[0].equals(today) || Integer.parseInt(split[1]) < maxShows) {
                                        list.add(adId);
                                    }
                                }
                            }
                            if (list.size() <= 0) {
                                return null;
                            }
                            if (list.size() == 1) {
                                return list.get(0);
                            }
                            // Every usable id has the same chance here; gailv weights play no
                            // part.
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
     * Posts the app's package name to "/vv/sd/getAdConfigS" through HttpService.postEncrypted and
     * applies the reply in the callback. The flag is set before the post so that other getAdConfig
     * calls that still see a null config do not send duplicate requests.
     */
    public static void requestAdConfig() {
        if (requesting) {
            return;
        }
        requesting = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("package", AdHelper.getApplication().getPackageName());
        HttpService.postEncrypted(
                "/vv/sd/getAdConfigS", params, new HttpService.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            if (TextUtils.isEmpty(response)) {
                                setRequesting(false);
                                return;
                            }
                            JSONObject json = new JSONObject(response);
                            // Only code 200 is accepted; other codes release requesting so a later
                            // getAdConfig can try again.
                            if (json.optInt("code") != 200) {
                                setRequesting(false);
                                return;
                            }
                            // A missing "data" object makes the next line throw a
                            // NullPointerException, and the outer catch releases requesting.
                            JSONObject data = json.optJSONObject("data");
                            String newAdInfo = data.optString("new_adInfo");
                            try {
                                if (!TextUtils.isEmpty(newAdInfo)) {
                                    // Only a non-empty new_adInfo replaces the config.
                                    // showNumConfig is nulled so getShowNumConfig reads the new
                                    // "show_num", and the raw string is persisted so a later
                                    // process can load it in getAdConfig.
                                    adConfig = new JSONObject(newAdInfo);
                                    showNumConfig = null;
                                    SpManager.putString("jy_ad_config", newAdInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even when new_adInfo was empty. It then uses the existing
                            // adConfig; if there is none, getAdConfig finds requesting still true
                            // and returns null without sending another request.
                            initPlatformSdks();
                            JSONObject screenConfig = json.optJSONObject("x_screen_config");
                            if (screenConfig != null) {
                                // "chance" and "delay_ms" are stored under "chaping_gailv" and
                                // "chaping_delay", with 0 when absent.
                                SpManager.putInt("chaping_gailv", screenConfig.optInt("chance", 0));
                                SpManager.putInt("chaping_delay", screenConfig.optInt("delay_ms", 0));
                            }
                            JSONObject buryData = json.optJSONObject("bury_data");
                            if (buryData != null) {
                                // AdHelper's has… checks read these int flags back and count only
                                // 1 as set; a missing key is stored as 0.
                                SpManager.putInt("request_", buryData.optInt("re"));
                                SpManager.putInt("request_success_", buryData.optInt("rs"));
                                SpManager.putInt("requestt_failed_", buryData.optInt("rf"));
                                SpManager.putInt("skip_", buryData.optInt("sk"));
                                SpManager.putInt("click_", buryData.optInt("ck"));
                                SpManager.putInt("complete_", buryData.optInt("cp"));
                                SpManager.putInt("login_", buryData.optInt("lg"));
                                SpManager.putInt("install_", buryData.optInt("is"));
                                SpManager.putInt("show_", buryData.optInt("show"));
                                SpManager.putInt("start_", buryData.optInt("st"));
                                SpManager.putInt("close_", buryData.optInt("cl"));
                            }
                            if (adConfig == null) {
                                setRequesting(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Decides whether an entry can be shown at a position. As a side effect it removes every ad id
     * that has reached its daily limit from adEntity's list, so callers using getAdId afterwards
     * see only usable ids. Two limits apply in turn: the "show_num" row for the entity's name
     * whose type is a prefix of posid, then the entity's own per-id show-num items.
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
                    JSONObject showNumEntry = showNumConfig.optJSONObject(i);
                    String typePrefix = showNumEntry.optString("type");
                    // The first row matching both name and type prefix ends the scan whether or
                    // not its num is positive. An empty type matches every posid, because
                    // startsWith("") is true.
                    if (showNumEntry.optString("name").equals(adEntity.getName()) && posid.startsWith(typePrefix)) {
                        int maxShows = showNumEntry.optInt("num", -1);
                        if (maxShows > 0) {
                            Iterator<String> it = adEntity.getAdId().iterator();
                            while (it.hasNext()) {
                                String next = it.next();
                                String cacheString = SpManager.getString("show_ad_num_" + adEntity.getName() + "_" + next, null);
                                if (!TextUtils.isEmpty(cacheString)) {
                                    String[] split = cacheString.split("-");
                                    String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
                                    // Uses the same yyyyMMdd-count record that recordShow writes;
                                    // an id is dropped once today's count reaches num.
                                    if (split[0].equals(format) && Integer.parseInt(split[1]) >= maxShows) {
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

        // Taken after the show_num pruning, so it is false when every id is used up for today.
        // This line is outside any catch, so a null id list throws to the caller.
        boolean hasAdId = adEntity.getAdId().size() > 0;
        boolean isLimitAdIdNumCanUse = false;
        try {
            List<String> adIds = adEntity.getAdId();
            if (adIds != null && adIds.size() > 0) {
                // With no per-id items the second limit does not apply, and the entity passes it
                // as long as it still has ids.
                List<AdEntity.ShowNumItem> showNumItems = adEntity.getAdIdShowNumEntityList();
                if (showNumItems == null || showNumItems.size() <= 0) {
                    isLimitAdIdNumCanUse = true;
                } else {
                    Gson gson = new Gson();
                    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
                    Iterator<AdEntity.ShowNumItem> itemIterator = showNumItems.iterator();
                    while (itemIterator.hasNext()) {
                        AdEntity.ShowNumItem showNumItem = itemIterator.next();
                        // The key joins "limit_adid_num_", today's date, the entity name, posid
                        // and the item's adId with no separators. The stored JSON's num is
                        // compared with the item's price as the limit. Example: price 5 and a
                        // stored num of 5 remove that adId from adIds and the item from the
                        // entity's list.
                        String record = SpManager.getString("limit_adid_num_" + today + adEntity.getName() + posid + showNumItem.adId, "");
                        AdHelper.logDebug("======", "isLimitAdidNum: " + record + ", num: " + showNumItem.price + ", adId: " + showNumItem.adId);
                        if (!TextUtils.isEmpty(record)) {
                            LimitAdIdEntity limitAdIdEntity = gson.fromJson(record, LimitAdIdEntity.class);
                            if (limitAdIdEntity != null) {
                                Iterator<String> iterator = adIds.iterator();
                                while (iterator.hasNext()) {
                                    if (showNumItem.adId.equals(iterator.next()) && limitAdIdEntity.getNum() >= showNumItem.price) {
                                        iterator.remove();
                                    }
                                }
                                if (limitAdIdEntity.getNum() >= showNumItem.price) {
                                    itemIterator.remove();
                                }
                            }
                        }
                    }
                    // The entity passes only if at least one ad id survived both limits.
                    isLimitAdIdNumCanUse = adIds.size() > 0;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdHelper.logDebug("======", "isLimitAdIdNumCanUse: " + isLimitAdIdNumCanUse);
        // Besides the limits, the entity needs status 1, gailv above 0 and dev at most 100. The
        // size check here sees the list after the per-id removals, while hasAdId was taken before
        // them.
        return adEntity.getStatus() == 1 && adEntity.getGailv() > 0 && adEntity.getDev() <= 100 && adEntity.getAdId().size() > 0 && hasAdId && isLimitAdIdNumCanUse;
    }

    /**
     * Adds one to today's show count for the typeId and adId pair. A missing record, or one from
     * another day, starts again at 1. Example: today's record with count 2 becomes today's date
     * followed by "-3". type appears only in the debug log. An empty typeId or adId records
     * nothing, and a malformed record throws before anything is written.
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
     * Returns null without a config or an entry for `posid`, and "" when the entry has no "cache".
     */
    public static String getCacheType(String posid) {
        // With no config loaded, this call also starts a server request.
        JSONObject adConfig = getAdConfig();
        if (adConfig != null) {
            JSONObject entry = adConfig.optJSONObject(posid);
            if (entry != null) {
                return entry.optString("cache", "");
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
     * and some `configs[i].ads[j].type` equals `posid`. Every other case, including exceptions,
     * returns true.
     */
    public static boolean needsCache(String posid) {
        try {
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONObject entry = adConfig.optJSONObject(posid);
                if (entry != null) {
                    if (TextUtils.isEmpty(entry.optString("cache"))) {
                        return true;
                    }
                    JSONObject cacheConfig = adConfig.optJSONObject("cache");
                    if (cacheConfig == null || cacheConfig.optInt("status") != 1) {
                        return true;
                    }
                    if (cacheConfig.optInt("status") != 1) {
                        return true;
                    }
                    JSONArray configs = cacheConfig.optJSONArray("configs");
                    if (configs != null && configs.length() > 0) {
                        for (int i = 0; i < configs.length(); i++) {
                            // An element of "configs" that is not an object makes this line throw,
                            // and the catch returns true.
                            JSONArray ads = configs.optJSONObject(i).optJSONArray("ads");
                            if (ads != null && ads.length() > 0) {
                                int j = 0;
                                while (true) {
                                    if (j >= ads.length()) {
                                        break;
                                    }
                                    String type = ads.optJSONObject(j).optString("type");
                                    if (type.equals(posid)) {
                                        return false;
                                    }
                                    j++;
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
     * Looks up a platform's app id in appIdCache first, then in the first "adPlatformInfos" row
     * with that name and a non-empty appid, and caches the hit. A row whose appid is empty is
     * passed over and the scan goes on. An empty name, no match or an exception gives "".
     */
    public static String getAppId(String platformName) {
        if (TextUtils.isEmpty(platformName)) {
            return "";
        }
        try {
            String appId = appIdCache.get(platformName);
            if (!TextUtils.isEmpty(appId)) {
                return appId;
            }
            JSONObject adConfig = getAdConfig();
            if (adConfig != null) {
                JSONArray platformInfos = adConfig.optJSONArray("adPlatformInfos");
                if (platformInfos != null && platformInfos.length() > 0) {
                    for (int i = 0; i < platformInfos.length(); i++) {
                        JSONObject platformInfo = platformInfos.optJSONObject(i);
                        if (platformInfo.optString("name").equals(platformName)) {
                            String configAppId = platformInfo.optString("appid");
                            if (!TextUtils.isEmpty(configAppId)) {
                                appIdCache.put(platformName, configAppId);
                                return configAppId;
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
     * Loads the config lazily from the persisted "jy_ad_config" string. If it is still absent, a
     * server request starts without waiting, so the first caller usually gets null. A cached
     * string that fails to parse is caught and also leads to a request.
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

    /**
     * Writes the shared flag and returns the value passed in.
     */
    public static boolean setRequesting(boolean requesting) {
        AdConfig.requesting = requesting;
        return requesting;
    }
}
