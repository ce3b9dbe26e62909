/*
 * Lists one home goods tab in a two-column grid with load-more paging. lazyLoad resets to page 1
 * with an empty pageId and shows the loading view; each load-more raises page and asks the
 * presenter again with the tab's id, disposeType, jumpType and jumpData. The presenter answers
 * through setPageId, setGoodsList or onError, and a failed later page rolls the counter back.
 * Scroll state is forwarded to a HomeScrollListener set from outside.
 */
package com.zendelia.funlife.ui.fragment.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.GoodsListAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean
import com.zendelia.funlife.listener.HomeScrollListener
import com.zendelia.funlife.ui.contract.HomeNewGoodsListContract.HomeNewGoodsListView
import com.zendelia.funlife.ui.presenter.HomeNewGoodsListPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.handleFailed
import com.zendelia.funlife.utils.handleSuccessResult

/**
 * A goods tab of the home page: pages its goods (10 a page) as the tab's disposeType says; a tap
 * opens the goods detail.
 */
class HomeGoodsListFragment(private val tab: HomeGoodsTabsBean?, private val index: Int) :
    BaseMvpFragmentV2<HomeNewGoodsListView, HomeNewGoodsListPresenter>(), HomeNewGoodsListView {

    /**
     * No-argument constructor for when the system recreates the fragment; with a null tab, every
     * request uses id 0, disposeType 0 and empty jump fields.
     */
    constructor() : this(null, 0)

    /**
     * Page counter starting at 1: lazyLoad resets it, load-more raises it before the request, and
     * onError takes it back.
     */
    private var page = 1
    /**
     * Cursor reported by the presenter through setPageId and sent with the next request; it is
     * empty on a fresh load.
     */
    private var pageId = ""
    private val goodsAdapter by lazy { GoodsListAdapter(ArrayList()) }
    private var homeScrollListener: HomeScrollListener? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var multiView: StatusView? = null
    private var recyclerView: RecyclerView? = null

    fun setHomeScrollListener(homeScrollListener: HomeScrollListener?) {
        this.homeScrollListener = homeScrollListener
    }

    override fun createPresenter() = HomeNewGoodsListPresenter(mActivity)

    override fun getLayoutResId(): Int = R.layout.layout_base_nest_list

    override fun initView() {
        refreshLayout = mRootView?.findViewById(R.id.refreshLayout)
        multiView = mRootView?.findViewById(R.id.multiView)
        recyclerView = mRootView?.findViewById(R.id.recyclerView)
        // Pull-to-refresh is off, so a full reload happens only through lazyLoad, including the
        // error page's retry.
        refreshLayout?.setEnableRefresh(false)
        multiView?.config(
            StatusViewBuilder.Builder().showErrorRetry(true)
                .setOnErrorRetryClickListener { lazyLoad() }
                .build()
        )
    }

    override fun initData() {
        recyclerView?.layoutManager = GridLayoutManager(mActivity, 2)
        recyclerView?.adapter = goodsAdapter
    }

    override fun initListener() {
        refreshLayout?.setOnLoadMoreListener {
            // Raised before the request so getList asks for the next page; if page 3 fails,
            // onError leaves page at 2 and the next load-more asks for 3 again.
            page++
            getList()
        }
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            // A tap is dropped when login is needed first, and only a GoodsDataBean item opens a
            // detail page.
            if (mActivity.shouldLoginFirst()) return@setOnItemClickListener
            (adapter.getItem(position) as? GoodsDataBean)?.let { JumpUtils.start(mActivity, it) }
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Every state other than idle, dragging or settling, counts as scrolling, so
                // scrollStart can fire more than once in one gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) homeScrollListener?.scrollStop()
                else homeScrollListener?.scrollStart()
            }
        })
    }

    override fun lazyLoad() {
        page = 1
        pageId = ""
        multiView?.showLoadingView()
        getList()
    }

    private fun getList() {
        mPresenter?.getHomeGoodsList(
            tab?.id ?: 0, page, pageId, tab?.disposeType ?: 0,
            tab?.jumpType ?: "", tab?.jumpData ?: ""
        )
    }

    override fun setGoodsList(goodsList: ArrayList<GoodsDataBean>) {
        // page == 1 tells handleSuccessResult that this result starts a fresh list.
        handleSuccessResult(page == 1, goodsAdapter, refreshLayout, goodsList, multiView)
    }

    override fun setPageId(pageId: String) {
        this.pageId = pageId
    }

    override fun onError(msg: String?) {
        // handleFailed receives the page that failed, before the rollback below.
        handleFailed(refreshLayout, multiView, page)
        // Page 1 is never decremented, so the counter stays at 1 or more.
        if (page > 1) page--
    }
}
