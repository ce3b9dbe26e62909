/*
 * Shows a dialog that cannot be cancelled, with a progress bar and a count text. Zero arguments
 * are replaced with random values before they are shown, and dismiss calls detach on the progress
 * view before the base dismiss.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.ui.widget.view.SpikeProgressView
import kotlin.random.Random

class PanicBuyingDialog(var progress: Int = 0, private var nub: Int = 0) :
    BaseDialogFragment() {
    override fun getLayoutResource(): Int = R.layout.dialog_spiking

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        if (progress == 0) {
            // The upper bound is exclusive, so the progress is 30 to 59. It is stored in the var,
            // so a later onViewCreated on this instance keeps the same value.
            progress = Random.nextInt(30, 60)
        }
        view.findViewById<SpikeProgressView>(R.id.spv_spiking)?.setProgress(progress)

        if (nub == 0) {
            // This gives a count from 300 to 998, which is also kept in the field.
            nub = Random.nextInt(300, 999)
        }
        view.findViewById<TextView>(R.id.tv_spiking_nub)?.text =
            getString(R.string.string_spiking_nub, "$nub")
    }

    override fun dismiss() {
        requireView().findViewById<SpikeProgressView>(R.id.spv_spiking)?.detach()
        super.dismiss()
    }
}
