package com.zendelia.funlife.bean

/** A phone bill coupon; couponStatus 0 = got, unused; 1 = used; else expired. */
data class PhoneBillBean(
    val couponId: Int? = 0,
    val couponName: String? = "",
    val couponAmount: String? = "",
    val couponDetail: String? = "",
    val couponStatus: Int? = 0,
    val couponStatusType: Int? = 0,
    val effectiveTime: String? = "",
    val invalidTime: String? = ""
)
