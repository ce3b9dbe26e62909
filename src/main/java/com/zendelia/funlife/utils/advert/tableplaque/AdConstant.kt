package com.zendelia.funlife.utils.advert.tableplaque

/**
 * Interstitial (table plaque) ad state shared by the pages.
 */
object AdConstant {
    /** Set when an ad shown as its own page (which pauses the page under it) was shown; the next onResume it causes is skipped once. */
    var hasShow = false

    /** True while an interstitial is on screen. */
    var showing = false

    fun isShow(): Boolean = showing
}
