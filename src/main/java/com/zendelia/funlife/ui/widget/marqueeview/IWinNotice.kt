package com.zendelia.funlife.ui.widget.marqueeview

/**
 * One line of the winners' marquee: the user's head picture and the text (HTML).
 */
interface IWinNotice {
    val userUrl: String?
    val winInfo: String?
}
