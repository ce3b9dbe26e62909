package com.zendelia.funlife.bean

/** An equity category with its items. */
data class GoodsCategoryDataBean(
    val title: String? = "",
    val items: MutableList<Item> = mutableListOf()
)
