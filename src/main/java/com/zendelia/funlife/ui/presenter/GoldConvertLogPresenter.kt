/*
 * Loads pages of the gold conversion log from TaskService and forwards each page, or the failure
 * message, to the view.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.GoldConvertLogBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.ui.contract.GoldConvertLogContract
import com.zendelia.funlife.utils.MyCallBack

class GoldConvertLogPresenter(context: BaseActivity) : BasePresenter<GoldConvertLogContract.GoldConvertView>(context) {

    override fun initData() {}

    fun getConvertLog(page: Int) {
        // The page number is passed to convertLog as is.
        RequestAgent.getRetrofit().create(TaskService::class.java).convertLog(page)
            .enqueue(object : MyCallBack<MutableList<GoldConvertLogBean>?>() {
                override fun onSuccess(response: MutableList<GoldConvertLogBean>?) {
                    view?.setConvertData(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    // A missing message becomes an empty string, since onConvertFailed takes a
                    // non-null one.
                    view?.onConvertFailed(message ?: "")
                }
            })
    }
}
