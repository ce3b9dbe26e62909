package com.zendelia.funlife.bean.home

/** A page of Meituan shops; pagePvId is sent back for the next page. */
data class PoiListData(
    val poiList: ArrayList<PoiData>? = null,
    val pagePvId: String = ""
)
