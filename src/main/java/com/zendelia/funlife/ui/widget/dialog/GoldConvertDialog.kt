/*
 * DialogFragment built directly on the platform fragment API. onCreate sets a no-title style,
 * onCreateView inflates the layout, and onViewCreated fills the amount and wires the buttons. The
 * close button dismisses, while the check button only notifies the listener and leaves the dialog
 * open.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zendelia.funlife.R

/**
 * 金币兑换提醒对话框
 */
class GoldConvertDialog(val amount: String) : DialogFragment() {

    private var mConfirmListener: OnClickListener? = null

    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.wechat_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_gold_convert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by this point; if it is null, this step is skipped.
        dialog?.setCanceledOnTouchOutside(false)
        view.findViewById<TextView?>(R.id.tv_amount)?.text = amount
        view.findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener { dismiss() }
        // With no listener set, tapping check does nothing and the dialog stays open.
        view.findViewById<View?>(R.id.btn_check)?.setOnClickListener { mConfirmListener?.onCheckClick() }
    }

    fun setOnClickListener(dismissListener: OnClickListener) {
        this.mConfirmListener = dismissListener
    }

    interface OnClickListener {
        /**
         * 点击确认
         */
        fun onCheckClick()
    }

}
