package com.zendelia.funlife.bean.home

import com.zendelia.funlife.bean.GoodsDataBean
import java.io.Serializable

/** Zero-yuan goods entry: its goods and the countdown in seconds. */
data class ZeroInBean(
    val goodsList: ArrayList<GoodsDataBean>? = null,
    val countdown: Long? = 0
) : Serializable
