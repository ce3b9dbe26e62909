/*
 * Shows a non-cancelable VIP upgrade prompt as a DialogFragment, tagged with a scene number: 7 for
 * spike and 6 otherwise. The scene is kept across recreation, sent with the popup and click
 * records, and appended to the member-center URL. Tapping the upgrade image opens that page and
 * dismisses the dialog; the close icon only dismisses it.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.zendelia.funlife.R
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

class UpgradeVipDialog(isSpike: Boolean = false) : BaseDialogFragment() {
    private var scene: Int = if (isSpike) 7 else 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without constructor arguments, so restore the scene.
        if (savedInstanceState != null) scene = savedInstanceState.getInt("scene", scene)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("scene", scene)
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_upgrade_
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        setOnNotMultiClickListener(view.findViewById<ImageView>(R.id.iv_upgrade)) {
            ClickRecordUtil.vipDialogPoint("click", scene)
            context?.let {
                it.startActivity(Intent(context, NonVipWebActivity::class.java).apply {
                    // For scene 6 the link ends in "?scenes=6". If the fragment has no context,
                    // nothing is started, but the dialog is still dismissed.
                    putExtra("linkUrl", UrlPath.URL_MEMBER_CENTER + "?scenes=$scene")
                })
            }
            dismiss()
        }
        // The close icon dismisses without sending any click record.
        view.findViewById<ImageView>(R.id.iv_close)!!
            .setOnClickListener { dismiss() }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)

        // The popup record is sent only through this show overload, and only after super.show has
        // committed the transaction.
        ClickRecordUtil.vipDialogPoint("popup", scene)
    }
}
