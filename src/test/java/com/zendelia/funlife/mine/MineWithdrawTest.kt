/*
 * Walks through the mine tab's balance, the earnings page and the withdrawal flows under
 * Robolectric, starting each test with a logged-in user on ServerStandIn. Pages are built through
 * open, which records their controllers so that closePages can destroy them after the test. next
 * follows the intents one page starts and builds the page that comes after it. Server state is
 * changed or read directly through Retrofit services from RequestAgent, binding an account or
 * withdrawing without the page knowing and reading the balance afterwards. Dialogs are found by
 * type and by the text of one of their views, waiting until a matching one is showing.
 */
package com.zendelia.funlife.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.logIn
import com.zendelia.funlife.started
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.activity.user.WithdrawalDetailActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalRecordActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalSucceedActivity
import com.zendelia.funlife.ui.widget.dialog.GetNoQuotaTipsDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawMoneyDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawMoneyUpDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawQuotaDialog
import com.zendelia.funlife.ui.widget.dialog.BindAccountNoDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The mine tab's balance, my earnings and withdrawing on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineWithdrawTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
        ConfigUtils.setAgreeProtocol(app, true)
        // logIn runs after the agreement is set, leaving every test logged in before any page
        // opens.
        logIn(app)
    }

    /** Pages this test opened, destroyed after it so that none of them takes a later test's video. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    @After
    fun closePages() = opened.asReversed().forEach { it.pause().stop().destroy() }

    private fun bindAccount() = RequestAgent.getRetrofit().create(WithdrawService::class.java)
        .bindAccount(mapOf("realName" to "Li Lei", "accountNo" to "lilei@example.com")).execute()

    private fun balance() = RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
        .getUserInfo().execute().body()!!.data!!.account!!.balance

    /**
     * Null when the view is absent or has no text.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Opens the next of the app's screens [from] started (permission requests aside), checking it is [type]. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            // generateSequence keeps taking started intents until one names a component,
            // discarding the ones without, such as permission requests; the match is kept in
            // intent.
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }?.also { intent = it } != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return open(type, intent)
    }

    /** The withdrawal page with its balance and amount grid loaded. */
    private fun withdrawalPage(page: WithdrawalActivity2): RecyclerView {
        val grid = page.findViewById<RecyclerView>(R.id.rv_withdrawal)!!
        // The page counts as loaded once the balance reads 1.00 and the grid holds five amounts.
        waitFor("the balance and amounts") { text(page, R.id.tv_amount_current) == "1.00" && grid.adapter!!.itemCount == 5 }
        return grid
    }

    private fun tapAmount(grid: RecyclerView, position: Int) {
        // Waits until the row at position is bound before clicking it.
        waitFor("the amount row") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun withdrawFromTheMineTabShowsInDetailAndRecords() {
        bindAccount()
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_mine)!!.performClick()
        waitFor("the balance on the mine tab") { text(main, R.id.tv_amount_withdraw) == "1.00" }
        main.findViewById<View>(R.id.ll_withdraw)!!.performClick()

        val earnings = next(main, MyEarningsActivity::class.java)
        waitFor("the earnings") { text(earnings, R.id.tv_total) == "1.00" }
        earnings.findViewById<View>(R.id.btn_withdraw)!!.performClick()

        val page = next(earnings, WithdrawalActivity2::class.java)
        tapAmount(withdrawalPage(page), 0)
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        val detail = next(page, WithdrawalDetailActivity::class.java)
        // The detail shows the 0.3 taken by the first amount, and the page's balance then falls
        // from 1.00 to 0.70.
        waitFor("the detail") { text(detail, R.id.tv_amount) == "0.3" }
        assertEquals("lilei@example.com", text(detail, R.id.tv_account_no))
        waitFor("the balance after withdrawing") { text(page, R.id.tv_amount_current) == "0.70" }

        page.findViewById<View>(R.id.tv_record)!!.performClick()
        val records = next(page, WithdrawalRecordActivity::class.java)
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the record") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("¥0.3", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_amount)!!.text.toString())
    }

    @Test
    fun amountAboveTheBalanceGetsTheServersMessage() {
        bindAccount()
        val page = open(WithdrawalActivity2::class.java)
        val grid = withdrawalPage(page)
        // the balance drops elsewhere after the page listed 1 yuan as choosable
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
            .postWithdrawApply(mapOf("withdrawAmount" to "0.3", "withdrawType" to "alipay")).execute()
        tapAmount(grid, 1)
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        waitFor("the refusal") { lastToast() == "余额不足" }
        // The refused request leaves the balance at 0.70.
        assertEquals("0.70", balance())
    }

    @Test
    fun withdrawingWithoutAccountBindsOneFirst() {
        val page = open(WithdrawalActivity2::class.java)
        tapAmount(withdrawalPage(page), 0)
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        // No account was bound, so the withdraw click is expected to show BindAccountNoDialog
        // instead of starting a withdrawal.
        val dialog = ShadowDialog.getLatestDialog() as BindAccountNoDialog
        dialog.requireViewById<EditText>(R.id.et_account).setText("lilei@example.com")
        dialog.requireViewById<EditText>(R.id.et_name).setText("Li Lei")
        dialog.requireViewById<View>(R.id.btn_commit).performClick()
        waitFor("the bound account") { text(page, R.id.tv_ali_account_number) == "支付宝账号：lilei@example.com" }
        // Binding the account withdraws nothing: the balance stays at 1.00.
        assertEquals("1.00", balance())
    }

    /** The dialog of [type] now showing on [page], and the text of its view [id]. */
    private fun <T : DialogFragment> dialog(page: WithdrawalActivity2, type: Class<T>, id: Int, text: String): T {
        var shown: T? = null
        waitFor("${type.simpleName} showing $text") {
            shown = page.supportFragmentManager.fragments.filterIsInstance(type)
                .lastOrNull { it.isAdded && !it.isRemoving && it.requireView().findViewById<TextView>(id)?.text?.toString() == text }
            shown != null
        }
        return shown!!
    }

    @Test
    fun speedCashByVideosUpToTheQuotaIsWithdrawn() {
        bindAccount()
        val page = open(WithdrawalActivity2::class.java, Intent(app, WithdrawalActivity2::class.java).putExtra("withdrawalType", 1))
        // withdrawalType 1 opens the speed-cash mode, which starts at 0.
        waitFor("the speed cash") { text(page, R.id.tv_withdraw_amount) == "0" }
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        dialog(page, GetNoQuotaTipsDialog::class.java, R.id.tv_tips_content, "再领1.00元即可极速提现")
            .requireView().findViewById<View>(R.id.tv_get)!!.performClick()
        // The first video's reward dialog shows 0.30.
        var reward = dialog(page, GetWithdrawMoneyDialog::class.java, R.id.tv_money, "0.30")
        for (video in 2..3) {
            reward.requireView().findViewById<View>(R.id.tv_go_on)!!.performClick()
            // Each further video adds 0.30: video 2 expects 0.60 and video 3 expects 0.90.
            waitFor("video $video") { text(page, R.id.tv_withdraw_amount) == "0.${video * 3}0" }
            reward = dialog(page, GetWithdrawMoneyDialog::class.java, R.id.tv_title, "恭喜翻倍成功")
        }
        reward.requireView().findViewById<View>(R.id.tv_go_on)!!.performClick()
        // The go-on after the third video reaches the 1.00 quota, and the quota dialog shows it.
        dialog(page, GetWithdrawQuotaDialog::class.java, R.id.tv_money, "1.00")
            .requireView().findViewById<View>(R.id.iv_close)!!.performClick()
        // at the quota a video adds nothing, and the dialog offers to withdraw what there is
        page.findViewById<View>(R.id.btn_get_money)!!.performClick()
        dialog(page, GetWithdrawMoneyUpDialog::class.java, R.id.tv_money, "1.00")
            .requireView().findViewById<View>(R.id.tv_withdraw)!!.performClick()
        // The dialog's withdraw is expected to start the success page.
        assertEquals(WithdrawalSucceedActivity::class.java.name, page.started("the success page").component!!.className)
        waitFor("the speed cash withdrawn") { text(page, R.id.tv_withdraw_amount) == "0" }
        val record = RequestAgent.getRetrofit().create(WithdrawService::class.java).getSpeedRecords(1).execute().body()!!.data!!
        // The speed withdrawal is recorded once, for 1.00, while the ordinary balance stays at
        // 1.00.
        assertEquals("1.00", record.single().amount)
        assertEquals("1.00", balance())
    }

    @Test
    fun theWithdrawDialogOverThePageSurvivesTheSystemRecreatingIt() {
        val page = Robolectric.buildActivity(WithdrawalActivity2::class.java,
            Intent(app, WithdrawalActivity2::class.java).putExtra("withdrawalType", 1)).also { opened += it }.setup().visible()
        // The dialog is shown directly, with 1.00, 60 and an empty callback, without going through
        // the page's flow.
        GetWithdrawMoneyUpDialog("1.00", 60) {}.show(page.get().supportFragmentManager, "up")
        dialog(page.get(), GetWithdrawMoneyUpDialog::class.java, R.id.tv_money, "1.00")
        page.recreate()
        // After recreate() the dialog is found again on the new activity's fragment manager, now
        // with an empty money text.
        dialog(page.get(), GetWithdrawMoneyUpDialog::class.java, R.id.tv_money, "")
    }
}
