/*
 * Shows a server-supplied pop-up picture and sends a tap on it through the activity's redirectJump
 * with the pop-up's link fields.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.utils.ImageLoader

/** A server pop-up picture; tapping it opens its link, the close button cancels. */
class OperateDialog(private val activity: BaseActivity) : Dialog(activity, R.style.wechat_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operate)
        requireViewById<ImageView>(R.id.iv_close).setOnClickListener { cancel() }
    }

    fun showWithData(popup: OperateDataBean.DataBean.PopupBean) {
        // show() must come first. The content view is set in onCreate, which runs on the first
        // show, so before that iv_img cannot be found and requireViewById would throw.
        show()
        val image = requireViewById<ImageView>(R.id.iv_img)
        ImageLoader.load(Glide.with(activity), popup.imgUrl, image)
        image.setOnClickListener {
            dismiss()
            activity.redirectJump(popup.linkType, popup.name, popup.linkUrl, 0, 0)
        }
    }
}
