package com.zendelia.funlife.earn

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zendelia.funlife.R
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.GoldConvertActivity
import com.zendelia.funlife.ui.fragment.viewmodel.TaskViewModel
import com.zendelia.funlife.utils.ConfigUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The earn-cash tab against the server stand-in: sign-in, videos and the gold exchange. */
@RunWith(RobolectricTestRunner::class)
class EarnCashTest {
    private lateinit var app: Application

    @Before
    fun logIn() {
        app = ApplicationProvider.getApplicationContext()
        Utils.init(app)
        ServerStandIn.startFor(app)
        val login = RequestAgent.getRetrofit().create(UrlPath.Login::class.java)
        val phone = "139" + (10000000 + System.nanoTime() % 89999999)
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

    @Test
    fun signingTwiceTheSameDayIsRefused() {
        val model = TaskViewModel()
        val rewards = mutableListOf<String?>()
        model.sevenDaysReward.observeForever { rewards.add(it) }
        model.initData()
        waitFor("the first load") { model.loadStatus.value == true }
        assertEquals(listOf<String?>("10"), rewards)
        assertEquals(10, model.goldBean.value!!.goldBean)

        model.loadStatus.value = null
        model.initData()
        waitFor("the second load") { model.loadStatus.value == true }
        // no second reward: the server refused the second sign-in
        assertEquals(listOf<String?>("10"), rewards)
        assertEquals(10, model.goldBean.value!!.goldBean)
        val again = runBlocking { RequestAgent.getRetrofit().create(TaskService::class.java).sign() }
        assertNotEquals(0, again.code)
        assertEquals("already signed in today", again.message)
    }

    @Test
    fun exchangingMoreGoldThanTheBalanceIsRefused() {
        val model = TaskViewModel()
        model.initData()
        waitFor("the sign-in") { model.goldBean.value?.goldBean == 10 }

        val activity = Robolectric.buildActivity(GoldConvertActivity::class.java).setup().visible().get()
        val gold = activity.findViewById<TextView>(R.id.tv_gold_nub)!!
        waitFor("the balance and the rate") {
            gold.text.toString() == "10" && activity.findViewById<TextView>(R.id.tv_proportion)!!.text.contains("1000")
        }
        activity.findViewById<View>(R.id.tv_convert)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("金币余额不足", lastToast())
        // the server refuses too, and nothing was exchanged
        val answer = RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).convertGold().execute().body()!!
        assertNotEquals(0, answer.code)
        assertEquals(0, RequestAgent.getRetrofit().create(TaskService::class.java).convertLog(1).execute().body()!!.data!!.size)
        assertEquals(10, model.goldBean.value!!.goldBean)
    }

    private fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast() ?: (toast.view as? TextView)?.text?.toString()
            ?: (toast.view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString() }
    }
}
