package com.zendelia.funlife.bean

/** Totals at the top of the earnings page. */
data class EarningsDataBean(
    val totalIncoming: String? = "",
    val waitAmount: String? = "",
    val enterAmount: String? = ""
)
