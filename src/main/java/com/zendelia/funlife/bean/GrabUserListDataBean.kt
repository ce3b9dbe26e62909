package com.zendelia.funlife.bean

/** After a failed spike: other goods to book, and the users who won. */
data class GrabUserListDataBean(
    val toAppointed: List<ToAppointed>? = null,
    val userSeckillRecordVos: List<UserSeckillRecordVo>? = null
) {
    /** One winner: the head picture and the text (HTML). */
    data class UserSeckillRecordVo(
        val userUrl: String? = null,
        val winInfo: String? = ""
    )
}
