/*
 * Checks the home screen after a WeChat login. Each card and each row of the "my" page opens its
 * destination, and back returns home. The tab labels switch the ViewPager2 page, and the sound
 * switch both writes AppEntity.soundStatus and gates SoundViewModel's playback. Each test logs in
 * with its own code, and the sound setting is read straight from the repository rather than from
 * the UI.
 */
package com.dorladex.redenvelope.ui

import android.media.SoundPool
import androidx.viewpager2.widget.ViewPager2
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.dorladex.redenvelope.ui.activity.WebViewActivity
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf

/** Home: the three tabs, the chat overview, the "my" page and the sounds. */
class HomeTest : AppTestBase() {

    /**
     * The index of the shown page: 0 for 同城, 1 for 答题 and 2 for 我的, as the tab test asserts.
     */
    private fun page() = (find("viewPager2") as ViewPager2).currentItem

    private fun soundOn(): Boolean {
        var entity: AppEntity? = null
        // queryAppEntity returns its result through the callback, and runBlocking waits so entity
        // is set before it is read.
        runBlocking { get<RedEnvelopeRepository>().queryAppEntity { entity = it } }
        return entity!!.soundStatus
    }

    @Test
    fun theChatOverviewsCardsOpenTheirScreens() {
        loginToHome("wx-home-1")
        // Pairs of a card's view id and the navigation destination it must reach.
        for ((card, screen) in listOf("imageView" to "withdrawalFragment", "constraintLayout3" to "chatFragment",
            "constraintLayout2" to "chatFamilyFragment", "constraintLayout15" to "systemNewsFragment")) {
            // Each round starts from home again, so the card is awaited before it is tapped.
            waitFor { find(card) != null }
            tap(card)
            waitFor { destination() == screen }
            settle(1)
            (current() as MainActivity).onBackPressedDispatcher.onBackPressed()
            waitFor { destination() == "homeFragment" }
        }
    }

    @Test
    fun theTabsSwitchPagesAndBackStaysHome() {
        loginToHome("wx-home-2")
        assertEquals(0, page())
        tap("答题")
        assertEquals(1, page())
        tap("我的")
        assertEquals(2, page())
        tap("同城")
        assertEquals(0, page())
        (current() as MainActivity).onBackPressedDispatcher.onBackPressed()
        settle(1)
        assertEquals("homeFragment", destination())
    }

    @Test
    fun myPageStoresTheSoundChoiceAndOpensItsScreens() {
        loginToHome("wx-home-3")
        tap("我的")
        settle(1)
        // Sound is on for a new user; each tap on the switch flips the stored value, which the
        // waits then poll for.
        assertTrue(soundOn())
        tap("switcher")
        waitFor { !soundOn() }
        tap("switcher")
        waitFor { soundOn() }
        for ((row, screen) in listOf("我的钱包" to "withdrawalFragment", "好运值" to "popularityFragment")) {
            waitFor { find(row) != null }
            tap(row)
            waitFor { destination() == screen }
            settle(1)
            (current() as MainActivity).onBackPressedDispatcher.onBackPressed()
            waitFor { destination() == "homeFragment" }
        }
        // The policy rows open WebViewActivity, which is left through its 返回 button.
        for (row in listOf("隐私政策", "用户协议")) {
            waitFor { find(row) != null }
            tap(row)
            waitFor { current() is WebViewActivity }
            tap("返回")
            waitFor { current() is MainActivity }
        }
        // Checking for updates leaves the user on the home screen.
        tap("检查更新")
        settle(1)
        assertEquals("homeFragment", destination())
    }

    @Test
    fun soundsPlayOnlyWhileTheStoredChoiceAllows() {
        loginToHome("wx-home-4")
        val sounds = (current() as MainActivity).getViewModel<SoundViewModel>()
        // soundPool is private, so it is read by reflection; its shadow records which resources
        // were played.
        val pool = SoundViewModel::class.java.getDeclaredField("soundPool").apply { isAccessible = true }
        // Sound id 4 is the one expected to play R.raw.money, as the first assertion shows.
        sounds.playSound(4)
        settle(1)
        val shadow = shadowOf(pool.get(sounds) as SoundPool)
        assertTrue(shadow.wasResourcePlayed(R.raw.money))
        // Clearing the record means the last check sees only plays made after the switch was
        // turned off.
        shadow.clearPlayed()
        tap("我的")
        settle(1)
        tap("switcher")
        waitFor { !soundOn() }
        sounds.playSound(4)
        settle(1)
        assertFalse(shadow.wasResourcePlayed(R.raw.money))
    }
}
