/*
 * Runs the app's network layer against the server named by the redenvelope.baseUrl system
 * property, using a bare OkHttp client set up by RetrofitClient and the repositories Koin
 * provides. Repository calls report through success and failure callbacks; the tests store what
 * these receive in locals and read them as soon as each suspend call returns. Any unexpected
 * callback throws AssertionError, and each test logs in with its own code to get its own new user.
 */
package com.dorladex.redenvelope

import com.blankj.utilcode.util.ZipUtils
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.http.RetrofitClient
import com.dorladex.redenvelope.model.repository.*
import com.dorladex.redenvelope.model.vo.DictionaryVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The app's Retrofit client and repositories against the API server stand-in. */
class ApiStandInTest : AppTestBase() {

    /** Logs a new WeChat user in as the app does, and posts its token as "intToken". */
    private suspend fun login(code: String): UserLoginInfoVO {
        var user: UserLoginInfoVO? = null
        get<UserRepository>().login(code, "device", { user = it }, { throw AssertionError(it) })
        LiveEventBus.get<String>("intToken").post(user!!.token)
        return user!!
    }

    private suspend fun refresh(): UserLoginInfoVO {
        var user: UserLoginInfoVO? = null
        // Logs in again with the token App.token holds and posts the new token; the tests use this
        // to read the user's current money.
        get<UserRepository>().tokenLogin(App.token, { user = it }, { throw AssertionError(it) })
        LiveEventBus.get<String>("intToken").post(user!!.token)
        return user!!
    }

    @Test
    fun theClientMarksAnswersFreshForAnHourWhileOnline() {
        val client = OkHttpClient.Builder().also { RetrofitClient.configureClient(it) }.build()
        // A bare call to share, outside Retrofit, must come back with a Cache-Control max-age of
        // 3600, which is one hour in seconds.
        val answer = client.newCall(Request.Builder().url(System.getProperty("redenvelope.baseUrl") + "share").build()).execute()
        assertEquals("public, max-age=3600", answer.header("Cache-Control"))
    }

    @Test
    fun tokenLoginAnswersTheUserAndAnUnknownTokenMeansLoginFailure() = runBlocking {
        val user = login("code-token")
        assertEquals(user.id, refresh().id)
        var loginFailure = false
        // The observer is in place before the unknown token is sent; neither callback may run,
        // only the loginFailure event.
        LiveEventBus.get<Any>("loginFailure").observeForever { loginFailure = true }
        get<UserRepository>().tokenLogin("unknown", { throw AssertionError() }, { throw AssertionError(it) })
        assertTrue(loginFailure)
    }

    @Test
    fun awardsRaiseMoneyAndAWithdrawalNeedsTheBalance() = runBlocking {
        login("code-money")
        val withdrawals = get<WithdrawalRepository>()
        var refused = ""
        // A new user's first withdrawal with option 1 is refused, and the reason text arrives
        // through failure.
        withdrawals.withdrawalApplication(1, { throw AssertionError() }, { refused = it })
        assertEquals("红包卷不足", refused)
        var money = 0
        // Collects ad rewards until at least 3000 has accrued; each reward must be positive and
        // show up at once in money. Example: 1200 then 1900 ends the loop at 3100.
        while (money < 3000) {
            var added = 0
            get<GetRedEnvelopeRepository>().adReceiveRedEnvelope("ad-1", 0, { added = it.addRedPacket!! }, { throw AssertionError(it) })
            assertTrue(added > 0)
            assertEquals(money + added, refresh().money)
            money += added
        }
        var balance = -1
        withdrawals.withdrawalApplication(1, { balance = it }, { throw AssertionError(it) })
        // Option 1 takes 3000 here, so the answered balance and the stored money both equal the
        // total less 3000; for example, 3100 gives 100.
        assertEquals(money - 3000, balance)
        assertEquals(money - 3000, refresh().money)
        var records = 0
        var more = true
        // Page 1 then lists only this withdrawal, with no next page.
        withdrawals.recordReturnMoney(1, success = { records = it.list!!.size; more = it.hasNextPage!! }, failure = { throw AssertionError(it) })
        assertEquals(1, records)
        assertFalse(more)
    }

    @Test
    fun theWordBankDownloadsThroughTheFileConverterAndUnzips() = runBlocking {
        login("code-words")
        var dictionary: DictionaryVO? = null
        get<RedEnvelopeRepository>().dictionaryQuery(0, { dictionary = it }, { throw AssertionError(it) })
        val zipDir = File(RuntimeEnvironment.getApplication().cacheDir, "Zip").path
        var zip: File? = null
        get<DownloadRepository>().downloadFile(dictionary!!.resourceUrl, zipDir) { zip = it }
        // The file is saved in cacheDir/Zip under the last path segment of resourceUrl.
        assertEquals(File(zipDir, dictionary!!.resourceUrl!!.substringAfterLast('/')), zip)
        val files = ZipUtils.unzipFile(zip!!.path, File(RuntimeEnvironment.getApplication().cacheDir, "WordBank").path)
        // Exactly these four JSON files, compared as a set so that order does not matter.
        assertEquals(setOf("user.json", "phrase.json", "question.json", "scenario.json"), files.map { it.name }.toSet())
    }
}
