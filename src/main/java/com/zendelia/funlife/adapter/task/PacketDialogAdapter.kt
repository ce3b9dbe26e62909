package com.zendelia.funlife.adapter.task

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.TaskPacketDialogDataBean

/**
 * The packets of one day in TaskPacketDialog: status 1 opens once its countdown is over, 2 is
 * opened. currentTime is the seconds until the next packet can be opened (0 when one can now).
 */
class PacketDialogAdapter : BaseQuickAdapter<TaskPacketDialogDataBean, BaseViewHolder>(R.layout.item_packet_dialog) {
    var currentTime: Int = 0

    override fun setNewData(data: List<TaskPacketDialogDataBean>?) {
        currentTime = data?.filter { it.status == 1 }?.minOfOrNull { it.countDownSecond.coerceAtLeast(0) } ?: 0
        super.setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: TaskPacketDialogDataBean?) {
        helper.setText(R.id.tv_packet_name, "红包${helper.adapterPosition + 1}")
            .setText(R.id.tv_packet_state, when {
                item?.status == 2 -> "已拆开"
                item?.status == 1 && item.countDownSecond <= 0 -> "看视频拆红包"
                item?.status == 1 -> "${item.countDownSecond}秒后可拆"
                else -> "未开始"
            })
    }
}
