package com.zendelia.funlife.wxapi

/**
 * Result of a WeChat payment, posted on EventBus: the order it was for (type), the result
 * (0 paid, -1 failed, -2 cancelled) and, when paid, the transaction.
 */
data class WxPayEvent(
    val type: String,
    val result: Int,
    val transaction: String? = null
)
