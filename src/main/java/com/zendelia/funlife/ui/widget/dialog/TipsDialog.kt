/*
 * A configurable alert: the caller sets the cancel button's visibility, the button texts and the
 * click actions. onCreate applies them once, so every setter must be called before the first show.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R

/**
 * A title, a message and one or two buttons; [cancelable] lets back and outside taps close it.
 */
class TipsDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val cancelable: Boolean
) : Dialog(context, R.style.wechat_dialog) {

    private var showCancel = false
    private var cancelText: String? = null
    private var continueText: String? = null
    private var onCancel: (() -> Unit)? = null
    private var onContinue: (() -> Unit)? = null

    fun showBtnCancel(show: Boolean) {
        showCancel = show
    }

    fun setOnCancelClickLister(text: String?, click: () -> Unit) {
        cancelText = text
        onCancel = click
    }

    fun setOnContinueClickLister(text: String?, click: () -> Unit) {
        continueText = text
        onContinue = click
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<TextView>(R.id.tv_tips)?.text = message
        // The cancel button stays hidden unless showBtnCancel(true) was called. A null text keeps
        // the layout's own label.
        findViewById<TextView>(R.id.btn_cancel)?.apply {
            visibility = if (showCancel) View.VISIBLE else View.GONE
            cancelText?.let { text = it }
            // A set listener returns Unit, so cancel() runs only when no listener is set. With a
            // listener, the dialog stays open unless the listener closes it. The confirm button
            // below works the same way.
            setOnClickListener { onCancel?.invoke() ?: cancel() }
        }
        findViewById<TextView>(R.id.btn_confirm)?.apply {
            continueText?.let { text = it }
            setOnClickListener { onContinue?.invoke() ?: cancel() }
        }
    }
}
