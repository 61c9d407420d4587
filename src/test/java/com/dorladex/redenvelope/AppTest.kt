/*
 * Checks the app as a whole: that the manifest's App starts and Koin can build every listed view
 * model and repository, that each Room table round-trips through its repository, how
 * ResponseWrapper.unpacking routes a server answer, and how countDown ticks. AppTestBase supplies
 * the running app and get().
 */
package com.dorladex.redenvelope

import app.ad.config.AdConfig
import app.chat.model.BlankViewModelF
import app.chat.model.HomeChatViewModel
import app.chat.model.HomeMyViewModel
import app.chat.model.HomeViewModel
import app.chat.model.LocationViewModel
import app.chat.model.UserLoginViewModel
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.db.RedEnvelopeDatabase_Impl
import com.dorladex.redenvelope.extensions.countDown
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.entity.AnswerEntity
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity
import com.dorladex.redenvelope.model.http.ResponseWrapper
import com.dorladex.redenvelope.model.repository.*
import com.dorladex.redenvelope.ui.vm.*
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AppTest : AppTestBase() {

    @Test
    fun startsAndProvidesEveryViewModelAndRepository() {
        // Robolectric created the application class the manifest names, so its onCreate has
        // already run.
        assertEquals(App::class.java, RuntimeEnvironment.getApplication().javaClass)
        // Each class is resolved from the global Koin context; a missing definition, or one whose
        // dependencies fail, throws, so this also checks the wiring behind each class.
        listOf(
            MainViewModel::class, BlankViewModelF::class, LoginViewModel::class, HomeViewModel::class,
            HomeChatViewModel::class, HomeAnswerViewModel::class, HomeMyViewModel::class, PopularityViewModel::class,
            AnswerViewModel::class, WithdrawalViewModel::class, WithdrawalRecordViewModel::class,
            SystemNewsViewModel::class, GetRedEnvelopeViewModel::class, DataStoreViewModel::class,
            RedEnvelopeViewModel::class, UserLoginViewModel::class, ChatViewModel::class, ChatFamilyViewModel::class,
            SoundViewModel::class, LocationViewModel::class,
            UserRepository::class, PopularityRepository::class, WithdrawalRepository::class, DownloadRepository::class,
            PigBankRepository::class, RedEnvelopeRepository::class, IntegralRepository::class, AnswerRepository::class,
            MessageRepository::class, ChatFamilyRepository::class, GetRedEnvelopeRepository::class,
        ).forEach { assertNotNull(org.koin.core.context.GlobalContext.get().get<Any>(it)) }
        // AmJyManager.init() in onCreate has the ad config from the ad server stand-in.
        waitFor { AdConfig.adConfig != null }
    }

    @Test
    fun eachTableIsWrittenAndReadThroughTheRepositories() = runBlocking {
        // Koin must hand out the Room-generated implementation of the database.
        assertTrue(get<RedEnvelopeDatabase>() is RedEnvelopeDatabase_Impl)
        // An update right after the insert reaches the stored row, which has the id the database gave it.
        var app: AppEntity? = null
        get<RedEnvelopeRepository>().apply {
            // The insert callback receives the stored entity, which is changed there and saved by
            // update, so t2 rather than t1 must come back from the query.
            insertAppEntity(AppEntity(userToken = "t1")) { it.userToken = "t2"; app = it }
            updateAppEntity(app!!) {}
            queryAppEntity { app = it }
        }
        assertEquals("t2", app!!.userToken)
        var answer: AnswerEntity? = null
        get<AnswerRepository>().apply {
            // Same pattern for answers: stored with 20, changed to 15, and 15 read back.
            insertAnswerEntity(AnswerEntity(physicalPower = 20, updateTime = 1L)) { it.physicalPower = 15; answer = it }
            updateAnswerEntity(answer!!) {}
            queryAnswerEntity { answer = it }
        }
        assertEquals(15, answer!!.physicalPower)
        var family: ChatFamilyEntity? = null
        get<ChatFamilyRepository>().apply {
            // The same again for the chat family: a default entity changed to index 7 reads back
            // 7.
            insertChatFamilyEntity(ChatFamilyEntity()) { it.chatFamilyIndex = 7; family = it }
            updateChatFamilyEntity(family!!) {}
            queryChatFamilyEntity { family = it }
        }
        assertEquals(7, family!!.chatFamilyIndex)
    }

    @Test
    fun unpackingHandsOnSuccessFailureOrLoginFailure() {
        val seen = ArrayList<String>()
        LiveEventBus.get<Any>("loginFailure").observeForever { seen += "loginFailure" }
        // A 200 answer with data 5 calls success with 5; 401 posts loginFailure and calls neither
        // callback; 405 calls nothing at all; 400 hands its message to failure. Comparing the
        // whole list checks both which path each answer takes and the order.
        ResponseWrapper(200, 5, null).unpacking({ seen += "success $it" }, { seen += "failure $it" })
        ResponseWrapper(401, 5, "x").unpacking({ seen += "success $it" }, { seen += "failure $it" })
        ResponseWrapper(405, 5, "x").unpacking({ seen += "success $it" }, { seen += "failure $it" })
        ResponseWrapper(400, null, "红包卷不足").unpacking({ seen += "success $it" }, { seen += "failure $it" })
        assertEquals(listOf("success 5", "loginFailure", "failure 红包卷不足"), seen)
    }

    @Test
    fun countDownEndsAtZeroOrBelow() = runTest {
        val ticks = ArrayList<Long>()
        var done = false
        // From 2500 the ticks come 1000 apart, giving 2500, 1500 and 500; the next value, -500, is
        // at or below zero, so the end callback runs instead of a fourth tick.
        2500L.countDown({ ticks += it }) { done = true }
        assertEquals(listOf(2500L, 1500L, 500L), ticks)
        assertTrue(done)
    }
}
