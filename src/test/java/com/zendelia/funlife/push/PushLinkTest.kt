package com.zendelia.funlife.push

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.logIn
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.receiver.PushMessageReceiver
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.WelcomeActivity
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.waitFor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Push messages, deep links, in-app links and operation pop-ups. */
@RunWith(RobolectricTestRunner::class)
class PushLinkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ConfigUtils.removeAllData(app) // logged out, no pop-up seen (the settings outlive a test)
        ServerStandIn.startFor(app)
        // Consent is given up front, so WelcomeActivity routes the intent instead of stopping at
        // the consent dialog.
        ConfigUtils.setAgreeProtocol(app, true)
        DialogManager.getInstance().clear() // no dialog left over from another test
    }

    /**
     * Each call takes one intent off the queue of started activities. It returns null once the
     * queue is empty.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Starts WelcomeActivity with this intent; the next activity it starts. */
    private fun welcome(intent: Intent): Intent? {
        Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup()
        // Runs the tasks WelcomeActivity posted to the main looper during setup, so its routing
        // has already started the next activity.
        shadowOf(Looper.getMainLooper()).idle()
        return nextStarted()
    }

    /** The user opens a push notification; its extras travel to WelcomeActivity, which routes them. */
    private fun openPush(extras: String): Intent? {
        // Simulates the user tapping a notification: the opened action with the push's JSON
        // extras.
        PushMessageReceiver().onReceive(app, Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
            .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras))
        val welcome = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        // Builds the WelcomeActivity from the exact intent the receiver started.
        return welcome(welcome)
    }

    @Test
    fun goodsPushOpensGoodsDetail() {
        ConfigUtils.setUserToken(app, "token")
        // skipType "6" carries a goods id in skipData. For example, "1001" arrives as
        // goodsBean.itemId 1001L.
        val detail = openPush("""{"skipType":"6","skipData":"1001","goodsSource":"0"}""")!!
        assertEquals(GoodsDetailActivity::class.java.name, detail.component!!.className)
        val goods = detail.getSerializableExtra("goodsBean") as GoodsDataBean
        assertEquals(1001L, goods.itemId)
        // Checks that GoodsDetailActivity can be set up from the routed intent.
        Robolectric.buildActivity(GoodsDetailActivity::class.java, detail).setup()
    }

    @Test
    fun aLoggedOutUserLogsInFirstForTypes2To10() {
        // Covers both ends of the range named in the test: without a token, each type opens
        // LoginActivity instead of its target.
        for (type in listOf("2", "10")) {
            val next = openPush("""{"skipType":"$type","skipData":"https://example.com/a"}""")!!
            assertEquals(LoginActivity::class.java.name, next.component!!.className)
        }
    }

    @Test
    fun anUnknownInnerKeywordIsToasted() {
        ConfigUtils.setUserToken(app, "token")
        // skipType "4" with a keyword the app does not know leads to the "未知内链" toast rather than
        // a new page.
        openPush("""{"skipType":"4","skipData":"no_such_page"}""")
        assertEquals("未知内链", lastToast())
    }

    @Test
    fun aDeepLinkIsRoutedLikeAPush() {
        ConfigUtils.setUserToken(app, "token")
        // linkUrl is percent-encoded in the link. The test expects WebContentActivity to get it
        // decoded.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("funlife://open?linkType=2&linkUrl=https%3A%2F%2Fexample.com%2Fa"))
        // The deep link goes to MainActivity first. MainActivity, once set up, starts
        // WebContentActivity.
        val main = welcome(link)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Drains started intents until it finds WebContentActivity. first throws if the queue runs
        // out, which fails the test.
        val web = generateSequence { nextStarted() }.first { it.component?.className == WebContentActivity::class.java.name }
        assertEquals("https://example.com/a", web.getStringExtra("URL"))
    }

    /** The mine page's pop-up from the server stand-in: shown on the first visit, not again. */
    @Test
    fun theMinePopupShowsOnce() {
        logIn(app)
        // The dispatcher counts the app's running and queued requests, so the test can tell when
        // the mine page has finished loading.
        val calls = (RequestAgent.getRetrofit().callFactory() as OkHttpClient).dispatcher
        /** Whether the pop-up is the dialog showing; other dialogs are closed as a user would. */
        fun popupShowing(): Boolean {
            // At most ten dialogs are closed before the test gives up. This stops a dialog that
            // reopens itself from looping forever.
            repeat(10) {
                val dialog: Dialog = DialogManager.getInstance().currentDialog ?: return false
                val views = ArrayList<View>()
                // With only FIND_VIEWS_WITH_CONTENT_DESCRIPTION, the match is on content
                // descriptions containing "话费卡福利", not on visible text.
                dialog.window!!.decorView.findViewsWithText(views, "话费卡福利", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
                if (views.isNotEmpty()) return true
                dialog.dismiss()
                ShadowLooper.idleMainLooper() // the dismiss listener shows the next one
            }
            throw AssertionError("dialogs do not close")
        }
        /** Opens the mine tab and waits for its requests: did the pop-up show? */
        fun visitMine(): Boolean {
            // A new MainActivity for each visit, so the second visit depends only on what the
            // first one saved.
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
                .findViewById<View>(R.id.ll_mine)!!.performClick()
            ShadowLooper.idleMainLooper() // the tab's requests go out
            // Done when the pop-up shows or no request is left in flight.
            waitFor("the mine page's requests") { popupShowing() || calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
            ShadowLooper.idleMainLooper()
            // Clears DialogManager so the second visit starts with no dialog left over.
            return popupShowing().also { DialogManager.getInstance().clear() }
        }
        assertTrue(visitMine())
        // After the first showing, the pop-up is cached under "mine_dialog" with positionSort 1.
        // The second visit then shows nothing.
        assertEquals(1, getCacheData("mine_dialog", PopupNewVo::class.java)!!.positionSort)
        assertFalse(visitMine())
    }
}
