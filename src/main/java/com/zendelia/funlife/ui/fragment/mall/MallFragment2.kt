/*
 * Drives the mall tab with two presenters and direct Retrofit calls. lazyLoad, like the error
 * page's retry, requests the mall list, the category strip and the current mall's page, and
 * lazyLoad also asks for the operation pop-up. The mall page's blocks load first, then its goods
 * are appended below them. Both callbacks drop responses for a mall that is no longer current, so
 * quick switching cannot mix two malls' rows. mallId is the shared state: showMallWithId changes
 * it, markSelected reflects it in the strip, and search, category taps and the goods request read
 * it.
 */
package com.zendelia.funlife.ui.fragment.mall

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.mall.MallAdapter
import com.zendelia.funlife.adapter.mall.MallListAdapter
import com.zendelia.funlife.base.BaseFragmentV2
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.MallDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.mall.MallCategoryBean
import com.zendelia.funlife.bean.mall.MallPageBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.mall.MallGoodsListActivity
import com.zendelia.funlife.ui.contract.MallCategoryContract
import com.zendelia.funlife.ui.contract.MallContract
import com.zendelia.funlife.ui.fragment.AppDialogUtils
import com.zendelia.funlife.ui.presenter.MallCategoryPresenter
import com.zendelia.funlife.ui.presenter.MallPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.MyCallBack

/**
 * The mall tab: the malls (tap one to switch), the mall's categories (tap one to open its goods
 * lists) and the mall's page of banners, advert tiles, brands, topics and goods. A failed mall list
 * shows the error page, which retries when tapped.
 */
class MallFragment2(private var mallId: Int = 1000) : BaseFragmentV2(), MallCategoryContract.MallCategoryView {

    /**
     * Created in initView; every later use, including detachView in onDestroy, relies on initView
     * having run first.
     */
    private lateinit var mallPresenter: MallPresenter
    private lateinit var categoryPresenter: MallCategoryPresenter
    private var headAdapter: MallAdapter? = null
    /**
     * Backs mallListAdapter directly, so clearing and refilling it and then notifying the adapter
     * redraws the mall strip.
     */
    private val malls = ArrayList<MallDataBean.DataBean>()
    private val mallListAdapter = MallListAdapter(malls)
    /**
     * Category strip; the tapped position is passed to MallGoodsListActivity as the tab to open.
     */
    private val categoryAdapter = object :
        BaseQuickAdapter<MallCategoryBean, BaseViewHolder>(R.layout.item_mall_category_tab) {
        override fun convert(helper: BaseViewHolder, item: MallCategoryBean?) {
            helper.setText(R.id.tv_mall_category, item?.title)
        }
    }
    private var statusView: StatusView? = null

    /** The mall list arrives through MallContract's view. */
    private val mallView = object : MallContract.MallView {
        // A null list is treated as a failure and shows the error page, whose retry calls loadAll.
        // Otherwise the list replaces malls and the current mallId is marked as selected.
        override fun resetMallList(list: ArrayList<MallDataBean.DataBean>?) {
            if (list == null) {
                statusView?.showErrorView()
                return
            }
            statusView?.showContentView()
            malls.clear()
            malls.addAll(list)
            markSelected()
        }

        override fun showOperateDialog(positionCode: String, appDialogBean: AppDialogBean?) {
            AppDialogUtils.setDialogBean(mActivity, positionCode, appDialogBean)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_mall2

    override fun initView() {
        mallPresenter = MallPresenter(mActivity)
        mallPresenter.attachView(mallView)
        categoryPresenter = MallCategoryPresenter(mActivity)
        categoryPresenter.attachView(this)
        // The presenters are already attached, so requests still work when there is no root view;
        // only the view setup below is skipped.
        val root = mRootView ?: return
        statusView = root.findViewById(R.id.status_mall)
        statusView?.config(StatusViewBuilder.Builder().showErrorRetry(true)
            .setOnErrorRetryClickListener { loadAll() }.build())
        root.findViewById<RecyclerView>(R.id.rv_mall_tabs)?.apply {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mallListAdapter
        }
        root.findViewById<RecyclerView>(R.id.rv_mall_category)?.apply {
            layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        // The grid has two columns; below, addItem and addItems get 2 for the banner, brand, topic
        // and goods-title rows and 1 for advert tiles and goods.
        headAdapter = MallAdapter(mActivity, this)
        root.findViewById<RecyclerView>(R.id.rv_mall)?.apply {
            layoutManager = GridLayoutManager(mActivity, 2)
            adapter = headAdapter
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        mRootView?.findViewById<View>(R.id.tv_mall_search)?.setOnClickListener {
            // Search opens for the mall shown at that moment.
            mallPresenter.jumpToSearchActivity(mallId)
        }
        mallListAdapter.setOnItemClickListener { _, _, position ->
            showMallWithId(malls[position].id)
        }
        categoryAdapter.setOnItemClickListener { _, _, position ->
            // recommended (1000) has no category lists of its own: its goods are Taobao's (loadGoods)
            MallGoodsListActivity.start(if (mallId == 1000) 1001 else mallId, position)
        }
    }

    override fun lazyLoad() {
        loadAll()
        // Only lazyLoad asks for the pop-up, so the error page's retry through loadAll does not
        // ask again.
        mallPresenter.requestOperateDialog(0, null, null, 0)
    }

    private fun loadAll() {
        mallPresenter.requestMallList()
        categoryPresenter.requestMallCategory()
        loadMallPage()
    }

    /** Shows the mall with this id (from MainActivity and event 10003). */
    fun showMallWithId(mallId: Int) {
        // Storing mallId before the isLoad check means a call made before the first load is kept,
        // and lazyLoad then loads that mall.
        if (this.mallId == mallId) return
        this.mallId = mallId
        // Before the first load only the id is stored; loadAll later marks and requests that mall.
        if (!isLoad) return
        markSelected()
        loadMallPage()
    }

    private fun markSelected() {
        // Exactly one entry is marked when mallId is in the list, and none when it is not.
        malls.forEach { it.isSelected = it.id == mallId }
        mallListAdapter.notifyDataSetChanged()
    }

    /** The mall's blocks first, then its goods below them. */
    private fun loadMallPage() {
        // Captures the requested mall so callbacks can tell whether the user has switched since; a
        // 1002 response that arrives after a switch to 1003 is dropped.
        val id = mallId
        RequestAgent.getRetrofit().create(MallService::class.java).getMallPage(id)
            .enqueue(object : MyCallBack<MallPageBean?>() {
                override fun onSuccess(response: MallPageBean?) {
                    if (id != mallId) return
                    val adapter = headAdapter ?: return
                    // The rows are cleared only once a response for the current mall arrives, so
                    // the previous mall's rows stay visible until then.
                    adapter.clear()
                    adapter.addItem(response?.banners, MallAdapter.TYPE_BANNER_TOP, 2)
                    adapter.addItems(response?.advs, MallAdapter.TYPE_ADV, 1)
                    adapter.addItem(response?.brands, MallAdapter.TYPE_BRAND, 2)
                    adapter.addItem(response?.many, MallAdapter.TYPE_MULTI_TOPIC, 2)
                    adapter.addItems(response?.singles, MallAdapter.TYPE_SINGLE_TOPIC, 2)
                    // Goods are requested only after the blocks are added, so the goods rows
                    // always land below them.
                    loadGoods(id)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    if (id != mallId) return
                    // On failure the blocks are cleared, but the goods are still requested.
                    headAdapter?.clear()
                    loadGoods(id)
                }
            })
    }

    /** The mall's goods (1000 recommended, 1001 Taobao, 1002 JD, 1003 Pinduoduo) under a title row. */
    private fun loadGoods(id: Int) {
        val api = RequestAgent.getRetrofit().create(UrlPath.MallNew::class.java)
        // Always the first 20 goods with sortBy 0 and categoryId 0; this list has no paging.
        val map = mapOf<String, Any?>("pageNumber" to 1, "pageSize" to 20, "sortBy" to 0, "categoryId" to 0)
        // Any id other than 1001, 1002 or 1003, including 1000, uses getHomeTbGoodsList.
        val call = when (id) {
            1001 -> api.getTbGoodsList(map)
            1002 -> api.getJdGoodsList(map)
            1003 -> api.getPddGoodsList(map)
            else -> api.getHomeTbGoodsList(map)
        }
        call.enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>) {
                // Stale responses are dropped here too, so an old mall's goods are never appended
                // under the new mall's blocks.
                if (id != mallId) return
                // The same list is passed both to the title row and to the goods rows.
                headAdapter?.addItem(response, MallAdapter.TYPE_GOODS_TITLE, 2)
                headAdapter?.addItems(response, MallAdapter.TYPE_GOODS, 1)
            }

            // If the goods fail, only the blocks remain, and nothing is shown to the user.
            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

    override fun setCategoryData(list: List<MallCategoryBean>?) {
        categoryAdapter.setNewData(list)
    }

    override fun getCategoryFailed() {
        // A failure empties the strip instead of keeping the previous mall's categories.
        categoryAdapter.setNewData(null)
    }

    override fun onDestroy() {
        // Detaching both presenters stops them from reaching this fragment after it is destroyed.
        super.onDestroy()
        mallPresenter.detachView()
        categoryPresenter.detachView()
    }
}
