/*
 * Handles phone login: requestSmsCode asks the server to send a verification code, and
 * requestLogin posts the number and code and then stores the returned session data. Both first
 * store the entered number through ConfigUtils, so it is kept even if the request fails.
 * requestLogin shows the activity's loading window while the call runs. It uses a plain Retrofit
 * Callback, so it checks the response code and message itself rather than going through
 * MyCallBack.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap

import com.umeng.analytics.MobclickAgent
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.LoginDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.LoginContract
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.saveCacheData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPresenter(context: BaseActivity) : LoginContract.AbstractLoginPresenter(context) {
    /**
     * Holds the window shown during requestLogin so that both callbacks can close it. It stays
     * null if the activity provides none.
     */
    private var loadingWindow: LoadingWindow? = null
    override fun initData() {}
    //请求验证码
    override fun requestSmsCode(mobileNo: String?) {
        ConfigUtils.setMobileNo(mContext, mobileNo)
        val request = RequestAgent.getRetrofit().create(
            UrlPath.Login::class.java
        )
        // A null number is sent as an empty string. Success shows nothing, and only a failure
        // message is toasted.
        request.postGetCode(mobileNo ?: "").enqueue(object : MyCallBack<String>() {
            override fun onSuccess(response: String?) {}
            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                ToastUtils.showMessage(mContext, msg)
            }
        })
    }

    //登录
    override fun requestLogin(phone: String?, code: String?) {
        ConfigUtils.setMobileNo(mContext, phone)
        loadingWindow = mContext.loadingWindow
        if (loadingWindow != null) {
            loadingWindow!!.show()
        }
        val params = ArrayMap<String, String>()
        params["mobileNo"] = phone ?: ""
        params["smsCode"] = code ?: ""
        // The extra flag is added only when BaseApplication.AD_LOGIN is set.
        if (BaseApplication.AD_LOGIN) {
            params["physicsReturn"] = "1"
        }
        val request = RequestAgent.getRetrofit().create(
            UrlPath.Login::class.java
        )
        request.postLogin(params).enqueue(object : Callback<LoginDataBean?> {
            override fun onResponse(
                call: Call<LoginDataBean?>,
                response: Response<LoginDataBean?>?
            ) {
                if (loadingWindow != null) {
                    loadingWindow!!.cancel()
                }
                val data = response?.body()
                // Only a body with code 0 counts as a login. A response with no body, or a
                // non-zero code with an empty message, ends with no message shown.
                if (data != null && data.code == 0) {
                    // A failure in any saving step is only logged, and the steps after it are
                    // skipped. The view is still told that login succeeded.
                    try {
                        val user = data.data?.authInfo?.user
                        ConfigUtils.setUserToken(mContext, data.data?.authInfo?.token)
                        ConfigUtils.setMobileNo(
                            mContext, user?.mobileNo
                        )
                        // A missing user or level is stored as 0, and a missing red flag is also
                        // stored as 0.
                        ConfigUtils.setVipLevel(mContext, user?.vipLevel ?: 0)
                        ConfigUtils.saveIntValue(mContext, ConfigUtils.RED_FLAG, data.data?.redFlag ?: 0)
                        saveCacheData("youzan_auth_cookie", data.data?.youZanAuthResult)
                        MobclickAgent.onProfileSignIn(user?.mobileNo)
                    } catch (e: Exception) {
                        LogUtils.e("登录成功后保存数据异常")
                    }
                    if (view != null) {
                        view?.loginSuccess(data.data)
                    }
                } else if (data != null && !StringUtils.isEmpty(data.message)) {
                    ToastUtils.showMessage(mContext, data.message)
                }
            }

            // A network failure only closes the loading window and shows no message.
            override fun onFailure(call: Call<LoginDataBean?>, t: Throwable) {
                if (loadingWindow != null) {
                    loadingWindow!!.cancel()
                }
            }
        })
    }
}
