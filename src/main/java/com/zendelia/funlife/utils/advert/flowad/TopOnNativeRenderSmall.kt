/*
 * Renders a native ad from the AnyThink (TopOn) SDK into a compact layout and collects the views
 * that should respond to clicks. The SDK inflates the layout through createView, then passes it
 * with the loaded ad to renderAdView. Template ads replace the container's contents, while
 * self-rendered ads fill text, a looping animated background and either a main image or a media
 * view. Self-rendered ads also schedule setGDTLogoLocation, which runs after the current render
 * and moves the SDK-added logo onto the image. clickView is rebuilt on every render and exposed as
 * the same list by getClickViews.
 */
package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.nativead.api.ATNativeAdRenderer
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.ext.getDp

class TopOnNativeRenderSmall(
    private var anyThinkNativeAdView: ATNativeAdView,
    private var showFail: () -> Unit
) : ATNativeAdRenderer<CustomNativeAd> {

    private val clickView = mutableListOf<View>()

    override fun renderAdView(view: View?, ad: CustomNativeAd?) {
        LogUtils.e("TopOnAdvertView", "renderAdView")
        clickView.clear()
        // A null ad empties the container and reports failure through showFail instead of leaving
        // an old ad on screen.
        if (ad == null) {
            anyThinkNativeAdView.removeAllViews()
            showFail.invoke()
            return
        }
        if (ad.isNativeExpress) {
            //模版view类型广告处理方式
            val adMediaView = ad.adMediaView
            (adMediaView.parent as? ViewGroup)?.removeAllViews()
            // The template view is first detached from any previous parent, because addView throws
            // for a view that still has one.
            anyThinkNativeAdView.removeAllViews()
            anyThinkNativeAdView.addView(adMediaView)
            clickView.add(anyThinkNativeAdView)
        } else {
            //自渲染view类型广告处理方式
            //主标题
            view?.findViewById<TextView>(R.id.tv_desc)?.text = ad.descriptionText
            //副标题
            view?.findViewById<TextView>(R.id.tv_title)?.text = ad.title
            //行动按钮
            view?.findViewById<TextView>(R.id.tv_submit)?.text = ad.callToActionText
            //主要内容的view
            view?.findViewById<MediaView>(R.id.gdt_media_view)?.visibility = View.GONE
            //BG
            view?.findViewById<ImageView>(R.id.iv_bg)?.apply {
                ImageLoader.loadWebpGif(Glide.with(this),
                    R.mipmap.ic_advert_bg_gif, this, false)
            }
            //设置gdt logo位置
            setGDTLogoLocation(anyThinkNativeAdView as ViewGroup)
            val adMediaView = ad.adMediaView
            // Without a media view the ad is treated as an image ad and mainImageUrl goes into
            // iv_img.
            if (adMediaView == null) {
                //BannerVew
                view?.findViewById<ShapeableImageView>(R.id.iv_img)?.let {
                    ImageLoader.loadImage(Glide.with(it), ad.mainImageUrl, it)
                }
            } else {
                //OtherView，含有video的view或者说GDT类型的view
                //移除原来的所有view
                view?.findViewById<FrameLayout>(R.id.fl_media_root)?.removeAllViews()
                // The media slot is cleared before the media view is added, and the media view
                // gets a fixed 360 by 200 size through getDp.
                adMediaView.layoutParams = ViewGroup.LayoutParams(360.getDp(), 200.getDp())
                (adMediaView.parent as? ViewGroup)?.removeAllViews()
                view?.findViewById<FrameLayout>(R.id.fl_media_root)?.addView(adMediaView)
            }

            //设置广告点击View
            view?.findViewById<TextView>(R.id.tv_desc)?.let { clickView.add(it) }
            // Each view is added only if the layout contains it.
            view?.findViewById<TextView>(R.id.tv_title)?.let { clickView.add(it) }
            view?.findViewById<TextView>(R.id.tv_submit)?.let { clickView.add(it) }
            view?.findViewById<MediaView>(R.id.gdt_media_view)?.let { clickView.add(it) }
            view?.findViewById<FrameLayout>(R.id.fl_media_root)?.let { clickView.add(it) }
        }
    }

    /**
     * networkType is only logged; all networks share the small layout.
     */
    override fun createView(context: Context, networkType: Int): View {
        LogUtils.e("TopOnAdvertView", "networkType:$networkType")
        //代码注册
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_gdtadvert_view_small, null)
    }

    /**
     * Returns the live list, not a copy, so its contents change on the next render.
     */
    fun getClickViews(): List<View> {
        return clickView
    }


    /**
     * 设置GDTlogo的位置
     */
    private fun setGDTLogoLocation(view: ViewGroup) {
        view.post {
            val viewRoot = view
            val childCountRoot = viewRoot.childCount
            if (childCountRoot > 0) {
                // The logo is expected as the second child of a NativeAdContainer at index 0 of
                // the ad view; any other shape leaves the logo where it is.
                val childAtView: View? = viewRoot.getChildAt(0)
                if (childAtView is NativeAdContainer) {
                    //需要判断存在
                    if ((childAtView.childCount) >= 2) {
                        val child = childAtView.getChildAt(1) ?: return@post //sdk加的logo
                        // Removing the logo from its current parent first is required before it
                        // can be added to cl_root.
                        childAtView.removeView(child)
                        val layoutParams =
                            ConstraintLayout.LayoutParams(child.width, child.height).apply {
                                bottomToBottom = com.zendelia.funlife.xmyp.R.id.iv_img
                                rightToRight = com.zendelia.funlife.xmyp.R.id.iv_img
                            }
                        // The logo keeps its measured size, which is 0 if it has not been laid out
                        // yet, and its bottom and right edges are pinned to iv_img, placing it in
                        // the image's bottom-right corner.
                        child.layoutParams = layoutParams
                        (viewRoot.findViewById<ConstraintLayout>(R.id.cl_root))?.addView(child)
                    }
                }
            }
        }
    }

}
