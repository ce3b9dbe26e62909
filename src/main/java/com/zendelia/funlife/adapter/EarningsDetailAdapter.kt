/*
 * Fills each earnings-detail row with the entry's title, amount and creation time, formatting the
 * time with DateUtil.getDateTime.
 */
package com.zendelia.funlife.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.EarningsDetailList
import com.zendelia.funlife.utils.DateUtil

/**
 * 我的-收益详情
 */
class EarningsDetailAdapter(data: ArrayList<EarningsDetailList>) :
    BaseQuickAdapter<EarningsDetailList, BaseViewHolder>(
        R.layout.item_revenue_detail,
        data
    ){

    /**
     * Here the item is declared non-null, so fields are read directly. The setText calls chain
     * because each returns the holder.
     */
    override fun convert(holder: BaseViewHolder, item: EarningsDetailList) {
        holder.setText(R.id.tv_type, item.title)
            .setText(R.id.tv_rebate_money, item.amount)
            .setText(com.zendelia.funlife.xmyp.R.id.tv_time, DateUtil.getDateTime(item.createTime))
    }
}
