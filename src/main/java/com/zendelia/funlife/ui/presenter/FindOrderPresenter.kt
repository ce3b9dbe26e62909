/*
 * Finds and opens rebate red packets for an order number. requestRedPocket asks whether the order
 * has a packet and shows it. openRedPocket in the companion opens the packet, broadcasts a
 * user-info refresh, then fetches the "rebate_dialog" banner before reporting. Because it lives in
 * the companion, openRedPocket holds no presenter or view and reports only through the lambda it
 * is given.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.FindOrderContract
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.sendMessage

class FindOrderPresenter(context: BaseActivity) : BasePresenter<FindOrderContract.FindOrderView>(context) {

    override fun initData() {}

    /** The red packet of the order with this number; the server's refusal is shown as a toast. */
    fun requestRedPocket(orderNo: String?) {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java).getRebatePocket(orderNo)
            .enqueue(object : MyCallBack<RebatePackDataBean?>() {
                override fun onSuccess(response: RebatePackDataBean?) {
                    // A null packet is passed on to the view as is.
                    view?.showRedPocket(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    ToastUtils.shortToast(message)
                }
            })
    }

    /** Opens the red packet: the amount credited, shown with the red-packet banner. */
    fun requestFindOrder(orderId: String?) {
        openRedPocket(orderId) { amount, banner -> view?.openRedPocket(amount, banner) }
    }

    companion object {
        /** Shared with EleMePresenter: opens the packet (Mine reloads the amounts: 10015), then fetches the dialog's banner. */
        fun openRedPocket(orderId: String?, result: (String?, BannerDataBean.DataBean?) -> Unit) {
            RequestAgent.getRetrofit().create(UrlPath.Goods::class.java).findOrder(orderId)
                .enqueue(object : MyCallBack<String?>() {
                    override fun onSuccess(response: String?) {
                        // The refresh is sent before the banner call, so the user info reloads
                        // even if that call fails.
                        sendMessage(Constants.REFRESH_USER_INFO)
                        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
                            .getBannerByCode("rebate_dialog")
                            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                                override fun onSuccess(banners: List<BannerDataBean.DataBean>?) {
                                    // Only the first banner is used, and an empty or null list
                                    // gives null.
                                    result(response, banners?.firstOrNull())
                                }

                                override fun onFail(code: Int, message: String?, errorData: String?) {
                                    // A failed banner call still reports the amount, so the lambda
                                    // runs once for every packet that opens.
                                    result(response, null)
                                }
                            })
                    }

                    override fun onFail(code: Int, message: String?, errorData: String?) {
                        // When opening fails the lambda never runs, and only the server's message
                        // is toasted.
                        ToastUtils.shortToast(message)
                    }
                })
        }
    }
}
