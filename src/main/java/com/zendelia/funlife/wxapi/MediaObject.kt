/*
 * Holds a media object's extInfo string, empty by default.
 */
package com.zendelia.funlife.wxapi

data class MediaObject(
    val extInfo: String? = ""
)
