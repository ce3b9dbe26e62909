/*
 * Runs the equity, order-lookup, phone-bill card, square and outside-link pages against
 * ServerStandIn, with preferences wiped before each test. Tests that need an account call logIn
 * themselves; the rest run logged out. Each test waits on the main looper until the server's data
 * reaches the list or dialog it checks. Some also read the server directly through Retrofit.
 */
package com.zendelia.funlife.equity

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.EquityTitleAdapter
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.logIn
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.EleMeActivity
import com.zendelia.funlife.ui.activity.EquityActivity
import com.zendelia.funlife.ui.activity.SquareHotActivity
import com.zendelia.funlife.ui.activity.phonebill.PhoneBillActivity
import com.zendelia.funlife.ui.activity.user.FindOrderActivity
import com.zendelia.funlife.ui.widget.dialog.RedPacketDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Equity, finding an order, the Ele.me red packet, phone-bill cards and the order-show square against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class EquityOffersTest {
    private lateinit var app: Application

    @Before
    fun start() {
        app = ApplicationProvider.getApplicationContext()
        // Preferences are wiped before the server starts, so no token from an earlier test carries
        // over.
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    @Test
    fun equityPageListsTheCategories() {
        val activity = Robolectric.buildActivity(EquityActivity::class.java).setup().get()
        // Written as a lambda, so each poll reads the list's current adapter.
        val titles = { activity.findViewById<RecyclerView>(R.id.rv_equity_title)!!.adapter as EquityTitleAdapter }

        waitFor("the categories") { titles().data.size == 2 }
        assertEquals(listOf("影音", "食品"), titles().data.map { it.title })
    }

    @Test
    fun orderFoundAndItsRedPacketOpened() {
        logIn(app)
        val activity = Robolectric.buildActivity(FindOrderActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_order_number)!!.setText("2026121700001")
        activity.findViewById<View>(R.id.btn_find_order)!!.performClick()

        waitFor("the red packet") { ShadowDialog.getLatestDialog() is RedPacketDialog }
        val dialog = ShadowDialog.getLatestDialog() as RedPacketDialog
        assertEquals("普通用户返利 ¥1.20", dialog.findViewById<TextView>(R.id.tv_red_normal)!!.text.toString())
        // In this order's data, the VIP rebate is three times the normal one.
        assertEquals("尊爵会员返利 ¥3.60", dialog.findViewById<TextView>(R.id.tv_red_vip)!!.text.toString())

        dialog.findViewById<View>(R.id.btn_open_red)!!.performClick()
        waitFor("the opened packet") { dialog.findViewById<View>(R.id.tv_open_amount)!!.visibility == View.VISIBLE }
        // The opened amount matches the normal-user rebate, not the VIP one.
        assertEquals("¥1.20", dialog.findViewById<TextView>(R.id.tv_open_amount)!!.text.toString())
        // Mine reloads the amounts
        assertEquals(10015, EventBus.getDefault().getStickyEvent(MessageEvent::class.java)?.mCode)
    }

    /**
     * ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, and the test
     * passes the tab position as that id. Before a page is created the result is null, which
     * waitFor's runCatching turns into a failed poll.
     */
    private fun cardList(activity: PhoneBillActivity, tab: Int): RecyclerView? =
        activity.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById(R.id.recyclerView)

    @Test
    fun phoneBillTabsSwitchLists() {
        logIn(app)
        val page = Robolectric.buildActivity(PhoneBillActivity::class.java).setup().visible()
        val activity = page.get()
        // The unused tab starts with two cards; tab 2 holds the single expired one.
        waitFor("the unused cards") { cardList(activity, 0)!!.adapter!!.itemCount == 2 }

        activity.findViewById<ViewPager2>(R.id.vp_phone_bill)!!.currentItem = 2
        waitFor("the expired cards") { cardList(activity, 2)!!.adapter!!.itemCount == 1 }
        // recreated by the system, the expired tab still lists the expired cards
        page.recreate()
        // page.get() now returns the new instance, so the check runs on the rebuilt page.
        waitFor("the expired cards after recreation") { cardList(page.get(), 2)!!.adapter!!.itemCount == 1 }
    }

    @Test
    fun usedCardIsNotOfferedAgain() {
        logIn(app)
        val mine = RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
        // Code 0 means the first link request for card 1002 succeeds and uses the card. The unused
        // tab then lists one card instead of two, and a second request answers code 1.
        assertEquals(0, mine.getCouponGoodsLink("1002", "1").execute().body()!!.code)

        val activity = Robolectric.buildActivity(PhoneBillActivity::class.java).setup().visible().get()
        waitFor("the unused cards") { cardList(activity, 0)!!.adapter!!.itemCount == 1 }
        assertEquals(1, mine.getCouponGoodsLink("1002", "1").execute().body()!!.code)
    }

    @Test
    fun emptyOrderNumberIsRefused() {
        val activity = Robolectric.buildActivity(FindOrderActivity::class.java).setup().get()
        // Nothing is typed and no one is logged in; only the empty-number toast is awaited.
        activity.findViewById<View>(R.id.btn_find_order)!!.performClick()

        waitFor("the refusal") { lastToast() == "订单号不能为空" }
    }

    @Test
    fun squareLoadsTheNextPage() {
        val activity = Robolectric.buildActivity(SquareHotActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The first page holds 10 entries. Loading more brings the total to 12, so the second page
        // adds 2.
        waitFor("the first page") { list.adapter!!.itemCount == 10 }

        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoLoadMore()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the load-more animation runs on the clock
        waitFor("the second page") { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun eleMeLinkThenRedPacketOnReturn() {
        logIn(app)
        val controller = Robolectric.buildActivity(EleMeActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.red_bag_tv)!!.performClick()
        waitFor("the Ele.me link, opened outside the app") {
            // peek leaves the intent queued; its data must be the server's base address plus the
            // link path.
            shadowOf(activity).peekNextStartedActivity()?.dataString == ServerStandIn.start() + "/h5/eleme"
        }

        // Pausing and resuming stands for coming back from the outside page, which is when the red
        // packet appears.
        controller.pause().resume()
        waitFor("the red packet") { ShadowDialog.getLatestDialog() is RedPacketDialog }
        val dialog = ShadowDialog.getLatestDialog() as RedPacketDialog
        assertEquals("普通用户返利 ¥0.80", dialog.findViewById<TextView>(R.id.tv_red_normal)!!.text.toString())
    }
}
