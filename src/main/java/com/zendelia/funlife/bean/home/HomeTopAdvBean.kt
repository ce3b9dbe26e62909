package com.zendelia.funlife.bean.home

import java.io.Serializable

/** A top navigation tab of the home page. */
data class HomeTopAdvBean(
    val id: Int? = 0,
    val title: String? = "",
    var isChecked: Boolean = false
) : Serializable
