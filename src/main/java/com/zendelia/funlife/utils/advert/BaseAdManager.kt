/*
 * Drives one rewarded-ad request for a subclass that owns the ad SDK. loadAd stores the activity,
 * code record, type and extra, then adRequest checks them, may show a loading dialog and starts an
 * 18-second timeout. The subclass reports SDK events back through adResponse, adLoadSuccess,
 * adShow, adClick, adClose and onAdReward, which record each event, invoke the callbacks held on
 * the AdvertCodeBean and post app messages or reward requests. The bean's isPreLoadAd flag decides
 * whether a loaded ad shows at once or waits for adPreShow.
 */
package com.zendelia.funlife.utils.advert

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.ui.widget.dialog.LotteryLoadingDialog
import com.zendelia.funlife.ui.widget.dialog.VideoLoadingDialog2
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.advert.hintview.AdHintView
import com.zendelia.funlife.utils.ext.postAdReward
import com.zendelia.funlife.utils.ext.postAdRewardNotLogin
import com.zendelia.funlife.utils.ext.postOneAdReward
import com.zendelia.funlife.utils.ext.sendMessageWithData
import com.zendelia.funlife.utils.ext.showToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class BaseAdManager {

    private val timeout = 18L
    var activity: Activity? = null
    var codeBean: AdvertCodeBean? = null
    var advertType: Int? = null
    var loadSuccess = false
    var dispose: Disposable? = null
    var loadingWindow: Dialog? = null
    var extra:String? = null
    /**
     * Created on first use from whatever activity is set at that moment; stays null if none was
     * set.
     */
    val view:AdHintView? by lazy {
        activity?.let { AdHintView(it) }
    }
    var isTimeOut =false
    open fun loadAd(activity: Activity?, codeBean: AdvertCodeBean?, advertType: Int?,extra:String?) {
        this.activity = activity
        this.codeBean = codeBean
        this.advertType = advertType
        this.extra = extra
        adRequest()
    }

    private fun adRequest() {
        // Returns before any dialog or timer exists, clearing the preload flag so a later caller
        // does not wait on this attempt.
        if (activity == null || codeBean == null || codeBean?.codeSeatNum.isNullOrEmpty()) {
            showToast("暂无法播放广告")
            codeBean?.isPreLoadAd = false
            return
        }
        // Only a direct, non-preload request shows a loading dialog, and the dialog type depends
        // on isLottery.
        if (codeBean?.isPreLoadAd == false) {
            activity?.let {
                loadingWindow = if (isLottery()){
                    LotteryLoadingDialog(it)
                }else{
                    VideoLoadingDialog2(it)
                }
            }
            if (!ActivityUtil.isDestroy(activity)) loadingWindow?.show()
        }
        // Invoked later by whoever preloaded: it switches to direct mode and shows at once if the
        // load already succeeded; otherwise adLoadSuccess shows the ad when loading finishes.
        codeBean?.adPreShow = {
            codeBean?.isPreLoadAd = false
            if (loadSuccess) {
                adLoadSuccessShow()
            }
        }
        ClickRecordUtil.advertEventRecord(codeBean, "request")
        // If no result arrives within 18 seconds, the request is reported as both a failed load
        // and a failed show; isTimeOut lets the subclass ignore a load that completes afterward.
        dispose = Observable.timer(timeout, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.e("BaseAdManager", "adRequest: 加载超时")
                    isTimeOut = true
                    adResponse(false)
                    adShow(false)
                    if (codeBean?.isPreLoadAd == false) {
                        showToast("加载超时请重试")
                    }
                }, {})
    }

    fun adResponse(isSuccess: Boolean) {
        loadSuccess = isSuccess
        codeBean?.adLoadState?.invoke(isSuccess)
        ClickRecordUtil.advertEventRecord(codeBean, if (isSuccess) "response" else "error")
        // Stops the timeout so it cannot report a second, failed result after this one.
        dispose?.dispose()
        if (!isSuccess) {
            loadingWindow?.cancel()
            showToast("广告加载失败，请稍后再试")
            // message code for a failed ad load
            sendMessageWithData(Constants.VIDEO_ADVERT_FAILED, advertType)
        }
    }

    fun adLoadSuccess() {
        if (activity == null || activity!!.isFinishing) return
        // Dismisses the loading dialog 200 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            loadingWindow?.cancel()
        }, 200)
        if (codeBean?.isPreLoadAd == false) {
            adLoadSuccessShow()
        }
    }

    /**
     * 预加载成功 显示广告--子类实现
     */
    open fun adLoadSuccessShow() {}

    fun adShow(isSuccess: Boolean) {
        codeBean?.adShow?.invoke(isSuccess)
        if (isSuccess) {
            ClickRecordUtil.advertEventRecord(codeBean, "show")
            AdHintView.setType(advertType?:0)
            tipsView(true)
        }
    }

    fun adShowEnd() {}

    fun adClose() {
        // message code for a closed ad
        sendMessageWithData(Constants.VIDEO_ADVERT_FINISHED, advertType)
    }

    fun adClick() {
        ClickRecordUtil.advertEventRecord(codeBean, "click")
    }

    fun onAdReward() {
        ClickRecordUtil.advertEventRecord(codeBean, "watch")
         // Removes the hint view from the top activity once the reward is earned.
         tipsView(false)
        val scene = codeBean?.scene
        // The scene picks which reward request is sent, if any; scenes not listed fall through to
        // the ad-type check below.
        when (scene) {
            5, 10,
            11, 14,
            15 -> {
                // these scenes send no reward request
            }
            100 -> {
                postOneAdReward(codeBean?.codeSeatNum, codeBean?.scene,extra)
            }
            else -> {
                // ad types rewarded without a login
                if (advertType == 107 || advertType == 110) {
                    postAdRewardNotLogin(codeBean?.codeSeatNum, codeBean?.scene,extra)
                } else{
                    postAdReward(codeBean?.codeSeatNum, codeBean?.scene,extra)
                }
            }
        }

    }

    /**
     * Removing first ensures the hint is never attached twice; it is added back only when
     * requested and when it has no other parent.
     */
    private fun tipsView(isAdd: Boolean) {
        val topActivity = ActivityUtils.getTopActivity()
        val decorView = topActivity.window?.decorView
        if (decorView is ViewGroup) {
            Log.e("BaseAdManager", "tipsView: $isAdd", )
            decorView.removeView(view)
            if (isAdd && view?.parent == null)  decorView.addView(view)
        }
    }

    private fun isLottery(): Boolean {
        // lottery ad type
        return advertType == 1005
    }

}
