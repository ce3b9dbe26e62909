/*
 * Runs the SMS-code login inside launch3 blocks, whose second block handles failures. getCode only
 * toasts its errors. login stores the token, mobile number, VIP level, red flag and Youzan cookie,
 * posts the sticky login event, and then sets loginData. Observers therefore see Success only
 * after all of this is saved, and Failure after any thrown error.
 */
package com.zendelia.funlife.ui.activity.web

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ErrorMessageUtil
import com.zendelia.funlife.utils.ServerResponseException
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.saveCacheData
import org.greenrobot.eventbus.EventBus
import retrofit2.await

/**
 * SMS-code login of the web page's login dialog: sends the code, logs in, keeps the session and
 * sends 10021 (the page is answered from that event). loginData hears every login result.
 */
class LoginViewModel : BaseViewModel() {

    sealed class Result {
        object Success : Result()
        object Failure : Result()
    }

    val loginData = MutableLiveData<Result>()

    /**
     * A new service is created on each access.
     */
    private val service: UrlPath.Login
        get() = RequestAgent.getRetrofit().create(UrlPath.Login::class.java)

    fun getCode(phone: String) {
        launch3({
            service.postGetCode(phone).await().preProcessData()
        }) {
            showToast(ErrorMessageUtil.get(it)[ErrorMessageUtil.MESSAGE])
        }
    }

    fun login(phone: String, code: String) {
        launch3({
            val params = ArrayMap<String, String>()
            params["mobileNo"] = phone
            params["smsCode"] = code
            // physicsReturn is sent only with AD_LOGIN.
            if (BaseApplication.AD_LOGIN) {
                params["physicsReturn"] = "1"
            }
            val bean = service.postLogin(params).await()
            // A null body or a non-zero code is thrown with the server message, so the failure
            // block toasts it and posts Failure.
            if (bean == null || bean.code != 0) throw ServerResponseException(bean?.message ?: "")
            val data = bean.data
            val user = data?.authInfo?.user
            ConfigUtils.setUserToken(Utils.getApp(), data?.authInfo?.token)
            ConfigUtils.setMobileNo(Utils.getApp(), user?.mobileNo)
            // Missing user data stores level 0, and a missing red flag stores 0.
            ConfigUtils.setVipLevel(Utils.getApp(), user?.vipLevel ?: 0)
            ConfigUtils.saveIntValue(Utils.getApp(), ConfigUtils.RED_FLAG, data?.redFlag ?: 0)
            saveCacheData("youzan_auth_cookie", data?.youZanAuthResult)
            MobclickAgent.onProfileSignIn(user?.mobileNo)
            val event = MessageEvent.getInstance()
            event.mCode = Constants.LOGIN_SUCCEED
            // Sticky, so pages that register after the login still receive it.
            EventBus.getDefault().postSticky(event)
            loginData.value = Result.Success
        }) {
            showToast(ErrorMessageUtil.get(it)[ErrorMessageUtil.MESSAGE])
            loginData.value = Result.Failure
        }
    }
}
