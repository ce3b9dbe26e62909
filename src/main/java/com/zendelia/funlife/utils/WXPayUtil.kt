/*
 * Sends a payment request to WeChat through the open SDK by copying PayParamBean fields into a
 * PayReq, and keeps the order's outTradeNo in type. Result holds the response codes 0, -2 and -1
 * for success, cancel and failure.
 */
package com.zendelia.funlife.utils

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.bean.PayParamBean

object WXPayUtil {
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WX_APP_ID")
    /**
     * Starts as NONE, then holds the last order's outTradeNo, or an empty string when that was
     * null.
     */
    var type = "NONE"

    fun pay(data: PayParamBean) {
        data.outTradeNo?.let {
            type = it
        } ?: run {
            type = ""
        }
        val mReq = PayReq()
        mReq.appId = data.appId
        mReq.partnerId = data.partnerId
        mReq.prepayId = data.prepayId

        mReq.packageValue = data.packageValue
        mReq.nonceStr = data.noncestr
        mReq.timeStamp = data.timeStamp
        mReq.sign = data.sign
        // Only dispatches the request; the payment outcome is not returned here.
        wxApi.sendReq(mReq)
    }

    object Result {
        const val SUCCESS = 0  //支付成功
        const val CANCEL = -2 //支付取消
        const val ERROR = -1 // 支付失败
    }
}
