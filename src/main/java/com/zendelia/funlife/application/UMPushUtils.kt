/*
 * Starts UMeng analytics and push, the WeChat share platform and JPush, at most once per process.
 * initPush runs the UMeng init, registers the device for push, logging the token or the failure
 * code, and then starts JPush with debug output off.
 */
package com.zendelia.funlife.application

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.socialize.PlatformConfig

/**
 * Starts UMeng (analytics, push, share) and JPush. Called only after the user has agreed to the
 * privacy protocol.
 */
object UMPushUtils {

    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val UMENG_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET"
    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    private const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    /**
     * Set before any init runs, so a second call returns at once, even if the first one threw part
     * way.
     */
    private var initialised = false

    /**
     * JvmStatic lets Java call UMPushUtils.initPush directly, as BaseApplication does.
     */
    @JvmStatic
    fun initPush(application: Application) {
        if (initialised) return
        initialised = true
        UMConfigure.init(application, UMENG_APP_KEY, "umeng", UMConfigure.DEVICE_TYPE_PHONE, UMENG_PUSH_SECRET)
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET)
        PushAgent.getInstance(application).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                LogUtils.e("UMPush", "deviceToken: $deviceToken")
            }

            override fun onFailure(errCode: String, errDesc: String) {
                LogUtils.e("UMPush", "register failed: $errCode $errDesc")
            }
        })
        JPushInterface.setDebugMode(false)
        JPushInterface.init(application)
    }
}
