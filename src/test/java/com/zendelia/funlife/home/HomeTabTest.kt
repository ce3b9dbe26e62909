package com.zendelia.funlife.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.fragment.home.HomeGoodsListFragment
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The home tab against the server stand-in: its banners, tabs and goods feed, and its rules.
 * HomeFragment is taken by name and the tests are skipped while it is not in the build (it waits
 * for UtilsExt, InfoFlowAdvertView and WithdrawalActivity2).
 */
private val homeFragment: Class<*>? =
    runCatching { Class.forName("com.zendelia.funlife.ui.fragment.home.HomeFragment") }.getOrNull()

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        assumeTrue("HomeFragment is not in the build yet", homeFragment != null)
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Hosts the home tab as MainActivity does: HomeFragment in a BaseActivity. */
    class HomeHost : BaseActivity() {
        override fun getLayoutId() = 0
        override fun initData() {
            val home = homeFragment!!.getDeclaredConstructor().newInstance() as Fragment
            supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        }
        override fun initListener() {}
    }

    private fun openHome(): Pair<HomeHost, Fragment> {
        val activity = Robolectric.buildActivity(HomeHost::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.fragments.first { homeFragment!!.isInstance(it) }
    }

    private fun <T : View> Fragment.find(id: Int): T = requireView().requireViewById<T>(id)

    private fun Fragment.goodsTab(index: Int) =
        (find<ViewPager>(R.id.view_pager_home).adapter as FragmentPagerAdapter).getItem(index)

    @Test
    fun homeShowsTheServersBannersAndGoodsAndPagesTheFeed() {
        val (_, home) = openHome()
        val recommend = home.find<RecyclerView>(R.id.rv_recommend)
        // centre banner and the two recommended entries of the stand-in
        waitUntil("operation banners") { recommend.adapter?.itemCount == 3 }
        waitUntil("goods tabs") { home.find<ViewPager>(R.id.view_pager_home).adapter?.count == 3 }

        val feed = home.goodsTab(0) as HomeGoodsListFragment
        val list = feed.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("first page of goods") { list.adapter?.itemCount == 8 }

        // the next page is asked for and appended: the stand-in has no more, so nothing repeats
        val refresh = feed.requireView().requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(refresh.autoLoadMore(0))
        waitUntil("second page") { !refresh.isLoading && refresh.state == RefreshState.None }
        assertEquals(8, list.adapter?.itemCount)
    }

    @Test
    fun loggedOutSearchTapAsksForLogin() {
        val (activity, home) = openHome()
        home.find<View>(R.id.layout_search).performClick()
        assertEquals("com.zendelia.funlife.ui.activity.login.LoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun meituanWithoutLocationPermissionShowsTheNoPermissionView() {
        val (activity, home) = openHome()
        waitUntil("goods tabs") { home.find<ViewPager>(R.id.view_pager_home).adapter?.count == 3 }
        val meituan = home.goodsTab(2)
        assertEquals("MeituanFragment", meituan.javaClass.simpleName)
        waitUntil("permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        ShadowLooper.idleMainLooper()
        val noPermission = meituan.requireView().requireViewById<View>(R.id.tv_retry)
        assertNotNull(noPermission)
        assertEquals(View.VISIBLE, noPermission.visibility)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
    }
}
