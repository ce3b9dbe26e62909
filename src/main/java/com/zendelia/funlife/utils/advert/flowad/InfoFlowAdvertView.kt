/*
 * Hosts one ad view picked by the code seat's adId inside an inflated layout, passes that child's
 * load, show and click callbacks on to advertListener, and records request, response, show, error
 * and click events through ClickRecordUtil. setAdvertView builds the child, gives it an adapter
 * listener and starts the load. addParentView ties the child's pause, resume and destroy to a
 * Lifecycle, then after 700 ms re-sends results that have already arrived and moves this view into
 * the given parent. The adapter and the delayed replay share the loading, showing and
 * failure-delivered flags, so results that arrive before a listener is set are still reported.
 */
package com.zendelia.funlife.utils.advert.flowad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.net.ClickRecordUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 信息流广告
 */
class InfoFlowAdvertView : FrameLayout {

    /**
     * Each constructor inflates the same layout into this frame, so infoflow_advert_root exists
     * before setAdvertView looks it up.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_infoflowadvert_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_infoflowadvert_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_infoflowadvert_view, this)
    }

    /**
     * 广告回调
     */
    var advertListener: AdvertListener? = null

    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * isLoading and isShowing start true and only become false once the child reports a load or
     * show result; the delayed replay acts only on finished steps.
     */
    private var isLoading = true

    private var isShowing = true

    private var isLoadingSuccess = false

    private var isShowSuccess = false

    /**
     * Set only when a load failure reached a non-null advertListener, so the delayed replay does
     * not report that failure a second time.
     */
    private var isLoadFailDelivered = false

    /**
     * The child ad view, kept so lifecycle events and onDestroy reach it; it stays null when the
     * adId produces no view.
     */
    private var iAdvertView: IAdvertView? = null

    private fun addDisposable(subscription: Disposable?) {
        mCompositeDisposable?.let {

        } ?: let {
            mCompositeDisposable = CompositeDisposable()
        }
        subscription?.let {
            mCompositeDisposable?.let { s ->
                s.add(subscription)
            }
        }
    }


    /**
     * Releases the child ad, drops the outside listener and detaches this view; the ON_DESTROY
     * observer registered in addParentView also calls it.
     */
    fun onDestroy() {
        iAdvertView?.onDestroy()
        advertListener = null
        (parent as? ViewGroup)?.let {
            it.removeView(this@InfoFlowAdvertView)
        }
    }

    private val tag: String = "BaseAdvertView"

    fun setAdvertView(_codeSeat: AdvertCodeBean, isFullScreen: Boolean, mWidth: Int) {
        val context = getContext()
        if (context == null) {
            LogUtils.e(tag, "context is null")
            return
        }
        // adId 3 gives TopOnAdvertView when full screen or TopOnAdvertViewSmall otherwise, and 1
        // gives TTAdvertView; 2 and any other value give null, so nothing is added, loaded or
        // reported.
        val adView = when (_codeSeat.adId) {
            3 -> {//topon
                if (isFullScreen) {
                    TopOnAdvertView(context)
                } else {
                    TopOnAdvertViewSmall(context)
                }
            }
            1 -> {//头条广告
                TTAdvertView(context)
            }
            2 -> {//广点通
                null
            }
            else -> {

                null
            }


        }
        adView?.let {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The child fills infoflow_advert_root; if that id is not found, the child is created
            // but never attached.
            findViewById<LinearLayout>(R.id.infoflow_advert_root)?.addView(it)
        }

        // Only IAdvertView children get a listener and a load. The load width is the screen width
        // when full screen, otherwise mWidth; with isFullScreen false and mWidth 600, the child
        // loads at 600.
        if (adView is IAdvertView) {
            // The adapter is set before loadAdvert so that callbacks fired during the load already
            // reach it.
            adView.adListener = getAdListener(_codeSeat)
            val realWidth = if (isFullScreen) {
                ScreenUtils.getScreenWidth()
            } else {
                mWidth
            }
            adView.loadAdvert(context, _codeSeat, realWidth)
            iAdvertView = adView
        }
    }

    /**
     * 广告监听
     */
    private fun getAdListener(codeSeat: AdvertCodeBean): AdvertListener {
        // Each call creates a new adapter and records one "request" event for the code seat.
        ClickRecordUtil.advertEventRecord(codeSeat, "request")
        return object : AdvertListener {
            // Flags are updated before forwarding, so the delayed replay sees the result even when
            // advertListener was still null; canNextListener fires here only if advertListener is
            // set.
            override fun adLoadSuccess() {
                isLoading = false
                isLoadingSuccess = true
                advertListener?.adLoadSuccess()
                ClickRecordUtil.advertEventRecord(codeSeat, "response")
                advertListener?.let {
                    canNextListener?.invoke()
                }

            }

            // Same pattern as success; a failure that reaches a listener is marked as delivered,
            // which stops the replay from repeating it.
            override fun adLoadFail() {
                isLoading = false
                isLoadingSuccess = false
                advertListener?.adLoadFail()
                advertListener?.let {
                    isLoadFailDelivered = true
                    canNextListener?.invoke()
                }
            }

            override fun adShowSuccess() {
                isShowing = false
                isShowSuccess = true
                advertListener?.adShowSuccess()
                ClickRecordUtil.advertEventRecord(codeSeat, "show")
            }

            // canNextListener is not called here; it is called in the replay when a loaded ad's
            // show has failed.
            override fun adShowFail() {
                isShowing = false
                isShowSuccess = false
                advertListener?.adShowFail()
                ClickRecordUtil.advertEventRecord(codeSeat, "error")
            }

            override fun adClick() {
                advertListener?.adClick()
                ClickRecordUtil.advertEventRecord(codeSeat, "click")
            }

            override fun close() {
            }
        }
    }


    fun addParentView(parentView: ViewGroup?, lifecycle: Lifecycle?) {
        lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onLifeResume() {
                iAdvertView?.onResume()
                LogUtils.e("onLifeResume")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onLifePause() {
                iAdvertView?.onPause()
                LogUtils.e("onLifePause")
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onLifeDestroy() {
                onDestroy()
                LogUtils.e("onLifeDestroy")
                // Removing the observer on destroy keeps the lifecycle from holding this view
                // after teardown.
                lifecycle.removeObserver(this)
            }
        })

        /**
         * 显示回调
         */
        parentView?.postDelayed({
            // Runs only when parentView is non-null. If the load is still pending, nothing is
            // re-sent and later callbacks go straight through the adapter. A successful load is
            // reported again, followed by show success, or by show failure plus canNextListener
            // once showing has finished. A failed load is reported only if no listener received it
            // earlier.
            if (!isLoading) {
                if (isLoadingSuccess) {
                    advertListener?.adLoadSuccess()
                    if (!isShowing) {
                        if (isShowSuccess) {
                            advertListener?.adShowSuccess()
                        } else {
                            advertListener?.adShowFail()
                            canNextListener?.invoke()
                        }
                    }
                } else if (!isLoadFailDelivered) {
                    advertListener?.adLoadFail()
                    canNextListener?.invoke()
                }
            }
            (parent as? ViewGroup)?.let {
                // A view that still has a parent cannot be added to another ViewGroup, so it is
                // detached first.
                it.removeView(this@InfoFlowAdvertView)
            }
            parentView?.addView(this)
        }, 700)
    }

    /**
     * 是否下一步
     */
    var canNextListener: (() -> Unit)? = null
}
