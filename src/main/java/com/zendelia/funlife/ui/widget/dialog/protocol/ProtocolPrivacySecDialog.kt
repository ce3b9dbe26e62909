/*
 * Shows a second consent dialog that cannot be cancelled, with one plain paragraph asking the user
 * to agree before using the service. Its decline and agree buttons each dismiss the dialog and
 * then call the caller's leftClick or rightClick. Both callbacks default to doing nothing. The
 * text is built with SpanUtils but has no click spans.
 */
package com.zendelia.funlife.ui.widget.dialog.protocol

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.utils.ext.setGradientStyle

class ProtocolPrivacySecDialog constructor(
    private val leftClick: () -> Unit = {},
    private val rightClick: () -> Unit = {}
) : BaseDialogFragment(){

    override fun getLayoutResource(): Int = R.layout.dialog_protocolprivacysec_view

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off cancel means the back key and outside taps are ignored, so the user can
        // leave only through one of the two buttons.
        setCancelable(false)
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_sec_disagree)?.setOnClickListener {
            // Dismissing first means the callback runs after this dialog has begun closing, for
            // example when the callback shows the previous dialog again.
            dismiss()
            leftClick.invoke()
        }
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_sec_consent)?.setOnClickListener {
            dismiss()
            rightClick.invoke()
        }
        // The buttons are already wired, so without a context only the body text setup is skipped.
        context?: return
        val contentView = view.findViewById<TextView>(R.id.dialog_protocol_privacy_sec_content)?: return
        // A transparent highlight removes the pressed-state tint that a TextView paints over
        // spans.
        contentView.highlightColor = Color.TRANSPARENT
        // create() replaces the TextView's content with the single segment appended here.
        SpanUtils.with(contentView)
            .append("亲爱的用户，您的信任对我们非常重要！\n我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。在使用熊猫有品服务前，请您务必同意")
            .create()

        // The gradient is applied only to the decline button, running from the first colour string
        // to the second.
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_sec_disagree)?.setGradientStyle(startColor = "#F90A5A", endColor = "#FE9B5D")
    }

    /**
     * 跳转到相关协议UI
     */
    private fun startProtocolWeb(linkTitle: String,
                                 linkUrl: String) {
        val bundle = Bundle().apply {
            putString("Title", linkTitle)
            putString("URL", linkUrl)
            putBoolean("showClipBoard",false)
        }
        context?.let {
            it.startActivity(Intent(it, WebContentActivity::class.java).putExtras(bundle))
        }
    }
}
