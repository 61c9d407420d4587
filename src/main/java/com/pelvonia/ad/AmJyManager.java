/*
 * Drives ad startup and preloading. init first tries to start the platform SDKs, then asks the
 * server for its clock, and requests the ad config whatever the outcome. The offset it stores in
 * curTimeCha is in seconds, and getTime subtracts it to give a server-aligned time in
 * milliseconds. cacheAd fills the tiered reward video cache first; then, for each of the datu and
 * chaping kinds, AdConfig.needsCache picks one of two cache paths.
 */
package com.pelvonia.ad;

import app.ad.config.AdConfig;
import app.network.HttpService;
import ad.reward.cache.TierRewardVideoCache;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.pelvonia.ad.c.ChapingManager;
import com.pelvonia.ad.cache.c.ChapingCacheManager;
import com.pelvonia.ad.cache.d.DatuCacheManager;
import com.pelvonia.ad.d.DatuManager;

import org.json.JSONObject;

/**
 * AmJyManager 类，负责管理广告缓存和初始化操作
 * 该类使用 @Keep 注解，表示该类在代码混淆时不会被移除或重命名
 */
@Keep
public class AmJyManager {

    // 标记是否处于调试模式
    public static boolean DEBUG = false;
    // 当前时间与服务器时间的差值
    public static long curTimeCha;

    /**
     * 预加载广告资源的方法
     * @param activity 当前的 Activity 实例，用于上下文操作
     */
    public static void cacheAd(Activity activity) {
        TierRewardVideoCache.getInstance().loadFromConfig(activity);

        // 检查是否需要缓存"大图"广告，如果需要则使用 DatuManager 进行缓存
        if (AdConfig.needsCache("datu")) {
            DatuManager.cache(activity);
        } else {
            // 否则使用 DatuCacheManager 进行缓存
            DatuCacheManager.getInstance().cache(activity);
        }

        // 检查是否需要缓存"插屏"广告，如果需要则使用 ChapingManager 进行缓存
        if (AdConfig.needsCache("chaping")) {
            ChapingManager.cache(activity);
        } else {
            // 否则使用 ChapingCacheManager 进行缓存
            ChapingCacheManager.getInstance().cache(activity);
        }
    }

    /**
     * 获取当前时间的方法，考虑到服务器时间的差值
     * @return 返回调整后的时间戳
     */
    public static long getTime() {
        // curTimeCha holds seconds, so it is scaled by 1000: if the local clock is 5 s ahead,
        // curTimeCha is 5 and 5000 ms is taken off. Until a successful time response sets it, the
        // field is 0 and plain local time is returned.
        return System.currentTimeMillis() - curTimeCha * 1000;
    }

    /**
     * 初始化广告管理器的方法
     * 初始化各种广告 SDK，并请求广告配置数据
     */
    public static void init() {
        // SDK start failures are only printed, so the time request and the ad config request still
        // run.
        try {
            // 初始化广告 SDK
            AdConfig.initPlatformSdks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 请求服务器时间并计算当前时间与服务器时间的差值
        HttpService.get("/api_v2/sett/getTime", new HttpService.HttpCallback() {
            // On a network failure curTimeCha keeps its current value, 0 unless set earlier, and
            // the config is still requested.
            @Override
            public void onError(Exception e) {
                // 请求失败时继续请求广告配置
                AdConfig.requestAdConfig();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // 解析返回的 JSON 数据
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        // Only code 200 updates the offset. data is read as server seconds, and a
                        // missing data gives 0, which would make the offset equal to the local
                        // seconds.
                        if (object.optInt("code") == 200) {
                            // 计算时间差
                            curTimeCha = (System.currentTimeMillis() / 1000) - object.optInt("data");
                        }
                    }
                } catch (Exception e) {
                    // A parse failure leaves the previous offset in place, and the config request
                    // below still runs.
                    e.printStackTrace();
                }
                // 请求广告配置
                AdConfig.requestAdConfig();
            }
        });
    }

    /**
     * 检查当前是否处于调试模式的方法
     * @return 返回调试模式状态
     */
    public static boolean is_debug() {
        return AmJyManager.DEBUG;
    }
}
