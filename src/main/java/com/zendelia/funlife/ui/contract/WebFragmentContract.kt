/*
 * Declares one callback, through which the view receives a key with its pop-up data, which may be
 * null.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.home.AppDialogBean

/** The VIP tab: its operation pop-ups. */
interface WebFragmentContract {
    interface WebFragmentView : BaseView<Any> {
        fun showOperateDialog(key: String, logicType: AppDialogBean?)
    }
}
