package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.EarningsDetailBean

/** The revenue breakdown: the total and its paged entries. */
interface MyEarningsDetailContract {
    interface MyDetailView : BaseView<Any?> {
        fun setData(data: EarningsDetailBean?)
        fun onFailed(message: String?)
    }
}
