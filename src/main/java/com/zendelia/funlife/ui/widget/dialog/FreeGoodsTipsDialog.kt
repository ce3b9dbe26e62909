/*
 * Shows a platform Dialog with caller-supplied tip text and passes a tap on its button to an
 * optional listener. Taps outside the window do not close it, and the button never dismisses the
 * dialog itself, so the listener decides what happens next.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zendelia.funlife.R

/**
 * 免费领取商品对话框
 */
class FreeGoodsTipsDialog(mContext: Context, private val tipsContent: String) :
    Dialog(mContext, R.style.wechat_dialog) {

    private var onBackClickListener: OnBackClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_free_goods_tips)
        setCanceledOnTouchOutside(false)
        findViewById<TextView?>(R.id.tv_tips)?.text = tipsContent
        val btnGoSee = findViewById<TextView?>(R.id.btn_close)
        btnGoSee?.setOnClickListener {
            // The listener is read when the tap happens, so it can be set before or after show; if
            // none is set, the tap does nothing.
            onBackClickListener?.onceAgainClick()
        }
    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener?) {
        this.onBackClickListener = onBackClickListener
    }

    interface OnBackClickListener {
        /**
         * 点击确认
         */
        fun onceAgainClick()
    }
}
