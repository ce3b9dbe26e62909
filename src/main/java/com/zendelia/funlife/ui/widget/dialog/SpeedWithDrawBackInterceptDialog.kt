/*
 * A two-button prompt shown when the user backs out of the speed withdrawal page.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Asks before leaving the speed withdrawal page: stay, or leave it. */
class SpeedWithDrawBackInterceptDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive button only closes the prompt, and the negative one finishes the host
        // activity, so the fragment must still be attached when it is tapped.
        return AlertDialog.Builder(requireActivity())
            .setMessage("再看几个视频就能提现了，确定离开吗？")
            .setPositiveButton("继续赚钱") { _, _ -> dismiss() }
            .setNegativeButton("残忍离开") { _, _ -> requireActivity().finish() }
            .create()
    }
}
