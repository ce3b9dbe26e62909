package com.zendelia.funlife.bean

/** Back-press interception: the user type (10 = no interception), its kind and the ad to show. */
data class BackBean(
    val userType: Int? = 10,
    val backType: Int? = 0,
    val appCodeSeat: AdvertCodeBean? = null
)
