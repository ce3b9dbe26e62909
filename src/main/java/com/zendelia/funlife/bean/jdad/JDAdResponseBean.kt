package com.zendelia.funlife.bean.jdad

/** JD ads: each with its creative's pictures and landing page. */
data class JDAdResponseBean(
    val ads: List<Ad>? = null
) {
    data class Ad(val creative: Creative? = null)

    data class Creative(
        val urls: List<String>? = null,
        val landingurl: String? = null
    )
}
