/*
 * Binds BaseAdManager's flow to a rewarded video ad. loadAd first runs the base request, which
 * starts the timeout and any loading dialog, then loads the video. Each listener callback forwards
 * to the matching base method. The video is shown only through adLoadSuccessShow, which the base
 * class calls when a direct request loads or when a preloaded ad is asked to show.
 */
package com.zendelia.funlife.utils.advert

import android.app.Activity
import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.zendelia.funlife.bean.AdvertCodeBean

class TopOnAdManager : BaseAdManager() {
    private val tag = "TopOnAdManager"
    var mRewardVideoAd: ATRewardVideoAd? = null
    override fun loadAd(activity: Activity?, codeBean: AdvertCodeBean?, advertType: Int?, extra: String?) {
        super.loadAd(activity, codeBean, advertType,extra)
        // The ad object and its listener are created only on the first call, so later calls reload
        // the same ad with the first call's context and codeSeatNum.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = ATRewardVideoAd(activity?.applicationContext, codeBean?.codeSeatNum)
            mRewardVideoAd?.setAdListener(object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {
                    // A load that finishes after the base timeout has already reported failure is
                    // not reported again as a success.
                    if (!isTimeOut){
                        adResponse(true)
                        adLoadSuccess()
                    }

                    Log.e(tag, "onRewardedVideoAdLoaded")
                }

                override fun onRewardedVideoAdFailed(adError: AdError?) {
                    loadingWindow?.cancel()
                    Log.e(tag, "onRewardedVideoAdFailed:${adError?.fullErrorInfo}")
                    adResponse(false)
                }

                override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onRewardedVideoAdPlayStart:${atAdInfo?.toString()}")
                    // Fills the shared bean with the serving network's details before adShow
                    // writes the show record, so that record includes them.
                    codeBean?.also {
                        it.subCodeSeatNum = atAdInfo?.networkPlacementId
                        it.subProvider = atAdInfo?.networkFirmId
                        it.cpm = atAdInfo?.ecpm
                    }
                    adShow(true)
                }

                override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onRewardedVideoAdPlayEnd:")
                    adShowEnd()

                }

                override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onRewardedVideoAdPlayFailed:${adError?.fullErrorInfo}==================${atAdInfo?.toString()}")
                    adShow(false)
                }

                override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onRewardedVideoAdClosed:")
                    adClose()

                }

                override fun onReward(atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onReward:${atAdInfo?.toString()}")
                    onAdReward()
                }

                override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
                    Log.e(tag, "onRewardedVideoAdPlayClicked:")
                    adClick()
                }
            })
        }
        // Runs on every call, including after a play, so the same ad object loads again.
        mRewardVideoAd?.load()
    }

    override fun adLoadSuccessShow() {
        super.adLoadSuccessShow()
        mRewardVideoAd?.show(activity)
    }
}
