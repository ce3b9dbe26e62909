package com.zendelia.funlife.bean

/** One day of gold converted to cash. */
data class GoldConvertLogBean(
    val date: String? = "",
    val dailyAmount: String? = ""
)
