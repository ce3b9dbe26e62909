package com.zendelia.funlife.bean.home

import com.zendelia.funlife.bean.GoodsBean
import java.io.Serializable

/** A spike session: countdown in seconds; endTimeNew (ms) is set by the page. */
data class HomeSpikeBean(
    val title: String? = "",
    val countdown: Long? = 0,
    var endTimeNew: Long? = 0,
    var isSelected: Boolean = false,
    val goodsEntrances: ArrayList<GoodsBean>? = null
) : Serializable
