package com.zendelia.funlife.bean.onepay

/** Payment of a one-yuan goods: type 3 = already paid, check the status; else open payUrl. */
data class PayUrlBean(
    val type: Int? = 0,
    val payUrl: String? = null
)
