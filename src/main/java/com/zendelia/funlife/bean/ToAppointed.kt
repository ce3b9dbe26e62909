/*
 * Immutable goods record whose properties are nullable with defaults; the start timestamp, endTime
 * and itemId are Long.
 */
package com.zendelia.funlife.bean

data class ToAppointed(
    val goodsName: String? = "",
    val id: Int? = 0,
    val img: String? = "",
    val seckillPrice: String? = "",
    val seckillTime: String? = "",
    val seckillStartTimeTimeStamp: Long?=0,
    val endTime: Long? = 0,
    val itemId: Long? = 0,
    val source: Int? = 0
)
