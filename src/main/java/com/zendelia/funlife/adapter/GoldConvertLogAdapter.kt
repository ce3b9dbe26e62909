/*
 * Shows each gold-exchange log entry as its date plus the daily amount, with a plus sign before it
 * and 元 after it, so an amount of 3 reads +3元.
 */
package com.zendelia.funlife.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoldConvertLogBean

/**
 * 描述 金币兑换记录
 */
class GoldConvertLogAdapter : BaseQuickAdapter<GoldConvertLogBean, BaseViewHolder>(R.layout.item_gold_convert_log) {

    override fun convert(helper: BaseViewHolder, item: GoldConvertLogBean?) {
        helper.setText(R.id.tv_convert_time, item?.date)
                .setText(R.id.tv_gold_convert_amount, "+${item?.dailyAmount}元")
    }
}
