/*
 * Application subclass that runs on process start: it stores the application context, starts Koin
 * with allModules, then sets up analytics, WeChat, ads, crash reporting and two event-bus
 * listeners, and finally points FileConverter's default path at a "Zip" folder under the cache
 * directory. Umeng is only pre-initialized here, and its full init and share setup run only when
 * an "initSdk" event is posted. App.token is filled only by an "intToken" event, so reading it
 * before that event throws IllegalStateException.
 */
package com.dorladex.redenvelope.app

import android.app.Application
import android.content.Context
import com.pelvonia.ad.AmJyManager
import com.cm.retrofit2.converter.file.FileConverter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.dorladex.redenvelope.di.allModules
import app.constant.WxApiHolder
import org.koin.core.context.startKoin
import org.koin.android.ext.koin.androidContext
import java.io.File
import kotlin.properties.Delegates

class App : Application() {

    companion object {
        var context: Context by Delegates.notNull() // 意思是“不为空的代表”
        var token: String by Delegates.notNull() // 意思是“不为空的代表”
    }

    override fun onCreate() {
        super.onCreate()
        // Before this assignment, any read of App.context throws IllegalStateException because of
        // the notNull delegate.
        context = applicationContext

        // Koin is started before the SDK setups below, and androidContext hands this Application
        // to the definitions in allModules.
        startKoin {
            androidContext(this@App)
            modules(allModules)
        }
        // 这里统计sdk只预初始化，并没有真正执行，把开关交给用户是真正的开始或者取消
        preInitUmeng()
        // 这里微信分享提前注册
        registerWeChat()
        // AmJy广告SDK初始化
        initAmJyAd()
        // 腾讯bugly初始化
        initBugly()
        // LiveEventBus 消息监听
        initLiveEventBus()

        FileConverter.defaultPath = this.cacheDir.absolutePath + File.separator + "Zip"

    }

    /**
     * 初始化AmJy广告SDK
     */
    private fun initAmJyAd() {
        AmJyManager.init()
    }

    /**
     * 初始化腾讯bugly
     */
    private fun initBugly() {
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", true/*是否开启调试模式 联调时设为true */)
    }

    /**
     * 初始化LiveEventBus 消息监听 接收
     */
    private fun initLiveEventBus() {
        // observeForever has no lifecycle owner, so both observers stay registered for the whole
        // process, and each "initSdk" post runs initUmengShare again.
        LiveEventBus.get<Any>("initSdk").observeForever {
            initUmengShare()
        }
        LiveEventBus.get<String>("intToken").observeForever {
            saveToken(it)
        }
    }

    /**
     * 友盟SDK 预初始化
     */
    private fun preInitUmeng() {
        // 打开友盟sdk调试日志
        UMConfigure.setLogEnabled(true)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "umeng")
    }

    /**
     * 友盟 分享SDK 初始化
     */
    private fun initUmengShare() {
        UMConfigure.init(
            this,
            UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY"
        )
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "")
        PlatformConfig.setWXFileProvider("{applicationId}.provider")
    }

    /**
     * 分享环境搭建 注册微信
     */
    private fun registerWeChat() {
        // The API object is stored in WxApiHolder.wxApi and then registered with the same app ID;
        // the safe call skips registration if the holder reads null.
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
        WxApiHolder.wxApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 保存token
     */
    private fun saveToken(token: String) {
        App.token = token
    }

}
