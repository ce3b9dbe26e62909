package com.zendelia.funlife.bean

/** Goods of a home topic. */
data class HomeTopicGoodsBean(
    val specialGoods: List<SpecialGood>? = null
)
