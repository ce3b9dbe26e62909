package com.zendelia.funlife.bean

/** The newest app version: setUpdate 1 = must update. */
data class UpdateInfoBean(
    val setUpdate: Int? = 0,
    val version: String? = "",
    val description: String? = "",
    val linkUrl: String? = ""
)
