/*
 * Nests a MediaObject with extension, SDK version and type fields.
 */
package com.zendelia.funlife.wxapi

data class Message(
    val mediaObject: MediaObject? = MediaObject(),
    val messageExt: String? = "",
    val sdkVer: Int? = 0,
    val type: Int? = 0
)
