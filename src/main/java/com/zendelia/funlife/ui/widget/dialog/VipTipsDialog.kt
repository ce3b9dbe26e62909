/*
 * Records a show event tagged with the source once the view exists, then waits on two optional
 * buttons: open records an open event, dismisses the dialog and sends a BaseActivity host to the
 * member centre page, while close only dismisses.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.View
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath

/** Tells a non-member that the entry from [source] is for members, and offers the member centre. */
class VipTipsDialog(private val source: String) : BaseDialogFragment() {

    /**
     * Used when the system re-creates the fragment; the source is then empty, so the events read
     * "show_" and "open_".
     */
    constructor() : this("")

    override fun getLayoutResource(): Int = R.layout.dialog_vip_tips

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ClickRecordUtil.vipDialogPoint("show_$source", 0)
        view.findViewById<View>(R.id.btn_open_vip)?.setOnClickListener {
            ClickRecordUtil.vipDialogPoint("open_$source", 0)
            dismiss()
            (activity as? BaseActivity)?.jumpToWebContentActivity("会员中心", UrlPath.URL_MEMBER_CENTER)
        }
        view.findViewById<View>(R.id.btn_close_tips)?.setOnClickListener { dismiss() }
    }
}
