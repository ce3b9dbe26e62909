/*
 * Shows a dialog with an allow button and a clickable "不允许" text. Each of them dismisses the
 * dialog and then runs its own optional callback. The content comes from a view binding, because
 * onCreateView returns the binding root instead of inflating the layout resource itself.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.databinding.DialogRequestCalenderBinding
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment

class RequestCalenderDialog(
    private val allow: (() -> Unit)? = null, private val notAllow: (() -> Unit)? = null
) : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogRequestCalenderBinding::class.java, this)

    override fun getLayoutResource(): Int = R.layout.dialog_request_calender

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvAllow.setOnClickListener {
            dismiss()
            allow?.invoke()
        }
        // SpanUtils builds the text with a grey, underlined click span and applies it to tvClose
        // on create(), so the click handler is on the span and not on the TextView.
        SpanUtils.with(binding.tvClose).append("不允许").setClickSpan(
            binding.tvClose.resources.getColor(R.color.color_B3B3B3),
            true
        ) {
            dismiss()
            notAllow?.invoke()
        }.create()
    }

}
