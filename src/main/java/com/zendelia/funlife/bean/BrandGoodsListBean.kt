package com.zendelia.funlife.bean

import java.io.Serializable

/** A brand with its goods, as listed and as opened on the brand detail page. */
data class BrandGoodsListBean(
    val bid: Int? = 0,
    val introduce: String? = "",
    val roundedLogo: String? = "",
    val brandLogo: String? = "",
    val specialGoods: ArrayList<SpecialGood>? = null,
    val tbBrandName: String? = ""
) : Serializable
