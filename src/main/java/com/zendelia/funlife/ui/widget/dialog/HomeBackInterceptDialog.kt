package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.listener.DialogOpenListener

/**
 * Shown on back from the home page when the server sets physicsReturn: the red packet still to be
 * had, with "exit" (the listener's open()) and "stay" (only closes this dialog).
 */
class HomeBackInterceptDialog(
    activity: Activity,
    val advert: AdvertCodeBean?,
    val physicsReturn: Int,
    private val redAmount: String?
) : Dialog(activity) {

    private var listener: DialogOpenListener? = null

    fun setOnClickListener(listener: DialogOpenListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_intercept_one)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_content)?.text =
            "还有" + (if (TextUtils.isEmpty(redAmount)) "88" else redAmount) + "元现金红包待领取"
        findViewById<TextView>(R.id.tv_exit)?.apply {
            text = "残忍离开"
            setOnClickListener {
                dismiss()
                listener?.open()
            }
        }
        findViewById<TextView>(R.id.tv_continue_login)?.apply {
            text = "继续逛逛"
            setOnClickListener { dismiss() }
        }
    }
}
