/*
 * Shows the user's balance, Alipay binding state and a three-column grid of withdrawal amounts,
 * and sends a withdrawal request for the one amount the user picks. The host activity provides the
 * user data, the bind dialog and the pre-withdrawal check. The presenter is started in lazyLoad
 * and fills the grid and fee text back through resetWithdrawList and resetWithdrawDesc. The
 * balance kept in amount is handed to the adapter both when user info arrives and when list data
 * arrives, so the adapter has it whichever comes first.
 */
package com.zendelia.funlife.ui.fragment.mine

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.WithdrawAmountListAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.bean.WithdrawAmountDataBean
import com.zendelia.funlife.bean.WithdrawParamDataBean
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.contract.RebateWithdrawalContract
import com.zendelia.funlife.ui.presenter.RebateWithdrawalPresenter
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.StringUtils

class RebateWithdrawalFragment() : BaseMvpFragmentV2<RebateWithdrawalContract.RebateWithdrawalView, RebateWithdrawalPresenter>(), RebateWithdrawalContract.RebateWithdrawalView {

    /**
     * Only the secondary constructor sets this. With the no-arg constructor the attached host
     * activity is used instead.
     */
    private var mContext: WithdrawalActivity2? = null
        get() = field ?: activity as? WithdrawalActivity2

    /**
     * Lets a host pass itself before the fragment is attached; the getter's fallback covers
     * instances built through the no-arg constructor, which Android uses when it recreates
     * fragments.
     */
    constructor(context: WithdrawalActivity2?) : this() {
        this.mContext = context
    }

    private val listAdapter by lazy { WithdrawAmountListAdapter(mActivity) }
    /**
     * Balance string copied from the user's account; passed to the adapter as "0" while still
     * null.
     */
    private var amount : String? = ""
    /**
     * Index of the single checked grid item, or -1 when nothing is selected; at most one item is
     * checked at a time.
     */
    private var checkedPosition = -1

    override fun getLayoutResId(): Int = R.layout.layout_fragment_rebate_withdrawal
    override fun createPresenter()= RebateWithdrawalPresenter(mActivity)
    override fun initData() {}

    override fun initView() {
        // 网格布局RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_withdrawal)?.layoutManager = GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_withdrawal)?.adapter = listAdapter

// 网格Item Divider
        val decorationFree = GridItemDecoration.Builder(mActivity)
            .setVerticalSpan(R.dimen.dp_14)
            .setHorizontalSpan(R.dimen.dp_14)
            .setColor(Color.TRANSPARENT)
            .setShowLastLine(false)
            .build()
        requireView().findViewById<RecyclerView>(R.id.rv_withdrawal)?.addItemDecoration(decorationFree)
        // Does nothing visible until the host's userData and its account are non-null.
        showUserInfo(mContext?.userData)
    }

    override fun initListener() {
        // Only items with isCanCheck respond. For example, with item 2 checked, tapping 2 again
        // unchecks it and resets the index to -1, while tapping 4 unchecks 2, checks 4 and stores
        // 4.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val  item =adapter?.data?.get(position) as WithdrawAmountDataBean.DataBean
                if (item.isCanCheck){
                    if(checkedPosition == position){//同一个点击了，取消
                        val  item =adapter?.data?.get(checkedPosition) as WithdrawAmountDataBean.DataBean
                        item.isChecked  = false
                        checkedPosition = -1
                    }else{
                        //不同点击处理
                        // 取消之前的选择
                        if(checkedPosition != -1){
                            val  item =adapter?.data?.get(checkedPosition) as WithdrawAmountDataBean.DataBean
                            item.isChecked  = false
                        }
                        val  item =adapter?.data?.get(position) as WithdrawAmountDataBean.DataBean
                        item.isChecked  = true
                        checkedPosition = position
                    }
                    // The whole list is redrawn so both the previously checked cell and the newly
                    // checked cell show their new state; the button then turns grey with no
                    // selection and orange with one.
                    listAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.btn_withdrawal)?.setBackgroundColor(if(checkedPosition == -1) ContextCompat.getColor(mActivity, R.color.color_DBDBDB) else ContextCompat.getColor(mActivity, R.color.color_FF6D00))
                }
            }catch (e:Exception){}
        }

        requireView().findViewById<TextView>(R.id.btn_withdrawal)?.setOnClickListener {
            if(AntiShakeUtils.isInvalidClick(it)){
                return@setOnClickListener
            }
            // A request goes out only when an item is selected and the host's checkWithdraw
            // returns true; it sends the chosen item's amount, not the balance.
            if(checkedPosition != -1){
                //限制处理
                if(mContext?.checkWithdraw() == true){
                    val  item =listAdapter.data[checkedPosition] as WithdrawAmountDataBean.DataBean
                    mPresenter?.requestWithdrawalApply(item.amount)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.btn_modify_ali)?.setOnClickListener {
            if(AntiShakeUtils.isInvalidClick(it)){
                return@setOnClickListener
            }
            //支付宝账户显示
            mContext?.showBindDialog()
        }
        requireView().findViewById<TextView>(R.id.btn_bind_ali)?.setOnClickListener {
            if(AntiShakeUtils.isInvalidClick(it)){
                return@setOnClickListener
            }
            //支付宝账户绑定
            mContext?.showBindDialog()
        }
    }

    fun showUserInfo(data: UserDataBean?) {
        try {
            // Without an account object nothing is updated, so earlier values stay on screen.
            if (data?.account != null) {
                amount = data.account?.balance
                requireView().findViewById<TextView>(R.id.tv_amount_current)?.text = amount
                listAdapter.setAmount(amount?:"0")
                // A non-empty account number shows that number with the modify button; otherwise a
                // plain label and the bind button are shown.
                if (!StringUtils.isEmpty(data.account?.accountNo)) {
                    requireView().findViewById<TextView>(R.id.tv_ali_account_number)?.text =
                        String.format("支付宝账号：%s",data.account?.accountNo)
                    requireView().findViewById<TextView>(R.id.btn_modify_ali)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.btn_bind_ali)?.visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_ali_account_number)?.text = "支付宝"
                    requireView().findViewById<TextView>(R.id.btn_bind_ali)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.btn_modify_ali)?.visibility = View.GONE
                }
            }
        }catch (e:Exception){
            //nothing
        }
    }

    override fun lazyLoad() {
        // The presenter is started here rather than in initData, so list and fee data load only
        // when lazyLoad runs.
        mPresenter?.initData()
        DoTaskUtils.requestStartTask(mActivity, 109, null, 0)
    }

    override fun resetWithdrawList(data: MutableList<WithdrawAmountDataBean.DataBean>?) {
        // The balance is set before the new data so the adapter binds each item against the
        // current amount.
        listAdapter.setAmount(amount?:"0")
        listAdapter.setNewData(data)
    }

    override fun resetWithdrawDesc(item: WithdrawParamDataBean.DataBean?) {
        item?.let {
            // An empty desc leaves the existing tips text in place; a non-empty one is rendered as
            // HTML.
            if (!StringUtils.isEmpty(it.desc)) {
                requireView().findViewById<TextView>(R.id.tv_withdraw_tips)?.text = Html.fromHtml(it.desc)
            }
            // The fee line is set whenever item is non-null, with withdrawRate inserted as given.
            requireView().findViewById<TextView>(R.id.tv_service_charge)?.text = String.format("提现收取%s手续费", item.withdrawRate)
        }
    }
}
