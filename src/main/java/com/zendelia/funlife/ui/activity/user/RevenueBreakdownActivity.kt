/*
 * Shows the user's earnings detail as a total amount above a paged list that supports
 * pull-to-refresh and load-more. The presenter fetches each page. Its isRefresh() flag tells
 * setData and onFailed whether the answer is for a first page or an added page. On success the
 * total text is set and the page is handed to handleSuccessResult. On failure the screen shows an
 * error view for a first page or a toast for a later page. Every first-page request goes through
 * switchNetWork, which checks connectivity before calling the presenter.
 */
package com.zendelia.funlife.ui.activity.user

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.EarningsDetailAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.EarningsDetailBean
import com.zendelia.funlife.bean.EarningsDetailList
import com.zendelia.funlife.ui.contract.MyEarningsDetailContract
import com.zendelia.funlife.ui.presenter.MyEarningsDetailPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.switchStatus

/**
 * des:收益明细
 */
class RevenueBreakdownActivity :
    BaseMvpActivity<MyEarningsDetailContract.MyDetailView, MyEarningsDetailPresenter>(),
    MyEarningsDetailContract.MyDetailView {

    /**
     * Assigned in initData before the first request is made, because setData passes it to
     * handleSuccessResult.
     */
    private lateinit var mAdapter: EarningsDetailAdapter
    /**
     * Backing list given to the adapter; later pages reach the adapter through
     * handleSuccessResult, not through this field.
     */
    private var list: ArrayList<EarningsDetailList> = ArrayList()

    override fun initListener() {
        val refreshLayout: SmartRefreshLayout? = findViewById(R.id.refreshLayout)
        // Pull-to-refresh goes through the connectivity check and requests with false, the same
        // call the first load makes.
        refreshLayout?.setOnRefreshListener {
            switchNetWork()
        }
        refreshLayout?.setOnLoadMoreListener {
            // Load-more skips the connectivity check and passes true; setData and onFailed later
            // read mPresenter.isRefresh() to tell which kind of request answered.
            mPresenter?.requestEarningsDetail(true)
        }

        val tvRetry = findViewById<TextView>(R.id.tv_retry)
        // The retry button on the no-network layout reruns the same first-page path.
        tvRetry?.setOnClickListener { switchNetWork() }
    }

    override fun initData() {
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack?.setOnClickListener { finish() }

        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle?.text = "收益明细"

        // Created before switchNetWork starts the first request, so a response never finds
        // mAdapter uninitialised.
        mAdapter = EarningsDetailAdapter(list)
        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv?.adapter = mAdapter
        switchNetWork()

        val multiView = findViewById<StatusView>(R.id.multiView)
        val builder = StatusViewBuilder.Builder()
            .setEmptyTip("暂无明细")
            .showEmptyRetry(false).build()
        multiView?.config(builder)
    }

    override fun getLayoutId() = R.layout.activity_revenue_breakdown

    override fun createPresenter(): MyEarningsDetailPresenter {
        return MyEarningsDetailPresenter(this)
    }

    override fun setData(data: EarningsDetailBean?) {
        val totalError = findViewById<TextView>(R.id.tv_amount)
        // The total is shown as the server sends it; null data leaves the text null.
        totalError?.text = data?.totalIncoming
        //加载明细
        val dataList = data?.accountListVos ?: ArrayList<EarningsDetailList>()
        handleSuccessResult(
            mPresenter?.isRefresh() ?: true,
            mAdapter,
            findViewById(R.id.refreshLayout),
            dataList,
            findViewById(R.id.multiView)
        )
        if (mPresenter?.isRefresh() == true) {
            initListener()
        }
        getLoadingWindow()?.dismiss()
    }

    override fun onFailed(message: String?) {
        // Both indicators are stopped because the failing request may be either a refresh or a
        // load-more.
        findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishLoadMore()
        findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()
        // A first-page failure replaces the content with the error view. A load-more failure keeps
        // the rows already shown and only shows the message.
        if (mPresenter?.isRefresh() == true) {
            val multiView = findViewById<StatusView>(R.id.multiView)
            multiView?.showErrorView()
        } else {
            ToastUtils.shortToast(message)
        }
        getLoadingWindow()?.dismiss()
    }

    override fun showLoading() {
        getLoadingWindow()?.show()
    }

    private fun switchNetWork() {
        val contentView = findViewById<LinearLayout>(R.id.ll_content)
        val noNetView = findViewById<LinearLayout>(R.id.layout_no_net)
        // switchStatus receives the content and no-network layouts and two callbacks. The first
        // shows loading and requests the first page. The second shows the loading window briefly
        // and a no-network toast.
        switchStatus(this, contentView, noNetView, {
            showLoading()
            mPresenter?.requestEarningsDetail(false)
        }, {
            showLoadingWindowForSecond()
            ToastUtils.shortToast(R.string.notnetwork)
        })
    }
}
