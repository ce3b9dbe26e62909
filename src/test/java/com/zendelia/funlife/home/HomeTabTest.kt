/*
 * Opens MainActivity on its default home tab against ServerStandIn, with preferences wiped and the
 * protocol agreed before each test. openHome hands back the HomeFragment from the main frame, and
 * the helpers reach its views and the pages of its goods pager. The tests check the banners and
 * the paged goods feed, and a pull that replaces the feed's fragment. They also check the cached
 * tabs when the server cannot be reached, the login prompt from search and the location-denied
 * view.
 */
package com.zendelia.funlife.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyPageAdapter
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.fragment.home.HomeFragment
import com.zendelia.funlife.ui.fragment.home.HomeGoodsListFragment
import com.zendelia.funlife.ui.fragment.home.MeituanFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The home tab (MainActivity's tab 0) against the server stand-in: its banners, tabs and goods feed, and its rules. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Written as a getter, so each use fetches the application context.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ConfigUtils.removeSharePre(app)
        ConfigUtils.setAgreeProtocol(app, true)
        ServerStandIn.startFor(app)
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the fragment work that setup() posted, so the frame already holds the home
        // fragment; any other fragment there fails the cast.
        ShadowLooper.idleMainLooper()
        return main to main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeFragment
    }

    /**
     * requireViewById throws when the id is missing, which waitFor's runCatching turns into a
     * failed poll.
     */
    private fun <T : View> HomeFragment.find(id: Int): T = requireView().requireViewById<T>(id)

    private fun HomeFragment.goodsTab(index: Int) =
        (find<ViewPager>(R.id.view_pager_home).adapter as MyPageAdapter).getItem(index)

    /**
     * The home shows its goods tabs once the pager has 3 pages.
     */
    private fun HomeFragment.tabsShown() = find<ViewPager>(R.id.view_pager_home).adapter?.count == 3

    @Test
    fun homeShowsTheServersBannersAndGoodsPagesTheFeedAndAPullGivesItAfresh() {
        val (_, home) = openHome()
        val recommend = home.find<RecyclerView>(R.id.rv_recommend)
        // centre banner and the two recommended entries of the stand-in
        waitFor("operation banners") { recommend.adapter?.itemCount == 3 }
        waitFor("goods tabs") { home.tabsShown() }

        val feed = home.goodsTab(0) as HomeGoodsListFragment
        val list = feed.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        waitFor("first page of goods") { list.adapter?.itemCount == 10 }

        // the second page adds the other 8 goods; after it the stand-in has no more, so the footer says so and nothing repeats
        val refresh = feed.requireView().requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // autoLoadMore(0) returns true when it starts a load.
        assertTrue(refresh.autoLoadMore(0))
        // Each poll moves the clock on 500 ms so the layout's timed steps go on; 18 is the 10 of
        // page one plus 8.
        waitFor("second page of goods") { ShadowSystemClock.advanceBy(Duration.ofMillis(500)); list.adapter?.itemCount == 18 }
        // A new load can start only after the previous one has finished, so true here means page
        // two is fully done.
        waitFor("the next load") { ShadowSystemClock.advanceBy(Duration.ofMillis(500)); refresh.autoLoadMore(0) }
        // The footer library's own no-more text, compared with the footer title below.
        val nothing = app.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        waitFor("no more goods") {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500))
            (refresh.refreshFooter!!.view as ViewGroup).findViewById<TextView>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title)!!.text == nothing
        }
        // The count is still 18 after the last load, so nothing was added or repeated.
        assertEquals(18, list.adapter?.itemCount)

        // a pull reloads the home: the pager shows the new goods pages from their first page, not the old ones
        home.find<SmartRefreshLayout>(R.id.home_refresh_layout).autoRefresh(0)
        waitFor("a fresh goods list") {
            ShadowSystemClock.advanceBy(Duration.ofMillis(500))
            val fresh = home.goodsTab(0)
            // Identity, not equality: the pager must hold a new fragment, attached and showing its
            // first 10 goods.
            fresh !== feed && fresh.isAdded && fresh.requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 10
        }
        assertFalse(feed.isAdded)
    }

    @Test
    fun serverUnreachableAfterOneLoadShowsTheCachedGoodsTabs() {
        val (_, online) = openHome()
        waitFor("goods tabs") { online.tabsShown() }

        // The base address now points at a port nothing listens on, so the second home can only
        // show what the first load stored.
        ServerSelectDialog.setSelectedUrl(app, "http://127.0.0.1:1")
        val (_, home) = openHome()
        waitFor("cached goods tabs") { home.tabsShown() }
        val tabs = home.find<RecyclerView>(R.id.rv_home_tab)
        // Measuring and laying out at a fixed 1080 by 200 makes the list bind its rows, which the
        // test then reads by position.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 200)
        assertEquals("附近", tabs.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_tab_title)!!.text)
        // a tap on a tab turns the goods pager to it
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, home.find<ViewPager>(R.id.view_pager_home).currentItem)
    }

    @Test
    fun loggedOutSearchTapAsksForLogin() {
        val (main, home) = openHome()
        // Drains the starts queued during setup, so only those from the tap remain.
        while (shadowOf(main).nextStartedActivity != null) {}
        home.find<View>(R.id.layout_search).performClick()
        // one-key login is tried first; without a carrier number it falls back to the login page
        waitFor("the login page") {
            // Reads every queued start until none is left, since another page may be started
            // before the login page.
            generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }
        }
    }

    @Test
    fun meituanWithoutLocationPermissionShowsTheNoPermissionView() {
        val (main, home) = openHome()
        waitFor("goods tabs") { home.tabsShown() }
        val meituan = home.goodsTab(2) as MeituanFragment
        // The request comes from the activity, so the activity's shadow records it.
        waitFor("permission request") { shadowOf(main).lastRequestedPermission != null }
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        // Answers the request as denied for every permission asked, through the same callback the
        // system would use.
        main.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        ShadowLooper.idleMainLooper()
        // The fragment on goods tab 2 then shows its retry view.
        assertEquals(View.VISIBLE, meituan.requireView().requireViewById<View>(R.id.tv_retry).visibility)
    }
}
