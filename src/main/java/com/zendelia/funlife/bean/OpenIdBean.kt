package com.zendelia.funlife.bean

/** Ids that open a Taobao goods page for this user. */
data class OpenIdBean(
    val mid: String? = "",
    val taoBaoOpenId: String? = ""
)
