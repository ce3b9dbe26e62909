package com.zendelia.funlife.bean

/** Mall block of several topics (specialChannel), each a page of its own. */
data class Many(
    val id: Int? = 0,
    val title: String? = "",
    val linkUrl: String? = "",
    val linkType: Int? = 0,
    val entryBackground: String? = "",
    val entryBackgroundColor: String? = "",
    val specialChannel: List<SpecialChannel>? = null
) {
    /** One topic tab of the block. */
    data class SpecialChannel(
        val id: Int? = 0,
        val title: String? = ""
    )
}
