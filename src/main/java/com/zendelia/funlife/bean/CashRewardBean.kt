package com.zendelia.funlife.bean

/**
 * Cash reward that a video ad can double, with today's speed cash (total), the total that may be
 * withdrawn (quota) and the seconds until the speed cash is gone.
 */
data class CashRewardBean(
    val amount: String? = "",
    val appCodeSeat: AdvertCodeBean? = null,
    val total: String? = "0",
    val quota: String? = "0",
    val countdown: Long = 0
)
