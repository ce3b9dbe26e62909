/*
 * Shows a non-cancelable coin reward dialog whose amount line is styled with spans, and closes it
 * when the receive button is tapped.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R

class SignGoldDialog(context: Context, private val amount: String) :
    Dialog(context, R.style.wechat_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_sign_gold)

        // This blocks the back key and outside touches, but the explicit cancel() on the receive
        // button still closes the dialog.
        setCancelable(false)
        // The amount sits between a smaller plus sign and a regular-weight suffix, at sizes 25, 44
        // and 17 in dp, because the second argument is true.
        SpanUtils.with(findViewById<TextView>(R.id.tv_amount_bean))
            .append("+")
            .setTypeface(Typeface.DEFAULT_BOLD)
            .setFontSize(25, true)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_C79F4E))
            .append("$amount")
            .setTypeface(Typeface.DEFAULT_BOLD)
            .setFontSize(44, true)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_C79F4E))
            .append("金币")
            .setTypeface(Typeface.DEFAULT)
            .setFontSize(17, true)
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_95641F))
            .create()

        findViewById<TextView>(R.id.btn_receive)?.setOnClickListener {
            cancel()
        }
    }
}
