/*
 * Holds a login result: status, which defaults to "success", plus token, phone and VIP flag.
 */
package com.zendelia.funlife.ui.activity.web

data class LoginParam(
    val status: String? = "success",
    val token: String? = null,
    val phone: String? = null,
    val isVip: Int? = null
)
