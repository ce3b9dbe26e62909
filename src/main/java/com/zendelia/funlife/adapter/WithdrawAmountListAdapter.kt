/*
 * Grid of withdraw amounts: each row's text color and its selected and enabled states follow the
 * item's isChecked and isCanCheck flags.
 */
package com.zendelia.funlife.adapter

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.WithdrawAmountDataBean

/** The amount grid: the checked amount in orange, amounts that cannot be chosen greyed. */
class WithdrawAmountListAdapter(private val activity: Activity?) :
    BaseQuickAdapter<WithdrawAmountDataBean.DataBean, BaseViewHolder>(R.layout.item_withdraw_amount) {

    /** The current balance, the amounts are bound against it. */
    private var balance: String = "0"

    fun setAmount(amount: String) {
        balance = amount
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawAmountDataBean.DataBean?) {
        // Checked takes priority over checkable, so an item with both flags true gets
        // color_FF6D00; a null item, or one with neither flag, gets color_DBDBDB.
        val color = when {
            item?.isChecked == true -> R.color.color_FF6D00
            item?.isCanCheck == true -> R.color.color_333333
            else -> R.color.color_DBDBDB
        }
        helper.setText(R.id.tv_amount, "${item?.amount}元")
            .setText(R.id.tv_desc, item?.desc)
        // Colors resolve from activity when one was given, else from the adapter's own context.
        helper.getView<TextView>(R.id.tv_amount).setTextColor(ContextCompat.getColor(activity ?: mContext, color))
        // isSelected marks the checked row and isEnabled false marks rows that cannot be checked;
        // a null item ends up neither.
        helper.itemView.isSelected = item?.isChecked == true
        helper.itemView.isEnabled = item?.isCanCheck == true
    }
}
