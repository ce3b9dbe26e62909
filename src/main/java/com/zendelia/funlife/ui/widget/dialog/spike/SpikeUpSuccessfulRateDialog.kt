/*
 * A dialog that cannot be closed by back or outside touch. It shows a SpikeProgressView with an
 * accelerate button whose callback runs after the dialog closes. By default it shows the
 * constructor's progress on the small background. If setRate was called before onViewCreated runs,
 * the stored rate and progress replace that, with the large background and a rate message. dismiss
 * stops the progress view and the button animation before closing.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.ui.widget.view.SpikeProgressView
import com.zendelia.funlife.utils.setTextColorc

class SpikeUpSuccessfulRateDialog(
    val progress: Int?=0,
    private val accClick:(()->Unit)? = null
): BaseDialogFragment() {

    override fun getLayoutResource(): Int =R.layout.dialog_spike_up

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<SpikeProgressView>(R.id.spv_up)?.let {
            it.setProgress(progress ?:0)
        }
        // The dialog is dismissed first and accClick runs afterwards.
        requireView().findViewById<ImageView>(R.id.iv_accelerate)?.setOnClickListener {
            dismiss()
            accClick?.invoke()
        }

        requireView().findViewById<LinearLayout>(R.id.ll_spike_up_root)?.setBackgroundResource(R.mipmap.ic_spike_up_bg_small)

        // `change` is only read here, so setRate takes visible effect only when called before the
        // view is created.
        if (change) {
            setRate2(upRate,progressTotal)
        }

        requireView().findViewById<ImageView>(R.id.iv_accelerate)?.scale()

    }


    private var change:Boolean = false
    private var upRate:Int = 0
    private var progressTotal:Int = 0

    /**
     * Stores the values for onViewCreated. A null rate or progress becomes 0.
     */
    fun setRate(upRate: Int?=0,progress: Int?) {
        change = true

        this.upRate = upRate ?: 0
        progressTotal = progress ?: 0


    }

    /**
     * Replaces the constructor progress and reveals tv_temp_text. A rate of 0 shows a grey "not
     * yet improved" message. Any other rate shows a red 17 sp label followed by the percentage at
     * 27 sp; for example, 15 gives "15%".
     */
    private fun setRate2(upRate: Int,progress: Int) {
        requireView().findViewById<SpikeProgressView>(R.id.spv_up)?.setProgress(progress)
        requireView().findViewById<TextView>(R.id.tv_temp_text)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_spike_up_root)?.setBackgroundResource(R.mipmap.ic_spike_up_bg)
        if (upRate == 0) {
            requireView().findViewById<TextView>(R.id.tv_up_rate)?.text = "秒杀成功率暂未获得提升"
            requireView().findViewById<TextView>(R.id.tv_up_rate)?.setTextColorc(R.color.color_CCCCCC)
        }else{
            requireView().findViewById<TextView>(R.id.tv_up_rate)?.let {
                SpanUtils.with(it).append("秒杀成功率提升").setForegroundColor(ContextCompat.getColor(it.context, R.color.color_FF3C14)).setFontSize(17,true)
                    .append("${upRate}%").setForegroundColor(ContextCompat.getColor(it.context, R.color.color_FF3C14)).setFontSize(27,true).create()
            }
        }
    }

    /**
     * Detaches the progress view and clears the accelerate button's animation before the base
     * class closes the dialog.
     */
    override fun dismiss() {
        requireView().findViewById<SpikeProgressView>(R.id.spv_up)?.detach()
        requireView().findViewById<ImageView>(R.id.iv_accelerate)?.clearAnimation()
        super.dismiss()
    }


}
