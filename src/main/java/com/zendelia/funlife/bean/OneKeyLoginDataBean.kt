package com.zendelia.funlife.bean

/** Result of the one-key login SDK: the token to exchange with the server. */
data class OneKeyLoginDataBean(
    val token: String = ""
)
