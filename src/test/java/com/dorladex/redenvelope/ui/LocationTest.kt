package com.dorladex.redenvelope.ui

import app.chat.model.LocationViewModel
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.ui.activity.MainActivity
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The location on the splash: AMap's answer reaches the home screen's city card. */
class LocationTest : AppTestBase() {

    @Test
    fun withLocationAllowedTheAmapAnswerReachesTheHomeCard() {
        loginToHome("wx-location")
        val location = (current() as MainActivity).getViewModel<LocationViewModel>().location
        waitFor { location.value != null }
        waitFor { location.value + "同城群" in texts() }
    }
}
