/*
 * A plain Dialog in the LoadingDialog style that plays a GIF spinner through Glide. It does not
 * close on an outside touch, and show does nothing once ActivityUtil.isDestroy reports the
 * activity as gone.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ActivityUtil

class SpikeLoadingDialog(private val context: Activity) :
    Dialog(context, R.style.LoadingDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_loading_dialog_one)
        setCanceledOnTouchOutside(false)

        initView()
    }

    private fun initView() {
        // The result is force-unwrapped below, so a layout without iv_loading throws here.
        val ivLoading = findViewById<ImageView>(R.id.iv_loading)

        // 使用Glide加载gif
        Glide.with(context)
            .asGif()
            .load(R.mipmap.ic_one_spike_loading)
            .into(ivLoading!!)
    }

    override fun show() {
        // This skips showing a window for an activity that is finishing or destroyed.
        if (ActivityUtil.isDestroy(context)) return

        super.show()
    }
}
