/*
 * Opens a JD link through the Kepler SDK, trying com.jd.pingou first, then com.jingdong.app.mall,
 * and otherwise showing an install prompt. Both SDK calls share one lazily built attach parameter.
 * The optional result callback fires on an empty URL, when neither app is installed, or when the
 * SDK reports status 3.
 */
package com.zendelia.funlife.utils.jdsdk

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.ext.showToast

/**
 * 描述 / 京东Sdk 工具类
 **/
@SuppressLint("StaticFieldLeak")
object KeplerUtils {

    internal val tag = "KeplerUtils"

    /**
     * Returns the singleton itself, since there is no separate instance.
     */
    fun getInstance(): KeplerUtils = this

    /**
     * Built on the first openAppByUrl call that reaches an SDK call and reused after that; appName
     * comes from R.string.app_name.
     */
    private val parameter: KeplerAttachParameter by lazy {
        KeplerAttachParameter().apply {
            putKeplerAttachParameter("appName", Utils.getApp()?.getString(R.string.app_name))
            putKeplerAttachParameter("appSchema", "sdkbackYOUR_KEPLER_APP_KEY")
            putKeplerAttachParameter("appBundleId", "com.zendelia.funlife.xmyp")
        }
    }

    fun openAppByUrl(mContext: Context?, url: String?, result: (() -> Unit)? = null) {
        if (url.isNullOrEmpty()) {
            "商品跳转链接为空".showToast()
            result?.invoke()
            return
        }
        when {
            AppUtils.isAppInstalled("com.jd.pingou") -> {
                KeplerApiManager.getWebViewService()
                    .openAppWebViewPageJX(mContext, url, parameter) { status, s ->
                        LogUtils.e(tag, "status:$status--->$s")
                        // Status 1 is only logged, and so is any other status except 3; status 3
                        // shows the install prompt and fires result.
                        when (status) {
                            1 -> {

                            }
                            3 -> {
                                "请安装京东APP".showToast()
                                result?.invoke()
                            }
                        }
                    }
            }
            AppUtils.isAppInstalled("com.jingdong.app.mall") -> { //京东
                KeplerApiManager.getWebViewService()
                    .openAppWebViewPage(mContext, url, parameter) { status, s ->
                        LogUtils.e(tag, "status:$status--->$s")

                        when (status) {
                            1 -> {

                            }
                            3 -> {
                                "请安装京东APP".showToast()
                                result?.invoke()
                            }
                        }
                    }
            }
            else -> {
                "请安装京东APP".showToast()
                result?.invoke()
            }
        }
    }

}
