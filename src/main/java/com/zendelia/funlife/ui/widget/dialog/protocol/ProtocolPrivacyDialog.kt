/*
 * Shows a consent dialog that cannot be cancelled. Its body text contains two tappable links, one
 * to the user agreement and one to the privacy policy, and each link opens WebContentActivity
 * through startProtocolWeb with a title and a UrlPath address. Both buttons dismiss the dialog and
 * then run a callback supplied by the caller: leftClick for declining and rightClick for agreeing.
 * Both callbacks default to doing nothing.
 */
package com.zendelia.funlife.ui.widget.dialog.protocol

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.utils.ext.setGradientStyle
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

class ProtocolPrivacyDialog constructor(
    private val leftClick: () -> Unit = {},
    private val rightClick: () -> Unit = {}
) : BaseDialogFragment(){

    override fun getLayoutResource(): Int = R.layout.dialog_protocol_privacy

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back key and taps outside cannot close the dialog, so the user can only leave it
        // through the two buttons, and each button fires its callback.
        setCancelable(false)
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_disagree)?.setOnNotMultiClickListener {
            dismiss()
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // screen does so after this dialog has started closing.
            leftClick.invoke()
        }
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_consent)?.setOnNotMultiClickListener {
            dismiss()
            rightClick.invoke()
        }
        // The button listeners are already attached at this point, so if the fragment has no
        // context the buttons still work but the body keeps the layout's default text.
        val mContext = context?: return
        val contentView = view.findViewById<TextView>(R.id.dialog_protocol_privacy_content)?: return
        // A transparent highlight stops the TextView from tinting a link's background while it is
        // pressed.
        contentView.highlightColor = Color.TRANSPARENT
        // create() places the built text on contentView. Each setClickSpan applies to the segment
        // appended just before it and colours it with color_FF3C14, and false means the link is
        // not underlined.
        SpanUtils.with(contentView)
            .append("欢迎使用熊猫有品！\n我们将通过")
            .append("《用户协议》")
            .setClickSpan(ContextCompat.getColor(mContext, R.color.color_FF3C14),false) {
                startProtocolWeb("用户协议", UrlPath.URL_AGREEMENT_YHXY)
            }
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(ContextCompat.getColor(mContext, R.color.color_FF3C14),false) {
                startProtocolWeb("隐私政策",UrlPath.URL_AGREEMENT_YSZC)
            }
            .append("帮助您了解我们收集，使用，储存和共享的个人信息的情况，特别是我们所收集的个人信息的类型与用途的对应关系。" +
                    "此外，您还能了解您所享有的相关权利及实现途径，以及我们为了保护好您的个人信息所采用的业界领先的安全技术。\n如您同意，请点击下方按钮开始接受我们的服务。")
            .create()

        // Only the decline button gets the gradient background, running from the first colour
        // string to the second.
        view.findViewById<TextView>(R.id.dialog_protocol_privacy_disagree)?.setGradientStyle(startColor = "#FF3F3F", endColor = "#FFB659")
    }

    /**
     * 跳转到相关协议UI
     */
    private fun startProtocolWeb(linkTitle: String,
                                 linkUrl: String) {
        // These extra keys must match the names the web screen reads, and showClipBoard is set to
        // false for these pages.
        val bundle = Bundle().apply {
            putString("Title", linkTitle)
            putString("URL", linkUrl)
            putBoolean("showClipBoard",false)
        }
        // If the fragment is detached, context is null and the tap does nothing.
        context?.let {
            it.startActivity(Intent(it, WebContentActivity::class.java).putExtras(bundle))
        }
    }
}
