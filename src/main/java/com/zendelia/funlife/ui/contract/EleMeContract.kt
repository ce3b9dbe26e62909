package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean

/** The Ele.me page: its link, the red packet of an Ele.me order, and the browse task. */
interface EleMeContract {
    interface EleMeView : BaseView<Any?> {
        fun showRedPocket(packData: RebatePackDataBean?)
        fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?)
        fun startTask(dataBean: TaskConfigDataBean.DataBean?)
    }
}
