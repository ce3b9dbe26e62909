/*
 * Shows a server picker over the top activity with three base URLs; choosing an entry clears
 * stored switches, preferences and cached LocalCacheBean rows, then relaunches the app.
 */
package com.zendelia.funlife.utils.ext

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.umeng.analytics.MobclickAgent
import com.zendelia.funlife.bean.LocalCacheBean
import com.zendelia.funlife.pref.Preference
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.urlswitch.ServerSelectDialog
import org.litepal.LitePal

/**
 * 描述 / 切换App链接
 **/
fun switchAppUrl() {
    val urls = arrayListOf(
        "https://api-gateway.example",
        "https://api-pre.example",
        "https://api.example"
    )
    val activity: Activity = ActivityUtils.getTopActivity()
    object : ServerSelectDialog(
        activity, urls
    ) {
        override fun onClickItem() {
            KeyboardUtils.hideSoftInput(activity)
            ConfigUtils.removeAllSwitch(activity)
            Preference.clear()
            LitePal.deleteAll(LocalCacheBean::class.java)
            // Posted on the main looper with a 500 ms delay, after all the clearing steps, so the
            // analytics shutdown and the relaunch run last.
            Handler(Looper.getMainLooper()).postDelayed({
                MobclickAgent.onKillProcess(activity)
                AppUtils.relaunchApp(true)
            }, 500)
        }
    }.show()
}
