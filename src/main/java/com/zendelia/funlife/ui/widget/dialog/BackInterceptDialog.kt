/*
 * Shows a non-cancelable dialog fragment with a promo image from operateBean and an "退出App" link.
 * When isValid is true, it also shows and loads a banner ad, which its dismiss closes and
 * destroys.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.advert.BannerAdView

class BackInterceptDialog(
    @get:JvmName("getActivity_2") val baseActivity: BaseActivity?,
    private val operateBean: OperateDataBean.DataBean.PopupBean?,
    val isValid: Boolean
) : BaseDialogFragment() {
    /**
     * This is the empty constructor that fragment recreation uses. Such an instance has a null
     * activity and bean and isValid false, so it shows no ad.
     */
    constructor() : this(null, null, false)

    override fun getLayoutResource(): Int {
        return R.layout.dialog_back_intercept
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do nothing. Only the close icon, the image tap or the
        // exit link close the dialog.
        this.isCancelable = false
        requireView().findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        ImageLoader.loadImage(
            Glide.with(this),
            operateBean?.imgUrl, requireView().findViewById(R.id.iv_intercept)
        )


        requireView().findViewById<ImageView?>(R.id.iv_intercept)?.setOnClickListener {
            // Dismisses before redirecting. Any exception from redirectJump is swallowed, so the
            // tap still closes the dialog.
            this.dismiss()
            try {
                operateBean?.let {
                    baseActivity?.redirectJump(it.linkType, it.name, it.linkUrl, 0, 0)
                }
            } catch (_: Exception) {
            }
        }

        requireView().findViewById<TextView>(R.id.tv_exit)?.run {
            SpanUtils.with(this)
                .append("退出App")
                .setClickSpan(this.resources.getColor(R.color.color_9A9A9A), true) {
                    this@BackInterceptDialog.dismiss()
                    // When isValid is true, the tap records "leave" and sends the user to the home
                    // screen, leaving the app running. Otherwise it calls exitApp.
                    if (isValid) {
                        ClickRecordUtil.leave("leave")
                        val home = Intent(Intent.ACTION_MAIN)
                        home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        home.addCategory(Intent.CATEGORY_HOME)
                        startActivity(home)
                    } else {
                        BaseApplication.getInstance().exitApp()
                    }
                }.create()
        }

        requireView().findViewById<LinearLayout>(R.id.ll_ad)?.visibility =
            if (!isValid) View.GONE else View.VISIBLE
        // Only in the ad case is the banner loaded, with the hosting activity.
        if (isValid) {
            baseActivity?.run {
                requireView().findViewById<BannerAdView>(R.id.frame_ad)?.load(this)
            }
        }
    }

    override fun dismiss() {

        // requireView throws if the view does not exist yet, so dismiss must follow onViewCreated.
        requireView().findViewById<BannerAdView>(R.id.frame_ad)?.close()
        requireView().findViewById<BannerAdView>(R.id.frame_ad)?.destroy()
        super.dismiss()
    }
}
