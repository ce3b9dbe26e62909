package com.zendelia.funlife.bean.mall

import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.Brand
import com.zendelia.funlife.bean.Many
import com.zendelia.funlife.bean.Single

/** The blocks of a mall's page: top banners, advert tiles, brands, the multi-topic and single topics. */
data class MallPageBean(
    val banners: ArrayList<BannerDataBean.DataBean>? = null,
    val advs: List<BannerDataBean.DataBean>? = null,
    val brands: ArrayList<Brand>? = null,
    val many: Many? = null,
    val singles: List<Single>? = null
)
