/*
 * Runs the background requests the main screen makes: the version check, the VIP status check,
 * push alias registration, the oaidH5 request and OCPA reporting. Each method builds a Retrofit
 * service from RequestAgent and enqueues the call. Only the version check and the VIP check act on
 * the result, and every failure is ignored. The methods share no state, so they can be called in
 * any order.
 */
package com.zendelia.funlife.ui.presenter

import android.text.TextUtils
import android.util.ArrayMap

import cn.jpush.android.api.JPushInterface

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.UpdateInfoBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.MainContract
import com.zendelia.funlife.utils.AppVersionInfoUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.Md5Utils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.SystemUtil
import com.zendelia.funlife.utils.getRequestBody

import java.util.Locale

class MainPresenter(context: BaseActivity) : MainContract.AbstractMainPresenter(context) {


    override fun initData() {}
    // 获取版本更新信息
    override fun requestUpdateInfo() {
        // The installed version name and a fixed platform value are the only parameters sent.
        val params = ArrayMap<String, String>()
        params["version"] = AppVersionInfoUtils.versionName
        params["platform"] = "Android"
        val request = RequestAgent.getRetrofit().create(
            UrlPath.HomePage::class.java
        )
        request.getVersion(params).enqueue(object : MyCallBack<UpdateInfoBean?>() {
            override fun onSuccess(response: UpdateInfoBean?) {
                if (view != null) {
                    // The response is passed on even when it is null, so showUpdateDialog must
                    // handle a null value.
                    view!!.showUpdateDialog(response)
                }
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {

            }
        })
    }

    //检查用户是不是vip
    fun checkVip() {
        val request = RequestAgent.getRetrofit().create(
            UrlPath.HomePage::class.java
        )
        request.checkVip()
            .enqueue(object : MyCallBack<String?>() {
                override fun onSuccess(response: String?) {
                    try { // 服务端返回已是vip时，更新本地vip等级并通知页面
                        // toBoolean returns true only for "true", ignoring case, so any other
                        // text, such as "1", counts as not VIP and changes nothing.
                        if (response != null && response.toBoolean() == true) {
                            // Task 106 is reported before the local level is raised to 2 and the
                            // upgrade message is sent. If any of these throws, the rest are
                            // skipped without notice.
                            DoTaskUtils.requestCheckTask(
                                mContext, 106, null, 0
                            )
                            ConfigUtils.setVipLevel(mContext, 2)
                            if (mContext != null) {
                                mContext.sendMessage(Constants.UPGRADE_VIP_SUCCEED)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {}
            })
    }

    //设置推送别名
    override fun requestSetAlias() {
        val request = RequestAgent.getRetrofit().create(
            UrlPath.HomePage::class.java
        )
        // The JPush registration ID for the application context is sent as the alias, and the
        // result is not used.
        request.postAddPushAlias(JPushInterface.getRegistrationID(mContext.applicationContext))
            .enqueue(object : MyCallBack<String?>() {
                override fun onSuccess(response: String?) {}
                override fun onFail(errorCode: Int, msg: String?, response: String?) {}
            })
    }

    fun requestOaid() {
        val request = RequestAgent.getRetrofit().create(
            UrlPath.HomePage::class.java
        )
        request.oaidH5.enqueue(object : MyCallBack<String?>() {
            override fun onSuccess(response: String?) {}
            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

    //ocpa
    override fun requestOCPA() {
        var imei = SystemUtil.getImei()
        //imei码为空时，不调用
        if (TextUtils.isEmpty(imei)) {
            return
        }
        // The IMEI is lowercased first, so the value and signature do not depend on the letter
        // case the system returns.
        imei = imei.lowercase(Locale.getDefault())
        val end = "YOUR_OCPA_SIGN_KEY"
        // The signature is the MD5 of the IMEI's MD5 joined with the constant end, and it is sent
        // alongside the lowercased IMEI.
        val sign: String = Md5Utils.getMd5(Md5Utils.getMd5(imei) + end)
        val params = ArrayMap<String, String>()
        params["imei"] = imei
        params["sign"] = sign
        val request = RequestAgent.getRetrofit().create(
            UrlPath.HomePage::class.java
        )
        // Unlike the other requests in this class, the map is converted with getRequestBody and
        // sent as a request body.
        request.postOCPA(params.getRequestBody()).enqueue(object : MyCallBack<String?>() {
            override fun onSuccess(response: String?) {}
            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

}
