/*
 * A non-cancelable red packet dialog that works in two steps. Tapping the packet image calls kai,
 * then swaps the image for the amount from BaseApplication.redAmount and the withdraw button.
 * Withdrawing dismisses the dialog and calls jump. The close button dismisses without calling the
 * listener.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.utils.ImageLoader

/**
 * 开红包弹窗: "open" (kai) shows the amount and the withdraw button; "withdraw" (jump) goes on.
 * type 0 comes from the main page, 1 from an operation pop-up, whose picture replaces the packet.
 */
class OpenWithdrawDialog(
    activity: Activity,
    private val type: Int,
    private val popup: PopupNewVo?
) : Dialog(activity, R.style.wechat_dialog) {

    interface OpenListener {
        fun jump()
        fun kai()
    }

    private var mListener: OpenListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_withdraw)
        setCancelable(false)
        val ivOpen = requireViewById<ImageView>(R.id.iv_open)
        // Only type 1 with a non-empty imgUrl loads the pop-up picture. Every other case keeps the
        // layout's own packet image, including type 1 without a picture.
        if (type == 1 && !popup?.imgUrl.isNullOrEmpty()) {
            ImageLoader.loadImage(Glide.with(context), popup?.imgUrl, ivOpen)
        }
        requireViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // kai runs before the views change, and the amount text reads redAmount at tap time, not
        // when the dialog was built.
        ivOpen.setOnClickListener {
            mListener?.kai()
            ivOpen.visibility = View.GONE
            requireViewById<TextView>(R.id.tv_amount).apply {
                text = context.getString(R.string.open_withdraw_amount, BaseApplication.redAmount)
                visibility = View.VISIBLE
            }
            requireViewById<View>(R.id.tv_withdraw).visibility = View.VISIBLE
        }
        requireViewById<View>(R.id.tv_withdraw).setOnClickListener {
            dismiss()
            mListener?.jump()
        }
    }

    fun setOnClickListener(listener: OpenListener) {
        mListener = listener
    }
}
