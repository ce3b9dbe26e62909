/*
 * Shows the progress of one withdrawal, identified by the withdrawId extra. initData builds the
 * step-list adapter and the contact link, then asks the presenter for the detail, which comes back
 * through resetDetail. resetDetail fills in the account, the amounts, a status label with its
 * color and the list of steps. Pull-to-refresh repeats the same request with the stored id, and
 * load-more is turned off.
 */
package com.zendelia.funlife.ui.activity.user

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.WithdrawalProcessAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.WithdrawDetialDataBean
import com.zendelia.funlife.databinding.ActivityWithdrawalDetailBinding
import com.zendelia.funlife.ui.contract.WithdrawalDetailContract
import com.zendelia.funlife.ui.presenter.WithdrawalDetailPresenter
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DoTaskUtils

class WithdrawalDetailActivity : BaseMvpActivity<WithdrawalDetailContract.WithdrawalDetailView, WithdrawalDetailPresenter>(),
    WithdrawalDetailContract.WithdrawalDetailView {

    private val binding by viewbind<ActivityWithdrawalDetailBinding>()
    private var adapter: WithdrawalProcessAdapter? = null
    /**
     * Stays empty until initData reads the extra; the first request and every refresh send this
     * value.
     */
    private var withdrawId: String = ""

    override fun createPresenter(): WithdrawalDetailPresenter {
        return WithdrawalDetailPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_detail
    }

    override fun initData() {
        binding.include.tvTitle.text = "提现进度"
        binding.include.btnBack.setOnClickListener { finish() }
        withdrawId = getBundleValueString("withdrawId")
        // The adapter is created before the request is sent so that resetDetail, which updates it
        // through a null-safe call, has a list to fill.
        initRecyclerView()
        initContactInfo()
        mPresenter?.requestWithdrawDetail(withdrawId)
        DoTaskUtils.requestCheckTask(this, 109, null, 0)
    }

    private fun initContactInfo() {
        SpanUtils.with(binding.tvContact).append("如有疑问").setForegroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_999999
            )
        ).append("联系客服").setClickSpan(ContextCompat.getColor(this, R.color.color_279CF3), false
        ) {
            // When the anti-shake check reports the click as invalid, the span does nothing;
            // otherwise it opens customer service.
            if (AntiShakeUtils.isInvalidClick(it)) return@setClickSpan
            contactKefu()
        }.create()
    }

    private fun initRecyclerView() {
        adapter = WithdrawalProcessAdapter(mContext)
        binding.rvProcess.adapter = adapter
    }

    override fun initListener() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { rl ->
            mPresenter?.requestWithdrawDetail(withdrawId)
            // The refresh indicator is closed as soon as the request is sent, not when the result
            // arrives, so the detail may update after the spinner is gone.
            rl.finishRefresh()
        }
    }

    override fun resetDetail(detailData: WithdrawDetialDataBean?) {
        // A null result leaves whatever the screen already shows, so a null result on refresh
        // keeps the previous detail.
        if (detailData == null) return
        try {
            binding.tvAccountNo.text = detailData.withdrawAccountNo
            binding.tvAmount.text = detailData.withdrawAmount
            // Each status code maps to a label. The two rejected codes use the orange color and
            // the rest use the blue one. Any code not listed, null included, falls into else and
            // shows the under-review label.
            when (detailData.withdrawStatus) {
                "operate-rejected" -> {
                    binding.tvState.text = "审核失败"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6D00))
                }
                "in-finance-approval" -> {
                    binding.tvState.text = "打款中"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_279CF3))
                }
                "finance-approval" -> {
                    binding.tvState.text = "已完成"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_279CF3))
                }
                "finance-rejected" -> {
                    binding.tvState.text = "打款失败"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF6D00))
                }
                else -> {
                    binding.tvState.text = "审核中"
                    binding.tvState.setTextColor(ContextCompat.getColor(mContext, R.color.color_279CF3))
                }
            }
            adapter?.setNewData(detailData.withdrawProcessList)
            // Without a money breakdown, the three fee fields keep their earlier text. With one,
            // each value gets a yuan sign in front, so a withdrawFee of 0.50 shows ¥0.50.
            if (detailData.withdrawMoney != null) {
                binding.tvAmountWithdrawal.text = "¥${detailData.withdrawMoney?.withdrawAmount}"
                binding.tvAmountService.text = "¥${detailData.withdrawMoney?.withdrawFee}"
                binding.tvAmountReceive.text = "¥${detailData.withdrawMoney?.actualAmount}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
