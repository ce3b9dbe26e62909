package com.zendelia.funlife.mine

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.bean.WithdrawDetialDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalRecordActivity
import com.zendelia.funlife.ui.contract.WithdrawalDetailContract
import com.zendelia.funlife.ui.fragment.mine.SpeedWithdrawalFragment
import com.zendelia.funlife.ui.fragment.viewmodel.MineViewModel
import com.zendelia.funlife.ui.presenter.WithdrawalDetailPresenter
import com.zendelia.funlife.ui.widget.dialog.BindAccountNoDialog
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** My earnings and withdrawing against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineWithdrawTest {
    private lateinit var app: Application

    @Before
    fun start() {
        app = ApplicationProvider.getApplicationContext()
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    private fun logIn() {
        val login = RequestAgent.getRetrofit().create(UrlPath.Login::class.java)
        val phone = "137" + (10000000 + System.nanoTime() % 89999999)
        login.postGetCode(phone).execute()
        val bean = login.postLogin(mapOf("mobileNo" to phone, "smsCode" to ServerStandIn.lastCode(phone))).execute().body()!!
        ConfigUtils.setUserToken(app, bean.data.authInfo.token)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private val mine get() = RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)

    private fun balance() = mine.getUserInfo().execute().body()!!.data!!.account!!.balance

    @Test
    fun withdrawShowsInRecordsAndDetail() {
        logIn()
        RequestAgent.getRetrofit().create(WithdrawService::class.java)
            .bindAccount(mapOf("realName" to "Li Lei", "accountNo" to "lilei@example.com")).execute()
        val earnings = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        waitFor("the totals") { earnings.findViewById<TextView>(R.id.tv_total)!!.text.toString() == "1.00" }

        val applied = mine.postWithdrawApply(mapOf("withdrawAmount" to "0.3", "withdrawType" to "alipay")).execute().body()!!
        assertEquals(0, applied.code)
        assertEquals("0.70", balance())

        val records = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the record") { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("¥0.3", row.findViewById<TextView>(R.id.tv_amount)!!.text.toString())
        row.performClick()
        val detailIntent = shadowOf(records).nextStartedActivity
        assertEquals("com.zendelia.funlife.ui.activity.user.WithdrawalDetailActivity", detailIntent.component?.className)

        var detail: WithdrawDetialDataBean? = null
        WithdrawalDetailPresenter(records).apply {
            attachView(object : WithdrawalDetailContract.WithdrawalDetailView {
                override fun resetDetail(detailData: WithdrawDetialDataBean?) { detail = detailData }
            })
            requestWithdrawDetail(detailIntent.getStringExtra("withdrawId")!!)
        }
        waitFor("the detail") { detail != null }
        assertEquals("lilei@example.com", detail!!.withdrawAccountNo)
        assertEquals("0.3", detail!!.withdrawMoney!!.actualAmount)
    }

    @Test
    fun amountAboveBalanceIsRefused() {
        logIn()
        RequestAgent.getRetrofit().create(WithdrawService::class.java)
            .bindAccount(mapOf("realName" to "Li Lei", "accountNo" to "lilei@example.com")).execute()
        val refused = mine.postWithdrawApply(mapOf("withdrawAmount" to "5", "withdrawType" to "alipay")).execute().body()!!
        assertNotEquals(0, refused.code)
        assertEquals("balance too low", refused.message)
        assertEquals("1.00", balance())
    }

    @Test
    fun withdrawingWithoutAccountAsksToBind() {
        logIn()
        val host = Robolectric.buildActivity(MyEarningsActivity::class.java).setup().get()
        val fragment = SpeedWithdrawalFragment(host)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val user = mine.getUserInfo().execute().body()!!.data
        fragment.showUserInfo(user)
        fragment.requireView().findViewById<TextView>(R.id.btn_withdrawal)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BindAccountNoDialog)
    }

    @Test
    fun mineTabLoggedOutHasNoUser() {
        val model = MineViewModel()
        var loaded: Triple<UserDataBean?, *, *>? = null
        model.getMineData(success = { loaded = it }, error = { throw AssertionError("mine data failed") })
        waitFor("the mine data") { loaded != null }
        assertNull(loaded!!.first)
    }
}
