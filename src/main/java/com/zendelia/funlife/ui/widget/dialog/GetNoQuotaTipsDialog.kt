/*
 * Dialog fragment that puts the given text in a tips label; a tap on its action button runs the
 * optional callback and then dismisses the fragment.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

/**
 * 无额度提示对话框
 */
class GetNoQuotaTipsDialog(private val tipsContent: String? = "", val click: (() -> Unit)? = null) :
    BaseDialogFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.dialog_no_threshold_tips
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null tipsContent leaves the label empty.
        view.findViewById<TextView?>(R.id.tv_tips_content)?.text = tipsContent
        view.findViewById<TextView?>(R.id.tv_get)?.setOnNotMultiClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            click?.invoke()
            dismiss()
        }
    }


}
