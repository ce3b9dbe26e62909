package com.zendelia.funlife.utils.advert.flowad

/**
 * Callbacks of an info-flow ad view.
 */
interface AdvertListener {
    fun adLoadSuccess()
    fun adLoadFail()
    fun adShowSuccess()
    fun adShowFail()
    fun adClick()
    fun close()
}
