/*
 * Loads and shows a small-cover native ad with a fixed aspect ratio. loadAdvert asks the SDK for a
 * slot that is the parent's width wide and 0.72 of that width high. On load, loadAdSuccess puts
 * the ad in a new ATNativeAdView child and hooks up impression, click and close handling. It then
 * renders the ad with TopOnNativeRenderSmall and prepares its click views. Outcomes reach
 * adListener, and pause, resume and destroy go to the loaded ad if there is one.
 */
package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.LogUtils
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.utils.ext.setAdInfoData

/**
 * 封面配图小样式信息流广告
 */
class TopOnAdvertViewSmall : FrameLayout, IAdvertView {
    /**
     * Receives load, show and click results; every call on it is null-safe, so it may be left
     * unset.
     */
    override var adListener: AdvertListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mAtNative: ATNative? = null
    /**
     * Stays null until the load callback fills it, and the lifecycle methods skip their work while
     * it is null.
     */
    private var nativeAd: NativeAd? = null
    override fun loadAdvert(context: Context, codeSeat: AdvertCodeBean, parentViewWidth: Int) {
        val placementId = codeSeat.codeSeatNum
        mAtNative = ATNative(context, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                LogUtils.e(TAG, "onNativeAdLoaded")
                adListener?.adLoadSuccess()
                // The listener hears of the load before the ad view exists, so a show failure may
                // follow.
                loadAdSuccess(codeSeat, context)
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                LogUtils.e(TAG, "onNativeAdLoadFail, " + adError.fullErrorInfo)
                adListener?.adLoadFail()
            }
        })
        // 高度取宽度的 0.72 倍
        val local = HashMap<String, Any>()
        local["key_width"] = parentViewWidth
        // Example: parentViewWidth 1000 gives 720.0f, which is truncated to 720; 375 gives 270.
        local["key_height"] = (parentViewWidth * 0.72f).toInt()
        mAtNative?.setLocalExtra(local)
        //发起请求
        mAtNative?.makeAdRequest()
    }

    private fun loadAdSuccess(codeSeat: AdvertCodeBean, context: Context) {
        nativeAd = mAtNative?.nativeAd
        val anyThinkNativeAdView = ATNativeAdView(context)
        // Every successful load adds one more ATNativeAdView child here.
        addView(anyThinkNativeAdView)
        val anyThinkRender = TopOnNativeRenderSmall(
            anyThinkNativeAdView
        ) {
            // The renderer calls this back to report adShowFail to the listener.
            adListener?.adShowFail()
        }
        // Registered before renderAdView and prepare, so impression and click events find a
        // listener already attached.
        nativeAd?.setNativeEventListener(object : ATNativeEventExListener {
            override fun onDeeplinkCallback(view: ATNativeAdView, adInfo: ATAdInfo, isSuccess: Boolean) {
                LogUtils.e(TAG, "onDeeplinkCallback:" + adInfo + "--status:" + isSuccess);
            }

            override fun onAdImpressed(view: ATNativeAdView, entity: ATAdInfo) {
                LogUtils.e(TAG, "native ad onAdImpressed:\n$entity")
                //展示成功
                codeSeat.setAdInfoData(entity)
                adListener?.adShowSuccess()
            }

            override fun onAdClicked(view: ATNativeAdView, entity: ATAdInfo) {
                LogUtils.e(TAG, "native ad onAdClicked:\n$entity")
                adListener?.adClick()
            }

            override fun onAdVideoStart(view: ATNativeAdView) {
                LogUtils.e(TAG, "native ad onAdVideoStart")
            }

            override fun onAdVideoEnd(view: ATNativeAdView) {
                LogUtils.e(TAG, "native ad onAdVideoEnd")
            }

            override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {
                LogUtils.e(TAG, "native ad onAdVideoProgress:$progress")

            }
        })

        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                LogUtils.e(TAG, "native ad onAdCloseButtonClick")
                // Only the ad view leaves its parent; the loaded ad is kept and no listener
                // callback fires.
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
        })

        // Any exception from rendering is only logged, so the steps after it still run.
        try {
            nativeAd?.renderAdView(anyThinkNativeAdView, anyThinkRender)
        } catch (e: Exception) {
            LogUtils.e(
                TAG,
                "mNativeAd?.renderAdView error:" + e.printStackTrace()
            )
        }
        LogUtils.e(
            TAG, "mNativeAd prepare view size is :" + anyThinkRender.getClickViews().size
        )
        // Hands the renderer's click views to the ad so they respond to taps; null is passed for
        // layout params.
        nativeAd?.prepare(anyThinkNativeAdView, anyThinkRender.getClickViews(), null)
        anyThinkNativeAdView.visibility = VISIBLE
    }

    override fun onDestroy() {
        // Frees the loaded ad only; mAtNative is not cleared.
        nativeAd?.destory()
        LogUtils.e(TAG, "onDestroy")
    }

    override fun onPause() {
        nativeAd?.onPause()
        LogUtils.e(TAG, "onPause $nativeAd")
    }

    override fun onResume() {
        nativeAd?.onResume()
        LogUtils.e(TAG, "onResume $nativeAd")
    }

    companion object {
        const val TAG = "TopOnAdvertView"
    }
}
