package com.zendelia.funlife.bean

/** One gold record: type 0 = got, else spent; createTime in milliseconds. */
data class GoldDayGet(
    val createTime: Long? = 0,
    val title: String? = "",
    val type: Int? = 0,
    val goldBean: Int? = 0
)
