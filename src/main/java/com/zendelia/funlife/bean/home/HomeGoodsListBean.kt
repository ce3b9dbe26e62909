package com.zendelia.funlife.bean.home

import com.zendelia.funlife.bean.GoodsDataBean

/** A page of a home goods tab; pageId is sent back for the next page. */
data class HomeGoodsListBean(
    val couponGoodsListVo: ArrayList<GoodsDataBean>? = null,
    val pageId: String? = ""
)
