package com.dorladex.redenvelope

import ad.reward.cache.TierRewardVideoCache
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import app.ad.config.AdConfig
import app.ad.config.AdHelper
import com.dorladex.redenvelope.wxapi.WXEntryActivity
import com.pelvonia.ad.cache.c.ChapingCacheManager
import com.pelvonia.ad.cache.d.DatuCacheManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app as the manifest starts it (App, Koin), pointed at the server stand-ins that
 * StandInServers started, and follows the activities it starts as a phone would. Koin outlives a
 * test in Robolectric's sandbox, so it is stopped after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    private val activities = ArrayList<ActivityController<out Activity>>()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    @After
    fun stopApp() {
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        // The ad library keeps its state in statics, which outlive a test's App in the sandbox.
        AdHelper.application = null
        AdConfig.requesting = false
        AdConfig.adConfig = null
        TierRewardVideoCache.instance = null
        ChapingCacheManager.instance = null
        DatuCacheManager.instance = null
    }

    /** Runs the main looper until [done] holds, while OkHttp and Room work on their threads. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            follow()
            Thread.sleep(10)
        }
    }

    /** Lets [seconds] of the app's time pass, following the activities it starts and finishes. */
    fun settle(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            follow()
            Thread.sleep(20)
        }
    }

    /** The activity on top of the screen. */
    fun current(): Activity? = activities.lastOrNull()?.get()

    /** Opens the manifest's launcher activity, as tapping the app's icon does. */
    fun startLauncher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return current()!!
    }

    /** Closes every activity and opens the launcher again, the process staying alive. */
    fun restart(): Activity {
        activities.reversed().forEach { it.pause().stop().destroy() }
        activities.clear()
        return startLauncher()
    }

    /** Plays WeChat's part after an auth request: hands WXEntryActivity the answer the OpenSDK reads. */
    fun answerWeChat(code: String) {
        val content = "weixin://sendresp"
        val extras = Bundle().apply {
            SendAuth.Resp().also { it.code = code; it.errCode = 0; it.state = "wechat_sdk_demo_test" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
            putInt("_wxapi_command_type", 1)
            putString("_mmessage_content", content)
            putInt("_mmessage_sdkVersion", WECHAT_SDK_VERSION)
            putString("_mmessage_appPackage", "com.tencent.mm")
            putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK_VERSION, "com.tencent.mm"))
        }
        launch(Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras))
    }

    /** Answers the permission request on screen, as the system dialog would. */
    fun answerPermissions(allow: Boolean) {
        val activity = current() ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    private fun launch(intent: Intent) {
        val type = runCatching { Class.forName(intent.component!!.className) }.getOrNull()
        if (type == null || !Activity::class.java.isAssignableFrom(type)) {
            println("(the app asks another app: $intent)")
            return
        }
        activities.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        activities += Robolectric.buildActivity(type as Class<Activity>, intent).setup()
    }

    /** Opens the activities the app started and closes the ones it finished. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) launch(app.nextStartedActivity ?: break)
        val finished = activities.filter { it.get().isFinishing }
        finished.forEach { it.pause().stop().destroy() }
        activities -= finished.toSet()
        if (finished.isNotEmpty()) activities.lastOrNull()?.resume()
    }

    companion object {
        const val WECHAT_SDK_VERSION = 0x27000D00
    }
}
