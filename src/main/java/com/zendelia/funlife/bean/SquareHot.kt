package com.zendelia.funlife.bean

/** A goods item of the one-yuan square; flag true = already taken part. */
data class SquareHot(
    val goodsId: Int? = 0,
    val flag: Boolean? = false
)
