package com.dorladex.redenvelope

import ad.reward.cache.TierRewardVideoCache
import android.os.Looper
import app.ad.config.AdConfig
import app.ad.config.AdHelper
import com.pelvonia.ad.cache.c.ChapingCacheManager
import com.pelvonia.ad.cache.d.DatuCacheManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as the manifest starts it (App, Koin), pointed at the server stand-ins that
 * StandInServers started. Koin outlives a test in Robolectric's sandbox, so it is stopped after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    @After
    fun stopApp() {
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
            Thread.sleep(10)
        }
    }
}
