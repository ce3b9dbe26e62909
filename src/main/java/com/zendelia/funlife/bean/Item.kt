package com.zendelia.funlife.bean

/**
 * An equity (virtual goods) item: type 1 jumps by linkType/linkUrl, else jumpUrl opens in the web
 * page. A '#' in subTitle starts the part coloured subTitleColor.
 */
data class Item(
    val coverPic: String? = "",
    val title: String? = "",
    val subTitle: String? = "",
    val labelPic: String? = "",
    val subTitleColor: String? = "",
    val spuId: String? = "",
    val type: String? = "",
    val jumpUrl: String? = "",
    val linkType: Int? = 0,
    val linkUrl: String? = ""
)
