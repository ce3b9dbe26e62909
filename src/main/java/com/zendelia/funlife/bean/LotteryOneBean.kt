package com.zendelia.funlife.bean

/** The ad of a lottery turn, handed to the web page as JSON. */
data class LotteryOneBean(
    val id: Int? = 0,
    val appCodeSeat: AdvertCodeBean? = null
)
