/*
 * Spike session strip: each row shows the session title, red when isSelected and dark grey
 * otherwise; a changed flag shows only after a rebind.
 */
package com.zendelia.funlife.adapter.home

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.home.HomeSpikeBean

/** The spike sessions; the selected one is highlighted. */
class SpikesTimeAdapter(data: ArrayList<HomeSpikeBean>) :
    BaseQuickAdapter<HomeSpikeBean, BaseViewHolder>(R.layout.item_spike_time, data) {

    override fun convert(helper: BaseViewHolder, item: HomeSpikeBean) {
        helper.setText(R.id.tv_session, item.title)
        helper.getView<TextView>(R.id.tv_session)
            .setTextColor(if (item.isSelected) Color.RED else Color.DKGRAY)
    }
}
