package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R

/**
 * A title, a message and up to two buttons: "cancel" (shown by showBtnCancel) and "continue";
 * each button runs the block given with its text. cancelable: back and outside taps close it.
 */
class TipsDialog(context: Context, title: String?, message: String?, cancelable: Boolean) : Dialog(context) {

    private val tvCancel: TextView
    private val tvContinue: TextView

    init {
        setContentView(R.layout.dialog_tips)
        setCancelable(cancelable)
        findViewById<TextView>(R.id.tv_tips_title)!!.text = title
        findViewById<TextView>(R.id.tv_tips_content)!!.text = message
        tvCancel = findViewById<TextView>(R.id.tv_tips_cancel)!!
        tvContinue = findViewById<TextView>(R.id.tv_tips_continue)!!
    }

    fun showBtnCancel(show: Boolean) {
        tvCancel.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnCancelClickLister(text: String, listener: () -> Unit) {
        tvCancel.text = text
        tvCancel.setOnClickListener { listener() }
    }

    fun setOnContinueClickLister(text: String, listener: () -> Unit) {
        tvContinue.text = text
        tvContinue.setOnClickListener { listener() }
    }
}
