/*
 * Opens goods as the lists do, through JumpUtils.start on a throwaway host activity, and drives
 * GoodsDetailActivity against ServerStandIn with a logged-in user. The tests check the shown
 * price, coupon and rebate, and the buy path through the VIP offer dialog to the shop link or the
 * shop's own app. They also cover the share text copied to the clipboard, the poster and the
 * sold-out seckill dialog. Booking a round goes through the calendar ContentProvider defined
 * below, whose static lists the test reads afterwards.
 */
package com.zendelia.funlife.goods

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.logIn
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.goods.GoodsShareActivity
import com.zendelia.funlife.ui.activity.goods.GoodsShareTextActivity
import com.zendelia.funlife.ui.widget.dialog.BuyTipsDialog
import com.zendelia.funlife.ui.widget.dialog.ShareCopyDialog
import com.zendelia.funlife.ui.widget.dialog.spike.AppointmentSuccessfulDialog
import com.zendelia.funlife.ui.widget.dialog.spike.RequestCalenderDialog
import com.zendelia.funlife.ui.widget.dialog.spike.SpikeNoDialog
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.started
import com.zendelia.funlife.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The goods detail against the server stand-in: price and rebate, buying, the sold-out seckill, sharing to earn. */
@RunWith(RobolectricTestRunner::class)
class GoodsDetailTest {
    private lateinit var app: Application
    /**
     * The server's base address from startFor, used to build the links the pages must open.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        base = ServerStandIn.startFor(app)
        logIn(app)
    }

    /** Opens the item as a list does, through JumpUtils.start, and waits for its detail. */
    private fun open(itemId: Long, seckillId: Int = 0): GoodsDetailActivity {
        // The bare host activity only receives the intent JumpUtils.start builds; the detail is
        // then built from that intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        JumpUtils.start(host, GoodsDataBean().apply {
            this.itemId = itemId
            // The seckill activity is set only for a non-zero id, so the default 0 opens a plain
            // item.
            if (seckillId != 0) activity = GoodsDataBean.ActivityBean().apply { id = seckillId }
        })
        val intent = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup().get()
        // A non-empty name marks the detail's data as loaded.
        waitFor("the detail") { detail.text(R.id.tv_goods_name).isNotEmpty() }
        return detail
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The next screen an activity started, itself or through ActivityUtils. */
    /** Taps buy; not being a VIP, the user is offered the upgrade first and buys on. */
    private fun buy(detail: GoodsDetailActivity) {
        detail.findViewById<View>(R.id.btn_buy)!!.performClick()
        waitFor("the VIP offer") { detail.dialog<BuyTipsDialog>() != null }
        // This btn_buy is the dialog's own button, found in the dialog's view rather than the
        // page's.
        detail.dialog<BuyTipsDialog>()!!.requireView().findViewById<View>(R.id.btn_buy)!!.performClick()
    }

    /**
     * Only a fragment whose view exists counts, so a dialog not yet created reads as null and the
     * waits keep polling.
     */
    private inline fun <reified T : DialogFragment> androidx.fragment.app.FragmentActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    @Test
    fun itemShowsPriceAndRebateAndBuysThroughTheRebateLink() {
        val detail = open(1001)
        assertEquals("纯棉T恤", detail.text(R.id.tv_goods_name))
        assertTrue(detail.text(R.id.tv_price), detail.text(R.id.tv_price).contains("39.00"))
        assertTrue(detail.text(R.id.tv_coupon), detail.text(R.id.tv_coupon).contains("20"))
        assertTrue(detail.text(R.id.tv_rebate), detail.text(R.id.tv_rebate).contains("2.10"))

        buy(detail)
        // started checks both the activity's and the application's start queue.
        assertEquals("$base/h5/item/1001", detail.started("the shop page").dataString)
    }

    /** Pinduoduo goes through its own app where it is installed (else through the web page). */
    @Test
    fun pinduoduoBuysInItsOwnApp() {
        // Registering a package with this name makes the app see the shop's app as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.xunmeng.pinduoduo" })
        val detail = open(1004)
        buy(detail)
        val shop = detail.started("the Pinduoduo app")
        // The intent is aimed at that package and carries the same item link as the web path.
        assertEquals("com.xunmeng.pinduoduo", shop.`package`)
        assertEquals("$base/h5/item/1004", shop.dataString)
    }

    @Test
    fun shareToEarnShowsTheServersShareTextAndMakesAPosterWithItsCode() {
        val detail = open(1001)
        detail.findViewById<View>(R.id.btn_share)!!.performClick()
        // The share page is built from the intent the share tap started, as the system would build
        // it.
        val share = Robolectric.buildActivity(GoodsShareTextActivity::class.java, detail.started("the share text")).setup().get()
        waitFor("the share text") { share.text(R.id.tv_goods_name) == "纯棉T恤" }
        assertEquals("¥ 39.00", share.text(R.id.tv_share_money))
        assertEquals("再返2.10元", share.text(R.id.tv_order_price))

        share.findViewById<View>(R.id.tv_share_text)!!.performClick()
        waitFor("the copy dialog") { share.dialog<ShareCopyDialog>() != null }
        share.dialog<ShareCopyDialog>()!!.requireView().findViewById<View>(R.id.btn_confirm)!!.performClick()
        // The first item of the clipboard's primary clip holds what the confirm button copied.
        val copied = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The copied text holds the name, the original price, the price after coupon and the code
        // the server gave the item, one per line.
        assertEquals("纯棉T恤\n【原价】59.00元\n【劵后价】39.00元\nFL1001", copied)
        // After copying, the page starts an activity in the package checked here.
        assertEquals("com.tencent.mm", share.started("WeChat").component?.packageName)

        share.findViewById<View>(R.id.tv_share_img)!!.performClick()
        val poster = Robolectric.buildActivity(GoodsShareActivity::class.java, share.started("the poster")).setup().get()
        assertEquals("¥39.00", poster.text(R.id.tv_coupon_price))
        waitFor("the QR code") { poster.findViewById<ImageView>(R.id.iv_code)!!.drawable != null }
    }

    /** Seckill 1 is sold out in the seed data: the grab answers 700. */
    private fun soldOut(): Pair<GoodsDetailActivity, SpikeNoDialog> {
        val detail = open(1001, seckillId = 1)
        // With a seckill id set, the buy button grabs instead, and the server's sold-out answer
        // brings up the dialog.
        detail.findViewById<View>(R.id.btn_buy)!!.performClick()
        waitFor("the sold-out dialog") { detail.dialog<SpikeNoDialog>() != null }
        return detail to detail.dialog<SpikeNoDialog>()!!
    }

    @Test
    fun soldOutShowsTheWinners() {
        val (detail, dialog) = soldOut()
        assertEquals(dialog, detail.noSpikeDialog)
        // tv_phone is polled until it exists in the dialog's view.
        waitFor("the winners") { dialog.requireView().findViewById<TextView>(R.id.tv_phone) != null }
        assertEquals("138****2046 抢到了 纯棉T恤", dialog.requireView().findViewById<TextView>(R.id.tv_phone)!!.text.toString())
        // the next round on offer
        assertEquals("绿茶500g", dialog.requireView().findViewById<TextView>(R.id.tv_goods_name)!!.text.toString())
    }

    @Test
    fun bookingTheNextRoundPutsAReminderInTheCalendarThreeMinutesBefore() {
        // Registers the Calendar provider below under the system calendar authority, so the app's
        // calendar writes land in its lists.
        Robolectric.setupContentProvider(Calendar::class.java, "com.android.calendar")
        // Granting both permissions up front leaves only the app's own request dialog to answer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val (detail, dialog) = soldOut()
        dialog.requireView().findViewById<View>(R.id.tv_book_now)!!.performClick()
        waitFor("the calendar request") { detail.dialog<RequestCalenderDialog>() != null }
        detail.dialog<RequestCalenderDialog>()!!.requireView().findViewById<View>(R.id.tv_allow)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The first round offered for booking, read straight from the server, gives the start time
        // the event must carry.
        val round = RequestAgent.getRetrofit().create(UrlPath.Spike::class.java).getGrabUserList(1).execute().body()!!.data!!.toAppointed!![0]
        assertEquals(1, Calendar.events.size)
        assertEquals(round.seckillStartTimeTimeStamp, Calendar.events[0].getAsLong(CalendarContract.Events.DTSTART))
        assertEquals(1, Calendar.reminders.size)
        assertEquals(3, Calendar.reminders[0].getAsInteger(CalendarContract.Reminders.MINUTES))
        // the booked round opens next
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(round.itemId, (next.getSerializableExtra(JumpUtils.GOODS_BEAN) as GoodsDataBean).itemId)
        assertTrue(next.getBooleanExtra(JumpUtils.RESERVATION, false))
        // the booking's answer comes before that page; it shows it
        waitFor("the booking") { EventBus.getDefault().getStickyEvent(MessageEvent::class.java)?.mCode == 10040 }
        // The page is built only after the sticky booking event has arrived, so it finds that
        // event when it opens.
        val page = Robolectric.buildActivity(GoodsDetailActivity::class.java, next).setup().get()
        waitFor("the booking's success") { page.dialog<AppointmentSuccessfulDialog>() != null }
    }

    /** The system calendar: calendars, events and reminders kept as rows. */
    class Calendar : ContentProvider() {
        companion object {
            val calendars = ArrayList<ContentValues>()
            val events = ArrayList<ContentValues>()
            val reminders = ArrayList<ContentValues>()
        }

        init {
            calendars.clear(); events.clear(); reminders.clear()
        }

        /**
         * The first path segment picks the list. Any segment other than calendars or events,
         * reminders included, goes to reminders.
         */
        private fun table(uri: Uri) = when (uri.pathSegments.first()) {
            "calendars" -> calendars
            "events" -> events
            else -> reminders
        }

        override fun onCreate() = true

        /**
         * Ignores projection, selection and order. The columns are the sorted union of every row's
         * keys, and a row lacking a column gives null there.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
            val rows = table(uri)
            val columns = rows.flatMap { it.keySet() }.toSortedSet().toTypedArray()
            return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
        }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = table(uri)
            // Copies the values and adds an _id one past the current row count, so the first row
            // gets 1.
            val row = ContentValues(values).apply { put("_id", rows.size + 1L) }
            rows.add(row)
            // The returned id equals the new row's _id, for example 1 for the first event, and the
            // uri drops its query parameters.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size.toLong())
        }

        /**
         * Gives no MIME types; delete and update change nothing and report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
