package com.zendelia.funlife.bean

/** One entry of the revenue breakdown; createTime in milliseconds. */
data class EarningsDetailList(
    val title: String? = "",
    val amount: String? = "",
    val createTime: Long = 0
)
