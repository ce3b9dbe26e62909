package com.zendelia.funlife.bean

/** Revenue breakdown: the total and its entries. */
data class EarningsDetailBean(
    val totalIncoming: String? = "",
    val accountListVos: ArrayList<EarningsDetailList>? = null
)
