/*
 * A notification prompt whose open button hands control to the listener without closing the
 * dialog; only the close button or back dismisses it.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ConfigUtils

/**
 * 开启通知提示弹窗: shown once (the flag is saved when it shows); "open" runs the listener.
 */
class PushNoticeDialog(context: Context) : Dialog(context, R.style.wechat_dialog) {

    private var openListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_push_notice)
        requireViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        requireViewById<View>(R.id.tv_open).setOnClickListener {
            openListener?.invoke()
        }
    }

    fun setOnOpenClickListener(listener: () -> Unit) {
        openListener = listener
    }

    override fun show() {
        // The flag is saved right after the window appears, whatever the user then picks,
        // including closing it or pressing back.
        super.show()
        ConfigUtils.setHaveShowPushDialog(context, true)
    }
}
