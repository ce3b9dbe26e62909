/*
 * Lists withdrawal records in pages under two tabs, choosing between the presenter's two list
 * requests by defaultItem. pageIndex and defaultItem are the shared state: refresh, load-more and
 * tab clicks change them and then call loadData. The presenter reports each page back through
 * resetListData. Tapping a row opens its detail only on the tab where defaultItem is 0.
 */
package com.zendelia.funlife.ui.activity.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.WithdrawalRecordAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.WithdrawalRecordDataBean
import com.zendelia.funlife.ui.contract.WithdrawalRecordContract
import com.zendelia.funlife.ui.presenter.WithdrawalRecordPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.utils.handleSuccessResult

class WithdrawalRecordActivity : BaseMvpActivity<WithdrawalRecordContract.WithdrawalRecordView, WithdrawalRecordPresenter>(), WithdrawalRecordContract.WithdrawalRecordView {

    override fun createPresenter(): WithdrawalRecordPresenter {
        return WithdrawalRecordPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_record
    }

    private var recordAdapter: WithdrawalRecordAdapter? = null
    /**
     * A page number that starts at 1. Refresh and tab switches reset it to 1 and load-more adds
     * one, so after two load-mores it is 3.
     */
    private var pageIndex: Int = 1

    // 0:返利提现   1：速赚提现
    private var defaultItem = 0

    override fun initData() {
        setMyTitle("提现记录")
        findViewById<View>(R.id.title_line)?.visibility = View.GONE
        backActivity()
        // Starts on the tab given by the withdrawalType extra, or 0 if the extra is absent.
        defaultItem = getBundleValueInt("withdrawalType", 0)
        val list: MutableList<WithdrawalRecordDataBean> = mutableListOf()
        recordAdapter = WithdrawalRecordAdapter(mContext, list)
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = recordAdapter
        loadData()
    }

    private fun loadData() {
        // The tab highlight is set here, next to the request, so the first load and every later
        // load show the same tab as the list being requested.
        if (defaultItem == 1) {
            findViewById<TextView>(R.id.tab_rebate)?.isSelected = false
            findViewById<TextView>(R.id.tab_speed)?.isSelected = true
            mPresenter?.requestSpeedRecordList(pageIndex)
        } else {
            findViewById<TextView>(R.id.tab_rebate)?.isSelected = true
            findViewById<TextView>(R.id.tab_speed)?.isSelected = false
            mPresenter?.requestRecordList(pageIndex)
        }
    }

    override fun initListener() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setOnRefreshListener {
                pageIndex = 1
                // Clearing the no-more-data flag lets load-more fire again after an earlier page
                // ran out.
                this@WithdrawalRecordActivity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.resetNoMoreData()
                loadData()
            }
            setOnLoadMoreListener {
                pageIndex++
                loadData()
            }
        }
        // Taps on rows under tab 1 are ignored. A row with no withdrawId asks for the detail of id
        // 0.
        recordAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as WithdrawalRecordDataBean?
            if (defaultItem == 0) {
                mPresenter?.showWithdrawDetail(data?.withdrawId ?: 0)
            }
        }
        findViewById<TextView>(R.id.tab_rebate)?.setOnClickListener {
            // Tapping the tab already shown returns early, so no reload is sent.
            if (defaultItem == 0) return@setOnClickListener
            defaultItem = 0
            pageIndex = 1
            findViewById<StatusView>(R.id.multiView)?.showLoadingView()
            loadData()
        }
        findViewById<TextView>(R.id.tab_speed)?.setOnClickListener {
            if (defaultItem == 1) return@setOnClickListener
            defaultItem = 1
            pageIndex = 1
            findViewById<StatusView>(R.id.multiView)?.showLoadingView()
            loadData()
        }
    }

    override fun resetListData(data: MutableList<WithdrawalRecordDataBean>) {
        // The check pageIndex == 1 marks the data as the first page, which is how a refresh or a
        // tab switch is told apart from load-more.
        handleSuccessResult(pageIndex == 1, recordAdapter as BaseQuickAdapter<*, *>?, findViewById<SmartRefreshLayout>(R.id.refreshLayout), data, findViewById<StatusView>(R.id.multiView))
    }
}
