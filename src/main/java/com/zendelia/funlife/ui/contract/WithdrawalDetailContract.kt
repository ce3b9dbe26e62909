/*
 * Declares one callback, through which the view receives one withdrawal's detail, which may be
 * null, and redraws.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.WithdrawDetialDataBean

/** One withdrawal's progress. */
interface WithdrawalDetailContract {
    interface WithdrawalDetailView : BaseView<Any?> {
        fun resetDetail(detailData: WithdrawDetialDataBean?)
    }
}
