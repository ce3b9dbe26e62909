package com.zendelia.funlife.bean

/** A brand of the mall's brand banner with a few of its goods. */
data class Brand(
    val id: Int? = 0,
    val bid: Int? = 0,
    val tbBrandName: String? = "",
    val introduce: String? = "",
    val roundedLogo: String? = "",
    val brandLogo: String? = "",
    val specialGoods: ArrayList<SpecialGood>? = null
)
