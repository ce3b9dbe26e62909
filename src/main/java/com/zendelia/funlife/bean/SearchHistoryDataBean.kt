package com.zendelia.funlife.bean

/** A past search word. */
data class SearchHistoryDataBean(
    val searchName: String = ""
)
