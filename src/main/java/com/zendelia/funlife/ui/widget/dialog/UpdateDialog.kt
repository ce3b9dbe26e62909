/*
 * An update prompt. setData fills the inflated binding and sets the mode, the update button opens
 * linkUrl in a viewer, and show records on the application that the prompt has appeared.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.databinding.UpdateDialogBinding

/**
 * 版本更新弹窗: setUpdate 1 is a forced update (no close, no cancel); "update now" opens the
 * download address.
 */
class UpdateDialog(private val activity: Activity) : Dialog(activity, R.style.wechat_dialog) {

    /**
     * The binding is inflated at construction, so setData may run before show; onCreate then
     * installs this same view.
     */
    private val binding = UpdateDialogBinding.inflate(activity.layoutInflater)
    private var setUpdate = 0
    private var linkUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeUpdate.setOnClickListener { dismiss() }
        binding.updateNow.setOnClickListener {
            if (!linkUrl.isNullOrEmpty()) {
                // An exception from starting the viewer is caught, so the dialog carries on to the
                // dismiss check below.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)))
                } catch (_: Exception) {
                }
            }
            // In forced mode (setUpdate 1) the dialog stays up after the update tap, so the user
            // cannot get past it.
            if (setUpdate != 1) dismiss()
        }
    }

    fun setData(setUpdate: Int, description: String?, linkUrl: String?, version: String?) {
        this.setUpdate = setUpdate
        this.linkUrl = linkUrl
        binding.versionName.text = "V${version ?: ""}"
        binding.updateContent.text = description
        binding.updateNow.setText(R.string.update_now)
        binding.layoutProgress.visibility = View.GONE
        // For setUpdate 1 and version 2.1 the title reads V2.1, the close button is hidden and
        // back does not cancel. In either mode, taps outside never close it.
        binding.closeUpdate.visibility = if (setUpdate == 1) View.GONE else View.VISIBLE
        setCancelable(setUpdate != 1)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        BaseApplication.getInstance().hasShowUpdate = true
    }
}
