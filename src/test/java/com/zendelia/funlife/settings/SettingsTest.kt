/*
 * Covers the settings page and two small pages, each set up fresh from Robolectric. Clearing the
 * cache goes through a TipsDialog confirmation. The ad switch writes
 * Settings.AppState.AD_PERSONALISE, which a rebuilt page reads back. ServerSelectDialog, opened
 * from TestActivity, changes the base URL of the next Retrofit request. The FAQ page loads its
 * questions from the server ServerStandIn.startFor starts.
 */
package com.zendelia.funlife.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.QuestionsAdapter
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.user.QuestionsActivity
import com.zendelia.funlife.ui.activity.user.SettingActivity
import com.zendelia.funlife.ui.fragment.mall.TestActivity
import com.zendelia.funlife.ui.widget.dialog.TipsDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import com.zendelia.urlswitch.ServerSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The settings page and the small pages: the server switch and the FAQ, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Clears saved preferences, so no ad choice or server choice is carried over from another
        // test.
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    @Test
    fun fromTheSettingsPageClearTheCacheAndSwitchOffPersonalisedAds() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.ll_clean_cache).performClick()
        // Tapping the cache row opens a TipsDialog, and nothing is cleared until it is confirmed.
        val confirm = ShadowDialog.getLatestDialog() as TipsDialog
        confirm.requireViewById<View>(R.id.btn_confirm).performClick()
        // After confirming, the size label reads "0Kb" and the dialog is closed.
        assertEquals("0Kb", settings.requireViewById<TextView>(R.id.tv_cache_size).text.toString())
        assertFalse(confirm.isShowing)

        val ads = settings.requireViewById<CompoundButton>(R.id.ad_switch)
        // Personalised ads start switched on for a fresh install.
        assertTrue(ads.isChecked)
        ads.performClick()
        assertFalse(Settings.AppState.AD_PERSONALISE)
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A newly built page reads the stored choice, so the switch stays off.
        assertFalse(again.requireViewById<CompoundButton>(R.id.ad_switch).isChecked)
    }

    @Test
    fun aServerChosenInServerSelectDialogGetsTheNextRequest() {
        val test = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // The switch row opens ServerSelectDialog through a posted task, hence the idle.
        test.requireViewById<View>(R.id.tv_switch_url).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as ServerSelectDialog
        // A depth-first search of the dialog's views, returning the first ListView it finds or
        // null.
        fun find(v: View): ListView? = v as? ListView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(dialog.window!!.decorView)!!
        assertEquals("https://api-pre.example", list.adapter.getItem(1))
        // Chooses entry 1, the URL checked above, as a user tap would.
        list.performItemClick(null, 1, 1)

        // request() builds the HTTP request without sending it, so only its URL is checked.
        val next = RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).getQuestions().request()
        // The path is joined onto the chosen server's URL.
        assertEquals("https://api-pre.example/api/user/questions", next.url.toString())
    }

    @Test
    fun theFaqListsTheStandInsQuestions() {
        val faq = Robolectric.buildActivity(QuestionsActivity::class.java).setup().get()
        val adapter = faq.requireViewById<RecyclerView>(R.id.rv_questions).adapter as QuestionsAdapter
        waitFor("the questions") { adapter.data.isNotEmpty() }
        assertEquals(
            listOf("怎么拿返利？", "什么时候可以提现？", "为什么找不到我的订单？"),
            adapter.data.map { it.title })
        assertTrue(adapter.data.all { it.isFold })
    }
}
