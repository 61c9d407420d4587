package com.dorladex.redenvelope

import app.chat.model.BlankViewModelA
import app.chat.model.BlankViewModelB
import app.chat.model.BlankViewModelC
import app.chat.model.BlankViewModelF
import app.chat.model.LocationViewModel
import app.chat.model.UserLoginViewModel
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.model.repository.*
import com.dorladex.redenvelope.ui.vm.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startsAndProvidesEveryViewModelAndRepository() {
        assertEquals(App::class.java, RuntimeEnvironment.getApplication().javaClass)
        val koin = GlobalContext.get()
        listOf(
            MainViewModel::class, BlankViewModelF::class, LoginViewModel::class, BlankViewModelC::class,
            BlankViewModelA::class, HomeAnswerViewModel::class, BlankViewModelB::class, PopularityViewModel::class,
            AnswerViewModel::class, WithdrawalViewModel::class, WithdrawalRecordViewModel::class,
            SystemNewsViewModel::class, GetRedEnvelopeViewModel::class, DataStoreViewModel::class,
            RedEnvelopeViewModel::class, UserLoginViewModel::class, ChatViewModel::class, ChatFamilyViewModel::class,
            SoundViewModel::class, LocationViewModel::class,
            UserRepository::class, PopularityRepository::class, WithdrawalRepository::class, DownloadRepository::class,
            PigBankRepository::class, RedEnvelopeRepository::class, IntegralRepository::class, AnswerRepository::class,
            MessageRepository::class, ChatFamilyRepository::class, GetRedEnvelopeRepository::class,
        ).forEach { assertNotNull(koin.get<Any>(it)) }
    }
}
