package com.dorladex.redenvelope.ui

import android.media.SoundPool
import android.os.SystemClock
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.UserLoginViewModel
import app.navigation.chat.AnswerFragmentArgs
import app.util.dataStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.repository.UserRepository
import com.dorladex.redenvelope.model.vo.ChatVO
import com.dorladex.redenvelope.model.vo.GetRedEnvelopeVO
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.dorladex.redenvelope.ui.fragment.AnswerFragment
import com.dorladex.redenvelope.ui.fragment.ChatFamilyFragment
import com.dorladex.redenvelope.ui.fragment.ChatFragment
import com.dorladex.redenvelope.ui.fragment.GetRedEnvelopeFragment
import com.dorladex.redenvelope.ui.fragment.HomeFragment
import com.dorladex.redenvelope.ui.fragment.PopularityFragment
import com.dorladex.redenvelope.ui.fragment.WithdrawalFragment
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The same-city and family group chats, their red envelopes and the screen that shows one. */
class ChatTest : AppTestBase() {

    /**
     * The cast throws ClassCastException when another activity is in front, so this is only used
     * while MainActivity shows.
     */
    private val main get() = current() as MainActivity
    /**
     * Looked up afresh on each access, so it is whichever recyclerView the current screen holds:
     * the chat list in a chat, or the receivers list on GetRedEnvelopeFragment.
     */
    private val list get() = current()!!.findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * The logged-in user's record; its money and moneyVO are compared with the awarded amounts and
     * the balance text.
     */
    private val user get() = main.getViewModel<UserLoginViewModel>().userLoginInfo.value!!
    /**
     * Uses the same key name as the app's stored count of opened envelopes, written and read here
     * through the app's own dataStore.
     */
    private val envelopeCount = intPreferencesKey("red_envelope_num")

    /**
     * Takes the activity's first NavHostFragment; its primary navigation fragment is the
     * destination on screen, or null when there is none.
     */
    private fun screen(): Fragment? = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .first().childFragmentManager.primaryNavigationFragment

    /** Waits until the screen [T] is shown. */
    private inline fun <reified T : Fragment> waitForScreen(): T {
        // Waiting for the view as well means the fragment has created its layout, so find and tap
        // can reach its views.
        waitFor { (screen() as? T)?.view != null }
        return screen() as T
    }

    private fun text(id: String) = (find(id) as TextView).text.toString()

    private fun back() = (current() as ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** A new user opens a chat from its card on the home screen. */
    private inline fun <reified T : Fragment> openChat(code: String, card: String): T {
        loginToHome(code)
        tap(card)
        return waitForScreen()
    }

    /** Scrolls the list to [item] and taps its view [id], as a finger does. */
    private fun tapInList(item: Any, id: Int) {
        // Matches by identity because ChatVO compares by value, and two equal messages could
        // otherwise resolve to the wrong row.
        val position = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { it === item }
        // A row that is off screen has no view holder until it is scrolled in, hence the scroll
        // and the wait before the click.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)!!)
    }

    /** Waits for a robot's envelope in the city chat and opens it: dialog, video, award. */
    private fun openCityEnvelope(): ChatVO {
        val chat = main.getViewModel<ChatViewModel>().chatList
        // itemType 3 is an envelope message, and isRedEnvelopeReceive false means it is not yet
        // opened. The 30 s limit covers the robots' 10 to 20 s posting interval.
        waitFor(30) { chat.value!!.any { it.itemType == 3 && it.isRedEnvelopeReceive == false } }
        // last picks the newest unopened envelope, the one nearest the end of the list.
        val envelope = chat.value!!.last { it.itemType == 3 && it.isRedEnvelopeReceive == false }
        tapInList(envelope, R.id.imageRedEnvelope)
        settle(1)
        // The dialog reads "<name>发出的红包", so this text proves the tap opened this envelope's
        // dialog.
        assertTrue("${envelope.name}发出的红包" in texts())
        // A second tap while the video loads starts no second one.
        val open = find("imageOpen")!!
        // Two clicks in a row; the callers then check that only one award was paid.
        click(open)
        click(open)
        waitForScreen<GetRedEnvelopeFragment>()
        return envelope
    }

    private fun storeEnvelopeCount(count: Int) {
        // runBlocking waits until the edit is written; settle lets observers of the dataStore see
        // the new count before the next speak.
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it[envelopeCount] = count } }
        settle(1)
    }

    private fun speak(words: String) {
        (find("editTextTextPersonName") as EditText).setText(words)
        tap("发送")
        settle(1)
    }

    @Test
    fun cityChatRobotsPostAndAnEnvelopeOpensAfterTheVideoAndPaysOnce() {
        // constraintLayout3 is the same-city chat's card on the home screen.
        openChat<ChatFragment>("wx-city-1", "constraintLayout3")
        val chat = main.getViewModel<ChatViewModel>().chatList
        val words = main.getViewModel<RedEnvelopeViewModel>()
        // Phrases every 3 to 12 s and envelopes of 5 to 200 every 10 to 20 s, from the word bank.
        val before = chat.value!!.size
        // Phrases every 3 to 12 s give about 2 to 10 in 30 s, and envelopes every 10 to 20 s give
        // about 1 to 3. The asserted ranges allow one more for a message that falls on the
        // boundary.
        settle(30)
        val posted = chat.value!!.drop(before)
        assertTrue(posted.count { it.itemType == 2 && it.text in words.phrases!! } in 2..11)
        assertTrue(posted.count { it.itemType == 3 && it.money in 5..200 } in 1..4)
        // Every new message's sender must be a nickname from the word bank's userMap.
        assertTrue(posted.all { robot -> words.userMap!!.values.any { it.nickname == robot.name } })

        val envelope = openCityEnvelope()
        // The award shown on GetRedEnvelopeFragment; the checks below need the fresh account's
        // balance to equal this single award.
        val amount = text("textView76").toInt()
        assertEquals("${envelope.name}发出的红包", text("textView74"))
        assertEquals("当前余额${amount}红包≈${user.moneyVO}元", text("textView77"))
        assertEquals(amount, user.money)
        // The award the video's ad id earned is the server's too.
        var server = 0
        runBlocking { get<UserRepository>().tokenLogin(user.token!!, { server = it.money!! }, { throw AssertionError(it) }) }
        assertEquals(amount, server)
        // The stored count of opened envelopes has gone from none to 1.
        assertEquals(1, runBlocking { RuntimeEnvironment.getApplication().dataStore.data.first()[envelopeCount] })
        // soundPool is private in SoundViewModel, so reflection reads it, and Robolectric's shadow
        // then tells whether the money sound played.
        val pool = SoundViewModel::class.java.getDeclaredField("soundPool").apply { isAccessible = true }
            .get(main.getViewModel<SoundViewModel>()) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.money))

        // Back in the chat the envelope is received: a second tap opens nothing and pays nothing.
        tap("textView82")
        waitForScreen<ChatFragment>()
        // The object held from before is the one in the chat list, so the received mark is visible
        // on it.
        assertEquals(true, envelope.isRedEnvelopeReceive)
        tapInList(envelope, R.id.imageRedEnvelope)
        // Two seconds are enough for a dialog to appear, so its absence and the unchanged balance
        // show that no second payment was made.
        settle(2)
        assertFalse("${envelope.name}发出的红包" in texts())
        assertEquals("chatFragment", destination())
        assertEquals(amount, user.money)
    }

    @Test
    fun speakingNeedsTenEnvelopesThenWaitsTwentySecondsBetweenMessages() {
        openChat<ChatFragment>("wx-city-speak", "constraintLayout3")
        val chat = main.getViewModel<ChatViewModel>().chatList
        speak("大家好")
        // With no envelopes opened the app asks for 10 more, and with 9 stored it asks for 1, so
        // the hint shows 10 minus the stored count.
        assertTrue("需再抢10个红包后即可发言" in texts())
        storeEnvelopeCount(9)
        speak("大家好")
        assertTrue("需再抢1个红包后即可发言" in texts())
        // itemType 1 is the user's own message; none was posted while speaking was blocked.
        assertFalse(chat.value!!.any { it.itemType == 1 })

        storeEnvelopeCount(10)
        speak("大家好")
        val mine = chat.value!!.last { it.itemType == 1 }
        // Compared by value: type 1, the text, and the user's head and nickname.
        assertEquals(ChatVO(1, "大家好", user.head, user.nickname), mine)
        assertEquals("", text("editTextTextPersonName"))
        // A view holder exists at the new message's position, so the list scrolled to show it.
        assertTrue(list.findViewHolderForAdapterPosition(chat.value!!.indexOf(mine)) != null)
        val spokeAt = System.currentTimeMillis()
        speak("还有人吗")
        // A second message sent right away is refused, with the full 20 s still to wait.
        assertTrue("还差20秒可再次发言" in texts())
        // The pause is counted on the wall clock.
        waitFor(30) { System.currentTimeMillis() - spokeAt > 20_000 }
        speak("还有人吗")
        assertEquals("还有人吗", chat.value!!.last { it.itemType == 1 }.text)
    }

    @Test
    fun familyScriptPlaysLineByLineToItsEnvelopeAndItsHelpRequest() {
        // constraintLayout2 is the family chat's card; the test reads the fragment's own viewModel
        // rather than one from the activity.
        val family = openChat<ChatFamilyFragment>("wx-family-1", "constraintLayout2").viewModel
        // familyUsers is the family script from the word bank: one entry per line, with msgType,
        // msg and nickname.
        val script = main.getViewModel<RedEnvelopeViewModel>().familyUsers!!
        val times = ArrayList<Long>()
        // Records the uptime whenever the list grows, so times[i] is when line i appeared;
        // observeForever needs no lifecycle owner.
        family.chatList.observeForever { if (it != null && it.size > times.size) times += SystemClock.uptimeMillis() }
        // itemType 5 is the family envelope line; the extra 10 s of settling shows that the script
        // stays stopped there.
        waitFor(30) { family.chatList.value?.lastOrNull()?.itemType == 5 }
        settle(10)
        // Lines 2 s apart, the user's nickname in them, up to the first envelope, where it waits.
        val lines = family.chatList.value!!
        val envelope = script.indexOfFirst { it.msgType == 4 }
        // msgType 4 marks the script's first envelope, and lines up to and including it are shown.
        // For example, an envelope at index 7 gives 8 lines.
        assertEquals(envelope + 1, lines.size)
        // Checks the gaps between arrivals, leaving out the first. For example, arrivals at 0,
        // 500, 2500 and 4600 give gaps 500, 2000 and 2100, and only 2000 and 2100 must lie in
        // 2000..3000.
        assertTrue(times.zipWithNext { a, b -> b - a }.drop(1).all { it in 2000..3000 })
        // The script's placeholder "nickname" is replaced by the user's nickname in the shown
        // text.
        assertEquals(script[0].msg.replace("nickname", user.nickname!!), lines[0].text)
        assertEquals(script[envelope].nickname, lines[envelope].name)

        tapInList(lines[envelope], R.id.imageRedEnvelope)
        settle(1)
        tap("imageOpen")
        waitForScreen<GetRedEnvelopeFragment>()
        val amount = text("textView76").toInt()
        assertEquals(script[envelope].nickname, text("textView74"))
        assertEquals("当前余额${amount}红包≈${user.moneyVO}元", text("textView77"))
        // Only the user received the family's envelope.
        assertEquals(listOf(user.nickname), (list.adapter as BaseQuickAdapter<GetRedEnvelopeVO, *>).data.map { it.userName })

        tap("textView82")
        waitForScreen<ChatFamilyFragment>()
        assertEquals(true, lines[envelope].isRedEnvelopeReceive)
        // itemType 6 is the help request; once the envelope is opened the script resumes, with up
        // to 60 s allowed.
        waitFor(60) { lines.lastOrNull()?.itemType == 6 }
        val help = lines.last()
        // msgType 5 marks the help line in the script, and that line is the last one shown.
        assertEquals(script.indexOfFirst { it.msgType == 5 } + 1, lines.size)
        tapInList(help, R.id.constraintAnswer)
        val answer = waitForScreen<AnswerFragment>()
        // The answer screen receives the FAMILY mode through its navigation arguments, and the
        // help line is then marked complete.
        assertEquals(AnswerFragment.AnswerEnum.FAMILY, AnswerFragmentArgs.fromBundle(answer.requireArguments()).answerEnum)
        assertEquals(true, help.isAnswerComplete)
    }

    @Test
    fun familyScriptKeepsItsPlaceAcrossVisits() {
        val first = openChat<ChatFamilyFragment>("wx-family-2", "constraintLayout2").viewModel
        waitFor(30) { first.chatList.value?.lastOrNull()?.itemType == 5 }
        // Snapshots the lines by value with copy, so a later change to the shared objects would
        // show up as a difference.
        val shown = first.chatList.value!!.map { it.copy() }
        back()
        waitForScreen<HomeFragment>()
        tap("constraintLayout2")
        val again = waitForScreen<ChatFamilyFragment>().viewModel
        // The second visit has a new view model, yet it shows the same lines, the envelope still
        // unopened.
        assertNotSame(first, again)
        settle(1)
        // The lines come back at once, the envelope still to open, and the script waits on it.
        assertEquals(shown, again.chatList.value)
        // Ten more seconds add nothing, because the script waits on the unopened envelope.
        settle(10)
        assertEquals(shown, again.chatList.value)
    }

    @Test
    fun theEnvelopeScreenListsTheUserAmongRobotsAndLeadsToWithdrawalAndPopularity() {
        openChat<ChatFragment>("wx-city-4", "constraintLayout3")
        openCityEnvelope()
        // Rows of GetRedEnvelopeFragment's receivers list.
        val rows = (list.adapter as BaseQuickAdapter<GetRedEnvelopeVO, *>).data
        // The user comes first with their award, followed by 1 to 6 robot rows of 1000 to 10000
        // each.
        assertEquals(user.nickname, rows[0].userName)
        assertEquals(user.money, rows[0].money)
        assertTrue(rows.size - 1 in 1..6)
        assertTrue(rows.drop(1).all { it.money in 1000..10000 })

        // Each side screen is left with back and must return to GetRedEnvelopeFragment before the
        // next tap.
        tap("提现")
        waitForScreen<WithdrawalFragment>()
        back()
        waitForScreen<GetRedEnvelopeFragment>()
        tap("imageView62")
        waitForScreen<PopularityFragment>()
        back()
        waitForScreen<GetRedEnvelopeFragment>()
        // imageView56 returns to the city chat.
        tap("imageView56")
        waitForScreen<ChatFragment>()
        // The chat's own buttons: withdrawal, and back home.
        tap("imageView1")
        waitForScreen<WithdrawalFragment>()
        back()
        waitForScreen<ChatFragment>()
        tap("imageView3")
        waitForScreen<HomeFragment>()
    }
}
