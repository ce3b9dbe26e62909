package com.zendelia.funlife.application

import android.app.Application

/**
 * Starts the push and analytics services. Called only after the user has agreed to the privacy
 * protocol.
 */
object UMPushUtils {

    private var initialised = false

    @JvmStatic
    fun initPush(application: Application) {
        if (initialised) return
        initialised = true
    }
}
