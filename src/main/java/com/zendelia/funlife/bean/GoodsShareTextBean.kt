package com.zendelia.funlife.bean

/** Texts, pictures and links for sharing a goods item; goodsSource 0/1 Taobao/Tmall, 2 JD, 3 PDD. */
data class GoodsShareTextBean(
    val goodsTitle: String? = "",
    val banners: List<String>? = null,
    val goodsSource: Int? = 0,
    val shareUrl: String? = "",
    val linkUrl: String? = "",
    val originalPrice: String? = "",
    val finalPrice: String? = "",
    val sharePrice: String? = "",
    val rebatePrice: String? = "",
    val couponInfo: CouponInfo? = null,
    val volume: Int? = 0,
    val passwordSimple: String? = null,
    val circleText: String? = ""
) {
    data class CouponInfo(val amount: Int? = 0)
}
