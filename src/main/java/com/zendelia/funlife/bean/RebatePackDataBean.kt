package com.zendelia.funlife.bean

/** Red packet of a found order: the normal and the top-level amount; isZero 1 = zero-yuan order. */
data class RebatePackDataBean(
    val orderId: String? = "",
    val normalAmount: String? = "",
    val zunJueAmount: String? = "",
    val isZero: Int = 0
)
