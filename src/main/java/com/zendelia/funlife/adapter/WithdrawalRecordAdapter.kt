/*
 * Withdrawal history: each row shows the channel, creation time, amount after a yuan sign and the
 * status message.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.WithdrawalRecordDataBean

/** One withdrawal per row: type, date, amount and status. */
class WithdrawalRecordAdapter(context: Context?, data: MutableList<WithdrawalRecordDataBean>) :
    BaseQuickAdapter<WithdrawalRecordDataBean, BaseViewHolder>(R.layout.item_withdrawal_record, data) {

    override fun convert(helper: BaseViewHolder, item: WithdrawalRecordDataBean?) {
        // The alipay code is shown by its display name and any other code as it stands; a null
        // code leaves only the prefix.
        helper.setText(R.id.tv_type, "提现到" + (if (item?.channelCode == "alipay") "支付宝" else item?.channelCode ?: ""))
            .setText(R.id.tv_date, item?.createTime)
            .setText(R.id.tv_amount, "¥${item?.amount}")
            .setText(R.id.tv_status, item?.statusMsg)
    }
}
