package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.RebatePackDataBean

/** Finding an order: its red packet, then the opened amount with a banner. */
interface FindOrderContract {
    interface FindOrderView : BaseView<Any?> {
        fun showRedPocket(packData: RebatePackDataBean?)
        fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?)
    }
}
