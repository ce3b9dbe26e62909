/*
 * Declares one callback, through which the view receives a non-null, mutable list of withdrawal
 * records to display.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.WithdrawalRecordDataBean

/** Paged withdrawal records. */
interface WithdrawalRecordContract {
    interface WithdrawalRecordView : BaseView<Any?> {
        fun resetListData(data: MutableList<WithdrawalRecordDataBean>)
    }
}
