/*
 * Runs one-key phone-number login through the ShanYan SDK, with a fallback to verification-code
 * login. oneKeyLogin sets up the SDK's authorization page from getConfig and opens it. The SDK
 * then answers in two callbacks. The first reports whether the page opened. The second reports
 * what the user did on it. When a token arrives, requestOneKeyLogin sends it to the server, saves
 * the returned user data through ConfigUtils and broadcasts LOGIN_SUCCEED. The loading window is
 * shared by the whole instance: it is shown on entry and dismissed once the open attempt reports
 * back.
 */
package com.zendelia.funlife.ui.activity.web

import android.content.Context
import android.graphics.Color
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.hjq.gson.factory.GsonFactory
import com.umeng.analytics.MobclickAgent
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.OneKeyLoginDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.NetworkService
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ErrorMessageUtil
import com.zendelia.funlife.utils.ext.sendMessage
import com.zendelia.funlife.utils.ext.showToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class WebOneKeyLoginDialog {


    /**
     * Built once, when the object is created, on whatever activity is on top at that moment, not
     * on the activity later passed to oneKeyLogin.
     */
    val loading = LoadingWindow(ActivityUtils.getTopActivity())


    /**
     * Extension on the activity, so the drawables, the custom text view and the code-login click
     * handler all use that same activity.
     */
    private fun FragmentActivity.getConfig(): ShanYanUIConfig {
        //修改图片
        val mReturnBt = ContextCompat.getDrawable(this, R.drawable.login_demo_return_bg)
        val mLoginBt = ContextCompat.getDrawable(this, R.drawable.shape_login_selected)
        val mAuthBackgroundImg =
            ContextCompat.getDrawable(this, R.mipmap.ic_dialog_login_bg)
        val mCheckedImg = ContextCompat.getDrawable(this, R.mipmap.ic_radio_select_white)
        val mCunheckedImg = ContextCompat.getDrawable(this, R.mipmap.ic_radio_unselect_white)
        // Extra view added to the authorization page; a click on it opens the verification-code
        // dialog with isAuthFailed left false.
        val mOtherTv = TextView(this)
        mOtherTv.text = "验证码登录"
        mOtherTv.setTextColor(Color.WHITE)
        mOtherTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val otherLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Top margin of 380 dp, turned into pixels by dpl, because layout params take pixels.
        otherLayoutParams.setMargins(0, dpl(380), 0, 0)
        otherLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mOtherTv.layoutParams = otherLayoutParams

        // The dialog height grows by the navigation bar when that bar shows. For example, a 48 dp
        // bar gives 520 + 48 = 568.
        val barHeight = if(BarUtils.isNavBarVisible(this)) 520 + DeviceUtils.pxToDp(
            this,
            BarUtils.getNavBarHeight()
        ) else 520

        return ShanYanUIConfig.Builder()
            .setActivityTranslateAnim("login_demo_bottom_in_anim", "login_demo_bottom_out_anim")
            .setDialogTheme(true, 360, barHeight, 0, 0, true)
            .setAuthBGImgPath(mAuthBackgroundImg)
            .setVirtualKeyTransparent(false)
            .setStatusBarHidden(true)

            //导航栏
            .setNavText("")//标题
            .setNavTextColor(Color.parseColor("#333333"))//标题文字色值
            .setNavTextSize(20)//标题字体大小 SP
            .setNavTextBold(true)
            .setNavReturnImgPath(mReturnBt)//返回按钮
            .setNavReturnBtnOffsetRightX(25)
            .setNavReturnBtnWidth(15)
            .setNavReturnBtnHeight(15)

            //logo
            .setLogoHidden(true)

            //号码栏
            .setNumFieldOffsetY(260)  //偏移量
            .setNumberBold(true)
            .setNumberColor(Color.WHITE)
            .setNumberSize(23)

            //slogan
            .setSloganHidden(true)
            .setSloganOffsetY(90) //偏移量
            .setSloganTextSize(13)

            //一键登录按钮
            .setLogBtnOffsetY(320)
            .setLogBtnWidth(265)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextSize(18)
            .setLogBtnImgPath(mLoginBt)

            //其他登录方式按钮
            .addCustomView(mOtherTv, true, false) { _, _ ->
                showCodeLogin(this)
            }

            //隐私条款
            .setCheckedImgPath(mCheckedImg)   //选中的图片
            .setUncheckedImgPath(mCunheckedImg)   //未选中的图片
            .setCheckBoxWH(12, 12) //CheckBox宽高 单位：DIP
            .setPrivacyOffsetX(20) //offx相对于屏幕左边X轴偏移  单位：dp
            .setcheckBoxOffsetXY(0, 10) //checkbox相对于协议x轴和y轴偏移量
            .setPrivacyOffsetBottomY(10) //协议相对于屏幕下边y轴偏移 单位：dp
            .setPrivacyOffsetGravityLeft(true) // 协议隐私居左对齐
            .setPrivacyTextSize(12)//协议 字体大小 单位SP
            .setOperatorPrivacyAtLast(false)
            .setPrivacySmhHidden(false)
            .setPrivacyCustomToastText("请先阅读并同意《认证服务条款》及《用户协议》") //协议页面toast文本
            .setAppPrivacyColor(Color.WHITE, Color.WHITE)
            .setAppPrivacyOne("用户协议", ConfigUtils.checkUrl(this, UrlPath.URL_AGREEMENT_YHXY))
            .setPrivacyText("登录即代表您已经同意", "及", "和", "", "本机号码认证服务由运营商为您提供")
            .build()
    }


   /**
    * success runs only when the authorization page opens. failed runs when it does not; if failed
    * is null, the code-login dialog opens instead. The outcome of the login itself is sent out as
    * a message, not through these callbacks.
    */
   fun oneKeyLogin(activity: FragmentActivity, success : (() -> Unit)? = null,failed: (() -> Unit)? = null) {
       loading.show()

       // The theme is set before openLoginAuth, so the page that opens is built with this config.
       OneKeyLoginManager.getInstance().setAuthThemeConfig(activity.getConfig(), null)
       // The first lambda gets the result of opening the page, where 1000 means it opened. The
       // trailing lambda gets the user's action on the open page.
       OneKeyLoginManager.getInstance()
           .openLoginAuth(false, { _code, _result ->
               if (1000 == _code) {
                   Log.e("VVV", "拉起授权页成功： _code==$_code   _result==$_result")
                   ClickRecordUtil.oneKeyLoginVisitRecord()
                   success?.invoke()
               } else {
                   Log.e("VVV", "拉起授权页失败： _code==$_code   _result==$_result")
                   // With no failed callback, failing to open the page falls back to code login,
                   // marked as an auth failure.
                   if(failed == null){
                       showCodeLogin(activity, true)
                   }else{
                       failed.invoke()
                   }
               }

                   // Runs after either branch, so the loading window closes whether the page
                   // opened or not.
                   loading.dismiss()

           }) { _code, _result ->

               //登录点击事件(1011关闭授权页不计为点击登录)
               if (1011 != _code) {
                   ClickRecordUtil.loginBtnClick("loginClick")
               }

               // 1011 is the user closing the page: it broadcasts LOGIN_CANCEL and records no
               // click.
               if (1011 == _code) {
                   Log.e("VVV", "用户点击授权页返回： _code==$_code   _result==$_result")
                   sendMessage(Constants.LOGIN_CANCEL)
               } else if (1000 == _code) {
                   Log.e("VVV", "用户点击登录获取token成功： _code==$_code   _result==$_result")
                   val dataBean: OneKeyLoginDataBean? =
                       GsonFactory.getSingletonGson().fromJson(_result, OneKeyLoginDataBean::class.java)
                   // If the parsed result is null, nothing more happens: no request and no toast.
                   if (dataBean != null) {
                       val token = dataBean.token
                       requestOneKeyLogin(token, activity)
                   }

               } else {
                   Log.e("VVV", "用户点击登录获取token失败： _code==$_code   _result==$_result")
                   showToast("登录失败")
               }
           }
   }

    /**
     * isAuthFailed is true only on the path where the page failed to open. The dialog is shown
     * with an empty tag.
     */
    private fun showCodeLogin(activity: FragmentActivity,isAuthFailed : Boolean = false) {
        val cl = VerifyCodeLoginDialog(isAuthFailed)
        val fm = activity.supportFragmentManager
        cl.show(fm, "")
    }


    private fun requestOneKeyLogin(token: String, activity: FragmentActivity) {
        // physicsReturn is 1 when BaseApplication.AD_LOGIN is set, otherwise 0.
        val type = if (BaseApplication.AD_LOGIN) 1 else 0
         // Catches anything thrown in the coroutine below, such as a failed request or an error in
         // preProcessData. It shows the error text, or an empty toast if there is none, and hides
         // the SDK's loading indicator. In that case no success message is sent.
         val mCoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
             showToast(ErrorMessageUtil.get(throwable)[ErrorMessageUtil.MESSAGE] ?: "")
             OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        }
        // Tied to the activity's lifecycle, so the request is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch(mCoroutineExceptionHandler){
            val param = ArrayMap<String, Any>()
            param["validToken"] = token
            param["physicsReturn"] = type
            param["loginType"] = 1
            val response = NetworkService.getSplashService().oneKeyLogin(param)
           val loginDataBean = response.preProcessData()
             // The token, phone, VIP level (default 0) and red flag are saved only when both the
             // response data and its authInfo are non-null.
             loginDataBean?.let { dataBean->
                 dataBean.authInfo?.let { info->
                     ConfigUtils.setUserToken(Utils.getApp(), info.token)
                     ConfigUtils.setMobileNo(Utils.getApp(), info.user?.mobileNo)
                     ConfigUtils.setVipLevel(Utils.getApp(), info.user?.vipLevel?:0)
                     ConfigUtils.saveIntValue(Utils.getApp(),ConfigUtils.RED_FLAG,dataBean.redFlag)
                     MobclickAgent.onProfileSignIn(info.user?.mobileNo)
                 }
             }
            // Reached whenever no exception was thrown, even if the let blocks above saved
            // nothing.
            sendMessage(Constants.LOGIN_SUCCEED)
            // Closes the authorization page once login has finished.
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }

    }




    /**
     * Converts dp to pixels for the custom view's margin.
     */
    fun Context.dpl(dp: Int): Int {
        return DeviceUtils.dpToPx(this, dp)
    }

}
