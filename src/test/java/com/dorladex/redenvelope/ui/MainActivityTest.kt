/*
 * Starts the app as the launcher does, accepts the agreement dialog to reach MainActivity, and
 * checks that activity from the outside under Robolectric. Every test begins with startMain. State
 * reaches the screen in two ways: events posted on LiveEventBus channels ("loginFailure",
 * "intToken"), and values written into the UserLoginViewModel that Koin gives the activity.
 * Repository calls run inside runBlocking, so their callbacks have already filled the local
 * variables before the next line reads them. A settle or waitFor call sits between each action and
 * the assertion that depends on it, because navigation and dialogs happen on the main looper after
 * the triggering call returns.
 */
package com.dorladex.redenvelope.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import app.chat.model.UserLoginViewModel
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.app.widget.MessageDialog
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.repository.GetRedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.UserRepository
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnevex.jetpackmvvm.base.fragment.BaseVmFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTestBase() {


    /** Starts the app as the launcher does and agrees to the agreement, which opens MainActivity. */
    private fun startMain(): MainActivity {
        startLauncher()
        // The agreement dialog shows some time after launch, so the click waits for it.
        // getLatestDialog is null until a dialog has been created, hence the safe call.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The cast below holds only once current() reports MainActivity.
        waitFor { current() is MainActivity }
        return current() as MainActivity
    }

    @Test
    fun mainActivityHostsTheGraphAndTheBannerAndFollowsALoginFailure() {
        val main = startMain()
        // The controller comes from the host fragment held in the activity's data binding, so it
        // tracks the graph the activity actually shows.
        val nav = main.mDataBinding.hostFragment.findNavController()
        // Right after the agreement, the graph must be at redEnvelopeFragment.
        assertEquals(R.id.redEnvelopeFragment, nav.currentDestination!!.id)
        settle(2)
        // After settling, the banner container must be visible and hold exactly one child view.
        val banner = main.mDataBinding.constraintBannerAd
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(1, banner.childCount)
        // A token the server no longer knows sends the user to the login screen.
        LiveEventBus.get<Any>("loginFailure").post(null)
        // The redirect runs in whatever observes the event, so the destination is read only after
        // the looper has run.
        settle(1)
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @Test
    fun pigBankShowsTheSavingsAndReceivesThemWhenItIsTime() {
        val main = startMain()
        // A user with savings, as a login and an opened red envelope leave it.
        var user: UserLoginInfoVO? = null
        // The failure callback throws, so a server error fails the test instead of leaving user
        // null for the assertions below.
        runBlocking { get<UserRepository>().login("wx-pig", "device-1", { user = it }, { throw AssertionError(it) }) }
        // Handing the token to the app over the intToken channel makes the app act for this
        // freshly logged-in user.
        LiveEventBus.get<String>("intToken").post(user!!.token)
        settle(1)
        runBlocking {
            // Opening an envelope fills the savings on the server. The token login that follows
            // fetches a new user object that carries them.
            get<GetRedEnvelopeRepository>().adReceiveRedEnvelope("ad-1", 0, {}, { throw AssertionError(it) })
            get<UserRepository>().tokenLogin(user!!.token!!, { user = it }, { throw AssertionError(it) })
        }
        // The token login replaced user, so its token goes to the app again.
        LiveEventBus.get<String>("intToken").post(user!!.token)
        val saved = user!!.savingPot!!
        // A positive amount is required: otherwise the final "0" check could not show that
        // receiving moved anything.
        assertTrue(saved > 0)
        val users = main.getViewModel<UserLoginViewModel>()
        // A copy with receiveAward = false puts the dialog in its countdown state without touching
        // the server. The unchanged user is set back later to open receiving.
        users.userLoginInfo.value = user!!.copy(receiveAward = false)

        main.mDataBinding.animationView.performClick()
        settle(2)
        var pig = pigDialog()
        // textView93 shows the savings as a bare integer. For example, a savingPot of 250 must
        // read "250".
        assertEquals("$saved", pig.findViewById<TextView>(R.id.textView93)!!.text.toString())
        // The countdown must end in two-digit hours, minutes and seconds, such as "01:05:09".
        assertTrue(Regex("领取倒计时：\\d\\d:\\d\\d:\\d\\d").matches(pig.findViewById<TextView>(R.id.textView94)!!.text))
        pig.findViewById<View>(R.id.viewReceive)!!.performClick()
        settle(1)
        // The refusal appears in a dialog over the pig bank, so its text is gathered from the
        // newest dialog's whole decor view.
        assertTrue("还没有到领取时间哦" in texts(ShadowDialog.getLatestDialog().window!!.decorView))

        // The server says today's savings are open: the countdown ends and receiving moves them.
        users.userLoginInfo.value = user
        main.mDataBinding.animationView.performClick()
        settle(1)
        pig = pigDialog()
        pig.findViewById<View>(R.id.viewReceive)!!.performClick()
        // Receiving goes to the server and comes back later, so the test waits until the view
        // model reports empty savings.
        waitFor { users.userLoginInfo.value!!.savingPot == 0 }
        // The saved amount moves into money. For example, money 1000 with 250 saved must become
        // 1250.
        assertEquals(user!!.money!! + saved, users.userLoginInfo.value!!.money)
        main.mDataBinding.animationView.performClick()
        settle(1)
        // The reopened dialog reflects the emptied pot.
        assertEquals("0", pigDialog().findViewById<TextView>(R.id.textView93)!!.text.toString())
    }

    @Test
    fun aSecondLoadingDialogClosesTheFirstSoOneDismissLeavesNoneShowing() {
        val main = startMain()
        settle(2)
        // The nav host's child manager holds the destination fragments, and its
        // primaryNavigationFragment is the one currently shown.
        val host = main.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager
        val splash = host.primaryNavigationFragment as BaseVmFragment<*, *>
        // A login failure moves the graph to the login screen, so a second, different fragment
        // becomes primary.
        LiveEventBus.get<Any>("loginFailure").post(null)
        settle(2)
        val login = host.primaryNavigationFragment as BaseVmFragment<*, *>
        // Bound references pair show and dismiss for the activity and both fragments, so each host
        // runs the same check on its own dialog.
        val screens = listOf(main::showLoading to main::dismissLoading,
            splash::showLoading to splash::dismissLoading, login::showLoading to login::dismissLoading)
        // Two shows followed by one dismiss must leave no MessageDialog showing. The first dialog
        // therefore cannot outlive the second show.
        for ((show, dismiss) in screens) {
            show("加载中")
            show("加载中")
            dismiss()
            assertTrue(ShadowDialog.getShownDialogs().none { it is MessageDialog && it.isShowing })
        }
    }

    /** The pig bank dialog on screen, whatever message shows over it. */
    private fun pigDialog() =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.viewReceive) != null }

    /**
     * Collects text depth-first across the view tree. A Button is a TextView, so its label counts
     * too. Views that are neither contribute nothing, and a leaf view gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
