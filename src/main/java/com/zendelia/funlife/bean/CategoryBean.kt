package com.zendelia.funlife.bean

/** A brand category tab. */
data class CategoryBean(
    val categoryId: Int = 0,
    val categoryValue: String? = ""
)
