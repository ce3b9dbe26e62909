/*
 * Fetches one page of the user's gold history and passes it to the view, or passes the server's
 * message on failure. The page number comes from the caller, and nothing here counts pages.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.GoldDetailListBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.ui.contract.GoldDetailContract
import com.zendelia.funlife.utils.MyCallBack

class GoldGetDetailPresenter(context: BaseActivity) : BasePresenter<GoldDetailContract.GoldConvertView>(context) {

    override fun initData() {}

    fun getGoldDetail(page: Int) {
        RequestAgent.getRetrofit().create(TaskService::class.java).goldDetail(page)
            .enqueue(object : MyCallBack<MutableList<GoldDetailListBean>?>() {
                override fun onSuccess(response: MutableList<GoldDetailListBean>?) {
                    // The list can be null, and the view receives it unchanged.
                    view?.setGoldDetailData(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    // A missing message becomes an empty string, so the failure handler never gets
                    // null.
                    view?.onGoldFailed(message ?: "")
                }
            })
    }
}
