package com.zendelia.funlife.web

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.web.BaseWebActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.view.LollipopFixedWebView
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The web container and its bridge window.android: the page itself does not run here, so the
 * bridge methods are called as the page would and what the activity does (or hands back to the
 * page through javascript: URLs) is read.
 */
@RunWith(RobolectricTestRunner::class)
class WebContainerTest {
    private lateinit var app: Application

    @Before
    fun start() {
        app = ApplicationProvider.getApplicationContext()
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    private fun open(): Pair<WebContentActivity, BaseWebActivity.JsIntegration> {
        val intent = Intent(app, WebContentActivity::class.java)
            .putExtra("Title", "Member days")
            .putExtra("URL", ServerStandIn.start() + "/h5/#/memberDays")
        val activity = Robolectric.buildActivity(WebContentActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!
        return activity to shadowOf(webView).getJavascriptInterface("android") as BaseWebActivity.JsIntegration
    }

    private fun lastUrl(activity: WebContentActivity) =
        shadowOf(activity.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!).lastLoadedUrl

    @Test
    fun bridgeOpensGoodsDetail() {
        val (activity, bridge) = open()
        assertEquals(ServerStandIn.start() + "/h5/#/memberDays", activity.intent.getStringExtra("URL"))

        bridge.showGoodsDetail(1002, "1003", 0)
        ShadowLooper.idleMainLooper()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, started.component?.className)
    }

    @Test
    fun alipayUnpaidReachesThePageAsFailure() {
        val (activity, bridge) = open()

        bridge.evokeAlipay("7", """{"tradeType":1,"orderInfo":"app_id=1&biz_content=x","outTradeNo":"T1"}""")

        waitFor("the pay answer") { lastUrl(activity) == "javascript:callWeb(7,\"cancel\")" }
    }

    @Test
    fun upgradeSuccessMakesTheUserVip() {
        ConfigUtils.setUserToken(app, "token-1")
        val (_, bridge) = open()

        bridge.upgradeSuccess()
        ShadowLooper.idleMainLooper()

        assertEquals(2, ConfigUtils.getVipLevel(app))
    }

    @Test
    fun bridgeCallNeedingLoginAsksForIt() {
        val (activity, bridge) = open()

        bridge.internalLinkJump(1, "privatePower", 0)
        ShadowLooper.idleMainLooper()

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
