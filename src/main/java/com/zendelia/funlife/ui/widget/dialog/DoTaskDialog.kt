/*
 * Asks, during a guide step, whether to go on with a task, and offers a continue button and a next
 * button.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.utils.DialogManager

/**
 * description :新手指南完成任务提示
 */
class DoTaskDialog : BaseDialogFragment() {
    override fun getLayoutResource() = R.layout.dialog_do_task

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside touches are ignored, so one of the two buttons must be used to close
        // it.
        isCancelable = false
        requireView().findViewById<TextView>(R.id.tv_go_on)?.setOnClickListener {
            // Calls DialogManager's clear, sets the global guide-task flag, and opens the main
            // activity with JumpPage 1 before closing.
            DialogManager.getInstance().clear()
            BaseApplication.GUIDE_TASK = true
            Intent(context, MainActivity::class.java).apply {
                putExtra("JumpPage", 1)
            }.let {
                startActivity(it)
            }
            dismiss()
        }

        // Closes with no other effect.
        requireView().findViewById<TextView>(R.id.tv_next)?.setOnClickListener {
            dismiss()
        }
    }
}
