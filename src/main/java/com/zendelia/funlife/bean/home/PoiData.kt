package com.zendelia.funlife.bean.home

/** A Meituan shop nearby with its deal; actionUrl opens its WeChat mini program and holds the report URLs. */
data class PoiData(
    val name: String? = null,
    val dealDesc: String? = null,
    val picUrl: String? = null,
    val actionUrl: ActionUrl? = null
) {
    data class ActionUrl(
        val clickMonitorUrl: String? = null,
        val impMonitorUrl: String? = null,
        val wxAppOrgid: String? = null,
        val wxPath: String? = null
    )
}
