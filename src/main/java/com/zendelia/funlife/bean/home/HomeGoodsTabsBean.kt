package com.zendelia.funlife.bean.home

import java.io.Serializable

/**
 * A goods tab of the home page: disposeType picks how its list is fetched (5 = Meituan nearby),
 * jumpType and jumpData go with the request.
 */
data class HomeGoodsTabsBean(
    val id: Int? = 0,
    val title: String? = "",
    val disposeType: Int? = 0,
    val jumpType: String? = "",
    val jumpData: String? = "",
    var isChecked: Boolean = false
) : Serializable
