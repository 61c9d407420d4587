/*
 * Tracks how many requests and fills each ad ID got today, per ad type and tier level, and stops
 * asking an ID whose fill stays too low. It also stores the big-image width and phone ID and
 * starts ad caching. Callers count with updateCacheInfoFenceng (type 1 per request, type 2 per
 * fill) and ask isCanRequsetFenceng before each request. Both methods build the same SpManager key
 * from "fc", the type, today's date, the level and the ID, so counts and the bad mark start over
 * on a new day.
 */
package com.pelvonia.ad.manager;

import app.ad.config.AdConfig;
import app.ad.support.LocalCacheWriter;
import ad.reward.cache.TierRewardVideoCache;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.c.ChapingManager;
import com.pelvonia.ad.cache.c.ChapingCacheManager;
import com.pelvonia.ad.cache.d.DatuCacheManager;
import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.tools.SpManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@Keep
public class CacheManager {
    /**
     * Reads today's JSON record; no record, or any parse or storage error, allows the request. An
     * ID marked isBad stays refused for the rest of the day. Once request reaches configCount,
     * both counters reset to 0, and the ID is marked bad if success is at most configSucc. Example
     * with configCount 10 and configSucc 2: after 10 requests with 2 fills it stores isBad and
     * returns false; with 3 fills it stores 0/0 and returns true, opening a new window of 10.
     */
    public static boolean isCanRequsetFenceng(String adType, String level, String id, int configCount, int configSucc){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String timeString = simpleDateFormat.format(new Date());
            String key = "fc" + adType + timeString + level + id;
            String value = SpManager.getString(key, "");
            if(!TextUtils.isEmpty(value)) {
                JSONObject jsonObject = new JSONObject(value);
                boolean isBad = jsonObject.optBoolean("isBad", false);
                if (isBad) {
                    LocalCacheWriter.logToCacheFile(adType + " " + level + " 分层 该ID填充率过低 不再请求 id: " + id);
                    return false;
                }else{
                    int request = jsonObject.optInt("request", 0);
                    int success = jsonObject.optInt("success", 0);
                    if(request < configCount){
                        return true;
                    }else{
                        jsonObject.put("request", 0);
                        jsonObject.put("success", 0);
                        if(success <= configSucc){
                            //填充率过低 标记该ID不再请求
                            jsonObject.put("isBad", true);
                            SpManager.putString(key, jsonObject.toString());
                            LocalCacheWriter.logToCacheFile(adType + " " + level + " 分层 该ID填充率过低 不再请求 id: " + id + " req: " + request + " succ: " + success);
                            return false;
                        }else{
                            SpManager.putString(key, jsonObject.toString());
                            return true;
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Loads or creates today's record, then adds one to request for type 1 or to success for type
     * 2; any other type rewrites the record unchanged. A malformed stored value throws before the
     * write, so that record is left as it was.
     */
    public static void updateCacheInfoFenceng(String adType, int type, String level, String id){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String timeString = simpleDateFormat.format(new Date());
            String key = "fc" + adType + timeString + level + id;
            String value = SpManager.getString(key, "");
            JSONObject jsonObject;
            if(TextUtils.isEmpty(value)){
                jsonObject = new JSONObject();
            }else {
                jsonObject = new JSONObject(value);
            }
            switch (type){
                case 1:
                    int request = jsonObject.optInt("request", 0);
                    request++;
                    jsonObject.put("request", request);
                    break;
                case 2:
                    int success = jsonObject.optInt("success", 0);
                    success++;
                    jsonObject.put("success", success);
                    break;
            }
            SpManager.putString(key, jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A stored width under 100, or no stored width, gives 320. For example, a stored 80 returns
     * 320, while 100 returns 100.
     */
    public static int getDatuWidth(){
        int width = SpManager.getInt(AdKeys.datuWidth, 320);
        return width >= 100 ? width : 320;
    }

    public static void updateDatuWidth(int width){
        SpManager.putInt(AdKeys.datuWidth, width);
    }

    public static void cacheAd(Activity activity) {
        //激励视频
        TierRewardVideoCache.getInstance().loadFromConfig(activity);
        //插屏广告
        ChapingCacheManager.getInstance().cache(activity);
        //大图广告
        DatuCacheManager.getInstance().cache(activity);
    }

    /**
     * For datu and then for chaping, AdConfig.needsCache picks DatuManager or ChapingManager when
     * it returns true, and the matching cache manager otherwise.
     */
    public static void cacheDatu(Activity activity){
        if(AdConfig.needsCache("datu")){
            DatuManager.cache(activity);
        }else{
            DatuCacheManager.getInstance().cache(activity);
        }
        if(AdConfig.needsCache("chaping")){
            ChapingManager.cache(activity);
        }else{
            ChapingCacheManager.getInstance().cache(activity);
        }
    }

    public static String getPhoneId() {
        String phoneId = SpManager.getString(AdKeys.phoneId, "");
        if (TextUtils.isEmpty(phoneId) || phoneId.contains("unkn")) {
            phoneId = SpManager.getString(AdKeys.phoneId, "");
        }
        return phoneId;
    }

    /**
     * Null or empty ids are ignored, so this method never clears a stored id.
     */
    public static void updatePhoneId(String phoneId){
        if(!TextUtils.isEmpty(phoneId))
        SpManager.putString(AdKeys.phoneId, phoneId);
    }
}
