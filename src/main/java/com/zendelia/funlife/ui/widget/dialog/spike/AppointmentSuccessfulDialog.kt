/*
 * Shows a dialog that cannot be cancelled by back or outside touch, with a progress bar set from
 * progress, a formatted reservation count and a pulsing rate button. Close dismisses, and the rate
 * button dismisses and then runs accClick. The dismiss override calls detach on the progress view
 * and clears the pulse animation before the base dismiss, and requireView makes it throw if the
 * view no longer exists.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.ui.widget.view.SpikeProgressView

class AppointmentSuccessfulDialog(
    val progress: Int? = 0,
    private val nub: Int? = 0,
    private val accClick: (() -> Unit)? = null
) :
    BaseDialogFragment() {

    override fun getLayoutResource(): Int = R.layout.dialog_appointment_successful

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            // 关闭
            dismiss()
        }

        view.findViewById<SpikeProgressView>(R.id.spv_appoint)?.setProgress(progress ?: 0)
        // nub goes through a string template, so a null nub shows as the text null, while a null
        // progress falls back to 0.
        view.findViewById<TextView>(R.id.tv_reservation_nub)?.text =
            getString(R.string.string_reservation_nub, "$nub")
        view.findViewById<ImageView>(R.id.iv_acc_rate)?.setOnClickListener {
            // 提升概率
            dismiss()
            // The dialog is dismissed first, so accClick runs with this dialog already closing.
            accClick?.invoke()
        }

        view.findViewById<ImageView>(R.id.iv_acc_rate)?.scale()
    }

    override fun dismiss() {
        requireView().findViewById<SpikeProgressView>(R.id.spv_appoint)?.detach()

        requireView().findViewById<ImageView>(R.id.iv_acc_rate)?.clearAnimation()

        super.dismiss()
    }
}
