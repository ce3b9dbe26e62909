package com.zendelia.funlife.bean

/** A goods item a phone bill coupon can be used on. */
data class PhoneBillGoodsBean(
    val itemId: Long? = 0,
    val couponId: Int? = 0,
    val goodsTitle: String? = "",
    val coverPic: String? = "",
    val originalPrice: String? = "",
    val couponLimitAmount: String? = "",
    val couponAmount: String? = ""
)
