package com.zendelia.funlife.bean

/** Cash reward that a video ad can double. */
data class CashRewardBean(
    val amount: String? = "",
    val appCodeSeat: AdvertCodeBean? = null
)
