package com.zendelia.funlife.bean

/** One rebate order of the earnings list. */
data class OrderDetailVo(
    val orderId: String? = "",
    val goodsTitle: String? = "",
    val coverPic: String? = "",
    val payAmount: String? = "",
    val rebateAmount: String? = "",
    val orderStatus: Int? = 0,
    val createTime: Long? = 0
)
