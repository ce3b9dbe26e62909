/*
 * Builds the home screen. initStatusView wires the views and listeners, then observes
 * HomeViewModel LiveData. Each observer caches its payload and posts it as a Message to MyHandler,
 * which binds it to views on the main thread. When a load fails or there is no network, the
 * *Failed methods read the same cache keys back and bind them directly, so the last good data is
 * shown. Spike sessions drive a one-thread scheduled executor that refreshes a countdown each
 * second and refetches when the first session ends; onResume starts it and onPause shuts it down.
 * Floating entries, the sign dialog and EventBus login events share flags such as zeroNeedShow,
 * isFloatVisible, signBean and adInRedOpen.
 */
package com.zendelia.funlife.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.zendelia.funlife.BuildConfig
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyPageAdapter
import com.zendelia.funlife.adapter.goods.SpikeGoodsAdapter
import com.zendelia.funlife.adapter.home.HomeAdvTabAdapter
import com.zendelia.funlife.adapter.home.HomeGoodsTabAdapter
import com.zendelia.funlife.adapter.home.HomeRecommendAdapter
import com.zendelia.funlife.adapter.home.SpikesTimeAdapter
import com.zendelia.funlife.adapter.home.ZeroGoodsAdapter
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseFragment
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.bean.GoodsBean
import com.zendelia.funlife.bean.InterceptBean
import com.zendelia.funlife.bean.LocalCacheBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean
import com.zendelia.funlife.bean.home.HomeRecommendBean
import com.zendelia.funlife.bean.home.HomeSpikeBean
import com.zendelia.funlife.bean.home.HomeTopAdvBean
import com.zendelia.funlife.bean.home.HomeTopDataBean
import com.zendelia.funlife.bean.home.ZeroInBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.listener.HomeScrollListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.search.SearchActivity
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.fragment.AppDialogUtils
import com.zendelia.funlife.ui.fragment.viewmodel.HomeViewModel
import com.zendelia.funlife.ui.widget.dialog.SignDialog
import com.zendelia.funlife.ui.widget.popupwindow.HomeSearchTipsPopWindow
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.CenterLayoutManager
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.advert.UiUtil
import com.zendelia.funlife.utils.advert.flowad.InfoFlowAdvertView
import com.zendelia.funlife.utils.ext.preLoadInfoAd
import com.zendelia.funlife.utils.ext.switchAppUrl
import com.zendelia.funlife.utils.ext.webIsNeedLogin
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.getCacheListData
import com.zendelia.funlife.utils.getToday
import com.zendelia.funlife.utils.getYesterday
import com.zendelia.funlife.utils.saveCacheData
import com.zendelia.funlife.utils.setImageHeight
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import kotlinx.android.synthetic.main.layout_fragment_home_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

class HomeFragment : BaseFragment() {
    /**
     * Scoped to this fragment by viewModels(), so every observer below reads the same
     * HomeViewModel instance.
     */
    private val viewModel: HomeViewModel by viewModels()
    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_home_new
    }

    private val advTabAdapter by lazy { HomeAdvTabAdapter(arrayListOf()) }
    /**
     * advFragments and mTitles are rebuilt together in bindTopNavData, so the same index refers to
     * the same top tab in both lists. The ViewPager2 adapter reads advFragments live.
     */
    private var advFragments = ArrayList<AdvFragment>()
    private var mTitles = ArrayList<String>()
    private val goodsTabAdapter by lazy { HomeGoodsTabAdapter(arrayListOf()) }
    /**
     * goodsFragments and goodsTitles are parallel lists built in bindGoodsTabDataOnce and handed
     * to MyPageAdapter.
     */
    private var goodsFragments = ArrayList<Fragment>()
    private var goodsTitles = ArrayList<String>()
    private val recommendAdapter by lazy { HomeRecommendAdapter(mActivity) }
    /**
     * Holds the current spike sessions. The endTimeNew of element 0 is the deadline checked by
     * mRefreshTimeRunnable, and the isSelected flags mirror the clicked session.
     */
    private var spikesList = ArrayList<HomeSpikeBean>()
    private val spikesAdapter by lazy { SpikesTimeAdapter(arrayListOf()) }
    private val spikeGoodsAdapter by lazy { SpikeGoodsAdapter(mActivity, arrayListOf()) }
    /**
     * The footer is inflated once, lazily, and the same view is passed to setFooterView each time
     * a session with goods is shown. Clicking it opens the spike web page.
     */
    private val footerView: View by lazy {
        val footerView = layoutInflater.inflate(R.layout.layout_footer_spike, null).apply {
            setOnClickListener { showSpikeList() }
        }
        footerView
    }
    private val zeroAdapter by lazy { ZeroGoodsAdapter(arrayListOf()) }
    /**
     * Lazy, so the stub is inflated at most once. A ViewStub can only be inflated once and leaves
     * the hierarchy afterwards, so a second lookup would find nothing. Yields null if the fragment
     * view does not exist when it is first read.
     */
    private val viewNotLogin: View? by lazy { view?.findViewById<ViewStub>(R.id.stub_login)?.inflate() }

    override fun initStatusView() {
        StatusBarUtil.setLightMode(mActivity)
        // Runs before any data arrives, so the header margin and content padding are already in
        // place when sections bind.
        initRefresh()
        rv_advert_tab?.layoutManager = CenterLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_advert_tab?.adapter = advTabAdapter
        rv_home_tab?.layoutManager = CenterLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        rv_home_tab?.adapter = goodsTabAdapter
        rv_recommend?.adapter = recommendAdapter
        ClickRecordUtil.homeVisitRecord()
        // Lets DialogManager show queued dialogs from this screen.
        DialogManager.getInstance().setCanShowDialog(true)
        // Logged-out users get the login stub, whose button only triggers the login prompt.
        // Logged-in users skip inflating it.
        if (!mActivity.isLogged()) {
            viewNotLogin?.run { findViewById<View>(R.id.tv_login)?.setOnClickListener { mActivity.shouldLoginFirst() } }
        } else {
            checkVipStatus()
        }
        initDatas()
        initListeners()
        // On retry, a device with network shows the loading view and reloads. Without network it
        // shows a short loading window and a toast, and the error view stays.
        multiView?.config(
            StatusViewBuilder.Builder().showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    if (NetUtils.isNetworkAvailable(context))
                    {
                        multiView?.showLoadingView()
                        viewModel.initData();
                    }else {
                        mActivity.showLoadingWindowForSecond()
                        ToastUtils.shortToast(R.string.notnetwork)
                    }
                }
                .build()
        )
        ImageLoader.load(
            Glide.with(this),
            R.mipmap.ic_fast_cash,
            iv_fast_cash
        )

        // Only debug builds get this long-press. Returning true consumes the event so no normal
        // click follows.
        if (BuildConfig.DEBUG) {
            iv_strategy?.setOnLongClickListener {
                switchAppUrl()
                return@setOnLongClickListener true
            }
        }
        // Observers are registered last, after every adapter is attached, so the first emission
        // binds into fully configured views.
        initDataObserve()
    }

    /**
     * Stays true until the first successful load. After that, loadStatus never requests
     * getDialog_2 again; only the LOGIN_SUCCEED event calls it directly.
     */
    var isFirstLoadDialog = true
    private fun initDataObserve() {
        viewModel.apply {

            // Success shows content, ends any pull-refresh, then fetches login-back and intercept
            // info. The intercept info reaches floatData and then setFastIn.
            loadStatus.observe(this@HomeFragment) {
                if (it) {
                    multiView?.showContentView()
                    home_refresh_layout?.finishRefresh()
                    viewModel.getLoginBack()
                    viewModel.getInterceptInfo()
                    if(isFirstLoadDialog){//弹窗接口只在首次加载成功时请求
                        viewModel.getDialog_2()
                        isFirstLoadDialog = false
                    }
                } else {
                    // On failure, any stored LocalCacheBean row counts as cached data. With at
                    // least one row, the four cached sections are rebuilt instead of showing the
                    // error view.
                    val cache = LitePal.findAll(LocalCacheBean::class.java)
                    if (CollectionUtils.isEmpty(cache)) {
                        multiView?.showErrorView()
                    } else {
                        multiView?.showContentView()
                        home_refresh_layout?.finishRefresh()
                        loadCacheData()
                    }
                }
            }


            // Each observer below hands its value to a set* method. The set* method caches it
            // where applicable and posts it to the handler.
            topData.observe(this@HomeFragment) {
                setTopsData(it)
            }

            topAdv.observe(this@HomeFragment) {
                setTopAdvData(it)
            }

            recommend.observe(this@HomeFragment) {
                setRecommendData(it)
            }

            spikeData.observe(this@HomeFragment) {
                setSpikeData(it)
            }

            goodsTab.observe(this@HomeFragment) {
                setGoodsTabs(it)
            }



            signDialog.observe(this@HomeFragment) {
                showSignDialog(it)
            }

            doubleSign.observe(this@HomeFragment) {
                getDoubleSignSuccess(it)
            }

            floatData.observe(this@HomeFragment) {
                setFastIn(it)
            }
            dialog.observe(this@HomeFragment) {
                setZeroAndFirst(it)
            }

            zeroIn.observe(this@HomeFragment) {
                setZeroInData(it)
            }


        }
    }


    /**
     * Filled asynchronously by preLoadInfoAd. A SignDialog built before the callback arrives
     * receives null.
     */
    var infoAd: InfoFlowAdvertView? = null
    private fun initDatas() {
        setTabAdapter()
        // EventBus throws if the same subscriber registers twice, and initDatas can run again for
        // a recreated view. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The search tip shows once per day, keyed by today's date. It is posted so the anchor has
        // been laid out. Today's flag is cleared and yesterday's key is removed so old keys do not
        // pile up.
        val isFirst = ConfigUtils.getHomePop(activity, getToday())
        if (isFirst) {
            val tipsPopWindow = HomeSearchTipsPopWindow(mActivity)
            layout_search?.post {
                tipsPopWindow.showAsDropDown(layout_search)
                ConfigUtils.setHomePop(activity, getToday(), false)
                ConfigUtils.removeHomePop(activity, getYesterday())
            }
        }
        isVip = ConfigUtils.getVipLevel(mActivity) == 2

        preLoadInfoAd(mActivity){
            this.infoAd = it
        }
    }

    /**
     * At this point mTitles is still empty, so the indicator is bound with 0. bindTopNavData later
     * calls refresh with the real count.
     */
    private fun setTabAdapter() {
        vp_advert?.let {
            indicator_advert?.bindIndicator(it, mTitles.size)
        }
    }

    private fun initRefresh() {
        // top is 42dp converted to pixels plus the status bar height. For example, at density 3
        // with a 72px status bar it is 126 + 72 = 198, and both the header margin and the content
        // padding become 198px.
        val lp = home_refresh_header?.layoutParams
        val top =
            DeviceUtils.dpToPx(mActivity, 42f) + UiUtil.getStatusBarHeight(mActivity)
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = top.toInt()
        }
        home_refresh_header?.layoutParams = lp
        home_cl_content?.setPadding(0, top.toInt(), 0, 0)
        // bindTopData turns the second level on only when the top data carries a
        // secondFloorBanner.
        home_refresh_header?.setHasSecondLevel(false)//设置为无二楼，有二楼在绑定顶部数据时设置为true
    }

    private fun initListeners() {
        refreshListener()
        clickListener()
        tabClickListener()
        spikeClickListener()

        // Every zero-price item opens the same free-goods page; the position is not used.
        zeroAdapter.setOnItemClickListener { adapter, view, position ->
            zeroDialogOpen()
        }
        //折叠后顶部栏和tab背景改为白色
        layout_app_bar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            ll_home_head?.setBackgroundColor(if (abs(verticalOffset) >= appBarLayout.totalScrollRange) Color.WHITE else topBarColor)
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. For
            // example, with a range of 300 an offset of -300 turns the head bar and tab strip
            // white, and any smaller shift restores topBarColor and the f7f7f7 tab colour.
            val tabNormalColor = ContextCompat.getColor(mActivity, R.color.color_f7f7f7)
            rv_home_tab?.setBackgroundColor(if (abs(verticalOffset) >= appBarLayout.totalScrollRange) Color.WHITE else tabNormalColor)

        })
        // Posted so the CoordinatorLayout params and their behavior exist after layout. Returning
        // true from canDrag lets the app bar be dragged by touch in every state.
        layout_app_bar?.post {
            val behavior = (layout_app_bar?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is AppBarLayout.Behavior) {
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
                })
            }
        }
    }

    private var isScroll = false
    private var isFloatVisible = false
    private var zeroNeedShow = false
    private var currentPos = 0

    /**
     * The zero float takes priority: when zeroNeedShow is set only it animates, otherwise the
     * normal float animates if visible, and when both flags are false nothing happens.
     */
    private fun showOrHideFloat(isShow: Boolean) {
        val animation = AnimationUtils.loadAnimation(
            mActivity,
            if (isShow) R.anim.anim_float_show else R.anim.anim_float_hide
        )
        when {
            zeroNeedShow -> {
                viewZeroFloat?.startAnimation(animation)
            }
            isFloatVisible -> {
                viewFloat?.startAnimation(animation)
            }
        }
    }

    private fun spikeClickListener() {
        // A click on the already selected session returns early. currentPos is only compared and
        // updated when the item casts to HomeSpikeBean.
        spikesAdapter.setOnItemClickListener { adapter, view, position ->
            (adapter.getItem(position) as? HomeSpikeBean)?.run {
                if (currentPos == position) return@setOnItemClickListener
                currentPos = position
            }
            // For example, clicking position 2 of 3 sessions leaves the flags as false, false,
            // true. The goods list and footer are then swapped to that session.
            spikesList.indices.forEach { i -> spikesList[i].isSelected = position == i }
            val currentGoodsList = spikesList[position].goodsEntrances
            spikeGoodsAdapter.setNewData(currentGoodsList)
            spikesAdapter.notifyDataSetChanged()
            addSpikeFooter(currentGoodsList)
        }
        spikeGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            showSpikeList()
        }
    }

    private fun tabClickListener() {
        // Keeps the top tab strip in step with the pager. It marks only the selected tab as
        // checked, scrolls the strip to it, and records the tab id (0 if missing) with -1.
        vp_advert?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (0 until advTabAdapter.data.size).forEach { e ->
                    (advTabAdapter.getItem(e) as HomeTopAdvBean).isChecked = e == position
                }
                advTabAdapter.notifyDataSetChanged()
                rv_advert_tab?.run {
                    layoutManager?.smoothScrollToPosition(this, RecyclerView.State(), position)
                }
                val id = (advTabAdapter.getItem(position) as? HomeTopAdvBean)?.id ?: 0
                ClickRecordUtil.homeAdvEventRecord(mActivity, id, -1)
            }
        })
        // A tab click only moves the pager. The page callback above then updates the checked
        // state, so tab clicks and page swipes share one path.
        advTabAdapter.setOnItemClickListener { adapter, view, position ->
            vp_advert?.setCurrentItem(position)
        }
        // The goods pager follows the same pattern as the top pager: page selection drives the
        // checked flags and the strip scroll, and tab clicks only change the page.
        view_pager_home?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                (0 until goodsTabAdapter.data.size).forEach { e ->
                    (goodsTabAdapter.getItem(e) as HomeGoodsTabsBean).isChecked = e == position
                }
                goodsTabAdapter.notifyDataSetChanged()
                rv_home_tab?.run {
                    layoutManager?.smoothScrollToPosition(this, RecyclerView.State(), position)
                }
            }
        })
        goodsTabAdapter.setOnItemClickListener { adapter, view, position ->
            view_pager_home?.setCurrentItem(position)
        }
    }

    private fun clickListener() {
        // Each entry first calls shouldLoginFirst. When it returns true the user was sent to login
        // and the action is skipped.
        layout_search?.setOnClickListener {
            if (mActivity.shouldLoginFirst()) return@setOnClickListener
            ClickRecordUtil.homeClickRecord("searchInput", "Y")
            mActivity.showActivity(SearchActivity::class.java)
        }
        iv_strategy?.setOnClickListener {
            if (mActivity.shouldLoginFirst()) return@setOnClickListener
            mActivity.jumpToWebContentActivity(
                "省钱攻略",
                "${UrlPath.URL_STRATEGY}course"
            )
        }
        iv_fast_cash?.setOnClickListener {
            if (mActivity.shouldLoginFirst()) return@setOnClickListener
            jumpToFastCash()
        }
    }

    /**
     * Stays 0 unless setZeroAndFirst sets it to 1 on AD_LOGIN, or the VIDEO_ADVERT_FINISHED event
     * with data 110 sets it to 2. jumpToFastCash sends it as homeDialogEnter and resets it, so
     * each value is delivered once.
     */
    private var adInRedOpen = 0
    private fun jumpToFastCash() {
        if (mActivity != null) {
            mActivity.startActivity(
                Intent(mActivity, WithdrawalActivity2::class.java)
                    .putExtra("withdrawalType", 1)
                    .putExtra("homeDialogEnter", adInRedOpen)
            )
            adInRedOpen = 0
        }
    }

    private fun refreshListener() {
        home_refresh_layout?.setOnMultiListener(object : SimpleMultiListener() {
            // Fires continuously while the header moves, adjusting the head bar alpha and the
            // second-floor image position.
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                //下拉百分比用来控制顶部栏的透明度
                ll_home_head?.alpha = 1 - (2 * percent).coerceAtMost(1f)
                second_floor?.run {
                    // The image top follows the pull, capped by the refresh layout height. For
                    // example, offset 0, image height 800 and head height 100 give translationY
                    // -700, keeping the image above view until pulled.
                    translationY = min(
                        offset - this.height + (ll_home_head?.height ?: 0),
                        (home_refresh_layout?.layout?.height ?: -second_floor.height)
                    ).toFloat()
                }
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
                // Leaving the TwoLevel state hides the second-floor content instantly. The
                // two-level listener restores its alpha the next time it opens.
                when (oldState) {
                    RefreshState.TwoLevel -> {
                        second_floor_content?.animate()?.alpha(0.0f)?.duration =
                            0
                    }
                    else -> {}
                }
            }
        })
        // This is the default two-level listener. bindTopData replaces it when a secondFloorBanner
        // exists. Returning true lets the header proceed into the second floor.
        home_two_level_header?.setOnTwoLevelListener {
            second_floor_content?.animate()?.alpha(1.0f)?.setDuration(0)
            return@setOnTwoLevelListener true
        }
        home_refresh_layout?.setOnRefreshListener {
            // Without network the refresh ends at once, so the header does not stay spinning with
            // no request behind it.
            if (NetUtils.isNetworkAvailable(context)) {
                viewModel.initData()
            } else {
                home_refresh_layout?.finishRefresh()
            }
        }
    }

    /**
     * Records the bottom-tab visit each time the page becomes visible. GUIDE_TASK is consumed here
     * so DialogManager reopens dialogs only once per raised flag.
     */
    override fun onVisible() {
        super.onVisible()
        ClickRecordUtil.bottomGuideRecord(mActivity, "homePage")
        if (mActivity.isLogged()) {
            checkVipStatus()
        }
        if (BaseApplication.GUIDE_TASK) {
            BaseApplication.GUIDE_TASK = false
            DialogManager.getInstance().reOpen()
        }
        LogUtils.e("首页onVisible")
    }

    /**
     * Performs the first data load. With network it shows loading and requests everything. Without
     * network it uses the LitePal cache if any row exists, else shows the error view. It then
     * calls onVisible so the visit side effects also run on first display.
     */
    override fun lazyLoadV2() {
        LogUtils.e("首页lazyLoadV2")
        val cacheData = LitePal.findAll(LocalCacheBean::class.java)
        if (NetUtils.isNetworkAvailable(context)) {
            multiView?.showLoadingView()
            viewModel.initData()
        } else {
            //首页数据是否有缓存  没有的显示错误页面
            if (CollectionUtils.isEmpty(cacheData)) {
                multiView?.showErrorView()
            } else {
                loadCacheData()
            }
        }
        onVisible()
    }

    private fun loadCacheData() {
        // Rebinds the four cached sections synchronously. Spike and zero-price data have no cache,
        // so those sections keep whatever they last showed.
        topDataFailed()
        topAdvFailed()
        recommendFailed()
        goodsTabFailed()
    }


    /**
     * 以下为获取数据后布局赋值 **************************************************************
     */

    companion object {
        /**
         * what codes that MyHandler switches on. BUNDLE_DATA is the single key under which every
         * payload travels.
         */
        private const val MESSAGE_TOP_DATA = 1
        private const val MESSAGE_ADV = 2
        private const val MESSAGE_BANNER = 3
        private const val MESSAGE_TABS = 4
        private const val MESSAGE_SPIKES = 5
        private const val MESSAGE_ZERO = 6
        private const val BUNDLE_DATA = "bundle_data"
    }

    //设置顶部数据
    private fun setTopsData(topData: HomeTopDataBean?) {
        // Caches before posting, so a later failed load can restore this exact value through
        // topDataFailed.
        saveCacheData("home_top_data", topData)
        val bundle = Bundle()
        bundle.putSerializable(BUNDLE_DATA, topData)
        sendMessage(MESSAGE_TOP_DATA, bundle)
    }

    private var topBarColor = Color.WHITE
    private fun bindTopData(topData: HomeTopDataBean?) {
        // A null colour falls back to white. An unparseable string also ends as white through the
        // catch. The result is kept for the app-bar offset listener.
        topBarColor = try {
            Color.parseColor(topData?.color ?: "#ffffff")
        } catch (e: Exception) {
            Color.WHITE
        }
        ll_home_head?.setBackgroundColor(topBarColor)
        // If sizing the image fails, it collapses to a 0×0 LinearLayout params instead of keeping
        // a wrong height.
        try {
            img_home_top?.run {
                setImageHeight(
                    this,
                    mActivity,
                    topData?.topBanner?.coverPic ?: ""
                )
            }
        } catch (e: Exception) {
            img_home_top?.layoutParams = LinearLayout.LayoutParams(0, 0)
        }
        ImageLoader.load(
            Glide.with(this),
            topData?.topBanner?.coverPic,
            img_home_top
        )
        img_home_top?.setOnClickListener {
            // The click is debounced. Login is required unless linkType is 2 and the link does not
            // need login. For example, linkType 2 with a link not needing login jumps straight
            // away, while any other linkType asks for login first.
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            topData?.topBanner?.let { it1 ->
                if ((it1.linkType != 2 || it1.linkUrl.webIsNeedLogin()) && mActivity.shouldLoginFirst()) return@setOnClickListener
            }
            mActivity.bannerJump(topData?.topBanner)
        }
        val second = topData?.secondFloorBanner
        // Both header flags follow whether a second-floor banner exists. Without one, both images
        // are cleared with resource 0 so a previous banner does not linger.
        home_two_level_header?.setEnableTwoLevel(second != null)
        home_refresh_header?.setHasSecondLevel(second != null)
        if (second == null) {
            iv_second_bg?.setImageResource(0)
            second_floor?.setImageResource(0)
        }
        second?.run {
            ImageLoader.loadImage(
                Glide.with(mActivity),
                this.coverPic,
                iv_second_bg
            )
            ImageLoader.loadImage(
                Glide.with(mActivity),
                this.coverPic,
                second_floor
            )
            // Opening the second floor shows its content. After 2000ms it schedules the close
            // 1000ms later, 3000ms in all, and then jumps to the banner. The close stays scheduled
            // even when the login prompt cancels the jump.
            home_two_level_header?.setOnTwoLevelListener {
                second_floor_content?.animate()?.alpha(1.0f)?.setDuration(0)

                //先跳转  再关闭二楼页面
                android.os.Handler(Looper.getMainLooper()).postDelayed(
                    {
                        //关闭二楼
                        android.os.Handler(Looper.getMainLooper()).postDelayed(
                            { home_two_level_header?.finishTwoLevel() },
                            1000
                        )

                        if (mActivity.shouldLoginFirst()) return@postDelayed
                        mActivity.bannerJump(this)
                    }, 2000
                )




                return@setOnTwoLevelListener true
            }
        }
    }

    private fun topDataFailed() {
        // Binds cached data directly on the calling thread instead of through the handler.
        bindTopData(getCacheData("home_top_data", HomeTopDataBean::class.java))
    }


    //设置顶部tab数据
    private fun setTopAdvData(topAdvData: ArrayList<HomeTopAdvBean>?) {
        // Only non-empty lists are cached and posted. The first tab is checked before caching, so
        // a list restored from cache also opens with the first tab selected.
        if (CollectionUtils.isNotEmpty(topAdvData)) {
            topAdvData?.get(0)?.isChecked = true
            saveCacheData("home_top_nav", topAdvData)
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_DATA, topAdvData)
            sendMessage(MESSAGE_ADV, bundle)
        }
    }

    private fun bindTopNavData(topAdvData: ArrayList<HomeTopAdvBean>?) {
        // Rebuilds titles and fragments from scratch and installs a new FragmentStateAdapter each
        // time, so pages from a previous list are not reused.
        mTitles.clear()
        advFragments.clear()
        topAdvData?.forEach {
            mTitles.add(it.title ?: "")
            advFragments.add(AdvFragment(it, topAdvData.indexOf(it)))
        }
        //顶部导航的数据上报
        if (topAdvData!=null && topAdvData.size > 0)
        {
            // Records the first tab's id, or 0, with -1 whenever the list is bound.
            val id = topAdvData[0].id
            ClickRecordUtil.homeAdvEventRecord(mActivity,id?:0,-1);
        }

        advTabAdapter.setNewData(topAdvData)
        val vp2PagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = advFragments.size

            override fun createFragment(position: Int): Fragment = advFragments[position]
        }
        vp_advert?.adapter = vp2PagerAdapter
        // ViewPager2 rejects an offscreen limit of 0, so an empty list uses 1. For example, 5 tabs
        // keep all 5 pages alive.
        vp_advert?.offscreenPageLimit = mTitles.size.coerceAtLeast(1)
        indicator_advert?.refresh(mTitles.size)
        rv_advert_tab?.smoothScrollToPosition(0)
    }

    private fun topAdvFailed() {
        bindTopNavData(getCacheListData("home_top_nav", HomeTopAdvBean::class.java))
    }


    //运营位banner
    private fun setRecommendData(beanList: HomeRecommendBean?) {
        // Uses the same cache-then-post pattern as the top data.
        saveCacheData("home_operative", beanList)
        val bundle = Bundle()
        bundle.putSerializable(BUNDLE_DATA, beanList)
        sendMessage(MESSAGE_BANNER, bundle)
    }

    private fun bindRecommendData(beanList: HomeRecommendBean?) {
        // Rebuilds the adapter in a fixed order: center banner, product recommendations, bottom
        // banner. A missing banner is skipped, and missing products add an empty list.
        recommendAdapter.clear()
        beanList?.home_center_banner?.let {
            recommendAdapter.addItem(it, 1, 4)
        }
        recommendAdapter.addItems(beanList?.product_recommend ?: arrayListOf(), 2, 1)
        beanList?.home_center_bottom?.let {
            recommendAdapter.addItem(it, 1, 4)
        }
    }

    private fun recommendFailed() {
        bindRecommendData(getCacheData("home_operative", HomeRecommendBean::class.java))
    }


    private var spikeView: View? = null
    /**
     * Spike data is not cached; it is only posted for binding.
     */
    private fun setSpikeData(spikesBeans: ArrayList<HomeSpikeBean>?) {
        val bundle = Bundle()
        bundle.putSerializable(BUNDLE_DATA, spikesBeans)
        sendMessage(MESSAGE_SPIKES, bundle)
    }

    private fun bindSpikeData(spikesBeans: ArrayList<HomeSpikeBean>) {
        // The stub is inflated once and the result is kept in spikeView, because the stub cannot
        // be inflated twice.
        if (spikeView == null) spikeView = view?.findViewById<ViewStub>(R.id.stub_spike)?.inflate()
        // An empty list hides the section and returns before the session list or the timer is
        // touched.
        if (CollectionUtils.isEmpty(spikesBeans)) {
            spikeView?.run {
                this.visibility = View.GONE
            }
            return
        }
        spikesList.clear()
        spikesList.addAll(spikesBeans)
        spikeView?.visibility = View.VISIBLE
        val rvSession = spikeView?.findViewById<RecyclerView>(R.id.rv_session)
        val rvSpikeGoods = spikeView?.findViewById<RecyclerView>(R.id.rv_spike_goods)
        setSpikeViewData(rvSpikeGoods,rvSession)
        val spikesBean = spikesBeans[0]
        spikesBean.isSelected = true
        currentPos = 0
        val curTime = System.currentTimeMillis()
        // countdown is in seconds and becomes an absolute deadline. For example, countdown 90
        // gives now + 90000ms; a null countdown gives now, so the next tick treats it as ended.
        spikesBean.endTimeNew = (spikesBean.countdown?.times(1000) ?: 0L) + curTime

        val clSpikeTemplate = spikeView?.findViewById<View>(R.id.cl_spike_template)
        val llSpikeTemplate = spikeView?.findViewById<View>(R.id.ll_spike_template)
        val tvSpikeSession = spikeView?.findViewById<TextView>(R.id.tv_spike_session)
        // A single session uses the card template with its own title and countdown. Several
        // sessions use the strip template. tempCountDownView points at whichever countdown view
        // belongs to the chosen layout.
        if (spikesBeans.size == 1) {//1场
            spikeGoodsAdapter.isUiOne(true)
            clSpikeTemplate?.visibility = View.VISIBLE
            llSpikeTemplate?.visibility = View.GONE
            tvSpikeSession?.text = String.format("%s场", spikesBean.title)
            tempCountDownView=spikeView?.findViewById(com.zendelia.funlife.xmyp.R.id.cv_countdown)
            spikeView?.findViewById<View>(R.id.tv_more)?.setOnClickListener { showSpikeList() }
        } else {
            spikeGoodsAdapter.isUiOne(false)
            clSpikeTemplate?.visibility = View.GONE
            llSpikeTemplate?.visibility = View.VISIBLE
            tempCountDownView=spikeView?.findViewById(R.id.cv_countdown2)
        }

        // Shutting down and restarting gives a fresh executor, so the runnable starts again at
        // delay 0 against the new deadline.
        cancelRefreshTime()


        startRefreshTime()


        spikesAdapter.setNewData(spikesList)
        spikeGoodsAdapter.setNewData(spikesBean.goodsEntrances)
        addSpikeFooter(spikesBean.goodsEntrances)
    }

    private fun addSpikeFooter(currentGoodsList: ArrayList<GoodsBean>?) {
        // The footer is attached only when the session has goods; otherwise it is removed.
        if (CollectionUtils.isNotEmpty(currentGoodsList)) {
            spikeGoodsAdapter.run { setFooterView(footerView, 0, 0) }
        } else {
            spikeGoodsAdapter.removeAllFooterView()
        }
    }

    private fun setSpikeViewData(rvSpikeGoods: RecyclerView?, rvSession: RecyclerView?) {
        // Runs on every bind with the same RecyclerView, so the decoration is added only while
        // none exists.
        rvSpikeGoods?.run {
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
            val lineItemDecoration = GridItemDecoration.Builder(BaseApplication.getInstance().applicationContext)
                .setVerticalSpan(5f)
                .setHorizontalSpan(R.dimen.dp_0)
                .setColor(Color.TRANSPARENT)
                .setShowLastLine(false)
                .build()
            if (this.itemDecorationCount <= 0) addItemDecoration(lineItemDecoration)
            adapter = spikeGoodsAdapter
        }
        rvSession?.run {
            layoutManager = LinearLayoutManager(this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = spikesAdapter
        }
    }

    private fun showSpikeList() {
        // The spike web page opens only when shouldLoginFirst does not divert to login.
        if (!mActivity.shouldLoginFirst()) mActivity.jumpToWebContentActivity(
            "限时秒杀",
            UrlPath.URL_SPIKE_GOODS
        )
    }

    //商品列表tab
    private fun setGoodsTabs(tabs: ArrayList<HomeGoodsTabsBean>?) {
        // Like the top tabs, only non-empty lists are cached and posted, with the first tab
        // preselected.
        if (CollectionUtils.isNotEmpty(tabs)) {
            tabs?.get(0)?.isChecked = true
            saveCacheData("home_goods_tab", tabs)
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_DATA, tabs)
            sendMessage(MESSAGE_TABS, bundle)
        }
    }

    private fun bindGoodsTabData(tabs: ArrayList<HomeGoodsTabsBean>) {
        bindGoodsTabDataOnce(tabs)
    }

    /**
     * Tabs with disposeType 5 get a MeituanFragment; all others get a HomeGoodsListFragment with
     * the tab and its index. Both receive homeScrollListener, which drives float hiding while
     * lists scroll.
     */
    private fun bindGoodsTabDataOnce(tabs: ArrayList<HomeGoodsTabsBean>) {
        goodsTitles.clear()
        goodsFragments.clear()
        tabs.forEach {
            goodsTitles.add(it.title ?: "")

            if (it?.disposeType == 5) {
                val mtFrg = MeituanFragment()
                mtFrg.setHomeScrollListener(homeScrollListener)
                goodsFragments.add(mtFrg)
            } else {
                goodsFragments.add(HomeGoodsListFragment(it, tabs.indexOf(it)).apply {
                    this.setHomeScrollListener(homeScrollListener)
                })
            }
        }
        goodsTabAdapter.setNewData(tabs)
        // A new MyPageAdapter on childFragmentManager replaces the previous one on each bind.
        view_pager_home?.adapter = childFragmentManager.run {
            MyPageAdapter(this, goodsFragments, goodsTitles)
        }
        // Keeps every goods page alive; for example, 6 tabs give a limit of 6.
        view_pager_home?.offscreenPageLimit = goodsTitles.size
        rv_home_tab?.smoothScrollToPosition(0)
    }

    private fun goodsTabFailed() {
        bindGoodsTabData(getCacheListData("home_goods_tab", HomeGoodsTabsBean::class.java))
    }


    /**
     * signBean holds the latest sign data and signDialog the queued dialog. getDoubleSignSuccess
     * and the VIDEO_ADVERT_FINISHED event both need the dialog to exist.
     */
    private var signBean: GoldBeanAccountBean? = null
    private var signDialog: SignDialog?=null
    private fun showSignDialog(signBean: GoldBeanAccountBean?) {
        this.signBean = signBean
        handleSignDialog()
    }

    private var addSignDialog = false
    private fun handleSignDialog() {
        LogUtils.e("签到弹窗")
        // A sign dialog is queued only when the amount is non-empty. Queuing also resets the
        // stored RED_FLAG value to 0 and sends HIDE_RED_FLAG to the activity. The dialog is added
        // to DialogManager with 51.
        if (!StringUtils.isEmpty(signBean?.amount)) {
            LogUtils.e("签到弹窗添加成功")
            addSignDialog = true
            ConfigUtils.saveIntValue(mActivity, ConfigUtils.RED_FLAG,0)
            mActivity.sendMessage(Constants.HIDE_RED_FLAG)
            signDialog = SignDialog(
                (mActivity as AppCompatActivity), signBean,infoAd, cancel = {}
            )
            DialogManager.getInstance().addDialog(signDialog ,51)
        }
    }

    private fun getDoubleSignSuccess(data: String?) {
        // Acts only when data is present and a sign dialog was created. If parsing fails, gold
        // stays the Int 0 and "0" is passed. Afterwards the activity is told to update the
        // double-sign link.
        if (!TextUtils.isEmpty(data) && signDialog != null) {
            var gold: Any = 0
            try {
                gold = data?.toDouble() ?: 0
            } catch (e: Exception) {
            }

            signDialog?.setDoubleGoldBean(if (gold == 0) "0" else data)
            mActivity.sendMessage(Constants.UPD_DOUBLE_SIGN_LINK)
        }
    }

    private fun setFastIn(bean: InterceptBean?) {
        // The fast-cash button is hidden while BaseApplication.amountQuota is set. A positive
        // surPlusTime closes the normal float and starts the zero-price float countdown with that
        // many seconds.
        iv_fast_cash.visibility= if (BaseApplication.amountQuota)View.GONE else View.VISIBLE
        bindFloatWindowsData(bean?.suspendedWindow)
        if ((bean?.surPlusTime ?: 0L) > 0) {
            closeOtherFloat()
            zeroDialogClose(bean?.surPlusTime ?: 0L)
        }
    }

    private var zeroView: View? = null
    private fun setZeroInData(zeroInBean: ZeroInBean?) {
        val bundle = Bundle()
        bundle.putSerializable(BUNDLE_DATA, zeroInBean)
        sendMessage(MESSAGE_ZERO, bundle)
    }

    private var zeroAdd = false
    /**
     * Null data or an empty goods list hides the section, which may not have been inflated yet.
     * Otherwise the stub is inflated once and filled.
     */
    fun bindZeroInData(zeroInBean: ZeroInBean?) {
        if (zeroInBean == null || zeroInBean.goodsList.isNullOrEmpty()) {
            zeroView?.visibility = View.GONE
        } else {
            if (null == zeroView) zeroView = view?.findViewById<ViewStub>(R.id.stub_zero)
                ?.inflate()
            zeroView?.visibility = View.VISIBLE
            val rvZero = zeroView?.findViewById<RecyclerView>(R.id.rv_zero)
            rvZero?.adapter = zeroAdapter
            zeroAdapter.setNewData(zeroInBean.goodsList ?: arrayListOf())
            zeroView?.findViewById<View>(R.id.tv_more)?.setOnClickListener { zeroDialogOpen() }
            // countdown is in seconds. For example, 120 starts a 120000ms countdown. The view is
            // visible only to logged-in users but is started either way.
            zeroView?.findViewById<com.zendelia.funlife.ui.widget.countdown.CountdownView>(R.id.cv_zero)?.apply {
                visibility = if (mActivity.isLogged()) View.VISIBLE else View.GONE
                mActivity.runOnUiThread { start((zeroInBean.countdown ?: 0L) * 1000) }
            }
        }
    }

    private fun setZeroAndFirst(dialogBean: AppDialogBean?) {
        try {
            // AD_LOGIN is consumed once here: it sets adInRedOpen to 1 and clears the flag.
            if(BaseApplication.AD_LOGIN){
                LogUtils.e("看广告登录")
                adInRedOpen = 1
                BaseApplication.AD_LOGIN = false
            }

            // The count observer is added only if none exists, so repeated dialog data does not
            // stack observers. Any exception while handing the data to AppDialogUtils is only
            // logged.
            if(!DialogManager.getInstance().count.hasObservers())DialogManager.getInstance().count.observe(this, dialogObserver())
            AppDialogUtils.setDialogBean(mActivity, "home_dialog", dialogBean)

        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    /**
     * When the dialog queue count drops to 0 while the current page is home_dialog, sign data is
     * requested. Its LiveData then reaches showSignDialog, so the sign dialog follows the other
     * home dialogs.
     */
    private fun dialogObserver() = { it: Int ->
        if(it==0 && AppDialogUtils.getCurrentDialogPage()== "home_dialog"){
            LogUtils.e("首页弹窗个数$it")
            viewModel.requestSign()
        }
    }

    private var viewFloat: View? = null
    private fun bindFloatWindowsData(data: BannerDataBean.DataBean?) {
        // Null data while the float is showing closes it. Null data while not showing still
        // inflates the stub and leaves it hidden. Non-null data shows the float, marks it visible
        // and binds its click to a login-checked banner jump.
        if (data == null && isFloatVisible) {
            closeOtherFloat()
            return
        }
        if (viewFloat == null) viewFloat = view?.findViewById<ViewStub>(R.id.stub_float)?.inflate()
        viewFloat?.visibility = if (data != null) View.VISIBLE else View.GONE
        data?.run {
            isFloatVisible = true
            val floatImageView = viewFloat?.findViewById<ImageView>(R.id.iv_float)
            val closeImg = viewFloat?.findViewById<View>(R.id.btn_close_float)
            closeImg?.setOnClickListener { closeOtherFloat() }
            ImageLoader.load(
                Glide.with(mActivity),
                this.coverPic,
                floatImageView
            )
            floatImageView?.setOnClickListener {
                if (mActivity.shouldLoginFirst()) return@setOnClickListener
                mActivity.bannerJump(this)
            }
        }
    }

    private var viewZeroFloat: View? = null
    private var tvCountDown: TextView? = null
    private fun closeOtherFloat() {
        // Clearing isFloatVisible stops showOrHideFloat from animating this view again.
        // clearAnimation runs before hiding so a running animation does not keep it drawn.
        isFloatVisible = false
        removeScrollListener()
        viewFloat?.run {
            clearAnimation()
            visibility = View.GONE
        }
    }

    private fun zeroDialogOpen() {
        // The free-goods page opens only for logged-in users, and the click is recorded first.
        if (mActivity.shouldLoginFirst()) return
        ClickRecordUtil.freeGoodsClickRecord(0,2);
        mActivity.jumpToWebContentActivity("新人0元购", UrlPath.URL_FREE_GOODS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("新人0元购返回homeNewFragment")
        super.onActivityResult(requestCode, resultCode, data)
    }

    private var openVipIsClose = false
    private var downTimer: CountDownTimer? = null
    /**
     * Shows the zero-price float and counts down time seconds. Any previous timer is cancelled so
     * only one runs. For example, time 5 shows "5", then each second a lower number, and hides the
     * float when it finishes.
     */
    private fun zeroDialogClose(time: Long) {
        if (viewZeroFloat == null) viewZeroFloat =
            view?.findViewById<ViewStub>(R.id.stub_float_zero)?.inflate()

        viewZeroFloat?.visibility = View.VISIBLE
        tvCountDown = viewZeroFloat?.findViewById(R.id.tv_countDown)

        zeroNeedShow = true

        downTimer?.cancel()
        downTimer =
            object : CountDownTimer(time * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountDown?.text = (millisUntilFinished / 1000).toString()
                }

                override fun onFinish() {
                    hideZeroFloat()
                }
            }.apply { start() }

        viewZeroFloat?.setOnClickListener {
            ClickRecordUtil.freeGoodsRecord(mActivity, "windowClick",0)
            zeroDialogOpen()
        }
    }

    internal fun hideZeroFloat() {
        // Clears zeroNeedShow so showOrHideFloat falls back to the normal float, and cancels the
        // countdown so onFinish cannot fire later.
        removeScrollListener()
        viewZeroFloat?.run {
            clearAnimation()
            visibility = View.GONE
        }
        zeroNeedShow = false
        downTimer?.cancel()
    }

    private fun removeScrollListener() {}

    private var executorService: ScheduledExecutorService? = null
    private var tempCountDownView: CountdownView?=null

    //每秒刷新秒杀倒计时，到点后重新请求秒杀数据
    private val mRefreshTimeRunnable = Runnable {
        // Runs on the executor thread, so the countdown view is updated through runOnUiThread.
        // Once the first session's deadline passes, it requests fresh spike data and shuts the
        // executor down; the next bindSpikeData starts it again. The catch keeps an exception from
        // silently stopping the periodic task.
        try {
            if (CollectionUtils.isEmpty(spikesList)) return@Runnable
            val currentTime = System.currentTimeMillis()
            val endTimeNew = spikesList[0].endTimeNew ?: 0L
            if (currentTime >= endTimeNew) {
                viewModel.getSpike()
                cancelRefreshTime()
            } else {
                mActivity.runOnUiThread { tempCountDownView?.updateShow((endTimeNew - currentTime)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startRefreshTime() {
        // Creates a single-thread executor when none exists and runs the tick immediately, then
        // every 1000ms.
        if (executorService == null) executorService = ScheduledThreadPoolExecutor(1)
        executorService?.scheduleAtFixedRate(mRefreshTimeRunnable, 0, 1000, TimeUnit.MILLISECONDS)
    }

    private fun cancelRefreshTime() {
        // shutdown stops the periodic tick. Nulling the field makes the next startRefreshTime
        // build a new executor instead of scheduling on a shut-down one.
        if (executorService != null) {
            if (executorService?.isShutdown == false) {
                executorService?.shutdown()
                executorService = null
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The spike tick runs only while the fragment is resumed: it starts here and stops in
        // onPause.
        startRefreshTime()
        LogUtils.e("首页onResume")
    }

    override fun onPause() {
        super.onPause()
        cancelRefreshTime()
        LogUtils.e("首页onPause")
    }

    override fun onDestroy() {
        // Unregisters from EventBus and stops the spike countdown view and the zero-float timer
        // before the fragment goes.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        tempCountDownView?.stop()
        downTimer?.cancel()
        LogUtils.e("首页onDestroy")
        super.onDestroy()



    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Handles app-wide events from EventBus: return-to-top, VIP upgrade, login, logout,
        // purchase of free goods, zero-float close, and video-ad completion.
        when (event.mCode) {
            Constants.REFRESH_HOME_FRAGMENT -> scrollToFirstPage()
            Constants.UPGRADE_VIP_SUCCEED -> isVip = true
            Constants.LOGIN_SUCCEED -> {
                // After login, per-user state is cleared, the logged-out view is hidden, and both
                // dialog data and page data are reloaded.
                signBean = null
                addSignDialog = false
                zeroAdd = false
                adInRedOpen=0
                viewNotLogin?.visibility = View.GONE
                checkVipStatus()
                viewModel.getDialog_2()
                viewModel.initData()
                isVip = ConfigUtils.getVipLevel(mActivity) == 2
                OpenInstall.reportRegister()
            }
            Constants.LOGIN_BACK -> {
                // After logout, the logged-out view returns with its login button, both floats
                // close, and data reloads.
                viewNotLogin?.run { findViewById<View>(R.id.tv_login)?.setOnClickListener { mActivity.shouldLoginFirst() } }
                viewNotLogin?.visibility = View.VISIBLE
                hideZeroFloat()
                closeOtherFloat()
                viewModel.initData()
                openVipIsClose = false
                isVip = ConfigUtils.getVipLevel(mActivity) == 2
                signBean = null
            }
            Constants.HAVE_BUY_FREE_GOODS -> {
                hideZeroFloat()
                viewModel.getInterceptInfo()
            }
            Constants.ZeroClose -> viewModel.getInterceptInfo()
            Constants.VIDEO_ADVERT_FINISHED ->{
                // mData is cast to Int. Value 101 requests the double sign only when a sign dialog
                // exists. Value 110 sets adInRedOpen to 2 and passes it on through
                // AppDialogUtils.bindRedOpen.
                if (101 == event.mData as Int) {
                    if(signDialog!=null){
                        viewModel.requestDoubleSign()
                    }
                }
                if (110 == event.mData as Int) {
                    LogUtils.e("引导极速提现看广告完成")
                    adInRedOpen = 2
                    AppDialogUtils.bindRedOpen(mActivity,null)
                }
            }



        }
    }

    private fun scrollToFirstPage() {
        // Returns both pagers to their first page. If the app bar is collapsed at all, its offset
        // is reset and it is expanded with animation.
        vp_advert?.setCurrentItem(0, true)
        view_pager_home?.setCurrentItem(0, true)
        val behavior = (layout_app_bar?.layoutParams as CoordinatorLayout.LayoutParams?)?.behavior
        if (behavior is AppBarLayout.Behavior) {
            val topAndBottomOffset = behavior.topAndBottomOffset
            if (topAndBottomOffset != 0) {
                behavior.topAndBottomOffset = 0
                layout_app_bar?.setExpanded(true, true)
            }
        }
    }

    private fun checkVipStatus() {}

    private fun sendMessage(msgWhat: Int, bundle: Bundle) {
        // Wraps the payload Bundle in a new Message so MyHandler binds it on the main looper.
        val message = Message()
        message.what = msgWhat
        message.data = bundle
        handler.sendMessage(message)
    }

    /**
     * Holds the fragment only through a weak reference, so queued messages do not keep a finished
     * fragment alive.
     */
    private val handler = MyHandler(this)
    private var isVip = false

    private val homeScrollListener = object : HomeScrollListener {
        // Scrolling hides the float at once. When scrolling stops, it reappears after 600ms.
        override fun scrollStart() {
            isScroll = true
            showOrHideFloat(false)
        }

        override fun scrollStop() {
            isScroll = false
            android.os.Handler(Looper.getMainLooper()).postDelayed({ showOrHideFloat(true) }, 600)
        }

        override fun scrollY(y: Int) {

        }

        override fun isScrolling() {
            isScroll = true
        }
    }

    //在主线程中把数据绑定到布局
    private class MyHandler(fragment: HomeFragment) : Handler(Looper.getMainLooper()) {
        /**
         * If the fragment has been collected, get() returns null and the message is dropped.
         */
        var weakReference: WeakReference<HomeFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                // Routes each code to its bind method. Tabs and spikes use hard casts, so a null
                // or mistyped payload throws; the empty catch then discards it and that section
                // stays unchanged.
                weakReference.get()?.run {
                    val data = msg.data.get(BUNDLE_DATA)
                    when (msg.what) {
                        MESSAGE_TOP_DATA -> bindTopData(data as? HomeTopDataBean)
                        MESSAGE_ADV -> bindTopNavData(data as? ArrayList<HomeTopAdvBean>)
                        MESSAGE_BANNER -> bindRecommendData(data as? HomeRecommendBean)
                        MESSAGE_TABS -> bindGoodsTabData(data as ArrayList<HomeGoodsTabsBean>)
                        MESSAGE_SPIKES -> bindSpikeData(data as ArrayList<HomeSpikeBean>)
                        MESSAGE_ZERO -> bindZeroInData(data as? ZeroInBean)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

}
