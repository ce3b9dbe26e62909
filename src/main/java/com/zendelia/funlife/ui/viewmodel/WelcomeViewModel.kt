/*
 * Fetches the splash data at startup and publishes it through the splash LiveData. It also fills
 * the stored channel code, first from that response and then, if still empty, from a separate
 * channel request. Only on a first foreground open does it also request a popup dialog, using
 * parameters from the cached popup. In that path dialog is set before splash, and any failure
 * posts null to splash.
 */
package com.zendelia.funlife.ui.viewmodel

import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zendelia.funlife.bean.SplashBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.HomePageService
import com.zendelia.funlife.net.NetworkService
import com.zendelia.funlife.net.SplashService
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.pref.Settings.Channel
import com.zendelia.funlife.utils.getCacheData

class WelcomeViewModel : BaseViewModel() {

    val splash = MutableLiveData<SplashBean>()

    val dialog = MutableLiveData<AppDialogBean>()

    private val service: SplashService = NetworkService.splashService

    fun requestSplash(isFromBackground: Boolean) {
        launch3({
            // The cast below throws if the processed response is not a SplashBean.
            val response = service.splash().preProcessData()

            val splashBean = response as SplashBean

            //本地channel code为空时用启屏接口返回的赋值
            if (Channel.openInstallCode.isEmpty()) {
                // A null channelCode becomes "", which leaves the check below true, so the channel
                // request runs.
                Channel.openInstallCode = splashBean.channelCode ?: ""
            }
            // getChannel is called, and its data used, only while openInstallCode is still empty.
            if (Channel.openInstallCode.isEmpty()) {
                // 获取openInstallChannel
                val openInstall = service.getChannel()
                Log.e("WelcomeViewModel", " 启屏 getChannel--->" + openInstall.data)

                if (openInstall.code == 0) {
                    if (!openInstall.data.isNullOrEmpty() && Channel.openInstallCode.isEmpty()) {
                        // The data field is cast to String; the isNullOrEmpty check above rules
                        // out null and "" first.
                        Channel.openInstallCode = openInstall.data as String
                    }
                }
            }

            //新用户才掉接口
            if (isFromBackground || !Settings.AppState.firstOpen) {
                Log.e("WelcomeViewModel", "启屏接口")
                // Background resumes and non-first opens publish splash straight away and never
                // request the dialog.
                splash.value = splashBean
                return@launch3
            }

            val dService: HomePageService = NetworkService.homeService

            val map = getDialogMapParma()
            val result = dService.getDialog(map)
            Log.e("WelcomeViewModel", "承接地址获取")
            // Only a zero code posts the dialog, but splash is published either way.
            if (result.code == 0) {
                dialog.value = result.data
            }

            Log.e("WelcomeViewModel", "启屏接口")
            splash.value = splashBean
        }) {
            Log.e("WelcomeViewModel", "异常" + it)
            splash.value = null
        }
    }

    /**
     * Builds the dialog request from the popup cached under "home_dialog". With no cache, the map
     * is positionCode=index, positionSort=0, version=null, popupTime=null and popupUserLevel=0.
     */
    private fun getDialogMapParma(): ArrayMap<String, String> {
        val popupNewVo: PopupNewVo? = getCacheData("home_dialog", PopupNewVo::class.java)
        val map = ArrayMap<String, String>()
        map["positionCode"] = "index"
        map["positionSort"] = "${popupNewVo?.positionSort ?: 0}"
        map["version"] = popupNewVo?.version
        map["popupTime"] = popupNewVo?.popupTime
        map["popupUserLevel"] = "${popupNewVo?.popupUserLevel ?: 0}"
        return map
    }
}
