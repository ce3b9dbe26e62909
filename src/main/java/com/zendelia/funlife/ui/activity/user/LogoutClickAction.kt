package com.zendelia.funlife.ui.activity.user

import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ext.showToast

/**
 * Confirmed account deletion: the kept login state is cleared, the screens hear that the user is
 * logged out (LOGIN_BACK) and the settings page closes (DELETE_ACCOUNT), then this page closes.
 */
class LogoutClickAction(private val activity: LogoutActivity) : () -> Unit {
    override fun invoke() {
        ConfigUtils.logout(activity)
        activity.sendMessage(Constants.LOGIN_BACK)
        activity.sendMessage(Constants.DELETE_ACCOUNT)
        showToast("账号已注销")
        activity.finish()
    }
}
