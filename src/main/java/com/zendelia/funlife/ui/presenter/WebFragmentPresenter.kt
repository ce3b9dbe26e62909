/*
 * Backs a web fragment and only asks for the VIP tab's operation pop-up through the shared helper.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.ui.contract.WebFragmentContract

class WebFragmentPresenter(context: BaseActivity) : BasePresenter<WebFragmentContract.WebFragmentView>(context) {

    override fun initData() {}

    /** Asks for the VIP tab's pop-ups; the view caches them under "vip_dialog". */
    fun requestOperateDialog(positionSort: Int, version: String, popupTime: String, popupUserLevel: Int) {
        // The helper calls the lambda only on success, and the answer it passes may be null.
        requestOperateDialog("vip", positionSort, version, popupTime, popupUserLevel) { view?.showOperateDialog("vip_dialog", it) }
    }
}
