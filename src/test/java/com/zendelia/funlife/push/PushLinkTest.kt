package com.zendelia.funlife.push

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.receiver.PushMessageReceiver
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.WelcomeActivity
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages and in-app links. */
@RunWith(RobolectricTestRunner::class)
class PushLinkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ServerStandIn.startFor(app)
        ConfigUtils.setAgreeProtocol(app, true)
    }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The user opens a push notification; its extras travel to WelcomeActivity, which routes them. */
    private fun openPush(extras: String): Intent? {
        PushMessageReceiver().onReceive(app, Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
            .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras))
        val welcome = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return nextStarted()
    }

    @Test
    fun goodsPushOpensGoodsDetail() {
        ConfigUtils.setUserToken(app, "token")
        val detail = openPush("""{"skipType":"6","skipData":"1001","goodsSource":"1001"}""")!!
        assertEquals(GoodsDetailActivity::class.java.name, detail.component!!.className)
        val goods = detail.getSerializableExtra("goodsBean") as GoodsDataBean
        assertEquals(1001L, goods.itemId)
        Robolectric.buildActivity(GoodsDetailActivity::class.java, detail).setup()
    }
}
