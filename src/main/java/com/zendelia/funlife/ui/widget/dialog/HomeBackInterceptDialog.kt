/*
 * Offers the unclaimed red packet when the user backs out of the home page. The dialog cannot be
 * cancelled, so the user leaves only through one of its two buttons, and each button dismisses the
 * dialog before it acts.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.listener.DialogOpenListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.utils.ext.loadAd

/**
 * 首页返回拦截弹窗: the red packet still to claim. "Claim" plays the back ad (scene 107, whose end
 * brings the login guide); "leave" runs the listener.
 */
class HomeBackInterceptDialog(
    private val activity: Activity,
    private val codeBean: AdvertCodeBean?,
    val physicsReturn: Int,
    private val redAmount: String?
) : Dialog(activity, R.style.wechat_dialog) {

    private var mListener: DialogOpenListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_back_intercept)
        setCancelable(false)
        // A null redAmount is formatted into the content text as an empty string.
        requireViewById<TextView>(R.id.tv_content).text =
            context.getString(R.string.home_back_content, redAmount ?: "")
        // The click is recorded before the ad for scene 107 is loaded with this dialog's codeBean,
        // which may be null.
        requireViewById<TextView>(R.id.tv_get).setOnClickListener {
            dismiss()
            ClickRecordUtil.recordGuideIntercept("watchAdButtonClick")
            loadAd(activity, codeBean, 107, null)
        }
        requireViewById<TextView>(R.id.tv_exit).setOnClickListener {
            dismiss()
            mListener?.open()
        }
    }

    fun setOnClickListener(listener: DialogOpenListener) {
        mListener = listener
    }
}
