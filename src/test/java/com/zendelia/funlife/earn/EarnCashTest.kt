package com.zendelia.funlife.earn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.fragment.viewmodel.TaskViewModel
import com.zendelia.funlife.utils.ConfigUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The earn-cash tab against the server stand-in: sign-in, videos and the gold exchange. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
}
