/*
 * Runs the one-key login flow through OneKeyLoginManager and turns its token into an app session.
 * oneKeyLogin shows a loading window, applies the auth page theme and opens the auth page. Its
 * first callback reports whether the page opened and falls back to LoginActivity if not. Its
 * second callback receives the user's action and passes the token to requestOneKeyLogin. That
 * request stores the returned session data, posts LOGIN_SUCCEED and closes the auth page.
 */
package com.zendelia.funlife.utils.ext

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hjq.gson.factory.GsonFactory
import com.umeng.analytics.MobclickAgent
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.LoginDataBean
import com.zendelia.funlife.bean.OneKeyLoginDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.saveCacheData
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class OneKeyLoginUtils {

    /**
     * Built with the top activity at construction time, so the window belongs to whatever activity
     * was on top when the instance was made.
     */
    val loading: LoadingWindow = LoadingWindow(ActivityUtils.getTopActivity())

    fun oneKeyLogin() {
        loading.show()
        // The theme comes from the same-named OneKeyLoginUtils in the utils package, a different
        // class, given the application's tip flag and red amount.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(com.zendelia.funlife.utils.OneKeyLoginUtils.getCJSConfig(ActivityUtils.getTopActivity(), BaseApplication.isShowTips, BaseApplication.redAmount), null)

        // The first callback handles opening the page: code 1000 sends a visit record, any other
        // code opens LoginActivity with isOneKeyFailed set; the loading window is dismissed either
        // way.
        OneKeyLoginManager.getInstance().openLoginAuth(false, { _code, _result ->
            if (1000 == _code) {
                LogUtils.e("VVV", "拉起授权页成功： _code==$_code   _result==$_result")

                ClickRecordUtil.oneKeyLoginVisitRecord()
            } else {
                LogUtils.e("VVV", "拉起授权页失败： _code==$_code   _result==$_result")

                val bundle = Bundle()
                bundle.putBoolean("isOneKeyFailed", true)
                ActivityUtils.startActivity(bundle, LoginActivity::class.java)
            }
            loading.dismiss()
        }, { _code, _result ->
            if (1011 != _code) {
                ClickRecordUtil.loginBtnClick("loginClick")
            }

            if (1011 == _code) {
                LogUtils.e("VVV", "用户点击授权页返回： _code==$_code   _result==$_result")
            } else {
                if (1000 == _code) {
                    LogUtils.e("VVV", "用户点击登录获取token成功： _code==$_code")
                    val oneKeyLoginDataBean = GsonFactory.getSingletonGson().fromJson(_result, OneKeyLoginDataBean::class.java)
                    // If parsing yields null nothing more happens and the auth page stays open.
                    if (oneKeyLoginDataBean != null) {
                        val token = oneKeyLoginDataBean.token
                        requestOneKeyLogin(token)
                    }
                } else {
                    LogUtils.e("VVV", "用户点击登录获取token失败： _code==$_code   _result==$_result")
                    ToastUtils.shortToast("登录失败")
                }
            }
        }
        )
    }

    private fun requestOneKeyLogin(token: String) {
        // The login type sent with the token is 1 when BaseApplication.AD_LOGIN is set, otherwise
        // 0.
        val loginType = if (BaseApplication.AD_LOGIN) 1 else 0
        RequestAgent.getRetrofit().create(UrlPath.Login::class.java).getOneKeyLogin(token, loginType).enqueue(object : retrofit2.Callback<LoginDataBean> {
            override fun onResponse(call: Call<LoginDataBean>, response: Response<LoginDataBean>?) {
                val loginDataBean = response?.body()
                // Success needs a body with code 0 and non-null data, authInfo and user; anything
                // else takes the failure branch even when the HTTP call succeeded.
                if (loginDataBean != null && loginDataBean.code == 0 &&
                        loginDataBean.data != null && loginDataBean.data.authInfo != null &&
                        loginDataBean.data.authInfo.user != null) {
                    // The token is written first, and it is what ClipboardSearchUtils checks to
                    // treat the user as logged in. If any step here throws, the error is logged
                    // and the later steps are skipped, so LOGIN_SUCCEED is not posted and the auth
                    // page stays open.
                    try {
                        val authInfo = loginDataBean.data.authInfo
                        ConfigUtils.setUserToken(Utils.getApp(), authInfo.token)
                        ConfigUtils.setMobileNo(Utils.getApp(), authInfo.user.mobileNo)
                        ConfigUtils.setVipLevel(Utils.getApp(), authInfo.user.vipLevel)
                        ConfigUtils.saveIntValue(Utils.getApp(), ConfigUtils.RED_FLAG, loginDataBean.data.redFlag)
                        saveCacheData("youzan_auth_cookie", loginDataBean.data.youZanAuthResult)
                        MobclickAgent.onProfileSignIn(authInfo.user.mobileNo)

                        // Users flagged isHelpUser are also sent to the first-active web page
                        // before the success event is posted.
                        if (loginDataBean.data.isHelpUser) {
                            goToWeb(ActivityUtils.getTopActivity(), UrlPath.URL_FIRST_ACTIVE)
                        }

                        val messageEvent = MessageEvent.getInstance()
                        messageEvent.mCode = Constants.LOGIN_SUCCEED
                        EventBus.getDefault().postSticky(messageEvent)

                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e("登录成功后保存数据异常")
                    }
                } else {
                    // The auth page's loading is hidden whenever the login does not succeed.
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                    // A non-empty server message is shown as the toast; otherwise a generic
                    // failure text is used.
                    if (loginDataBean != null && !StringUtils.isEmpty(loginDataBean.message)) {
                        loginDataBean.message.showToast()
                    } else {
                        ToastUtils.shortToast("登录失败")
                    }
                }
            }

            // A transport failure shows no toast, unlike a rejected response, and leaves the user
            // on the auth page.
            override fun onFailure(call: Call<LoginDataBean>, t: Throwable) {
                OneKeyLoginManager.getInstance().setLoadingVisibility(false)
            }
        })
    }

}
