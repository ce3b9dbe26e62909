package com.zendelia.funlife.bean

/** A picture offered for sharing and whether it is the chosen one. */
data class ShareImgSelectBean(
    var select: Boolean = false,
    val img: String? = ""
)
