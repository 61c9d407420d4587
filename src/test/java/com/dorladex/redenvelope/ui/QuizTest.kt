/*
 * Checks home page 1 (ranking, energy, share) and the quiz it opens. Right after login the
 * choreographer is paused so that animations advance only with the looper clock, and pass moves
 * that clock forward in one-second steps. The answers and user getters look up AnswerViewModel and
 * UserLoginViewModel from the current MainActivity, so view-model state can be checked beside the
 * screen. Other phones' scores are made with direct JSON POSTs to the API under the base URL
 * system property. The energy row is read and rewritten through AnswerRepository to make time seem
 * to have passed between starts. The @After hook unpauses the choreographer so that later tests
 * run with free frames.
 */
package com.dorladex.redenvelope.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.redenvelope.adapter.HomeAnswerAdapter
import app.chat.model.UserLoginViewModel
import app.navigation.chat.ChatFamilyFragmentDirections
import app.navigation.chat.HomeFragmentDirections
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.entity.AnswerEntity
import com.dorladex.redenvelope.model.repository.AnswerRepository
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.dorladex.redenvelope.ui.fragment.AnswerFragment
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelvonia.ad.tools.SpManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Home page 1 (rankings, energy, share) and the quiz it opens. */
class QuizTest : AppTestBase() {

    /**
     * Both getters look up the view model again on every read, because a restart brings a new
     * MainActivity.
     */
    private val answers get() = (current() as MainActivity).getViewModel<AnswerViewModel>()
    private val user get() = (current() as MainActivity).getViewModel<UserLoginViewModel>()

    /** The choreographer's setting outlives a test in the sandbox. */
    @After
    fun framesRunFreeAgain() = ShadowChoreographer.setPaused(false)

    /**
     * A new user's first start as loginToHome plays it, but with location denied: the AMap client
     * that a granted location starts goes on in the sandbox after the test, and once a test has
     * moved the clock on by a minute, the next test's location never comes. Then page 1.
     */
    private fun loginToQuizPage(code: String) {
        // Login runs with free frames; only afterwards does the clock take over the animations.
        loginToHome(code)
        // From here frames come at the clock's pace, as on a phone, so the Lottie countdowns take
        // their time.
        ShadowChoreographer.setPaused(true)
        openQuizPage()
    }

    private fun openQuizPage() {
        waitFor { find("viewPager2") != null }
        // Tapping the bottom menu's "answer" scrolls smoothly, which also lays out page 2.
        (find("viewPager2") as ViewPager2).setCurrentItem(1, false)
        // The page is ready once textView12 exists, which the energy checks read.
        waitFor { find("textView12") != null }
    }

    private fun shown(id: String) = find(id) != null

    /**
     * Returns null when the view is missing or is not a TextView.
     */
    private fun text(id: String) = (find(id) as? TextView)?.text?.toString()

    /** Lets [seconds] of app time pass in one-second steps, quicker than settle. */
    private fun pass(seconds: Int) = repeat(seconds) {
        // Each step runs the main looper's tasks due within one more second. The short sleep lets
        // work on other threads catch up before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(5)
    }

    /** Starts a quiz from page 1 and waits for its first question (after the intro countdown). */
    private fun startQuiz() {
        // imageView18 starts a round. The wait covers the intro countdown until the first option
        // shows.
        tap("imageView18")
        waitFor { destination() == "answerFragment" && shown("optionOne") }
    }

    /** Taps an option: the right one or a wrong one. */
    private fun choose(right: Boolean): Int {
        // answer is a one-based option number from 1 to 4. answer % 4 + 1 always picks a different
        // option: 2 gives 3, and 4 wraps round to 1.
        val answer = answers.currentQuestion.value!!.answer!!
        val option = if (right) answer else answer % 4 + 1
        // The option number indexes this list after subtracting one.
        tap(listOf("optionOne", "optionTwo", "optionThree", "optionFour")[option - 1])
        return option
    }

    /** Waits for question [n] of 5 to take answers. */
    private fun awaitQuestion(n: Int) = waitFor(20) { text("textCorrectCount") == "$n/5" && find("optionOne")?.isEnabled == true }

    /** The tick (right) or cross (wrong) beside an option. */
    private fun mark(option: Int, right: Boolean) = "imageOption${option * 2 - if (right) 1 else 0}"

    /**
     * Leaving the quiz needs a confirmation, so the back arrow is followed by textExit, and the
     * wait ends only when home page 1 is showing again.
     */
    private fun exitQuiz() {
        tap("imageBack")
        waitFor { shown("textExit") }
        tap("textExit")
        waitFor { destination() == "homeFragment" && find("textView12") != null }
    }

    /** Calls the API stand-in as another phone would. */
    private fun api(path: String, body: String): JsonObject {
        // With doOutput set, the body written below is sent as the POST body. Reading inputStream
        // throws on an HTTP error status, which fails the test.
        val connection = URL(System.getProperty("redenvelope.baseUrl") + "api/v1/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** A user who logged in with [code] and scored [points] today. */
    private fun scorer(code: String, points: Int): JsonObject {
        // The login comes from another device id, so this account is separate from the phone under
        // test unless the same code is used.
        val user = api("redPacket/user/login", """{"code":"$code","deviceId":"other-phone"}""").getAsJsonObject("data")
        // The score is posted with the token just returned, and that user's login data is handed
        // back.
        api("answer/integral", """{"integral":$points,"token":"${user["token"].asString}"}""")
        return user
    }

    @Test
    fun theRankingShowsTodaysScorersWithPrizesAndTheUserAndItsDialogsOpenAndClose() {
        // A second user with 5 points today makes a ranked row with a prize.
        val scorer = scorer("wx-quiz-ranked", 5)["nickname"].asString
        loginToQuizPage("wx-quiz-ranking")
        // The user's own row reads 0 points before they have played.
        assertEquals(user.userLoginInfo.value!!.nickname, text("textView17"))
        assertEquals("0", text("textView18"))
        // The list is short on this screen: scroll to the scorer's row.
        val list = find("recyclerView") as RecyclerView
        // The wait lasts until the adapter's data includes the scorer.
        waitFor { (list.adapter as HomeAnswerAdapter).data.any { it.userName == scorer } }
        waitFor {
            // Scrolling on every poll lets the scorer's row get bound even if the list arrives
            // late.
            list.scrollToPosition((list.adapter as HomeAnswerAdapter).data.indexOfFirst { it.userName == scorer })
            scorer in texts()
        }
        // The name's parent is the whole row, from which the other columns are read.
        val row = find(scorer)!!.parent as View
        val column = { id: Int -> row.findViewById<TextView>(id)!!.text.toString() }
        // The prize follows the rank. For example, rank 1 must show "500" and rank 3 "160". A rank
        // above 5 falls outside the list and fails the test.
        assertEquals(listOf("500", "300", "160", "90", "50")[column(R.id.textRankingNo).toInt() - 1], column(R.id.textMoney))
        // Yesterday's list, the tip and the rewards open over the page and close again, tapped at their words.
        for ((open, close) in listOf("昨日排行" to "关闭", "说明" to "textOk", "奖励" to "关闭")) {
            // Yesterday's list may still be on its way: the app says so, and the user taps again.
            waitFor { tap(open); shown(close) }
            // The close control is named by words for two dialogs and by id for the tip.
            tap(close)
            waitFor { !shown(close) }
        }
    }

    @Test
    fun eachQuizCostsFiveEnergyAndBelowFiveAVideoComesFirst() {
        loginToQuizPage("wx-quiz-energy")
        // A new user starts with full energy (20/20) and no countdown.
        assertEquals("20/20", text("textView12"))
        assertFalse(shown("textView93"))
        // Every entry costs 5 energy even when the user leaves at once: 20 goes to 15, 10, 5 and
        // 0.
        for (left in listOf(15, 10, 5, 0)) {
            tap("imageView18")
            waitFor { destination() == "answerFragment" && shown("imageBack") }
            exitQuiz()
            assertEquals("$left/20", text("textView12"))
            // Below 20 the countdown to the next point shows.
            assertTrue(text("textView93")!!.matches(Regex("0[01]:\\d\\d")))
        }
        // The stored count sits after a '-'. The default "-0" reads as 0 when the key is missing.
        val videos = SpManager.getString(ENERGY_VIDEO_SHOWS, "-0").substringAfter('-').toInt()
        tap("imageView18")
        waitFor { destination() == "answerFragment" }
        // Entering at 0 energy must show the video once more.
        assertEquals("${videos + 1}", SpManager.getString(ENERGY_VIDEO_SHOWS, "").substringAfter('-'))
        // Energy is still 0 after entry at zero.
        assertEquals(0, answers.answerEntity.value!!.physicalPower)
    }

    @Test
    fun answeringFiveQuestionsScoresTheRightOnesAndContinueOrExitFollows() {
        loginToQuizPage("wx-quiz-answer")
        startQuiz()
        // The counter reads "1/5" on the first question.
        assertEquals("1/5", text("textCorrectCount"))
        // Right: its tick shows and the count rises; the next question comes 2 s later.
        val first = answers.currentQuestion.value
        val right = choose(true)
        settle(1)
        assertTrue(shown(mark(right, true)))
        // After one right answer, textWrongCount reads "1". The wrong answer below must leave it
        // at "1".
        assertEquals("1", text("textWrongCount"))
        awaitQuestion(2)
        // The next question must differ from the first.
        assertNotEquals(first, answers.currentQuestion.value)
        // Wrong: the chosen one is crossed and the right one ticked.
        val wrong = choose(false)
        settle(1)
        assertTrue(shown(mark(wrong, false)))
        assertTrue(shown(mark(answers.currentQuestion.value!!.answer!!, true)))
        assertEquals("1", text("textWrongCount"))
        // Left alone: the timer runs out, the answer shows, and the quiz moves on.
        awaitQuestion(3)
        // With no tap, only the timer can reveal the answer, so a larger wait limit of 20 is used.
        waitFor(20) { shown(mark(answers.currentQuestion.value!!.answer!!, true)) }
        awaitQuestion(4)
        choose(true)
        awaitQuestion(5)
        choose(true)
        // Three right answers score three points, and the same number reaches the user's integral.
        waitFor { "恭喜您答对3题" in texts() }
        assertTrue("获得积分+3" in texts())
        assertEquals(3, user.userLoginInfo.value!!.integral)
        // Continue (the button under its label): another round for 5 more energy.
        tap("view")
        awaitQuestion(1)
        // Energy is 10: it started at 20 and each of the two rounds took 5.
        assertEquals(10, answers.answerEntity.value!!.physicalPower)
        // The back arrow asks first: "continue" stays, "exit" leaves; the page shows the points.
        tap("imageBack")
        waitFor { shown("textContinue") }
        tap("textContinue")
        waitFor { !shown("textContinue") }
        exitQuiz()
        // Page 1 shows the three points earned.
        assertEquals("3", text("textView18"))
    }

    @Test
    fun sharingToWeChatShowsTheDownloadQrCodeAndRaisesPopularity() {
        loginToQuizPage("wx-quiz-share")
        val popularity = user.userLoginInfo.value!!.popularValue!!
        tap("imageView15")
        waitFor { shown("imageWX") }
        // The QR image is read back from the drawable shown on screen.
        val qrCode = ((find("imageQrCode") as ImageView).drawable as BitmapDrawable).bitmap
        val downloadUrl = (current() as MainActivity).getViewModel<RedEnvelopeViewModel>().dictionaryLiveData.value!!.downloadUrl
        // The decoded text must equal the download URL from the dictionary the app loaded.
        assertEquals(downloadUrl, decode(qrCode))
        tap("imageWX")
        waitFor { ShadowToast.getTextOfLatestToast() == "分享成功" }
        assertFalse(shown("imageWX"))
        // A share raises popularity by 10 and closes the share dialog.
        assertEquals(popularity + 10, user.userLoginInfo.value!!.popularValue)
    }

    /**
     * Copies the pixels row by row (stride = width) into an ARGB array, builds a luminance source
     * from it, binarizes that and decodes it as a QR code. ZXing throws NotFoundException when no
     * code is found, which fails the test.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun energyComesBackAPointAMinuteUpToTwentyAndIsKeptInRoomAcrossStarts() {
        loginToQuizPage("wx-quiz-regain")
        tap("imageView18")
        waitFor { destination() == "answerFragment" && shown("imageBack") }
        exitQuiz()
        // One entry leaves 15 energy.
        assertEquals("15/20", text("textView12"))
        pass(60)
        // One minute of looper time returns one point.
        waitFor { text("textView12") == "16/20" }
        // While the app is closed the minutes count too: three minutes give 3 points, an hour no
        // more than 20, and the running countdown stops there.
        for ((minutes, power) in listOf(3 to 19, 60 to 20)) {
            // Energy is set to 16, last changed the given number of minutes ago. The restart then
            // counts those minutes: 16 + 3 = 19, while 60 minutes stop at 20.
            store(16, minutes)
            restart()
            waitFor(20) { destination() == "homeFragment" }
            openQuizPage()
            // A few seconds let the restarted page recount before the check.
            pass(4)
            waitFor { text("textView12") == "$power/20" }
        }
        // At 20 the countdown disappears.
        assertFalse(shown("textView93"))
        pass(60)
        // Another minute at 20 adds nothing, and the stored row holds 20.
        assertEquals("20/20", text("textView12"))
        assertEquals(20, stored().physicalPower)
    }

    private fun stored(): AnswerEntity {
        var entity: AnswerEntity? = null
        // The callback fills entity inside runBlocking before the !! reads it.
        runBlocking { get<AnswerRepository>().queryAnswerEntity { entity = it } }
        return entity!!
    }

    /** Writes the energy row as it would stand [minutes] after it last changed. */
    private fun store(power: Int, minutes: Int) = runBlocking {
        // The copy keeps the other fields of the row. updateTime is moved back by minutes × 60000
        // ms; for example, 3 minutes means 180000 ms earlier. The Long literal keeps the product
        // in Long arithmetic.
        get<AnswerRepository>().updateAnswerEntity(
            stored().copy(physicalPower = power, updateTime = System.currentTimeMillis() - minutes * 60_000L)) {}
    }

    @Test
    fun aRoundLeftToTimeOutScoresNothingAndLeavesThePointsAndItsQuestionsAreDistinct() {
        // Scoring 2 with the same code the phone then logs in with gives this user 2 points before
        // the round.
        scorer("wx-quiz-idle", 2)
        loginToQuizPage("wx-quiz-idle")
        assertEquals("2", text("textView18"))
        startQuiz()
        // No question may repeat within a round.
        assertEquals(5, answers.questionList.value!!.distinct().size)
        for (n in 1..5) {
            awaitQuestion(n)
            // Ten seconds without a tap run out the question's timer.
            pass(10)
            // The timer ran out: the answer shows and no option takes a tap.
            waitFor { shown(mark(answers.currentQuestion.value!!.answer!!, true)) }
            // After timing out, the options no longer take taps.
            assertFalse(find("optionOne")!!.isEnabled)
        }
        waitFor { "恭喜您答对0题" in texts() }
        assertTrue("获得积分+0" in texts())
        // A round with no right answers leaves the earlier 2 points unchanged.
        assertEquals(2, user.userLoginInfo.value!!.integral)
        // Every round picks five different questions from the word bank.
        val bank = (current() as MainActivity).getViewModel<RedEnvelopeViewModel>().questionBanks
        // Building the round 20 times from the same bank checks that every round picks five
        // different questions, not just one lucky round.
        repeat(20) {
            answers.initAnswerData(bank)
            assertEquals(5, answers.questionList.value!!.distinct().size)
        }
    }

    @Test
    fun aFamilyQuizEndsBackInTheFamilyChatWithoutEnergyOrPoints() {
        loginToQuizPage("wx-quiz-family")
        // The activity's primary navigation fragment is the nav host, whose controller drives the
        // graph.
        val navController = NavHostFragment.findNavController(
            (current() as MainActivity).supportFragmentManager.primaryNavigationFragment!!)
        navController.navigate(HomeFragmentDirections.actionHomeFragmentToChatFamilyFragment())
        waitFor { destination() == "chatFamilyFragment" }
        // FAMILY mode is started from the family chat, as that chat does.
        navController.navigate(ChatFamilyFragmentDirections.actionToAnswerFragment(AnswerFragment.AnswerEnum.FAMILY))
        for (n in 1..5) {
            awaitQuestion(n)
            choose(true)
        }
        waitFor { "返回即可领取红包" in texts() }
        assertTrue("恭喜您答对5题" in texts())
        // The family result offers no exit, only the way back to the chat.
        assertFalse(shown("textExit"))
        tap("view")
        waitFor { destination() == "chatFamilyFragment" }
        // A family round takes no energy and adds no points.
        assertEquals(20, answers.answerEntity.value!!.physicalPower)
        assertEquals(0, user.userLoginInfo.value!!.integral)
        // A last question left to time out ends the same way.
        navController.navigate(ChatFamilyFragmentDirections.actionToAnswerFragment(AnswerFragment.AnswerEnum.FAMILY))
        for (n in 1..4) {
            awaitQuestion(n)
            choose(true)
        }
        awaitQuestion(5)
        // The last question times out instead of being answered.
        pass(10)
        waitFor { "返回即可领取红包" in texts() }
        // Four right answers are reported, and points still stay at 0.
        assertTrue("恭喜您答对4题" in texts())
        assertEquals(0, user.userLoginInfo.value!!.integral)
    }

    companion object {
        /** The ad library's count of today's shows of the energy video (the stand-in config's ad for shipin-lingqutili). */
        const val ENERGY_VIDEO_SHOWS = "show_ad_num_gdt_1010000001"
    }
}
