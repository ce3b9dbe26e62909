/*
 * Approval steps of one withdrawal: each row sets its title and time text, and a null item leaves
 * both fields empty.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.WithdrawDetialDataBean

/** The steps of one withdrawal's approval, each with its time. */
class WithdrawalProcessAdapter(context: Context?) :
    BaseQuickAdapter<WithdrawDetialDataBean.WithdrawProcess, BaseViewHolder>(R.layout.item_withdrawal_process) {

    override fun convert(helper: BaseViewHolder, item: WithdrawDetialDataBean.WithdrawProcess?) {
        helper.setText(R.id.tv_title, item?.title).setText(R.id.tv_time, item?.time)
    }
}
