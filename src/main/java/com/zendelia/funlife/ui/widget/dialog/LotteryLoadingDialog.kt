/*
 * A modal loading dialog built from its binding layout; taps outside do not close it.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.zendelia.funlife.R
import com.zendelia.funlife.databinding.LayoutLoadingDialogOneBinding
import com.zendelia.funlife.utils.ActivityUtil

/**
 * Shown while the lottery's rewarded video (ad type 1005) loads.
 */
class LotteryLoadingDialog(private val activity: Activity) : Dialog(activity, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutLoadingDialogOneBinding.inflate(layoutInflater).root)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Does nothing when ActivityUtil.isDestroy reports the activity as gone, so a late show after
     * the page ends opens no window.
     */
    override fun show() {
        if (ActivityUtil.isDestroy(activity)) return
        super.show()
    }
}
