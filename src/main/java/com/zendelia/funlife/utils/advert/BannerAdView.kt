/*
 * Hosts a banner ad inside a FrameLayout. The first load asks the server for an ad code record,
 * keeps its codeSeatNum as the banner placement and builds one ATBannerView for it; later loads
 * reuse both. Each banner step is reported through ClickRecordUtil with the stored AdvertCodeBean,
 * which onBannerShow first fills with the network's placement, firm and eCPM. close only detaches
 * views, while destroy releases the banner.
 */
package com.zendelia.funlife.utils.advert

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.utils.MyCallBack

class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val TAG = "BannerAdView"
    private var codeSeatBean: AdvertCodeBean? = null
    private var codeSeatNum: String = ""
    private var mBannerView: ATBannerView? = null

    /**
     * Clears any earlier banner first so repeated loads never stack views; an empty codeSeatNum
     * means no code has been fetched yet.
     */
    fun load(activity: Activity?) {
        removeAllViews()
        if (codeSeatNum.isEmpty()) {
            RequestAgent.getRetrofit().create(UrlPath.Ad::class.java)
                    .getAdCode(2)
                    .enqueue(object : MyCallBack<AdvertCodeBean>() {
                        override fun onSuccess(response: AdvertCodeBean?) {
                            // A missing or empty code leaves mBannerView null and codeSeatNum
                            // empty, so no banner is added and the next load asks the server
                            // again.
                            if (response != null && !response.codeSeatNum.isNullOrEmpty()) {
                                codeSeatBean = response
                                codeSeatNum = response.codeSeatNum ?: ""
                                // The banner is built once per fetched code; the else branch below
                                // reuses it.
                                mBannerView = ATBannerView(activity)
                                loadBanner()
                            } else {
                                mBannerView = null
                            }
                        }

                        override fun onFail(code: Int, message: String?, errorData: String?) {
                        }
                    })
        } else {
            loadBanner()
        }
    }

    private fun loadBanner() {
        ClickRecordUtil.advertEventRecord(codeSeatBean, "request")
        mBannerView?.setPlacementId(codeSeatNum)
        // Height follows width at a 220:33 ratio, e.g. a 1080 px wide screen gives 1080 / 6.667 =
        // 162 px.
        val LAYOUT_RATIO = 220 / 33f
        val WIDTH = resources.displayMetrics.widthPixels
        val HEIGHT = (WIDTH / LAYOUT_RATIO).toInt()
        mBannerView?.layoutParams = LayoutParams(WIDTH, HEIGHT)

        addView(mBannerView)

        mBannerView?.setBannerAdListener(object : ATBannerListener {
            override fun onBannerLoaded() {
                ClickRecordUtil.advertEventRecord(codeSeatBean, "response")
            }

            override fun onBannerFailed(adError: AdError) {
                Log.e(TAG, "onBannerFailed:${adError.fullErrorInfo}")
            }

            override fun onBannerClicked(atAdInfo: ATAdInfo) {
                ClickRecordUtil.advertEventRecord(codeSeatBean, "click")
            }

            override fun onBannerShow(atAdInfo: ATAdInfo) {
                setAdInfoData(codeSeatBean, atAdInfo)
                ClickRecordUtil.advertEventRecord(codeSeatBean, "show")
            }

            // Removes the banner from its parent but keeps it in mBannerView, so a later load can
            // add it back.
            override fun onBannerClose(atAdInfo: ATAdInfo) {
                if (mBannerView?.parent != null) {
                    (mBannerView?.parent as ViewGroup?)?.removeView(mBannerView)
                }
            }

            override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {

            }

            override fun onBannerAutoRefreshFail(adError: AdError) {
                Log.e(TAG, "onBannerAutoRefreshFail:${adError.fullErrorInfo}")
            }
        })
        mBannerView?.loadAd()
    }

    fun close() {
        removeAllViews()
    }

    fun destroy() {
        mBannerView?.destroy()
    }

    /**
     * Copies the serving network's details onto the shared bean so the show record that follows
     * carries them; if either argument is null, the bean is left unchanged.
     */
    private fun setAdInfoData(codeSeat: AdvertCodeBean?, atAdInfo: ATAdInfo?) {
        if (codeSeat == null) return
        if (atAdInfo == null) return
        codeSeat.subCodeSeatNum = atAdInfo.networkPlacementId
        codeSeat.subProvider = atAdInfo.networkFirmId
        codeSeat.cpm = atAdInfo.ecpm
    }


}
