package com.zendelia.funlife.bean

/** Gold balance, today's gold and all gold ever got. */
data class GoldNubBean(
    val goldBean: Int? = 0,
    val todayGoldBean: Int? = 0,
    val accumulatedGoldBean: Int? = 0
)
