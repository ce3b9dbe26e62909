package com.zendelia.funlife.bean

/** Home float: the floating window, or for surPlusTime seconds the countdown float. */
data class InterceptBean(
    val suspendedWindow: BannerDataBean.DataBean? = null,
    val surPlusTime: Long? = 0
)
