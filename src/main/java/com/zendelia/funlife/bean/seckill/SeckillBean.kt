package com.zendelia.funlife.bean.seckill

/** Result of a spike booking or of raising its success rate, handed on to the page as JSON. */
data class SeckillBean(
    val id: Int? = 0,
    val seckillId: Int? = 0,
    val rate: String? = ""
)
