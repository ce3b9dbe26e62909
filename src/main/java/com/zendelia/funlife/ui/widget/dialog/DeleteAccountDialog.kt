/*
 * Asks the user to pick a reason before confirming account deletion. The radio group stores the id
 * of the selected button in checkId. While no reason is chosen, confirm shows a toast; once one is
 * chosen, confirm runs the callback set through setClickListener and closes. Touching outside does
 * not close the dialog, but the cancel image does.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ext.showToast

class DeleteAccountDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.wechat_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_delete_account, container, false)
    }

    /**
     * -1 means no reason is picked yet; the radio group's listener replaces it with the id of the
     * checked button.
     */
    private var checkId = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDialog()?.setCanceledOnTouchOutside(false)

        requireView().findViewById<RadioGroup>(R.id.rg_reason)
            ?.setOnCheckedChangeListener { _, checkedId ->
                this.checkId = checkedId
            }

        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            if (checkId == -1) {
                showToast("请选择您的注销原因")
            } else {
                // With no callback set, confirm only closes the dialog, and the default lambda
                // does nothing.
                mListener?.confirmClick?.invoke()
                dismiss()
            }
        }

        requireView().findViewById<ImageView>(R.id.btn_cancel)?.setOnClickListener {
            dismiss()
        }
    }

    inner class ListenerBuilder {
        var confirmClick: () -> Unit = {}
    }

    private var mListener: ListenerBuilder? = null

    /**
     * Each call replaces any earlier callback with a new holder.
     */
    fun setClickListener(confirmClick: () -> Unit = {}) {
        this.mListener = ListenerBuilder().also {
            it.confirmClick = confirmClick
        }
    }
}
