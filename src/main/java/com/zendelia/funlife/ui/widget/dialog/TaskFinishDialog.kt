/*
 * Shows a task reward title and text, and closes itself durationMs milliseconds after it is shown.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.zendelia.funlife.R

/**
 * The reward of a finished task ("金币+N" or "现金+¥N"); closes itself after durationMs.
 */
class TaskFinishDialog(activity: Activity, private val title: String?, private val text: String, private val durationMs: Int) :
    Dialog(activity, R.style.wechat_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_task_finish)
        findViewById<TextView>(R.id.tv_finish_title)?.text = title
        findViewById<TextView>(R.id.tv_finish_reward)?.text = text
    }

    override fun show() {
        super.show()
        // The delayed close runs on the main looper and dismisses only if the dialog is still
        // showing, so an earlier manual close is left alone. With durationMs 2000, the dialog
        // closes two seconds after show.
        Handler(Looper.getMainLooper()).postDelayed({ if (isShowing) dismiss() }, durationMs.toLong())
    }
}
