package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.listener.DialogOpenListener

/**
 * Shown on the first back press of the login page: the new-user red packet, with "exit" (the
 * listener's open(), which closes the login page) and "continue login" (only closes this dialog).
 */
class LoginInterceptDialog(activity: Activity, private val redAmount: String?) : Dialog(activity) {

    private var listener: DialogOpenListener? = null

    fun setOnClickListener(listener: DialogOpenListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_intercept_one)
        setCanceledOnTouchOutside(false)
        // An empty amount is shown as 88, as on the one-key page.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .append("登录即可领取新人专享现金红包")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_333333))
            .append((if (TextUtils.isEmpty(redAmount)) "88" else redAmount) + "元")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_F5101E))
            .append("支付宝提现秒到账")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_333333))
            .create()
        findViewById<TextView>(R.id.tv_exit)?.apply {
            text = "残忍离开"
            setOnClickListener {
                dismiss()
                listener?.open()
            }
        }
        findViewById<TextView>(R.id.tv_continue_login)?.apply {
            text = "继续登录"
            setOnClickListener { dismiss() }
        }
    }
}
