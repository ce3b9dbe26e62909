package com.zendelia.funlife.bean

/** What a web page asks to share. */
data class ShareBean(
    val shareTitle: String? = "",
    val shareDesc: String? = "",
    val sharePic: String? = "",
    val shareLinkUrl: String? = ""
)
