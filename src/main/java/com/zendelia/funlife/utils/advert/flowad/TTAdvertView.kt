/*
 * Loads one express template ad through the TTAdSdk ad manager for the code seat's code id and
 * reports the result to adListener. A load error or an empty result counts as a load failure. A
 * loaded ad counts as a load success and is then rendered; the render outcome becomes show success
 * or failure, and clicks are forwarded. After a successful render the ad view is added to this
 * frame, centred horizontally. The kept ad is destroyed in onDestroy, and resume and pause do
 * nothing.
 */
package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zendelia.funlife.bean.AdvertCodeBean

/**
 * 头条广告
 */
class TTAdvertView : FrameLayout, IAdvertView {
    /**
     * No layout is inflated, so the frame stays empty until a render succeeds and adds the ad's
     * view.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned by the hosting view before loadAdvert; callbacks are dropped while it is null.
     */
    override var adListener: AdvertListener? = null

    private val tag = "TTAdvertView"


    /**
     * The first loaded ad, kept so onDestroy can release it; it stays null until a load succeeds.
     */
    private var tTNativeExpressAd: TTNativeExpressAd? = null
    override fun loadAdvert(context: Context, codeSeat: AdvertCodeBean, parentViewWidth: Int) {
        // A new loader is made on each call, and the slot asks for one ad at a fixed expected size
        // of 262 by 200 dp.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(context)
        //穿山甲 广告
        val adSlot = AdSlot.Builder()
            .setCodeId(codeSeat.codeSeatNum)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(262f, 200f)//期望模板广告view的size,单位dp
            .build()
        // The SDK delivers results through this listener; onError maps straight to a load failure.
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                adListener?.adLoadFail()
                LogUtils.e(tag, "TTAd====onError===$code======$message")
            }

            // A null or empty list is reported as a load failure, since nothing would
            // render and no show callback would ever follow.
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads.isNullOrEmpty()) {
                    adListener?.adLoadFail()
                    LogUtils.e(tag, "TTAd====onNativeExpressAdLoad===empty")
                    return
                }
                // Load success is reported before rendering, so the host sees the load result
                // first and the show result afterwards.
                adListener?.adLoadSuccess()
                LogUtils.e(tag, "TTAd====onNativeExpressAdLoad===${ads?.size}")
                // Only the first ad is kept, even if more are returned.
                tTNativeExpressAd = ads?.firstOrNull()

                tTNativeExpressAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        adListener?.adClick()
                        LogUtils.e(tag, "TTAd====onAdClicked===${type}")
                    }

                    // Only logs; show success is reported from onRenderSuccess instead.
                    override fun onAdShow(view: View?, type: Int) {
                        LogUtils.e(tag, "TTAd====onAdShow===${type}")
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        adListener?.adShowFail()
                        LogUtils.e(tag, "TTAd====onRenderFail===$code======$msg")
                    }

                    // The rendered view is added only after a successful render, at its own
                    // wrapped size; a view narrower than this frame sits centred in it.
                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        adListener?.adShowSuccess()
                        LogUtils.e(tag, "TTAd====onRenderSuccess===$width======$height====View==${view?.measuredWidth}====${view?.measuredHeight}")
                        view?.let {
                            it.layoutParams=LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT).apply {
                                gravity=Gravity.CENTER_HORIZONTAL
                            }
                            addView(it)
                        }
                    }
                })

                // Rendering starts only after the interaction listener is set, so the render
                // outcome is always delivered to it.
                tTNativeExpressAd?.render()

            }

        })
    }

    override fun onResume() {

    }

    override fun onPause() {

    }


    override fun onDestroy() {
        // Releases the kept ad; nothing happens if no ad was ever loaded.
        tTNativeExpressAd?.destroy()
    }
}
