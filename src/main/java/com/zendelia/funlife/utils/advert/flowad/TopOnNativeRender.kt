/*
 * Renders a native ad from the AnyThink (TopOn) SDK into an ad view and records which child views
 * should take clicks. The SDK calls createView to inflate the layout, then renderAdView with that
 * view and the loaded ad. Express (template) ads replace the contents of the ATNativeAdView with
 * the ad's own view. Self-rendered ads fill text, icon, and either a main image or a media view
 * into the inflated layout. The clickView list is cleared and refilled on each render, so
 * getClickViews must be read after renderAdView for the current ad.
 */
package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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

class TopOnNativeRender(
    private var anyThinkNativeAdView: ATNativeAdView,
    private var showFail: () -> Unit
) : ATNativeAdRenderer<CustomNativeAd> {

    private val clickView = mutableListOf<View>()

    override fun renderAdView(view: View?, ad: CustomNativeAd?) {
        LogUtils.e("TopOnAdvertView", "renderAdView")
        clickView.clear()
        if (ad == null) {
            // With no ad, the container is emptied so no earlier ad stays visible, and showFail
            // lets the owner react to the empty slot.
            anyThinkNativeAdView.removeAllViews()
            showFail.invoke()
            return
        }
        if (ad.isNativeExpress) {
            //模版view类型广告处理方式
            val adMediaView = ad.adMediaView
            (adMediaView.parent as? ViewGroup)?.removeAllViews()
            // The template view is detached from its old parent first, since Android throws when
            // adding a view that already has one; the container is then cleared so only this ad's
            // view remains.
            anyThinkNativeAdView.removeAllViews()
            anyThinkNativeAdView.addView(adMediaView)
            // For template ads the whole container is the single click target.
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
            //iconImageView
            view?.findViewById<ImageView>(R.id.iv_app_logo)?.apply {
                ImageLoader.loadImage(Glide.with(this), ad.iconImageUrl, this)
            }
            val adMediaView = ad.adMediaView
            // Ads without a media view are shown as image ads, with mainImageUrl loaded into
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
                // fl_media_root is emptied first so repeated renders do not stack media views, and
                // the media view gets a fixed 360 by 200 size through getDp.
                adMediaView.layoutParams = ViewGroup.LayoutParams(360.getDp(), 200.getDp())
                (adMediaView.parent as? ViewGroup)?.removeAllViews()
                view?.findViewById<FrameLayout>(R.id.fl_media_root)?.addView(adMediaView)
            }

            //设置广告点击View
            view?.findViewById<TextView>(R.id.tv_desc)?.let { clickView.add(it) }
            // Only views actually found in the layout are added, so a missing id simply leaves
            // that view out of the click list.
            view?.findViewById<TextView>(R.id.tv_title)?.let { clickView.add(it) }
            view?.findViewById<TextView>(R.id.tv_submit)?.let { clickView.add(it) }
            view?.findViewById<MediaView>(R.id.gdt_media_view)?.let { clickView.add(it) }
            view?.findViewById<FrameLayout>(R.id.fl_media_root)?.let { clickView.add(it) }
        }
    }

    /**
     * networkType is only logged; every network gets the same layout, inflated without a parent so
     * it is not attached here.
     */
    override fun createView(context: Context, networkType: Int): View {
        LogUtils.e("TopOnAdvertView", "networkType:$networkType")
        //代码注册
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_gdtadvert_view, null)
    }

    /**
     * Returns the live list itself, which the next renderAdView call clears and refills.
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
                val childAtView: View? = viewRoot.getChildAt(0)
                if (childAtView is NativeAdContainer) {
                    //需要判断存在
                    if ((childAtView.childCount) >= 2) {
                        val child = childAtView.getChildAt(1) ?: return@post //sdk加的logo
                        childAtView.removeView(child)
                        val layoutParams =
                            ConstraintLayout.LayoutParams(child.width, child.height).apply {
                                bottomToBottom = com.zendelia.funlife.xmyp.R.id.iv_img
                                rightToRight = com.zendelia.funlife.xmyp.R.id.iv_img
                            }
                        child.layoutParams = layoutParams
                        viewRoot.findViewById<LinearLayout>(R.id.cl_root)?.addView(child)
                    }
                }
            }
        }
    }

}
