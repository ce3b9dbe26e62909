package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R

/**
 * Holds the user back when closing the packet dialog while packets are still to open.
 * currentTime: seconds until the next packet can be opened.
 */
class TaskPacketInterceptDialog(activity: Activity, private val currentTime: Int) : Dialog(activity, R.style.wechat_dialog) {
    private var onContinue: (() -> Unit)? = null
    private var onLeave: (() -> Unit)? = null

    fun setOnContinueClickListener(listener: () -> Unit) {
        onContinue = listener
    }

    fun setOnLeaveClickListener(listener: () -> Unit) {
        onLeave = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_task_packet_intercept)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tv_intercept_tips)?.text =
            if (currentTime > 0) "还有红包未拆，${currentTime}秒后可拆" else "还有红包未拆，现在就能拆"
        findViewById<View>(R.id.tv_continue)?.setOnClickListener { onContinue?.invoke() }
        findViewById<View>(R.id.tv_leave)?.setOnClickListener { onLeave?.invoke() }
    }
}
