package com.zendelia.funlife.bean

/** One row of the agreement list in the settings: its title and the page it opens. */
data class AgreementBean(
    val agreementTitle: String? = "",
    val jumpUrl: String? = ""
)
