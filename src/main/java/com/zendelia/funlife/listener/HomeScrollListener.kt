package com.zendelia.funlife.listener

/**
 * Scroll state of a home list, reported to the page that hosts it.
 */
interface HomeScrollListener {
    fun scrollStart()
    fun isScrolling()
    fun scrollStop()
    fun scrollY(y: Int)
}
