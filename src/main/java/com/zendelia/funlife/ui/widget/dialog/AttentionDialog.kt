package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity

/**
 * Asks the user to follow the official account; the button hands over to the listener and closes.
 */
class AttentionDialog(activity: BaseActivity) : Dialog(activity, R.style.wechat_dialog) {
    private var onAttention: (() -> Unit)? = null

    fun setOnAttentionListener(listener: () -> Unit) {
        onAttention = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_attention)
        findViewById<View>(R.id.iv_attention_close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_attention)?.setOnClickListener {
            onAttention?.invoke()
            dismiss()
        }
    }
}
