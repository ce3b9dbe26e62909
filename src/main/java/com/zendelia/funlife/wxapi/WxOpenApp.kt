/*
 * Data holder with nullable, defaulted fields, nesting a Message and its MediaObject.
 */
package com.zendelia.funlife.wxapi

data class WxOpenApp (
    val country : String? = "",
    val lang : String? = "",
    val message: Message? = Message(),
    val openId : String? = "",
    val transaction : String? = "",
    val type : Int? = 0
)
