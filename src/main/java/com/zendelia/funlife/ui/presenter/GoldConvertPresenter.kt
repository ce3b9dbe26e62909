/*
 * Loads the user's gold balance, converts gold to cash and fetches the conversion rate. Each is a
 * separate asynchronous request whose answer goes to the attached view. Nothing is kept between
 * calls, so the view decides the order, such as reloading the balance after a conversion. The view
 * is read with a safe call, so an answer that arrives while no view is attached is dropped.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.GoldNubBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.GoldConvertContract
import com.zendelia.funlife.utils.MyCallBack

class GoldConvertPresenter(context: BaseActivity) : BasePresenter<GoldConvertContract.GoldConvertView>(context) {

    override fun initData() {}

    /**
     * The balance may arrive as null and is passed on as it is. A failure hands the view only the
     * server's message.
     */
    fun getGold() {
        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getGold()
            .enqueue(object : MyCallBack<GoldNubBean?>() {
                override fun onSuccess(response: GoldNubBean?) {
                    view?.setGoldData(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    view?.onGoldFailed(message)
                }
            })
    }

    /** The server refuses when the balance is under the rate; data is the yuan added. */
    fun convertGold() {
        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).convertGold()
            .enqueue(object : MyCallBack<String?>() {
                override fun onSuccess(response: String?) {
                    // A null body becomes "0", so the success handler never passes a null amount.
                    view?.onGoldConvertSuccess(response ?: "0")
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    view?.onGoldConvertFailed(message)
                }
            })
    }

    fun getConvertProportion() {
        RequestAgent.getRetrofit().create(TaskService::class.java).convertProportion()
            .enqueue(object : MyCallBack<String?>() {
                override fun onSuccess(response: String?) {
                    // A null rate is skipped and a failure is silent, so the view keeps whatever
                    // rate it already showed.
                    if (response != null) view?.setConvertProportion(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {}
            })
    }
}
