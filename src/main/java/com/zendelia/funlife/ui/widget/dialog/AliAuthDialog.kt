/*
 * Shows a non-cancelable prompt. The close icon cancels it, and the start button runs the optional
 * auth callback before dismissing.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R

class AliAuthDialog(
    val mContext: Context,
    val linkUrl: String?,
    val auth: (() -> Unit)?
) : Dialog(mContext, R.style.wechat_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_ali_auth)
        setCancelable(false)
        findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.btn_start_auth)?.setOnClickListener {
            // A null callback is skipped, and the button then only dismisses.
            auth?.invoke()
            dismiss()
        }
    }


}
