/*
 * A confirm step on the base dialog fragment: confirm dismisses and then calls the listener, while
 * cancel only dismisses.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.zendelia.funlife.R

/** Asks before the share text is copied and WeChat is opened. */
class ShareCopyDialog : BaseDialogFragment() {

    interface OnClickListener {
        fun confirm()
    }

    /**
     * The listener is held only in memory, so a fragment the system recreates has none, and
     * confirm then just closes it.
     */
    private var listener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun getLayoutResource(): Int = R.layout.dialog_share_copy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            dismiss()
            listener?.confirm()
        }
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
    }
}
