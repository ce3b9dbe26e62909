package com.zendelia.funlife.bean.home

import com.zendelia.funlife.bean.BannerDataBean
import java.io.Serializable

/** Home top: background colour, the top banner and the banner of the pull-down second floor. */
data class HomeTopDataBean(
    val color: String? = null,
    val topBanner: BannerDataBean.DataBean? = null,
    val secondFloorBanner: BannerDataBean.DataBean? = null
) : Serializable
