package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.GoldDetailListBean

/** The gold got and spent, by day. */
interface GoldDetailContract {
    interface GoldConvertView : BaseView<Any> {
        fun setGoldDetailData(data: MutableList<GoldDetailListBean>?)
        fun onGoldFailed(message: String)
    }
}
