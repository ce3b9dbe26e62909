package com.zendelia.funlife.bean

/** Payment parameters from the web page: tradeType 1 = Alipay (orderInfo), 2 = WeChat Pay (the rest). */
data class PayParamBean(
    val tradeType: Int? = 0,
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
