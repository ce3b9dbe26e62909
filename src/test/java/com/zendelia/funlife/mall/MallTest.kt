/*
 * Exercises the mall tab, the category goods lists and the brand screens under Robolectric,
 * against ServerStandIn with the agreement already accepted. Tests either open MainActivity and
 * switch it to the mall through openMall, or build later screens from the intents that earlier
 * screens started. They then wait for server data to reach the adapters before asserting on rows
 * and extras. The category list test skips the activity and drives MallGoodsListPresenter
 * directly, with ListView recording what the presenter passes to its view. Intents queued before
 * an action are drained first, so the next one read belongs to that action.
 */
package com.zendelia.funlife.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.BrandListAdapter
import com.zendelia.funlife.adapter.HomeTopicGoodsAdapter
import com.zendelia.funlife.adapter.goods.BrandGoodsAdapter
import com.zendelia.funlife.adapter.mall.MallAdapter
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.bean.CategoryDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.goods.BrandDetailActivity
import com.zendelia.funlife.ui.activity.goods.BrandListActivity
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.mall.MallGoodsListActivity
import com.zendelia.funlife.ui.contract.MallGoodsListContract
import com.zendelia.funlife.ui.fragment.home.MultiTopicFragment
import com.zendelia.funlife.ui.fragment.mall.BrandListFragment
import com.zendelia.funlife.ui.fragment.mall.MallFragment2
import com.zendelia.funlife.ui.presenter.MallGoodsListPresenter
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.ext.sendMessageWithData
import com.zendelia.funlife.started
import com.zendelia.funlife.waitFor
import com.zendelia.urlswitch.ServerSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The mall tab and its category goods lists on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MallTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    /** Collects what the category list's presenter hands to its view. */
    class ListView : MallGoodsListContract.MallGoodsListView {
        // Null until the presenter answers; titles resets it before each request so a wait only
        // passes on the new answer.
        var goods: List<GoodsDataBean>? = null
        // Set by setCategory with the category tree that getSubCategory delivers.
        var shown: CategoryDataBean.DataBean? = null
        override fun addEmptyCategoryHead() {}
        override fun setCategory(category: CategoryDataBean.DataBean) { shown = category }
        override fun setGoodsList(goodsList: List<GoodsDataBean>) { goods = goodsList }
        override fun setEmptyView() {}
    }

    @Before
    fun setUp() {
        ConfigUtils.removeSharePre(app)
        // The agreement is accepted before the server starts, so every page built here sees it as
        // already given.
        ConfigUtils.setAgreeProtocol(app, true)
        ServerStandIn.startFor(app)
    }

    /** MainActivity switched to the mall tab by event 10003, as the app's mall entries do. */
    private fun openMall(mallId: Int): Pair<MainActivity, MallFragment2> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Event 10003 carries the mall id; the tab switch happens asynchronously, hence the wait
        // for a visible MallFragment2.
        sendMessageWithData(10003, mallId)
        waitFor("the mall tab") { main.supportFragmentManager.fragments.any { it is MallFragment2 && it.isVisible } }
        // single() requires the activity to hold exactly one MallFragment2.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MallFragment2>().single()
    }

    @Test
    fun mallTabShowsTheMallsPageAndOpensGoodsAndCategories() {
        val (main, mall) = openMall(1002)
        val root = mall.requireView()
        val page = root.requireViewById<RecyclerView>(R.id.rv_mall)
        val adapter = page.adapter as MallAdapter
        fun row(type: Int): View {
            // row finds the first adapter position of the given type, scrolls to it and waits
            // until a holder is bound there, so its view exists to be read or clicked.
            val position = (0 until adapter.itemCount).first { adapter.getItemType(it) == type }
            page.scrollToPosition(position)
            waitFor("row $type") { page.findViewHolderForAdapterPosition(position) != null }
            return page.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Goods rows come last in the page's data, so their presence is taken as the page having
        // fully loaded.
        waitFor("the mall page") { (0 until adapter.itemCount).any { adapter.getItemType(it) == MallAdapter.TYPE_GOODS } }
        // banners, two advert tiles, the brands, the topics, then JD's goods under their title
        assertEquals(listOf(MallAdapter.TYPE_BANNER_TOP, MallAdapter.TYPE_ADV, MallAdapter.TYPE_ADV, MallAdapter.TYPE_BRAND,
            MallAdapter.TYPE_MULTI_TOPIC, MallAdapter.TYPE_GOODS_TITLE, MallAdapter.TYPE_GOODS, MallAdapter.TYPE_GOODS),
            (0 until adapter.itemCount).map { adapter.getItemType(it) })
        // the one brand with JD goods
        assertEquals(1, row(MallAdapter.TYPE_BRAND).requireViewById<Banner<*, *>>(R.id.banner_brand).realCount)
        // Scrolled to only so the topic row gets bound and its MultiTopicFragment gets a view.
        row(MallAdapter.TYPE_MULTI_TOPIC)
        // the first channel with JD goods, food, shows JD's food
        waitFor("a topic's goods") {
            // Passes once any topic fragment's goods adapter lists exactly that one goods name.
            main.supportFragmentManager.fragments.filterIsInstance<MultiTopicFragment>().any {
                (it.requireView().requireViewById<RecyclerView>(R.id.rv_multi_goods).adapter as HomeTopicGoodsAdapter).data.map { g -> g.goodsName } == listOf("绿茶500g")
            }
        }

        // Reads started intents until none remain, so the next nextStartedActivity is the one the
        // goods row's click starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        row(MallAdapter.TYPE_GOODS).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, detail.component?.className)
        // The detail intent carries the clicked GoodsDataBean, serialized under
        // JumpUtils.GOODS_BEAN.
        assertEquals("绿茶500g", (detail.getSerializableExtra(JumpUtils.GOODS_BEAN) as GoodsDataBean).goodsTitle)

        // a category opens the mall's category lists
        val categories = root.requireViewById<RecyclerView>(R.id.rv_mall_category)
        // The first category row is clicked only once it has been laid out.
        waitFor("the category row") { categories.findViewHolderForAdapterPosition(0) != null }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MallGoodsListActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedMallListShowsTheErrorState() {
        // Points requests at port 1 on the local host before the mall opens; the test expects the
        // mall's list request to fail there.
        ServerSelectDialog.setSelectedUrl(app, "http://127.0.0.1:1")
        val (_, mall) = openMall(1001)
        val root = mall.requireView()
        // The error state is recognised by the tab list's parent being GONE.
        waitFor("the error page") { (root.requireViewById<View>(R.id.rv_mall_tabs).parent as View).visibility == View.GONE }
        val status = root.requireViewById<FrameLayout>(R.id.status_mall)
        // The status frame's last child is taken as the error page, with its message in that
        // page's first child.
        val page = status.getChildAt(status.childCount - 1) as android.view.ViewGroup
        assertEquals("加载失败，点击重试", (page.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun sortingAndSubCategoryChangeTheRequestAndTheList() {
        val view = ListView()
        // The presenter needs an activity; MainActivity is built only to provide one.
        val presenter = MallGoodsListPresenter(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        presenter.attachView(view)
        fun titles(sortBy: Int, categoryId: Int): List<String> {
            // Cleared so the wait below cannot pass on the previous request's goods.
            view.goods = null
            // Only sortBy and categoryId vary between calls; the other arguments stay 1, 1001, 1
            // and "1".
            presenter.getGoodsList(1, sortBy, categoryId, 1001, 1, "1")
            waitFor("the goods") { view.goods != null }
            return view.goods!!.map { it.goodsTitle }
        }
        assertEquals(listOf("纯棉T恤", "纯棉牛仔夹克"), titles(4, 1))
        // Sort 4 and sort 3 return the same two goods in opposite orders.
        assertEquals(listOf("纯棉牛仔夹克", "纯棉T恤"), titles(3, 1))
        presenter.getSubCategory(1, 1001)
        waitFor("the sub-categories") { view.shown != null }
        // The child picked by its title supplies the category id for the next request, which
        // narrows the list to a single goods item.
        val jackets = view.shown!!.children.first { it.title == "夹克" }
        assertEquals(listOf("纯棉牛仔夹克"), titles(0, jackets.categoryItemId))
        // Category 3 may return several rows, and every one must carry this title.
        assertTrue(titles(0, 3).all { it == "USB-C充电器" })
    }

    /** The next screen an activity started, itself or through ActivityUtils. */
    @Test
    fun brandListOpensABrandWithItsGoodsAndTheirDetail() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drains intents left over from setting up MainActivity, so the brand list's intent is the
        // next one read.
        while (shadowOf(app as android.app.Application).nextStartedActivity != null) Unit
        BrandListActivity.start(1)
        val list = Robolectric.buildActivity(BrandListActivity::class.java, host.started("the brand list")).setup().get()
        // Four tabs are expected, one per category the server returns.
        waitFor("a tab per category") { list.requireViewById<ViewPager>(R.id.view_pager_brand).adapter?.count == 4 }
        // the first tab, clothes, lists the brand of the clothes with its goods
        val brands = list.supportFragmentManager.fragments.filterIsInstance<BrandListFragment>().first()
            .requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val brandAdapter = brands.adapter as BrandListAdapter
        waitFor("the brands") { brandAdapter.data.isNotEmpty() }
        assertEquals(listOf("阳光衣橱"), brandAdapter.data.map { it?.tbBrandName })
        // The clothes brand carries its two special goods.
        assertEquals(2, brandAdapter.data[0]?.specialGoods?.size)

        waitFor("the brand row") { brands.findViewHolderForAdapterPosition(1) != null }
        // The click goes to layout_brand inside the row at position 1, not to the row itself.
        brands.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.layout_brand).performClick()
        val intent = list.started("the brand detail")
        assertEquals(BrandDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(BrandDetailActivity::class.java, intent).setup().get()
        val goods = detail.requireViewById<RecyclerView>(R.id.recyclerView)
        // the brand's goods show once the detail has answered (the loading page hides them until then)
        waitFor("the brand's goods") { goods.visibility == View.VISIBLE && (goods.adapter as BrandGoodsAdapter).data.size == 2 }
        assertEquals("阳光衣橱", detail.requireViewById<TextView>(R.id.tv_brand_title).text.toString())

        waitFor("a goods row") { goods.findViewHolderForAdapterPosition(1) != null }
        goods.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = detail.started("the goods detail")
        assertEquals(GoodsDetailActivity::class.java.name, next.component?.className)
        // The goods row passes its GoodsDataBean, here item 1001.
        assertEquals(1001L, (next.getSerializableExtra(JumpUtils.GOODS_BEAN) as GoodsDataBean).itemId)

        // a second brand opened over the first leaves the first its own brand: pulled, it shows its own again
        BrandDetailActivity.start(BrandGoodsListBean(bid = 2))
        val second = Robolectric.buildActivity(BrandDetailActivity::class.java, detail.started("the second brand")).setup().get()
        waitFor("the second brand") { second.requireViewById<TextView>(R.id.tv_brand_title).text.toString() == "好味零食" }
        val pull = detail.requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // autoRefresh(0) starts a pull on the first page at once, after the second page has
        // loaded.
        pull.autoRefresh(0)
        // Each poll advances the clock by 500 ms so the refresh can run to its end;
        // RefreshState.None marks it done.
        waitFor("the pull's answer") { ShadowSystemClock.advanceBy(Duration.ofMillis(500)); pull.state == RefreshState.None }
        // After refreshing, the first page must still show its own brand and not the second one's.
        assertEquals("阳光衣橱", detail.requireViewById<TextView>(R.id.tv_brand_title).text.toString())
    }

    @Test
    fun theBrandListKeepsItsTabWhenTheSystemRecreatesIt() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (shadowOf(app as android.app.Application).nextStartedActivity != null) Unit
        BrandListActivity.start(1)
        // The controller is kept rather than the activity, since recreate() is called on it below.
        val brands = Robolectric.buildActivity(BrandListActivity::class.java, host.started("the brand list")).setup().visible()
        fun names() = (brands.get().supportFragmentManager.fragments.filterIsInstance<BrandListFragment>().first().requireView()
            .requireViewById<RecyclerView>(R.id.recyclerView).adapter as BrandListAdapter).data.map { it?.tbBrandName }
        waitFor("the clothes brands") { names() == listOf("阳光衣橱") }
        // recreate() rebuilds the activity from its saved state; names() looks the fragment up
        // again on every call, so it reads the rebuilt one.
        brands.recreate()
        waitFor("the clothes brands after recreation") { names() == listOf("阳光衣橱") }
    }
}
