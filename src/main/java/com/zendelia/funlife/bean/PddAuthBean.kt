package com.zendelia.funlife.bean

/** Pinduoduo authorisation answer, passed on to the goods detail view. */
data class PddAuthBean(
    val url: String? = ""
)
