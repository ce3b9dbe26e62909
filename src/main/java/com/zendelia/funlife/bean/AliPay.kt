package com.zendelia.funlife.bean

/** Alipay's payment result as JSON; the trade number sits in alipay_trade_app_pay_response. */
data class AliPay(
    val alipay_trade_app_pay_response: TradeAppPayResponse? = null
) {
    data class TradeAppPayResponse(
        val trade_no: String? = ""
    )
}
