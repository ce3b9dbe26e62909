package com.zendelia.funlife.mall

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.mall.MallHeadBannerAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.CategoryDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.mall.MallGoodsListActivity
import com.zendelia.funlife.ui.contract.MallGoodsListContract
import com.zendelia.funlife.ui.fragment.mall.MallFragment2
import com.zendelia.funlife.ui.presenter.MallGoodsListPresenter
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.urlswitch.ServerSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The mall tab and its category goods lists on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MallTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    /** A screen that hosts the mall tab, as MainActivity does. */
    class HostActivity : BaseActivity() {
        override fun getLayoutId() = 0
        override fun initData() {}
        override fun initListener() {}
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.frame_layout })
        }
    }

    /** Collects what the category list's presenter hands to its view. */
    class ListView : MallGoodsListContract.MallGoodsListView {
        var goods: List<GoodsDataBean>? = null
        var shown: CategoryDataBean.DataBean? = null
        override fun addEmptyCategoryHead() {}
        override fun setCategory(category: CategoryDataBean.DataBean) { shown = category }
        override fun setGoodsList(goodsList: List<GoodsDataBean>) { goods = goodsList }
        override fun setEmptyView() {}
    }

    @Before
    fun setUp() {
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

    private fun showMall(mallId: Int): Pair<HostActivity, MallFragment2> {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val mall = MallFragment2(mallId)
        host.supportFragmentManager.beginTransaction().add(R.id.frame_layout, mall).commitNow()
        return host to mall
    }

    @Test
    fun mallTabShowsTheMallsCategoriesAndBannersAndOpensACategoryList() {
        val (host, mall) = showMall(1001)
        val root = mall.requireView()
        val tabs = root.requireViewById<RecyclerView>(R.id.rv_mall_tabs)
        val categories = root.requireViewById<RecyclerView>(R.id.rv_mall_category)
        val head = root.requireViewById<RecyclerView>(R.id.rv_mall).adapter as MallHeadBannerAdapter
        waitUntil("the mall page") {
            (tabs.adapter?.itemCount ?: 0) > 0 && (categories.adapter?.itemCount ?: 0) > 0 && head.itemCount > 0
        }
        assertEquals(3, tabs.adapter!!.itemCount)
        @Suppress("UNCHECKED_CAST")
        val titles = (categories.adapter as BaseQuickAdapter<com.zendelia.funlife.bean.mall.MallCategoryBean, *>).data.map { it.title }
        assertEquals(listOf("Clothes", "Food", "Digital", "Home"), titles)
        // the top banner row, then the two advert tiles
        assertEquals(listOf(MallHeadBannerAdapter.TYPE_BANNER_TOP, MallHeadBannerAdapter.TYPE_ADV, MallHeadBannerAdapter.TYPE_ADV),
            (0 until head.itemCount).map { head.getItemType(it) })

        // tapping "Clothes" opens the mall's category lists
        waitUntil("the category row") { categories.findViewHolderForAdapterPosition(0) != null }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivity ?: shadowOf(host.application).nextStartedActivity
        assertEquals(MallGoodsListActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aFailedMallListShowsTheErrorState() {
        ServerSelectDialog.setSelectedUrl(app, "http://127.0.0.1:1")
        val (_, mall) = showMall(1001)
        val root = mall.requireView()
        waitUntil("the error page") { (root.requireViewById<View>(R.id.rv_mall_tabs).parent as View).visibility == View.GONE }
        val status = root.requireViewById<FrameLayout>(R.id.status_mall)
        val page = status.getChildAt(status.childCount - 1) as android.view.ViewGroup
        assertEquals("加载失败，点击重试", (page.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun sortingAndSubCategoryChangeTheRequestAndTheList() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val view = ListView()
        val presenter = MallGoodsListPresenter(host)
        presenter.attachView(view)
        fun titles(sortBy: Int, categoryId: Int): List<String> {
            view.goods = null
            presenter.getGoodsList(1, sortBy, categoryId, 1001, 1, "1")
            waitUntil("the goods") { view.goods != null }
            return view.goods!!.map { it.goodsTitle }
        }
        assertEquals(listOf("Cotton T-shirt", "Denim jacket"), titles(4, 1))
        assertEquals(listOf("Denim jacket", "Cotton T-shirt"), titles(3, 1))
        presenter.getSubCategory(1, 1001)
        waitUntil("the sub-categories") { view.shown != null }
        val jackets = view.shown!!.children.first { it.title == "Jackets" }
        assertEquals(listOf("Denim jacket"), titles(0, jackets.categoryItemId))
        assertTrue(titles(0, 3).all { it == "USB-C charger" })
    }
}
