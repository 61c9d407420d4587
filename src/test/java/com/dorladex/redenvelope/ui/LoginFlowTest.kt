/*
 * Covers the way from the splash to home: the privacy confirm, the location permission answer, and
 * the login screen with its agreement tick and WeChat hand-off. It also covers the automatic login
 * when a stored token is valid. The stored token and the word bank cache are read directly from
 * the repository and the app's cache directory. The word bank's failure paths are driven on
 * RedEnvelopeViewModel without any screen.
 */
package com.dorladex.redenvelope.ui

import android.Manifest
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.dorladex.redenvelope.ui.activity.WebViewActivity
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The splash with its automatic login and word bank, WeChat login, and the policy pages. */
class LoginFlowTest : AppTestBase() {

    /**
     * The Robolectric application, which also receives the started-activity intents checked below.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the token saved in AppEntity; null when no entity or no token is stored.
     */
    private fun storedToken(): String? {
        var entity: AppEntity? = null
        runBlocking { get<RedEnvelopeRepository>().queryAppEntity { entity = it } }
        return entity?.userToken
    }

    @Test
    fun weChatLoginNeedsTheAgreementTickedAndLeadsHome() {
        startLauncher()
        waitFor { find("tvConfirm") != null }
        tap("tvConfirm")
        // The splash asks for a permission once tvConfirm is tapped, and answerPermissions then
        // replies to that request.
        waitFor { shadowOf(current()).lastRequestedPermission != null }
        answerPermissions(true)
        waitFor { destination() == "loginFragment" }
        // imageLeft is the WeChat login button and imageRight the agreement tick; pressed before
        // the tick, the button only shows the hint and starts nothing.
        tap("imageLeft")
        settle(1)
        assertTrue("请先阅读并勾选同意用户协议与隐私政策" in texts())
        assertEquals(null, shadowOf(app).nextStartedActivity)
        settle(2)
        tap("imageRight")
        tap("imageLeft")
        // The auth request goes to WeChat through the OpenSDK.
        assertEquals("com.tencent.mm", shadowOf(app).peekNextStartedActivity().component!!.packageName)
        // Hands the app an auth code as WeChat would; the login that follows must end on home with
        // a token stored.
        answerWeChat("wx-login-1")
        waitFor(20) { destination() == "homeFragment" }
        assertNotNull(storedToken())
        // The word bank is loaded and the city chat's robots have started.
        waitFor { !(current() as MainActivity).getViewModel<ChatViewModel>().chatList.value.isNullOrEmpty() }
    }

    @Test
    fun aStoredTokenGoesHomeWithoutLoginAndAnUnchangedWordBankIsNotDownloadedAgain() {
        loginToHome("wx-login-2")
        // The word bank archive is cached under cacheDir/Zip. After it is deleted and the app
        // restarted, the directory staying absent shows that the unchanged version was not
        // downloaded again.
        val zips = File(app.cacheDir, "Zip")
        assertTrue(zips.listFiles()!!.isNotEmpty())
        zips.deleteRecursively()
        restart()
        waitFor(20) { destination() == "homeFragment" }
        assertFalse(zips.exists())
    }

    @Test
    fun theWordBankEndsWithAMessageWhenItsVersionOrItsArchiveCannotBeHad() {
        val words = get<RedEnvelopeViewModel>()
        // An empty AppEntity and the token "unknown" posted on the intToken bus leave no version
        // to fetch, so initRedEnvelope ends with the error message.
        runBlocking { get<RedEnvelopeRepository>().insertAppEntity(AppEntity()) {} }
        LiveEventBus.get<String>("intToken").post("unknown")
        val init = words.initRedEnvelope()
        waitFor { init.isCompleted }
        assertEquals("没有获取到版本数据，请稍后再试", words.errorMessage.value)
        // A page that is no archive.
        var failure: String? = null
        words.launch({ words.downloadZip(System.getProperty("redenvelope.baseUrl") + "share") }, { failure = it })
        waitFor { failure != null }
    }

    @Test
    fun noTokenOrAnUnknownOneShowsTheLoginScreen() {
        // With an unknown token stored before launch, the test ends on the login screen and the
        // stored token is cleared.
        runBlocking { get<RedEnvelopeRepository>().insertAppEntity(AppEntity(userToken = "unknown")) {} }
        // Granting location up front means no permission request follows tvConfirm.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startLauncher()
        waitFor { find("tvConfirm") != null }
        tap("tvConfirm")
        waitFor { destination() == "loginFragment" }
        assertEquals(null, storedToken())
    }

    @Test
    fun thePolicyPagesOpenFromTheLoginScreenAndBackClosesThem() {
        startLauncher()
        waitFor { find("tvConfirm") != null }
        tap("tvConfirm")
        waitFor { shadowOf(current()).lastRequestedPermission != null }
        // Denying location shows a notice but still leads to the login screen.
        answerPermissions(false)
        assertTrue("没有定位权限将无法定位到相应的同城群" in texts())
        waitFor { destination() == "loginFragment" }
        // textSubtitle and textRegister each open WebViewActivity, whose imageBack returns to
        // loginFragment.
        for (page in listOf("textSubtitle", "textRegister")) {
            tap(page)
            waitFor { current() is WebViewActivity }
            tap("imageBack")
            waitFor { destination() == "loginFragment" }
        }
    }
}
