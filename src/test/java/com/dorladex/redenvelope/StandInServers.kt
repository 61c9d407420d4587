package com.dorladex.redenvelope

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import stubs.server.AdServer
import stubs.server.ApiServer

/**
 * Starts the API and ad server stand-ins on 127.0.0.1 before any test (the App starts the ad
 * library in its onCreate) and points the app at them; registered with surefire as a listener.
 */
class StandInServers : RunListener() {
    override fun testRunStarted(description: Description?) {
        start()
    }

    companion object {
        fun start() {
            System.setProperty("redenvelope.baseUrl", ApiServer().start())
            System.setProperty("redenvelope.adHost", AdServer.start().url())
        }
    }
}
