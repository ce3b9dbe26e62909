/*
 * Shows a paged list of Meituan POI entries fetched for the device's current location. lazyLoad
 * checks the location permission and asks for it if missing. requestData then checks the network
 * and starts a one-shot AMap location. The listener set in setLocationParam stores the coordinates
 * and asks the view model for page one, whose listData LiveData fills the adapter through
 * handleSuccessResult or handleFailed. Load-more bumps page and resends the stored coordinates
 * with the pagePvId kept from page one, while point() fires exposure and click monitoring URLs and
 * scroll states are forwarded to an optional HomeScrollListener.
 */
package com.zendelia.funlife.ui.fragment.home

import android.Manifest
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.LogUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.home.MeituanAdapter
import com.zendelia.funlife.base.BaseFragmentV2
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean
import com.zendelia.funlife.bean.home.PoiData
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.listener.HomeScrollListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.fragment.viewmodel.MeituanViewModel
import com.zendelia.funlife.ui.widget.dialog.VipTipsDialog
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.PermissionHelper
import com.zendelia.funlife.utils.ViewShowCountUtils
import com.zendelia.funlife.utils.handleFailed
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.ext.openWxApp
import kotlinx.android.synthetic.main.layout_base_nest_list.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 描述：美团Fragment
 */
class MeituanFragment(val tab: HomeGoodsTabsBean?, val index: Int? = 0) :
    BaseFragmentV2() {

    /**
     * No-argument constructor so the framework can recreate the fragment; tab is then null and
     * index 0.
     */
    constructor() : this(null, 0)

    private val viewModel: MeituanViewModel by viewModels()
    /**
     * Current page, reset to 1 by lazyLoad and reLoad; the listData observer compares it with 1 to
     * decide between replacing and appending rows.
     */
    private var page = 1
    private val mAdapter by lazy {
        MeituanAdapter()
    }
    private val mLocationClient by lazy {
        AMapLocationClient(context)
    }
    private val mLocationOption by lazy {
        AMapLocationClientOption()
    }
    /**
     * Empty until the first page arrives; each load-more request then sends the value taken from
     * that page.
     */
    private var pagePvId = ""
    override fun getLayoutResId(): Int = R.layout.layout_base_nest_list
    /**
     * Makes scrollStart fire once per drag; the idle state sets it back to true.
     */
    private var isFirstScroll = true
    /**
     * Stay 0.0 until a location fix succeeds; load-more reuses the last fix and does not locate
     * again.
     */
    private var mLatitude = 0.0
    private var mLongitude = 0.0

    override fun initView() {
        refreshLayout?.run {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // Incremented before the request, so the observer sees page > 1 and appends
                // instead of replacing.
                page += 1
                viewModel.getBusinessList(mLatitude, mLongitude, pagePvId)
            }
        }
        // The no-net slot holds the no-permission layout; its retry opens the app settings and
        // sets isOpenSetting so reLoad checks the permission again on return.
        multiView?.setNoNetView(R.layout.layout_meituan_no_permission)
        multiView?.config(StatusViewBuilder.Builder()
            .showEmptyRetry(true)
            .setOnEmptyRetryClickListener {
                lazyLoad()
            }
            .showErrorRetry(true)
            .setOnErrorRetryClickListener {
                lazyLoad()
            }
            .showNoNetRetry(true)
            .setOnNoNetRetryClickListener {
                isOpenSetting = true
                PermissionHelper.showAppDetailsSettings()
            }
            .build())

        recyclerView?.isNestedScrollingEnabled = true

    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        recyclerView?.adapter = mAdapter
        // A null result reports failure for the current page; a non-null result with a null
        // poiList is treated as an empty page.
        viewModel.listData.observe(this) {
            if (null == it) {
                handleFailed(refreshLayout, multiView, page)
            } else {
                handleSuccessResult(
                    page == 1,
                    mAdapter,
                    refreshLayout,
                    it.poiList ?: arrayListOf(),
                    multiView
                )
                if (page == 1) {
                    pagePvId = it.pagePvId
                }
            }
        }
        // Listener and options must be in place before startLocation runs, which only happens
        // later from lazyLoad or reLoad.
        setLocationParam()
        ViewShowCountUtils.recordViewShowCount(recyclerView)
        // A value of 1 marks a newly visible position; after its clickMonitorUrl is sent it is set
        // to 2, so each position is reported once while it keeps that value.
        ViewShowCountUtils.setVisibleMap {
            for (map in it) {
                if (map.value == 1) {
                    Log.e("美团 曝光", map.key.toString())
                    val clickMonitorUrl = (mAdapter.getItem(map.key) as PoiData?)?.actionUrl?.clickMonitorUrl
                    point(clickMonitorUrl)
                    map.setValue(2)
                }
            }
        }

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ClickRecordUtil.meituanPoint("click")
            // Click handling goes login check, then VIP check: members open the mini program and
            // fire impMonitorUrl, non-members get the VIP dialog.
            if (mActivity.shouldLoginFirst()) return@setOnItemClickListener
            viewModel.checkVip {
                if (it) {
                    val mData = mAdapter.getItem(position) as PoiData?
                    mData?.actionUrl?.run {
                        openWxApp(wxAppOrgid, wxPath)
                        point(impMonitorUrl)
                    }
                } else {
                    VipTipsDialog("meituan").show(childFragmentManager, "")
                }
            }
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当前页面没有滑动
                    isFirstScroll = true
                    homeScrollListener?.scrollStop()
                } else {
                    //列表发生滑动
                    homeScrollListener?.isScrolling()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only callbacks with vertical movement count, so zero-delta calls do not trigger
                // scrollStart.
                if (dy != 0) {
                    if (isFirstScroll) {
                        isFirstScroll = false
                        //开始滑动
                        homeScrollListener?.scrollStart()
                    }
                }
            }
        })
    }

    /**
     * Sends a fire-and-forget GET to a monitoring URL after filling its placeholders; the response
     * and any failure are ignored, and a null or empty URL sends nothing.
     */
    private fun point(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val time = System.currentTimeMillis().toString()
        // Example: with time "123", "t=${timestamp}&p=${postid}" becomes "t=123&p=123abc".
        val newUrl = url.replace("\${timestamp}", time)
            .replace("\${postid}", "${time}abc")
        val retrofit = RequestAgent.getRetrofit()
            .create(UrlPath.SingleUrl::class.java)
        retrofit.get(newUrl)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Entry point for the first load and for empty/error retries; without the location permission
     * it hands off to the permission launcher, which calls requestData on grant.
     */
    override fun lazyLoad() {
        page = 1
        val checkLocation = PermissionHelper.checkLocation()
        if (checkLocation) {
            requestData()
        } else {
            requestPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun requestData() {
        // When offline, location is never started and the failure is reported for the current
        // page.
        if (NetUtils.isNetworkAvailable(mActivity)) {
            multiView?.showLoadingView()
            startLocation()
        } else {
            handleFailed(refreshLayout, multiView, page)
        }
    }

    /**
     * Set only by the no-permission retry, so reLoad acts only when returning from the settings
     * screen.
     */
    var isOpenSetting = false
    private var homeScrollListener: HomeScrollListener? = null

    fun setHomeScrollListener(homeScrollListener: HomeScrollListener?) {
        this.homeScrollListener = homeScrollListener
    }

    /**
     * If the permission is still missing after returning, nothing reloads and the current status
     * view stays.
     */
    override fun reLoad() {
        super.reLoad()
        if (isOpenSetting) {
            isOpenSetting = false
            page = 1
            val checkLocation = PermissionHelper.checkLocation()
            if (checkLocation) {
                requestData()
            }
        }
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only REFRESH_HOME_FRAGMENT is handled, by scrolling back to the top; other codes are
        // ignored.
        when (event.mCode) {
            Constants.REFRESH_HOME_FRAGMENT -> {
                recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    private fun setLocationParam() {
        mLocationClient.setLocationListener { location ->
            LogUtils.e(location)
            // errorCode 0 is a successful fix; page one is requested without a pagePvId, since
            // none exists yet.
            if (location.errorCode == 0) {
                mLatitude = location.latitude
                mLongitude = location.longitude

                viewModel.getBusinessList(mLatitude, mLongitude)
                ClickRecordUtil.meituanPoint("show")
            } else {
                handleFailed(refreshLayout, multiView, page)
            }
            // Stops the client after every callback, success or failure, so each startLocation
            // yields one fix.
            mLocationClient.stopLocation()
        }
        mLocationOption.run {
            // One-shot mode returning the latest fix; interval is 1000 ms and the network timeout
            // 20000 ms.
            isOnceLocation = true
            isOnceLocationLatest = true
            interval = 1000
            isWifiScan = false
            httpTimeOut = 20000
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationClient.setLocationOption(this)
        }
    }

    private fun startLocation() {
        mLocationClient.startLocation()
    }

    /**
     * Registered while the property is initialised, before the fragment starts, as the Activity
     * Result API requires; a denial stops load-more and shows the no-permission view.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            var hasPermission = false
            map.values.forEach {
                hasPermission = it
            }
            if (hasPermission)
                requestData()
            else {
                refreshLayout?.finishLoadMoreWithNoMoreData()
                multiView?.showNoNetView()
            }
        }

    override fun onDestroy() {
        // Unregisters from EventBus and destroys the location client so neither outlives the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mLocationClient.onDestroy()
        super.onDestroy()
    }
}
