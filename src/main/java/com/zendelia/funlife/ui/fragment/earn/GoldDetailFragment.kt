/*
 * Shows gold detail records with the same flow: lazyLoad or retry shows the loading view and
 * fetches page 1, and refresh refetches it. The presenter replies through setGoldDetailData or
 * onGoldFailed, which use page to tell a first-page result from a later one. Load-more is switched
 * off, so results come from page 1 and a fixed footer is added under the rows.
 */
package com.zendelia.funlife.ui.fragment.earn

import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.GoldDetailAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.GoldDetailListBean
import com.zendelia.funlife.ui.contract.GoldDetailContract
import com.zendelia.funlife.ui.presenter.GoldGetDetailPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.ext.showToast
import kotlinx.android.synthetic.main.layout_base_list_small.*

class GoldDetailFragment :
    BaseMvpFragmentV2<GoldDetailContract.GoldConvertView, GoldGetDetailPresenter>(),
    GoldDetailContract.GoldConvertView {

    private var page = 1
    private lateinit var mAdapter: GoldDetailAdapter

    override fun createPresenter() = GoldGetDetailPresenter(mActivity)

    override fun lazyLoad() {
        multiView?.showLoadingView()
        mPresenter?.getGoldDetail(page)
    }

    override fun getLayoutResId() = R.layout.layout_base_list_small

    override fun initView() {
        LogUtils.e("initView")
        multiView?.setErrorView(R.layout.layout_error_small)
        multiView?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    // Retry resets to page 1 before lazyLoad, so an earlier page value is not
                    // reused.
                    page = 1
                    lazyLoad()
                }.build()
        )
    }

    override fun initData() {
        LogUtils.e("initData")
        mAdapter = GoldDetailAdapter()
        recyclerView?.adapter = mAdapter
        // The footer is inflated with no parent, so the adapter supplies its layout params when it
        // is attached.
        val footerView = layoutInflater.inflate(R.layout.layout_gold_no_more, null)
        mAdapter.setFooterView(footerView)
    }

    override fun initListener() {
        LogUtils.e("initListener")
        refreshLayout?.apply {
            setOnRefreshListener {
                page = 1
                mPresenter?.getGoldDetail(page)
            }

            setOnLoadMoreListener {
                page += 1
                mPresenter?.getGoldDetail(page)
            }
            // With load-more off, the load-more listener above does not fire and page stays at 1.
            setEnableLoadMore(false)
        }
    }

    override fun setGoldDetailData(data: MutableList<GoldDetailListBean>?) {
        // Empty list stands in for null data; page == 1 marks it as a replacement of the whole
        // list.
        handleSuccessResult(page == 1, mAdapter, refreshLayout, data ?: mutableListOf<GoldDetailListBean>(), multiView)
    }

    override fun onGoldFailed(message: String) {
        refreshLayout?.finishLoadMoreWithNoMoreData()
        refreshLayout?.finishRefresh()
        // A first-page failure swaps in the error view, while later pages keep their rows and show
        // a toast.
        if (page == 1) {
            multiView?.showErrorView()
        } else {
            message.showToast()
        }
    }

    fun refreshDetailList() {
        // Reloads page 1 only when isLoad is true.
        if (isLoad) {
            page = 1
            mPresenter?.getGoldDetail(page)
        }
    }
}
