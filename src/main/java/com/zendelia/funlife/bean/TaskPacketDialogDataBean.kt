package com.zendelia.funlife.bean

/** A packet of the day's dialog: status 1 = can open after countDownSecond, 2 = opened. */
data class TaskPacketDialogDataBean(
    val id: Int? = 0,
    val status: Int? = 0,
    val countDownSecond: Int = 0,
    val appCodeSeat: AdvertCodeBean? = null
)
