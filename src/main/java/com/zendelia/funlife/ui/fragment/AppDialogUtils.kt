package com.zendelia.funlife.ui.fragment

import android.app.Dialog
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.saveCacheData

/**
 * Queues a page's operation pop-ups in DialogManager. The last one is cached under the page's key
 * (its place is sent with the next request); a tap follows its link, or keeps it in openData
 * while the user logs in first.
 */
object AppDialogUtils {
    var openData: PopupNewVo? = null
    private var currentPage: String? = null

    fun getCurrentDialogPage(): String? = currentPage

    fun setDialogBean(activity: BaseActivity, key: String, dialogBean: AppDialogBean?) {
        currentPage = key
        val manager = DialogManager.getInstance()
        dialogBean?.popupNewVos?.forEach { popup ->
            saveCacheData(key, popup)
            manager.addDialog(popupDialog(activity, popup), popup.positionSort)
        }
        // Tells the page's observers how many dialogs are waiting, also when none came.
        manager.count.postValue(manager.count.value ?: 0)
    }

    fun bindRedOpen(activity: BaseActivity, popup: PopupNewVo?) {
        openData = popup
    }

    private fun popupDialog(activity: BaseActivity, popup: PopupNewVo): Dialog {
        val dialog = Dialog(activity)
        val image = ImageView(activity)
        val close = TextView(activity).apply { text = "×" }
        // The image and the close word get a size of their own: the window wraps its content.
        val dp = activity.resources.displayMetrics.density
        close.gravity = Gravity.CENTER
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams((280 * dp).toInt(), (320 * dp).toInt()))
            addView(close, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (40 * dp).toInt()))
        })
        image.contentDescription = popup.name
        ImageLoader.load(Glide.with(activity), popup.imgUrl, image)
        image.setOnClickListener {
            dialog.dismiss()
            if (activity.shouldLoginFirst()) {
                openData = popup
                return@setOnClickListener
            }
            activity.redirectJump(popup.redirectType, popup.name, popup.redirectUrl, 0, 0)
        }
        close.setOnClickListener { dialog.dismiss() }
        return dialog
    }
}
