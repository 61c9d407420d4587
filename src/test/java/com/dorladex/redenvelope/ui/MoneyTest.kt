/*
 * Checks the popularity, withdrawal, withdrawal-record and system-news screens reached from home.
 * Each test first changes the server directly through Koin-provided repositories and then looks at
 * what the app shows. Money on the server counts in 1/10000 yuan: earn opens red envelopes until a
 * target is reached, and yuan turns such a count back into the text the screen uses. The app keeps
 * the balance it got at login. Tests that need the server's new balance on screen therefore call
 * startAgain after earning, and tests that need the stale balance deliberately do not. Views are
 * found by resource id name or by their words, and grid cells by adapter position.
 */
package com.dorladex.redenvelope.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.UserLoginViewModel
import com.dorladex.redenvelope.AppTestBase
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.repository.GetRedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.PopularityRepository
import com.dorladex.redenvelope.model.repository.WithdrawalRepository
import com.dorladex.redenvelope.model.vo.PopularityKingVO
import com.dorladex.redenvelope.model.vo.PopularityVO
import com.dorladex.redenvelope.ui.activity.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.text.DecimalFormat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Popularity, withdrawal, withdrawal records and system news, reached from home. */
class MoneyTest : AppTestBase() {

    /** Follows a home action on the nav controller, as the home pages do. */
    private fun open(action: Int) {
        (current() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first().navController.navigate(action)
    }

    /** Opens red envelopes on the server as the chat does until [yuan] is reached; answers the 1/10000 yuan won. */
    private fun earn(yuan: Double): Int = runBlocking {
        // The loop stops at the first total at or above the target, so the result can overshoot.
        // For example, earn(0.3) needs 3000; three opens worth 1200 each return 3600. A null
        // addRedPacket fails the test through the !! operator.
        var money = 0
        while (money < yuan * 10000) get<GetRedEnvelopeRepository>().adReceiveRedEnvelope("shipin-tongchengqunhongbao", 1,
            { money += it.addRedPacket!! }, { throw AssertionError(it) })
        money
    }

    /** A token login, as the next start does, brings the server's balance to the app. */
    private fun startAgain() {
        restart()
        // The token login behind a restart takes longer than a screen change, so this wait gets a
        // larger limit of 20.
        waitFor(20) { destination() == "homeFragment" }
    }

    /**
     * Applications are made one per id, in order. A repeated id applies again, which the paging
     * test relies on.
     */
    private fun withdrawOnServer(vararg ids: Int) = runBlocking {
        for (id in ids) get<WithdrawalRepository>().withdrawalApplication(id, {}, { throw AssertionError(it) })
    }

    /**
     * The callback fills king inside runBlocking before the !! reads it.
     */
    private fun king(): PopularityKingVO = runBlocking {
        var king: PopularityKingVO? = null
        get<PopularityRepository>().popularityKing({ king = it }, { throw AssertionError(it) })
        king!!
    }

    /**
     * "#.##" drops trailing zeros and keeps at most two decimals. For example, 3000 gives "0.3",
     * 10000 gives "1" and 12345 gives "1.23".
     */
    private fun yuan(money: Int) = DecimalFormat("#.##").format(money / 10000.0)

    private fun grid() = find("rvRecords") as RecyclerView

    /** Opens withdrawal from home and waits for the server's amounts on screen. */
    private fun openWithdrawal() {
        open(R.id.action_homeFragment_to_withdrawalFragment)
        // The sixth cell being laid out shows that all six server amounts have arrived and been
        // bound.
        waitFor { (find("rvRecords") as? RecyclerView)?.findViewHolderForAdapterPosition(5) != null }
    }

    /** A view of the amount at [position], once the grid has laid it out. */
    private fun amount(position: Int, view: String): View? =
        grid().findViewHolderForAdapterPosition(position)?.itemView?.findViewById(resources(view))

    /**
     * A missing view counts as not shown, so this can be polled before the grid is ready.
     */
    private fun shown(position: Int, view: String) = amount(position, view)?.isShown == true

    /**
     * The id name is resolved at run time against the current activity's package.
     */
    private fun resources(name: String) = current()!!.resources.getIdentifier(name, "id", current()!!.packageName)

    private fun text(name: String) = (find(name) as TextView).text.toString()

    private fun refreshLayout() = find("refreshLayout") as SmartRefreshLayout

    /**
     * Reads 0 while no list or adapter exists, so waits on an exact count can start before the
     * screen does.
     */
    private fun rows() = (find("recyclerView") as? RecyclerView)?.adapter?.itemCount ?: 0

    @Test
    fun popularityShowsTheKingsValueAndTheUsersGapToIt() {
        loginToHome("wx-pop-gap")
        var popular = 0
        // The popularity this open adds is kept for the gap check.
        runBlocking { get<GetRedEnvelopeRepository>().adReceiveRedEnvelope("ad", null, { popular = it.addPopularValue!! }, {}) }
        // Only a new login brings the raised popularity into the app.
        startAgain()
        val king = king()
        open(R.id.action_homeFragment_to_popularityFragment)
        // The gap is the king's value minus the user's. For example, a king at 500 and a user at
        // 20 must show "比好运王低480".
        waitFor { "比好运王低${king.popularValue!! - popular}" in texts() }
        assertTrue("$popular" in texts())
        // The user has some popularity, so the server ranks them.
        assertTrue("你的好运值低于1%的用户" in texts())
    }

    @Test
    fun refreshLoadsThePopularityRankingIntoItsDialog() {
        loginToHome("wx-pop-rank")
        runBlocking { get<GetRedEnvelopeRepository>().adReceiveRedEnvelope("ad", null, {}, {}) }
        startAgain()
        open(R.id.action_homeFragment_to_popularityFragment)
        waitFor { find("imageBadge") != null }
        // The badge opens the ranking dialog.
        tap("imageBadge")
        waitFor { "好运排行榜" in texts() }
        var ranking: List<PopularityVO> = emptyList()
        // The ranking is fetched directly so the dialog's row count and first entry can be
        // compared with the server's own list.
        runBlocking { get<PopularityRepository>().rakingPopularity({ ranking = it }, {}) }
        assertEquals(ranking.size, rows())
        assertTrue(ranking[0].nickname in texts())
        assertEquals("好运王 ${ranking[0].popularValue}", text("textView52"))
        // The user's own row: rank from the king's index, name and value from the login.
        val user = (current() as MainActivity).getViewModel<UserLoginViewModel>().userLoginInfo.value!!
        // The king's index counts from zero and the shown rank from one. An index of 4 must read
        // "5".
        assertEquals("${king().index!! + 1}", text("textView17"))
        assertEquals(user.nickname, text("textView29"))
        assertEquals("${user.popularValue}", text("textView50"))
        tap("imageClose")
        waitFor { "好运排行榜" !in texts() }
    }

    @Test
    fun sharingFromPopularityRaisesTheUsersValue() {
        loginToHome("wx-pop-share")
        open(R.id.action_homeFragment_to_popularityFragment)
        waitFor { find("imageBadge") != null }
        // tap is given the button's words here rather than an id name.
        tap("分享")
        waitFor { find("imageQrCode") != null }
        tap("imageWX")
        // The stand-in adds 10 for a share.
        waitFor { text("textScore") == "10" }
    }

    @Test
    fun withdrawalShowsTheServersAmountsInThreeColumnsAndOpensTheNotesAndRecords() {
        loginToHome("wx-money-grid")
        openWithdrawal()
        // The amounts are laid out three to a row.
        assertEquals(3, (grid().layoutManager as GridLayoutManager).spanCount)
        // The six amounts come in the server's order, each shown with one decimal.
        assertEquals(listOf("0.3", "1.0", "5.0", "10.0", "30.0", "50.0"),
            (0 until 6).map { (amount(it, "textMoney") as TextView).text.toString() })
        // A user who has just logged in has a balance of 0 yuan.
        assertTrue("余额0元" in texts())
        tap("提现须知")
        // The notes dialog is open while textOk exists and closed once it is gone again.
        waitFor { find("textOk") != null }
        tap("知道了")
        waitFor { find("textOk") == null }
        tap("提现记录")
        waitFor { destination() == "withdrawalRecordFragment" }
    }

    @Test
    fun submitAboveTheBalanceIsRefusedOnTheDevice() {
        loginToHome("wx-money-short")
        openWithdrawal()
        tap("立即提现")
        // Submitting with no amount chosen only asks the user to pick one.
        assertTrue("请选择需要提现的金额" in texts())
        // Settling lets that message go before the next tap.
        settle(2)
        // The server holds enough now, while the app still knows a balance of 0.
        earn(0.3)
        tap("0.3")
        tap("立即提现")
        // The app refuses from its own balance of 0, even though the server would accept.
        waitFor { "红包卷不足" in texts() }
        settle(2)
        tap("提现记录")
        // An empty record list shows that no application reached the server.
        waitFor { "暂无数据" in texts() }
    }

    @Test
    fun submitWithinTheBalanceLowersItShowsSuccessAndReloadsTheAmounts() {
        loginToHome("wx-money-ok")
        val earned = earn(0.3)
        // The restart brings the earned balance into the app before the page opens.
        startAgain()
        openWithdrawal()
        assertTrue("余额${yuan(earned)}元" in texts())
        tap("0.3")
        // imageStatus2 marks the chosen cell.
        waitFor { shown(0, "imageStatus2") }
        tap("立即提现")
        waitFor { "你的提现已申请成功，稍后可在微信查看是否转账成功" in texts() }
        // 0.3 yuan is 3000 units. For example, an earned 3600 must then read "余额0.36元".
        assertTrue("余额${yuan(earned - 3000)}元" in texts())
        // The reloaded list has no count left for 0.3.
        waitFor { shown(0, "imageStatus3") }
        settle(2)
        tap("提现记录")
        // The record lists the amount in yuan, already transferred.
        waitFor { "0.3元" in texts() }
        assertTrue("已转账" in texts())
    }

    @Test
    fun onlyAmountsWithACountLeftCanBeChosen() {
        loginToHome("wx-money-counts")
        // 5.3 yuan covers both the 0.3 and the 5.0 withdrawal below: 3000 + 50000 = 53000 units.
        earn(5.3)
        // 0.3 once only, 5.0 once a day.
        withdrawOnServer(1, 3)
        openWithdrawal()
        // The spent one-time amount at position 0 hides its count, while the daily amount at
        // position 2 shows the hours until it opens again.
        assertFalse(shown(0, "textCount"))
        assertTrue((amount(2, "textCount") as TextView).text.endsWith("小时后可再提现"))
        tap("0.3")
        assertTrue("没有剩余次数了" in texts())
        settle(2)
        tap("5.0")
        assertTrue("今日没有剩余次数了" in texts())
        settle(2)
        // Neither refused tap may leave a selection behind.
        assertFalse(shown(0, "imageStatus2") || shown(2, "imageStatus2"))
        tap("1.0")
        // 1.0 still has counts left, so it becomes selected.
        waitFor { shown(1, "imageStatus2") }
    }

    @Test
    fun recordsShowAnEmptyViewAndPullToRefreshBringsANewOne() {
        loginToHome("wx-records")
        openWithdrawal()
        tap("提现记录")
        waitFor { "暂无数据" in texts() }
        earn(1.0)
        withdrawOnServer(2)
        // A pull some time after the page opened, as a user's comes.
        settle(1)
        // autoRefresh plays a pull-to-refresh, which reloads the first page.
        refreshLayout().autoRefresh()
        waitFor { "1.0元" in texts() }
        // The new record is shown as still under review.
        assertTrue("审核中" in texts())
    }

    @Test
    fun systemNewsShowsTheMessagesAndPullToRefreshBringsNewOnes() {
        loginToHome("wx-news")
        open(R.id.action_homeFragment_to_systemNewsFragment)
        // A new user's news already holds a welcome message.
        waitFor { "欢迎加入" in texts() }
        earn(0.3)
        withdrawOnServer(1)
        settle(1)
        refreshLayout().autoRefresh()
        waitFor { "提现申请" in texts() }
        // Two rows remain after the refresh: the welcome and the application.
        assertEquals(2, rows())
    }

    @Test
    fun recordsAndNewsComeEightAPageUntilTheServerHasNoNextPage() {
        loginToHome("wx-paging")
        // Every amount the stand-in offers, each to its count: 8 records and, with the welcome,
        // 9 messages.
        earn(98.3)
        withdrawOnServer(1, 2, 2, 2, 3, 4, 5, 6)
        open(R.id.action_homeFragment_to_systemNewsFragment)
        // The first page holds 8 of the 9 messages.
        waitFor { rows() == 8 }
        settle(1)
        refreshLayout().autoLoadMore()
        // Loading more brings the ninth message.
        waitFor { rows() == 9 }
        settle(1)
        refreshLayout().autoLoadMore()
        settle(2)
        // A further load-more must add nothing once the server reports no next page.
        assertEquals(9, rows())
        tap("imageBack")
        openWithdrawal()
        tap("提现记录")
        // The 8 records fill exactly one page.
        waitFor { destination() == "withdrawalRecordFragment" && rows() == 8 }
        settle(1)
        refreshLayout().autoLoadMore()
        settle(2)
        // Loading more still adds nothing, so the list stays at 8.
        assertEquals(8, rows())
    }
}
