package com.zendelia.funlife.bean

/** The red packets of the days. */
class TaskPacketDataBean {
    var data: List<DataBean>? = null

    /** One day's packet: status 0 = expired, 1 = all opened, 3 = not yet, else open it. */
    data class DataBean(
        val status: Int? = 0,
        val date: String? = ""
    )
}
