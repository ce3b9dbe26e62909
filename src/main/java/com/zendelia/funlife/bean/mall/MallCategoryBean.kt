package com.zendelia.funlife.bean.mall

/** A mall (shop platform) tab. */
data class MallCategoryBean(
    val id: Int? = 0,
    val title: String? = ""
)
