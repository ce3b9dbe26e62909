/*
 * Each test builds WebContentActivity under Robolectric with a URL on the local server brought up
 * in start(), takes the object its WebView registered as "android" from the shadow, and calls that
 * object directly. Effects are read from one of four places: the next activity the shadow activity
 * saw started, ConfigUtils, the last URL the shadow WebView loaded, or the fragments restored
 * after recreation. Queued work is drained with ShadowLooper.idleMainLooper, or waited on through
 * waitFor, before anything is asserted.
 */
package com.zendelia.funlife.web

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.web.BaseWebActivity
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.activity.web.VerifyCodeLoginDialog
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.dialog.UpgradeVipDialog
import com.zendelia.funlife.ui.widget.view.LollipopFixedWebView
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

    /**
     * setup() takes the activity through create, start and resume, so the bridge is registered by
     * the time it is read. The cast throws if nothing, or an object of another type, is registered
     * under "android".
     */
    private fun open(): Pair<WebContentActivity, BaseWebActivity.JsIntegration> {
        val intent = Intent(app, WebContentActivity::class.java)
            .putExtra("Title", "Member days")
            .putExtra("URL", ServerStandIn.start() + "/h5/#/memberDays")
        val activity = Robolectric.buildActivity(WebContentActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!
        return activity to shadowOf(webView).getJavascriptInterface("android") as BaseWebActivity.JsIntegration
    }

    /**
     * Bridge answers to the page show up here as javascript: URLs passed to loadUrl.
     */
    private fun lastUrl(activity: WebContentActivity) =
        shadowOf(activity.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!).lastLoadedUrl

    @Test
    fun bridgeOpensGoodsDetail() {
        val (activity, bridge) = open()
        assertEquals(ServerStandIn.start() + "/h5/#/memberDays", activity.intent.getStringExtra("URL"))

        bridge.showGoodsDetail(1002, "1003", 0)
        // Drains work posted to the main looper; before that, nextStartedActivity can still be
        // null.
        ShadowLooper.idleMainLooper()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, started.component?.className)
    }

    @Test
    fun alipayUnpaidReachesThePageAsFailure() {
        val (activity, bridge) = open()

        // The callback id "7" is expected back as the first argument of callWeb; with payV2
        // answering resultStatus 6001, the word that comes back is cancel.
        bridge.evokeAlipay("7", """{"tradeType":1,"orderInfo":"app_id=1&biz_content=x","outTradeNo":"T1"}""")

        // This result is not asserted once after idling but handed to waitFor, and the loaded URL
        // must match the string exactly.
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

        // This test stores no token, so the jump is expected to open the login screen rather than
        // the privatePower page.
        bridge.internalLinkJump(1, "privatePower", 0)
        ShadowLooper.idleMainLooper()

        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheBridge() {
        val (activity, _) = open()
        val webView = activity.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!
        val web = shadowOf(webView)
        // a link to another site loads in the same view without window.android
        assertEquals(false, web.webViewClient.shouldOverrideUrlLoading(webView, "https://shop.example.com/item"))
        // History is pushed by hand to model the app page and then the other site; onBackPressed
        // below needs a previous entry to go back to.
        web.pushEntryToHistory(ServerStandIn.start() + "/h5/#/memberDays")
        webView.loadUrl("https://shop.example.com/item")
        web.pushEntryToHistory("https://shop.example.com/item")
        assertNull(web.getJavascriptInterface("android"))
        // back on the app's page, it has the bridge again
        activity.onBackPressed()
        assertNotNull(web.getJavascriptInterface("android"))
        // a page that opens at another site's address has none from the start
        val other = Robolectric.buildActivity(WebContentActivity::class.java,
            Intent(app, WebContentActivity::class.java).putExtra("URL", "https://shop.example.com/item")).setup().get()
        assertNull(shadowOf(other.findViewById<LollipopFixedWebView>(com.zendelia.funlife.R.id.web_view)!!).getJavascriptInterface("android"))
    }

    @Test
    fun dialogsOverThePageSurviveTheSystemRecreatingIt() {
        // The controller is kept because recreate() is called on it; page.get() afterwards returns
        // the rebuilt activity.
        val page = Robolectric.buildActivity(WebContentActivity::class.java,
            Intent(app, WebContentActivity::class.java).putExtra("URL", ServerStandIn.start() + "/h5/")).setup().visible()
        page.get().showUpgradeVipLevelDialog(true)
        VerifyCodeLoginDialog(true).show(page.get().supportFragmentManager, "code")
        // Lets both dialog transactions commit before recreation, so that they are in the saved
        // fragment state.
        ShadowLooper.idleMainLooper()
        page.recreate()
        ShadowLooper.idleMainLooper()
        val fragments = page.get().supportFragmentManager.fragments
        // singleOrNull fails the check both when the dialog is lost and when it was restored
        // twice.
        assertNotNull(fragments.filterIsInstance<VerifyCodeLoginDialog>().singleOrNull())
        // the spike's upgrade dialog still opens the member centre for the spike scene
        fragments.filterIsInstance<UpgradeVipDialog>().single().requireView()
            .requireViewById<android.view.View>(com.zendelia.funlife.R.id.iv_upgrade).performClick()
        val next = shadowOf(page.get()).nextStartedActivity
        assertEquals(NonVipWebActivity::class.java.name, next.component?.className)
        // A null extra makes the safe call give null, so assertEquals(true, null) fails as well.
        assertEquals(true, next.getStringExtra("linkUrl")?.endsWith("?scenes=7"))
    }
}
