/*
 * Shows a paged list of gold detail records in a refreshable list. lazyLoad and the retry button
 * fetch page 1 with a loading view, and pull-to-refresh refetches page 1. The presenter answers
 * through setGoldDetailData or onGoldFailed, and both read the shared page field to choose between
 * a first-page result and a later page.
 */
package com.zendelia.funlife.ui.fragment.earn

import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.GoldConvertLogAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.GoldConvertLogBean
import com.zendelia.funlife.ui.contract.GoldConvertLogContract
import com.zendelia.funlife.ui.presenter.GoldConvertLogPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.ext.showToast
import kotlinx.android.synthetic.main.layout_base_list_small.*

class GoldConvertLogFragment :
    BaseMvpFragmentV2<GoldConvertLogContract.GoldConvertView, GoldConvertLogPresenter>(),
    GoldConvertLogContract.GoldConvertView {

    // Page currently requested, where 1 is the first page.
    private var page = 1
    private lateinit var mAdapter: GoldConvertLogAdapter

    override fun createPresenter() = GoldConvertLogPresenter(mActivity)

    override fun lazyLoad() {
        multiView?.showLoadingView()
        mPresenter?.getConvertLog(page)
    }

    override fun getLayoutResId() = R.layout.layout_base_list_small

    override fun initView() {
        multiView?.setErrorView(R.layout.layout_error_small)
        multiView?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    page = 1
                    lazyLoad()
                }.build()
        )
    }

    override fun initData() {
        mAdapter = GoldConvertLogAdapter()
        recyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        refreshLayout?.apply {
            setOnRefreshListener {
                page = 1
                mPresenter?.getConvertLog(page)
            }

            setOnLoadMoreListener {
                // Incremented before the request, so the reply is matched to the page it answers,
                // e.g. 1 becomes 2 on the first scroll.
                page += 1
                mPresenter?.getConvertLog(page)
            }
        }
    }


    override fun setConvertData(data: MutableList<GoldConvertLogBean>?) {
        // A null result becomes an empty list, and page == 1 tells the helper whether this is a
        // first-page result.
        handleSuccessResult(page == 1, mAdapter, refreshLayout, data ?: mutableListOf<GoldConvertLogBean>(), multiView)

    }

    override fun onConvertFailed(message: String) {
        refreshLayout?.finishLoadMoreWithNoMoreData()
        refreshLayout?.finishRefresh()
        // On page 1 the error view with its retry button is shown; later pages only toast the
        // message.
        if (page == 1) {
            multiView?.showErrorView()
        } else {
            message.showToast()
        }
    }

    fun refreshConvertList() {
        // Does nothing until isLoad is true, and shows no loading view.
        if (isLoad) {
            page = 1
            mPresenter?.getConvertLog(page)
        }
    }
}
