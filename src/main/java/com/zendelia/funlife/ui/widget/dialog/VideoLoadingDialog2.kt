package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zendelia.funlife.R
import com.zendelia.funlife.databinding.LayoutLoadVideoDialogBinding
import com.zendelia.funlife.utils.ActivityUtil

/**
 * Shown while a rewarded video loads; BaseAdManager cancels it when the ad loads or times out.
 */
class VideoLoadingDialog2(private val activity: Activity) : Dialog(activity, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutLoadVideoDialogBinding.inflate(layoutInflater).root)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        if (ActivityUtil.isDestroy(activity)) return
        super.show()
    }
}
