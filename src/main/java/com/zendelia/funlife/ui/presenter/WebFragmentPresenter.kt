package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.WebFragmentContract
import com.zendelia.funlife.utils.MyCallBack

class WebFragmentPresenter(context: BaseActivity) : BasePresenter<WebFragmentContract.WebFragmentView>(context) {

    override fun initData() {}

    /** Asks for the VIP tab's pop-ups; the view caches them under "vip_dialog". */
    fun requestOperateDialog(positionSort: Int, version: String, popupTime: String, popupUserLevel: Int) {
        val map = mapOf(
            "positionCode" to "vip",
            "positionSort" to positionSort.toString(),
            "version" to version,
            "popupTime" to popupTime,
            "popupUserLevel" to popupUserLevel.toString()
        )
        RequestAgent.getRetrofit().create(UrlPath.HomePageNew::class.java).getDialog(map)
            .enqueue(object : MyCallBack<AppDialogBean>() {
                override fun onSuccess(response: AppDialogBean?) {
                    view?.showOperateDialog("vip_dialog", response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {}
            })
    }
}
