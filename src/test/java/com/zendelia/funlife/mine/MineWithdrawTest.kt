package com.zendelia.funlife.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.logIn
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.activity.user.WithdrawalDetailActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalRecordActivity
import com.zendelia.funlife.ui.widget.dialog.BindAccountNoDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        logIn(app)
    }

    private fun bindAccount() = RequestAgent.getRetrofit().create(WithdrawService::class.java)
        .bindAccount(mapOf("realName" to "Li Lei", "accountNo" to "lilei@example.com")).execute()

    private fun balance() = RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
        .getUserInfo().execute().body()!!.data!!.account!!.balance

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** Opens the next of the app's screens [from] started (permission requests aside), checking it is [type]. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start") {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }?.also { intent = it } != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The withdrawal page with its balance and amount grid loaded. */
    private fun withdrawalPage(page: WithdrawalActivity2): RecyclerView {
        val grid = page.findViewById<RecyclerView>(R.id.rv_withdrawal)!!
        waitFor("the balance and amounts") { text(page, R.id.tv_amount_current) == "1.00" && grid.adapter!!.itemCount == 5 }
        return grid
    }

    private fun tapAmount(grid: RecyclerView, position: Int) {
        waitFor("the amount row") { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun withdrawFromTheMineTabShowsInDetailAndRecords() {
        bindAccount()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        val page = Robolectric.buildActivity(WithdrawalActivity2::class.java).setup().get()
        val grid = withdrawalPage(page)
        // the balance drops elsewhere after the page listed 1 yuan as choosable
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
            .postWithdrawApply(mapOf("withdrawAmount" to "0.3", "withdrawType" to "alipay")).execute()
        tapAmount(grid, 1)
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        waitFor("the refusal") { lastToast() == "balance too low" }
        assertEquals("0.70", balance())
    }

    @Test
    fun withdrawingWithoutAccountBindsOneFirst() {
        val page = Robolectric.buildActivity(WithdrawalActivity2::class.java).setup().get()
        tapAmount(withdrawalPage(page), 0)
        page.findViewById<View>(R.id.btn_withdrawal)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as BindAccountNoDialog
        dialog.requireViewById<EditText>(R.id.et_account).setText("lilei@example.com")
        dialog.requireViewById<EditText>(R.id.et_name).setText("Li Lei")
        dialog.requireViewById<View>(R.id.btn_commit).performClick()
        waitFor("the bound account") { text(page, R.id.tv_ali_account_number) == "支付宝账号：lilei@example.com" }
        assertEquals("1.00", balance())
    }
}
