/*
 * Logs in with location allowed and checks that the home city card shows the location view model's
 * value followed by "同城群".
 */
package com.dorladex.redenvelope.ui

import app.chat.model.LocationViewModel
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.ui.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The location on the splash: the city of AMap's answer reaches the home screen's city card. */
class LocationTest : AppTestBase() {

    @Test
    fun withLocationAllowedTheCityOfTheAmapAnswerTitlesTheHomeCard() {
        loginToHome("wx-location")
        val location = (current() as MainActivity).getViewModel<LocationViewModel>().location
        // location is null until the splash's lookup answers; the last check rules out a raw JSON
        // record in any shown text.
        waitFor { location.value != null }
        // Offline, AMap's fix has no city: the card reads the plain group title, no location record.
        waitFor { location.value + "同城群" in texts() }
        assertFalse(texts().any { it.startsWith("{") })
    }
}
