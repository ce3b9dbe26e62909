package com.zendelia.funlife.bean

import java.io.Serializable

/** A goods item of a topic or brand; itemid is the source's goods id. */
data class SpecialGood(
    val itemid: String? = "",
    val goodsSource: Int? = 0,
    val shopType: Int? = 0,
    val goodsName: String? = "",
    val mainImage: String? = "",
    val originalPrice: Double? = 0.0,
    val finalPrice: Double? = 0.0,
    val rebatePrice: Double? = 0.0,
    val couponPrice: Int? = 0
) : Serializable
