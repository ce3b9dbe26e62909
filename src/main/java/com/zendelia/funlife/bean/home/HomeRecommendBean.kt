package com.zendelia.funlife.bean.home

import com.zendelia.funlife.bean.BannerDataBean
import java.io.Serializable

/** Home operation area: a centre banner, the recommended entries and a bottom banner. */
data class HomeRecommendBean(
    val home_center_banner: BannerDataBean.DataBean? = null,
    val product_recommend: ArrayList<BannerDataBean.DataBean>? = null,
    val home_center_bottom: BannerDataBean.DataBean? = null
) : Serializable
