/*
 * Shows a dialog saying a red packet worth BaseApplication.redAmount yuan was claimed, with a
 * login button and a close icon. The login button records a click, opens LoginActivity and sets
 * BaseApplication.AD_LOGIN to true. Every dismissal resets BaseApplication.physicsReturn to 0,
 * because dismiss is overridden.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.listener.DialogOpenListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.ui.activity.login.LoginActivity

class AdGuideLoginDialog(@get:JvmName("getContext_2") val activity: Activity) : Dialog(activity, R.style.wechat_dialog) {

    private var mListener: DialogOpenListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad_guide_login)

        findViewById<TextView?>(R.id.tv_content)?.run {
            // SpanUtils applies each style to the most recent append: the amount at 26sp and "元"
            // at 17sp in color_FFFA7F, then the success text at 17sp in white.
            SpanUtils.with(this)
                .append(BaseApplication.redAmount)
                .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFFA7F))
                .setFontSize(26, true)
                .append("元").setForegroundColor(ContextCompat.getColor(context, R.color.color_FFFA7F))
                .setFontSize(17, true)
                .append("红包领取成功！").setForegroundColor(ContextCompat.getColor(context, R.color.white))
                .setFontSize(17, true)
                .create()
        }

        findViewById<TextView?>(R.id.tv_continue_login)?.setOnClickListener {
            // Dismissing first resets physicsReturn before the login screen starts. AD_LOGIN is
            // set only after startActivity returns.
            dismiss()
            ClickRecordUtil.recordGuideIntercept("loginButtonClick")
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            BaseApplication.AD_LOGIN = true
        }
        findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // Dialog.cancel also ends in dismiss, so a cancel reaches this reset as well.
        super.dismiss()
        BaseApplication.physicsReturn = 0
    }

    fun setOnClickListener(listenerBuilder: DialogOpenListener) {
        mListener = listenerBuilder
    }
}
