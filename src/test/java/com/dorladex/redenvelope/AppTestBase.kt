/*
 * Lets a test drive the real app screen by screen. It keeps its own stack of ActivityControllers,
 * starts the activities the app asks for, tears down the ones it finishes, and finds views by id
 * name or text so they can be tapped. Time moves only inside waitFor and settle, which idle the
 * main looper in small steps and then sync the stack. After each test every activity is destroyed
 * and the libraries' statics are reset, so each test starts from nothing.
 */
package com.dorladex.redenvelope

import ad.reward.cache.TierRewardVideoCache
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.ad.config.AdConfig
import app.ad.config.AdHelper
import app.util.dataStore
import com.afollestad.assent.internal.Assent
import com.dorladex.redenvelope.wxapi.WXEntryActivity
import com.pelvonia.ad.cache.c.ChapingCacheManager
import com.pelvonia.ad.cache.d.DatuCacheManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app as the manifest starts it (App, Koin), pointed at the server stand-ins that
 * StandInServers started, and follows the activities it starts as a phone would. Koin outlives a
 * test in Robolectric's sandbox, so it is stopped after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    /**
     * Ordered bottom to top; the last entry is the screen in front, which current() returns.
     */
    private val activities = ArrayList<ActivityController<out Activity>>()

    /**
     * Reified, so get<UserRepository>() looks up that class in the global Koin context.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    /** Taps the view on the screen with that id name or text. */
    fun tap(name: String) = click(find(name) ?: throw AssertionError("no view '$name' on screen"))

    /** The texts on the screen (dialog first). */
    fun texts(): List<String> = views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** The id name of the navigation graph's current destination. */
    fun destination(): String? = (current() as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<NavHostFragment>()?.firstOrNull()?.navController?.currentDestination
        ?.let { current()!!.resources.getResourceEntryName(it.id) }

    /** A new user's first start: agrees to the terms, allows location, logs in with WeChat. */
    fun loginToHome(code: String) {
        startLauncher()
        waitFor { find("tvConfirm") != null }
        tap("tvConfirm")
        // Waits until the app asks for a runtime permission, then grants everything it asked for.
        waitFor { shadowOf(current()).lastRequestedPermission != null }
        answerPermissions(true)
        waitFor { destination() == "loginFragment" }
        tap("imageRight")
        tap("imageLeft")
        answerWeChat(code)
        // Allows twenty seconds instead of ten, because reaching home waits on the server login.
        waitFor(20) { destination() == "homeFragment" }
    }

    /** Finds a view on the screen (dialog first) by its id name or its text. */
    fun find(name: String): View? =
        views().firstOrNull { it.isShown && (idName(it) == name || (it as? TextView)?.text?.toString() == name) }

    /**
     * Only a dialog that is still showing counts, and its views come before the activity's, so
     * find prefers a dialog view over one with the same name behind it.
     */
    fun views(): List<View> {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView,
            current()?.window?.decorView)
        return roots.flatMap(::tree)
    }

    /**
     * Depth-first with each parent before its children, so find meets outer views first.
     */
    fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Views without an id, or whose id has 0 in its top byte as View.generateViewId ids do, get no
     * name; ushr 24 reads that byte, and runCatching turns an id unknown to the resources into
     * null.
     */
    fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Clicks the view; a tap on an unclickable one goes to a clickable view it lies over (a word on an image button), else to its clickable parent. */
    fun click(view: View) {
        // The view's centre in its parent's coordinates, the same ones its siblings' bounds use.
        // Example: a left of 100 and a right of 300 give an x of 200.
        val x = (view.left + view.right) / 2
        val y = (view.top + view.bottom) / 2
        val parent = view.parent as? ViewGroup
        // Only an unclickable view with a parent looks for a clickable sibling under its centre,
        // and the first in child order wins.
        val beneath = if (view.isClickable || parent == null) null
            else (0 until parent.childCount).map(parent::getChildAt).firstOrNull { it.isClickable && x in it.left..it.right && y in it.top..it.bottom }
        var target: View = beneath ?: view
        // Climbs to the nearest clickable ancestor; if there is none, the outermost view is
        // clicked.
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /** The phone: it has an Android id, no saved choices, and WeChat is installed (the run plays WeChat's part). */
    @Before
    fun setUpPhone() = runBlocking<Unit> {
        val app = RuntimeEnvironment.getApplication()
        // DataStore keeps one instance per process, which outlives a test's App.
        app.dataStore.edit { it.clear() }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // WeChat's signing certificate, which the OpenSDK checks, as the SDK itself holds it.
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        // Installs a package under WeChat's name that carries that certificate, so the OpenSDK's
        // installed and signature checks pass.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(certificate))
        })
    }

    @After
    fun stopApp() {
        // Tears down from the top first, like backing out; runCatching keeps one failing teardown
        // from stopping the rest.
        activities.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        // The ad library keeps its state in statics, which outlive a test's App in the sandbox.
        AdHelper.application = null
        AdConfig.requesting = false
        AdConfig.adConfig = null
        TierRewardVideoCache.instance = null
        ChapingCacheManager.instance = null
        // Once this is null, DatuCacheManager.getInstance builds a manager without chains in the
        // next test.
        DatuCacheManager.instance = null
        // So does the permission library's queue, with a request that a test left unanswered.
        Assent::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Lets the app's time pass until [done] holds, while OkHttp and Room work on their threads. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // Example: the default of 10 puts the deadline 10000 ms of real time away. Each round
        // moves the main looper's clock 50 ms, syncs the activity stack and sleeps 10 ms so that
        // other threads can post back.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            Thread.sleep(10)
        }
    }

    /** Lets [seconds] of the app's time pass, following the activities it starts and finishes. */
    fun settle(seconds: Int) {
        // Example: settle(3) runs 30 rounds of 100 ms looper time, 3 s in all, plus about 600 ms
        // of real sleep.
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
        // Unlike stopApp, a failing teardown propagates here, and Koin, DataStore and the ad
        // statics are left as they are.
        activities.reversed().forEach { it.pause().stop().destroy() }
        activities.clear()
        return startLauncher()
    }

    /** Plays WeChat's part after an auth request: hands WXEntryActivity the answer the OpenSDK reads. */
    fun answerWeChat(code: String) {
        val content = "weixin://sendresp"
        val extras = Bundle().apply {
            // The auth answer carries the code that the app's login then uses; an errCode of 0 is
            // the OpenSDK's success code.
            SendAuth.Resp().also { it.code = code; it.errCode = 0; it.state = "wechat_sdk_demo_test" }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
            putInt("_wxapi_command_type", 1)
            putString("_mmessage_content", content)
            putInt("_mmessage_sdkVersion", WECHAT_SDK_VERSION)
            putString("_mmessage_appPackage", "com.tencent.mm")
            // The checksum comes from the SDK's own routine over the same content, version and
            // package, so the SDK's check of the intent matches.
            putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK_VERSION, "com.tencent.mm"))
        }
        launch(Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras))
    }

    /** Answers the permission request on screen, as the system dialog would. */
    fun answerPermissions(allow: Boolean) {
        val activity = current() ?: return
        // Does nothing without an activity or an outstanding request. Granting through the
        // application shadow keeps later permission checks consistent with the result passed in; a
        // denial grants nothing.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer; for example, two permissions give two
        // GRANTED entries.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    private fun launch(intent: Intent) {
        // An implicit intent has no component, and the !! inside runCatching turns that into null
        // too; an intent for a class that is not an Activity is dropped the same way.
        val type = runCatching { Class.forName(intent.component!!.className) }.getOrNull()
        if (type == null || !Activity::class.java.isAssignableFrom(type)) {
            println("(the app asks another app: $intent)")
            return
        }
        activities.lastOrNull()?.pause()
        // setup() takes the new activity from create through resume and makes it visible.
        @Suppress("UNCHECKED_CAST")
        activities += Robolectric.buildActivity(type as Class<Activity>, intent).setup()
    }

    /** Opens the activities the app started and closes the ones it finished. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opens every activity the app has started since the last call, in order.
        while (true) launch(app.nextStartedActivity ?: break)
        // Finished activities are destroyed and dropped from the stack; if any were, the activity
        // now on top is resumed, since launch paused it.
        val finished = activities.filter { it.get().isFinishing }
        finished.forEach { it.pause().stop().destroy() }
        activities -= finished.toSet()
        if (finished.isNotEmpty()) activities.lastOrNull()?.resume()
    }

    companion object {
        /**
         * The SDK version written into the answer and into its checksum; the two must use the same
         * value.
         */
        const val WECHAT_SDK_VERSION = 0x27000D00
    }
}
