package com.zendelia.funlife.bean

/** Payment parameters from the web page: orderInfo for Alipay, the rest for WeChat Pay. */
data class PayParamBean(
    val orderInfo: String? = "",
    val outTradeNo: String? = "",
    val appId: String? = "",
    val partnerId: String? = "",
    val prepayId: String? = "",
    val packageValue: String? = "",
    val noncestr: String? = "",
    val timeStamp: String? = "",
    val sign: String? = ""
)
