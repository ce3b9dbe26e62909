package com.zendelia.funlife.bean.mall

/** Links of a mall: the web page and the app deep link. */
data class MallUrlDataBean(
    val h5Url: String? = "",
    val appUrl: String? = ""
)
