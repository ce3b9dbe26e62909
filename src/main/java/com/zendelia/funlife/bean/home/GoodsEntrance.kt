/*
 * Describes one goods entry: its picture, name, prices and source.
 */
package com.zendelia.funlife.bean.home

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization; prices stay strings, and
 * goodsSource defaults to 0.
 */
data class GoodsEntrance(
    val coverPic: String? = "",
    val discountIntensity: String? = "",
    val goodsName: String? = "",
    /**商品来源，默认为0：蜜芽；1：网易严选*/
    val goodsSource: Int? = 0,
    val itemId: Long? = 0L,
    val originalPrice: String? = "",
    val seckillPrice: String? = ""
) : Serializable
