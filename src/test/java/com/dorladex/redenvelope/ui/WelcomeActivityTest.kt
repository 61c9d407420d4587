/*
 * Builds WelcomeActivity twice with Robolectric in one test to check that the agreement is asked
 * only on the first start. The until helper keeps running the main looper, with short sleeps,
 * until its condition holds. It fails after 10 seconds of wall-clock time, because the agreement
 * state is stored off the main thread. nextStarted takes the next Intent started from the
 * application, so each start's target activity can be checked in turn.
 */
package com.dorladex.redenvelope.ui

import android.os.Looper
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.dorladex.redenvelope.ui.activity.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WelcomeActivityTest : AppTestBase() {


    /** Runs the main looper until [done], while DataStore works on its own threads. */
    private fun until(done: () -> Boolean) {
        // The limit is wall-clock time, not looper time, because the awaited work runs on other
        // threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Each call consumes one started Intent, so the two checks below see the two starts in order.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun firstStartAsksForTheAgreementAndASecondStartGoesStraightToMain() {
        // setup() runs create, start and resume, as a real launch would.
        val first = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val agreement = ShadowDialog.getLatestDialog()
        // Neither back nor a tap beside it closes the agreement.
        agreement.onBackPressed()
        assertTrue(agreement.isShowing)

        agreement.findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
        // Accepting finishes the welcome screen and starts MainActivity.
        until { first.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(agreement.isShowing)

        val second = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The second start finishes without asking again.
        until { second.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // No new dialog appeared: the latest is still the first start's agreement.
        assertEquals(agreement, ShadowDialog.getLatestDialog())
    }
}
