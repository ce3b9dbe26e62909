package com.zendelia.funlife.bean

/** Gold records of one day. */
data class GoldDetailListBean(
    val date: String? = "",
    val list: MutableList<GoldDayGet>? = null
)
