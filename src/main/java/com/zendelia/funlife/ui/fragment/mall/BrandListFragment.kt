/*
 * Lists the brands of one category page by page, with a horizontal strip of the first page's
 * brands above the vertical list. lazyLoad, the error retry, pull-to-refresh and load-more all
 * call the presenter's requestBrandList with said, categoryId and the page counter. The presenter
 * answers through setBrandListShow or setListError. The page field is the shared state: page 1
 * replaces the data and any higher page appends to it. initData must run before initListener,
 * because the listeners are attached through adapters that initData creates, and the null-safe
 * calls would otherwise skip attaching them.
 */
package com.zendelia.funlife.ui.fragment.mall

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.BrandHeadListAdapter
import com.zendelia.funlife.adapter.BrandListAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.ui.activity.goods.BrandDetailActivity
import com.zendelia.funlife.ui.contract.BrandInnerContract
import com.zendelia.funlife.ui.presenter.BrandInnerPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.handleSuccessResult
import kotlinx.android.synthetic.main.layout_fragment_brand_list.*

class BrandListFragment(private var said: Int, private var categoryId: Int) :
    BaseMvpFragmentV2<BrandInnerContract.BrandInnerView, BrandInnerPresenter>(), BrandInnerContract.BrandInnerView {
    // The page most recently requested. Load-more raises it before the request.
    private var page = 1
    private var brandAdapter: BrandListAdapter? = null
    private var brandTopAdapter: BrandHeadListAdapter? = null
    // Inflated without a parent and added as a header of brandAdapter, so the brand strip scrolls
    // together with the vertical list.
    private lateinit var headerView : View
    private lateinit var rvBrandHeader: RecyclerView

    // Android re-creates fragments through a no-argument constructor; onCreate then restores said
    // and categoryId.
    constructor() : this(0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this fragment without constructor arguments, so restore them.
        if (savedInstanceState != null) {
            said = savedInstanceState.getInt("said", said)
            categoryId = savedInstanceState.getInt("categoryId", categoryId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("said", said)
        outState.putInt("categoryId", categoryId)
    }

    override fun createPresenter(): BrandInnerPresenter? {
        return BrandInnerPresenter(mActivity)
    }

    override fun lazyLoad() {
        multiView?.showLoadingView()

        // Sends the current page rather than 1, so a caller that wants a fresh load must reset
        // page first, as the retry listener does.
        mPresenter?.requestBrandList(said, categoryId, page)

    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_brand_list
    }

    override fun initView() {
        multiView?.config(
            StatusViewBuilder.Builder().
            showEmptyRetry(false). // 空页面是否可以点击刷新
            showErrorRetry(true)  // 错误页面是否可以点击刷新
                .setOnErrorRetryClickListener {
                    page = 1
                    lazyLoad()
                }
                .build()
        )
    }

    override fun initData() {
        brandAdapter = BrandListAdapter(mActivity, arrayListOf())
        recyclerView?.apply {
            layoutManager= LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = brandAdapter
            setPadding(0,0,0,0)
        }

        //头部列表
        headerView = layoutInflater.inflate(R.layout.layout_head_brand_list, null)
        // requireViewById throws if the header layout has no rv_brand_head, rather than returning
        // null.
        rvBrandHeader = headerView.requireViewById<RecyclerView>(R.id.rv_brand_head)
        rvBrandHeader.apply {
            layoutManager= LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            brandTopAdapter = BrandHeadListAdapter(mActivity, arrayListOf())
            adapter = brandTopAdapter
        }

        brandAdapter?.addHeaderView(headerView)
    }

    override fun initListener() {
        // Both lists open the detail page of the tapped brand. The early return drops any click
        // that AntiShakeUtils reports as invalid.
        brandTopAdapter?.setOnItemClickListener{
            adapter,view,position->
            if (AntiShakeUtils.isInvalidClick(view))return@setOnItemClickListener
            BrandDetailActivity.start(adapter.data[position] as BrandGoodsListBean)
        }

        brandAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view))return@setOnItemChildClickListener
            BrandDetailActivity.start(adapter.data[position] as BrandGoodsListBean)
        }
        refreshLayout?.setOnRefreshListener {
            page = 1
            // Resetting page to 1 before the request makes setBrandListShow replace the list
            // instead of appending to it.
            mPresenter?.requestBrandList(said, categoryId, page)
        }
        refreshLayout?.setOnLoadMoreListener {
            // Raised before the request, so after the first page the presenter is asked for page
            // 2.
            page++
            mPresenter?.requestBrandList(said, categoryId, page)
        }

    }

    override fun setListError() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // The full-screen error view appears only for the first page. A failed load-more keeps the
        // items already shown and steps back, so the next pull asks for the same page again.
        if (page == 1) {
            multiView.showErrorView()
        } else page--
    }

    override fun setBrandListShow(listBean: MutableList<BrandGoodsListBean>?) {
        // Passing page == 1 tells the helper to replace the adapter's data rather than append to
        // it. A null result is passed on as an empty list.
        handleSuccessResult(
            page == 1,
            brandAdapter,
            refreshLayout,
            listBean ?: ArrayList<BrandGoodsListBean>(),
            multiView
        )
        if (page == 1) {
            // The first page is also copied into a new list for the header strip. The strip
            // therefore shows the same brands as page one and keeps them while later pages are
            // appended below, and the two adapters do not share one list object.
            ArrayList<BrandGoodsListBean>().apply {
                listBean?.forEach {
                    this.add(it)
                }
                brandTopAdapter?.setNewData(this)
            }
        }

    }
}
