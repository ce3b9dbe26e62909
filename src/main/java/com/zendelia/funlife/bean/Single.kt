package com.zendelia.funlife.bean

/** Mall block of one topic with its goods. */
data class Single(
    val title: String? = "",
    val linkUrl: String? = "",
    val linkType: Int? = 0,
    val entryBackground: String? = "",
    val entryBackgroundColor: String? = "",
    val specialGoods: ArrayList<SpecialGood>? = null
)
