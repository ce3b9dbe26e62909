/*
 * Red packets by day: each row shows its date and a state text chosen from status.
 */
package com.zendelia.funlife.adapter.task

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.TaskPacketDataBean

/**
 * The timed red packets of the days: status 0 expired, 1 all opened, 3 not yet, else can open.
 */
class RedPackAdapter(private val context: Context?, data: ArrayList<TaskPacketDataBean.DataBean>) :
    BaseQuickAdapter<TaskPacketDataBean.DataBean, BaseViewHolder>(R.layout.item_red_pack, data) {

    override fun convert(helper: BaseViewHolder, item: TaskPacketDataBean.DataBean?) {
        helper.setText(R.id.tv_pack_date, item?.date)
            .setText(R.id.tv_pack_state, when (item?.status) {
                0 -> "已失效"
                1 -> "已拆完"
                3 -> "未开始"
                else -> "去拆"
            })
    }
}
