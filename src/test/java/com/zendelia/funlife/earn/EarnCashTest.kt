/*
 * Drives the earn tab and the gold exchange against ServerStandIn, with a freshly logged-in number
 * in each test. Each test starts MainActivity or GoldConvertActivity, or a TaskViewModel alone,
 * and waits on the main looper through waitFor until the server's answers reach the views. It then
 * checks both the screen and the balance read straight from TaskService. A first load signs the
 * day in and puts the balance at 10; later numbers build on that, such as 60 after the video task
 * and 1010 after giveGold adds 1000.
 */
package com.zendelia.funlife.earn

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.task.TaskListAdapter
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.logIn
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.GoldConvertActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.fragment.earn.GoldConvertLogFragment
import com.zendelia.funlife.ui.widget.dialog.GoldConvertDialog
import com.zendelia.funlife.ui.widget.dialog.TaskFinishDialog
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.fragment.viewmodel.TaskViewModel
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The earn-cash tab against the server stand-in: sign-in, a task's video, a task's page and the gold exchange. */
@RunWith(RobolectricTestRunner::class)
class EarnCashTest {
    /**
     * Both are set in start(). phone is the number logIn registered, so giveGold can credit that
     * same account.
     */
    private lateinit var app: Application
    private lateinit var phone: String

    @Before
    fun start() {
        app = ApplicationProvider.getApplicationContext()
        ServerStandIn.startFor(app)
        ConfigUtils.setAgreeProtocol(app, true)
        phone = logIn(app)
    }

    /** MainActivity on its earn tab (tab 1) once the tab has loaded. */
    private fun earnTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.ll_earn_cash)!!.performClick()
        // A balance of 10 shows that the tab's first load, including the day's sign-in, has come
        // back.
        waitFor("the gold balance") { main.findViewById<TextView>(R.id.tv_gold_nub)!!.text.toString() == "10" }
        return main
    }

    /** The row of a task in the earn tab's task pages, scrolled into its list. */
    private fun taskRow(main: MainActivity, title: String): View {
        // Collects every rv_task_new list in the window, since the task pages may each hold one.
        fun lists(v: View): List<RecyclerView> = when {
            v is RecyclerView && v.id == R.id.rv_task_new -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        lateinit var row: View
        waitFor("the task $title") {
            // Each poll scrolls the list to the task's index so that its view holder gets bound.
            // When the title is absent the index is -1, no holder is found and the poll fails, so
            // waitFor keeps trying.
            lists(main.window.decorView).any { list ->
                val at = (list.adapter as TaskListAdapter).data.indexOfFirst { it.title == title }
                if (at >= 0) list.scrollToPosition(at)
                list.findViewHolderForAdapterPosition(at)?.itemView?.also { row = it } != null
            }
        }
        return row
    }

    @Test
    fun signingInFromTheEarnTabMarksTheDayAndAddsGold() {
        val main = earnTab()
        val days = main.findViewById<RecyclerView>(R.id.rv_sign)!!
        waitFor("the seven days") { days.childCount == 7 }
        fun shown(day: Int, id: Int) = days.getChildAt(day)!!.findViewById<View>(id)!!.visibility
        // day 1 is marked signed, day 2 is not yet
        assertEquals(View.VISIBLE, shown(0, R.id.iv_signed))
        assertEquals(View.GONE, shown(0, R.id.tv_day))
        assertEquals(View.GONE, shown(1, R.id.iv_signed))
        assertEquals(10, gold())
    }

    @Test
    fun aWatchedVideoTaskGrantsItsGoldOnce() {
        val main = earnTab()
        // a dialog whose page closed under it holds no queue (the update dialog closed first)
        DialogManager.getInstance().clear()
        DialogManager.getInstance().reOpen()
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        DialogManager.getInstance().addDialog(Dialog(page.get()), 0)
        // Destroying the page after queueing its dialog leaves that dialog without a live page;
        // the reward dialog below must still appear.
        page.destroy()
        taskRow(main, "看视频").performClick()
        // the TopOn stand-in plays the video to the end; closing it (10032) checks task 113
        waitFor("the reward") { main.findViewById<TextView>(R.id.tv_gold_nub)!!.text.toString() == "60" }
        waitFor("the reward dialog") { ShadowDialog.getLatestDialog() is TaskFinishDialog }
        // The pause and the second idle let any late duplicate grant arrive before the balance is
        // checked, so 60 here shows the gold came once.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(60, gold())
    }

    @Test
    fun goOnTheBrowseTaskOpensTheServersPageForItsTime() {
        val main = earnTab()
        // Drains the starts already queued on the application, so the next one read comes from the
        // tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        taskRow(main, "逛商品").performClick()
        lateinit var page: Intent
        waitFor("the page") { shadowOf(app).nextStartedActivity?.also { page = it } != null }
        assertEquals(WebContentActivity::class.java.name, page.component!!.className)
        assertEquals(10, page.getIntExtra("visitTime", 0))
        assertTrue(page.getStringExtra("URL")!!.contains("/h5/task/"))
    }

    /**
     * Reads the balance straight from the server through the suspending goldAccount call, apart
     * from any screen.
     */
    private fun gold() = runBlocking { RequestAgent.getRetrofit().create(TaskService::class.java).goldAccount() }.data!!.goldBean

    @Test
    fun signingTwiceTheSameDayIsRefused() {
        val model = TaskViewModel()
        val rewards = mutableListOf<String?>()
        // observeForever needs no lifecycle owner and records every value the model emits.
        model.sevenDaysReward.observeForever { rewards.add(it) }
        model.initData()
        waitFor("the first load") { model.loadStatus.value == true }
        assertEquals(listOf<String?>("10"), rewards)
        assertEquals(10, model.goldBean.value!!.goldBean)

        // Resetting to null makes the next wait see the second load's true rather than the first
        // one's.
        model.loadStatus.value = null
        model.initData()
        waitFor("the second load") { model.loadStatus.value == true }
        // no second reward: the server refused the second sign-in
        assertEquals(listOf<String?>("10"), rewards)
        assertEquals(10, model.goldBean.value!!.goldBean)
        // Asks the server directly; a non-zero code with its message is the refusal the model met.
        val again = runBlocking { RequestAgent.getRetrofit().create(TaskService::class.java).sign() }
        assertNotEquals(0, again.code)
        assertEquals("今天已签到", again.message)
    }

    @Test
    fun exchangingMoreGoldThanTheBalanceIsRefusedAndEnoughGoldIsExchanged() {
        val model = TaskViewModel()
        model.initData()
        // The model's load signs the day in, giving the balance of 10 that the first exchange
        // starts from.
        waitFor("the sign-in") { model.goldBean.value?.goldBean == 10 }

        fun openExchange(balance: String): GoldConvertActivity {
            val activity = Robolectric.buildActivity(GoldConvertActivity::class.java).setup().visible().get()
            // Waits for both the balance and a rate mentioning 1000, so the tap is judged against
            // loaded values.
            waitFor("the balance and the rate") {
                activity.findViewById<TextView>(R.id.tv_gold_nub)!!.text.toString() == balance &&
                    activity.findViewById<TextView>(R.id.tv_proportion)!!.text.contains("1000")
            }
            activity.findViewById<View>(R.id.tv_convert)!!.performClick()
            return activity
        }
        openExchange("10")
        // 10 gold is below the 1000 a yuan costs, so the page refuses with a toast and the server
        // balance stays at 10.
        ShadowLooper.idleMainLooper()
        assertEquals("金币余额不足", lastToast())
        assertEquals(10, gold())

        // with 1010 gold at 1000 gold a yuan, 1.01 yuan is exchanged
        ServerStandIn.giveGold(phone, 1000)
        // The exchange must spend all 1010 gold: the success dialog shows 1.01 and the balance
        // drops to 0.
        val activity = openExchange("1010")
        waitFor("the success dialog") {
            (activity.supportFragmentManager.findFragmentByTag(activity.javaClass.simpleName) as? GoldConvertDialog)
                ?.view?.findViewById<TextView>(R.id.tv_amount)?.text.toString() == "1.01"
        }
        waitFor("the new balance") { activity.findViewById<TextView>(R.id.tv_gold_nub)!!.text.toString() == "0" }
        activity.findViewById<TabLayout>(R.id.tab_gold)!!.getTabAt(1)!!.select()
        // single() also fails if the log tab holds more than one such fragment.
        val log = activity.supportFragmentManager.fragments.filterIsInstance<GoldConvertLogFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the exchange row") {
            log.childCount == 1 && log.getChildAt(0).findViewById<TextView>(R.id.tv_gold_convert_amount)!!.text.toString() == "+1.01元"
        }
    }

    /** 兑换 tapped before the balance has loaded: the server decides, and refuses too little gold. */
    @Test
    fun aTapOnExchangeBeforeTheBalanceHasComeGoesToTheServer() {
        // create() alone runs only onCreate, so the tap comes before the page can show a balance.
        // The awaited toast differs from the page's own refusal above, which shows that the server
        // answered.
        val activity = Robolectric.buildActivity(GoldConvertActivity::class.java).create().get()
        activity.findViewById<View>(R.id.tv_convert)!!.performClick()
        waitFor("the server's answer") { lastToast() == "金币不足" }
    }
}
