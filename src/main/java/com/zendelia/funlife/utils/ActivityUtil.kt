/*
 * Reports an activity as gone when it is null or finishing, and on API 17 and above also when it
 * is already destroyed.
 */
package com.zendelia.funlife.utils

import android.app.Activity
import android.os.Build

/*
 * activity工具类
 */
object ActivityUtil {
    /**
     * 是否销毁
     */
    @JvmStatic
    fun isDestroy(activity: Activity?): Boolean {
        return if (activity == null || activity.isFinishing) {
            true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.isDestroyed
        } else {
            false
        }

    }
}
