/*
 * Lists gold earnings grouped by day. Each outer row shows a date and holds a nested RecyclerView,
 * whose inner adapter shows that day's GoldDayGet entries. A new inner adapter is made on every
 * bind, so a recycled row never keeps another day's entries.
 */
package com.zendelia.funlife.adapter

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoldDayGet
import com.zendelia.funlife.bean.GoldDetailListBean

class GoldDetailAdapter : BaseQuickAdapter<GoldDetailListBean, BaseViewHolder>(R.layout.item_gold_get_detail) {
    override fun convert(helper: BaseViewHolder, item: GoldDetailListBean?) {
        // This id comes from the com.zendelia.funlife.xmyp R class, not the imported one.
        helper.setText(com.zendelia.funlife.xmyp.R.id.tv_time, item?.date)
        val rVTodayGold = helper.getView<RecyclerView>(R.id.rv_today_gold)
        rVTodayGold.adapter = GoldDetailTodayAdapter(item?.list ?: ArrayList())
    }

    inner class GoldDetailTodayAdapter(data: MutableList<GoldDayGet>) :
            BaseQuickAdapter<GoldDayGet, BaseViewHolder>(R.layout.item_gold_today, data) {
        override fun convert(helper: BaseViewHolder, item: GoldDayGet?) {
            val time = TimeUtils.millis2String(item?.createTime ?: 0L)
            // millis2String uses its default yyyy-MM-dd HH:mm:ss pattern, so cutting the first ten
            // characters leaves the time with a leading space. Type 0 shows +, and any other type
            // or a null item shows -.
            helper.setText(R.id.tv_gold_time, time.substring(10))
                    .setText(R.id.tv_gold_name, item?.title)
                    .setText(R.id.tv_gold_get_nub, "${if (item?.type == 0) "+" else "-"}${item?.goldBean}")
        }

    }
}
