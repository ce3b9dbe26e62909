/*
 * Shows a two-pane equity screen: a title list selects and scrolls a category list, and a top
 * carousel shows ad entries followed by server banners. Data arrives through the presenter
 * callbacks resetCategory, setJdAd and resetBannerTop, and each server result is cached so the
 * offline and error paths can rebind from that cache. initStatusView does the one-time setup,
 * ending with reLoad. The panes stay in sync through two flags: isRecyclerScroll marks scrolls the
 * user started, and canScroll with scrollToPosition finishes a jump to an off-screen item. A
 * countdown started by an EventBus message runs while the page is visible and stops when it hides
 * or is destroyed.
 */
package com.zendelia.funlife.ui.fragment

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.EquityCategoryAdapter
import com.zendelia.funlife.adapter.EquityTitleAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BaseMvpFragment
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsCategoryDataBean
import com.zendelia.funlife.bean.Item
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.bean.jdad.JDAdResponseBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.search.SearchActivity
import com.zendelia.funlife.ui.contract.EquityContract
import com.zendelia.funlife.ui.presenter.EquityPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.getCacheListData
import com.zendelia.funlife.utils.saveCacheData
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves both as a tab and as a standalone page; isSinglePage decides whether the back button
 * shows and whether the tab visit is recorded.
 */
class EquityFragment : BaseMvpFragment<EquityContract.EquityView, EquityPresenter>,
    EquityContract.EquityView {

    private var categoryAdapter: EquityCategoryAdapter? = null
    private var equityTitleAdapter: EquityTitleAdapter? = null

    /**
     * Last bound category list, given to both adapters so a title index equals its category index;
     * the scroll listener only changes the title selection while this is non-empty.
     */
    private var left: MutableList<GoodsCategoryDataBean>? = null
    /**
     * Set true by touches on the category list and false by a title click, so scrolls caused by a
     * title click do not move the selection that was just set.
     */
    private var isRecyclerScroll = false
    /**
     * First visible category index seen at the previous user scroll; reset to 0 on every non-empty
     * bind.
     */
    private var lastPos = 0
    /**
     * Carousel source: setJdAd clears it and fills it with converted ads, then resetBannerTop
     * appends the server banners.
     */
    private val jdAd = ArrayList<BannerDataBean.DataBean>()
    /**
     * Makes the operation dialog request happen only on the first onVisible of this instance.
     */
    private var isFirst = true
    override fun createPresenter(): EquityPresenter {
        return EquityPresenter(mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_equity
    }

    private var mContext: BaseActivity? = null
    private var isSinglePage = false
    /**
     * Set after any category bind, whether from the server, the cache or empty, so that every
     * later onVisible requests the task start.
     */
    private var loadSuccess = false
    /**
     * With this constructor mContext stays null, so the back button and the strategy button
     * receive null.
     */
    constructor() : super()

    constructor(context: BaseActivity) : super() {
        mContext = context
        isSinglePage = false
    }

    /**
     * @param isSinglePage  true 作为单独页面存在 false 作为tab页面存在
     */
    constructor(context: BaseActivity, isSinglePage: Boolean) : super() {
        mContext = context
        this.isSinglePage = isSinglePage
    }

    private var manager: LinearLayoutManager? = null
    /**
     * Target saved by moveToPosition when the item lay beyond the visible range; used and cleared
     * at the next scroll-state change.
     */
    private var scrollToPosition = 0
    private var canScroll = false
    private var footerView: View? = null
    /**
     * Order matters: the footer must exist before data is bound, and reLoad runs last because it
     * needs the adapters and listeners. The EventBus check keeps a second call from registering
     * twice.
     */
    override fun initStatusView() {
        super.initStatusView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Empty, error and no-network states all retry through reLoad.
        requireView().findViewById<StatusView>(R.id.status_view)?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(true)
                .setOnEmptyRetryClickListener { reLoad() }
                .showErrorRetry(true)
                .setOnErrorRetryClickListener { reLoad() }
                .setOnNoNetRetryClickListener { reLoad() }
                .build()
        )
        requireView().findViewById<ImageView>(R.id.btn_back)?.visibility =
            if (isSinglePage) View.VISIBLE else View.GONE

        // Inflated without a parent; bindCategoryData attaches it to the category adapter on each
        // non-empty bind.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_footer_equity, null)
        footerView?.findViewById<TextView>(R.id.tv_email)?.text =
            Html.fromHtml("如您想提供优质的品牌权益,请将合作需<br />求以邮件的形式发送至：<font color='#EC513D'>partner@mail.example</font>")
        initRecyclerView()
        initMyListener()
        reLoad()
    }

    /**
     * Also calls onVisible, so the first load applies the status bar mode, sends the dialog
     * request and may request the task start.
     */
    private fun reLoad() {
        requireView().findViewById<StatusView>(R.id.status_view)?.showLoadingView()
        switchNetWork()
        onVisible()
    }

    /**
     * When offline, both panes bind straight from the cache instead of going through the
     * presenter.
     */
    private fun switchNetWork() {
        if (NetUtils.isNetworkAvailable(mActivity)) {
            mPresenter?.initData()
        } else {
            bannerTopFailed()
            getCategoryError()
            mActivity.showLoadingWindowForSecond()
        }
    }

    /**
     * Both adapters start with empty lists; bindCategoryData swaps in the real data with
     * setNewData.
     */
    private fun initRecyclerView() {
        val category = ArrayList<GoodsCategoryDataBean>()
        categoryAdapter = EquityCategoryAdapter(mActivity, category)
        manager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_equity_type)?.layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.rv_equity_type)?.adapter = categoryAdapter
        //左边分类view
        val titles = ArrayList<GoodsCategoryDataBean>()
        equityTitleAdapter = EquityTitleAdapter(mActivity, titles)
        requireView().findViewById<RecyclerView>(R.id.rv_equity_title)?.adapter = equityTitleAdapter
    }

    private fun initMyListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            switchNetWork()
        }
        scrollListener()
        categoryAdapter?.setOnChildPositionListener(object :
            EquityCategoryAdapter.OnChildClickListener {
            override fun childClick(item: Item?) {
                virtualGoodsJump(item)
            }

        })
        // Selects the tapped title, then scrolls the category list to the same index.
        equityTitleAdapter?.setOnItemClickListener { adapter, view, position ->
            equityTitleAdapter?.setSelection(position)
            equityTitleAdapter?.notifyDataSetChanged()
            isRecyclerScroll = false
            moveToPosition(
                manager,
                requireView().findViewById<RecyclerView>(R.id.rv_equity_type),
                position
            )
        }
        onViewClicked()
    }

    /**
     * Records the click by spuId. A null type or any type other than 1 opens jumpUrl as web
     * content; type 1 goes through redirectJump with linkType and linkUrl.
     */
    private fun virtualGoodsJump(childrenBean: Item?) {
        if (mActivity != null && childrenBean != null) {
            ClickRecordUtil.virtualGoodsClickRecord(childrenBean.spuId.toString())
            if (childrenBean.type == null || childrenBean.type.toInt() != 1) {
                mActivity.jumpToWebContentActivity(childrenBean.title, childrenBean.jumpUrl)
            } else {
                val linkType = childrenBean.linkType
                mActivity.redirectJump(linkType, childrenBean.title, childrenBean.linkUrl, 0, 0)
            }
        }
    }

    private fun scrollListener() {
        // Returns false so the RecyclerView still handles the touch; the listener only marks the
        // scroll as user-driven.
        requireView().findViewById<RecyclerView>(R.id.rv_equity_type)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isRecyclerScroll = true
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                isRecyclerScroll = true
            }
            false
        }

        requireView().findViewById<RecyclerView>(R.id.rv_equity_type)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: the user scrolls until item 3 is first visible while lastPos is 1, so
                // title 3 is selected and lastPos becomes 3; further scrolling within item 3 does
                // not refresh the titles again.
                if (isRecyclerScroll) {
                    val userScroll = manager?.findFirstVisibleItemPosition() ?: 0
                    if (lastPos != userScroll && CollectionUtils.isNotEmpty(left)) {
                        equityTitleAdapter?.setSelection(userScroll)
                        equityTitleAdapter?.notifyDataSetChanged()
                    }
                    lastPos = userScroll
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Second step of a jump to an item that was below the visible range.
                if (canScroll) {
                    canScroll = false
                    moveToPosition(manager, recyclerView, scrollToPosition)
                }
            }

        })
    }


    /**
     * Picks one of three cases. With items 2 to 6 visible: target 1 uses smoothScrollToPosition;
     * target 4 is child index 2, and scrolling by that child's top brings it to the top; target 9
     * can only be scrolled into view, so 9 is stored and canScroll set, and the next scroll-state
     * change calls this again, when the middle case can apply.
     */
    fun moveToPosition(
        manager: LinearLayoutManager?,
        mRecyclerView: RecyclerView?,
        position: Int
    ) {
        try {
            val firstItem = manager?.findFirstVisibleItemPosition() ?: 0
            val lastItem = manager?.findLastVisibleItemPosition() ?: 0
            if (position <= firstItem) {
                mRecyclerView?.smoothScrollToPosition(position)
            } else if (position <= lastItem) {
                val top = mRecyclerView?.getChildAt(position - firstItem)?.top ?: 0
                mRecyclerView?.smoothScrollBy(0, top)
            } else {
                mRecyclerView?.smoothScrollToPosition(position)
                scrollToPosition = position
                canScroll = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Caches under the key that getCategoryError reads back before binding.
     */
    override fun resetCategory(categoryData: MutableList<GoodsCategoryDataBean>?) {
        saveCacheData(
            "equity_category_data",
            categoryData
        )
        bindCategoryData(categoryData)
    }

    /**
     * Finishes the refresh and sets loadSuccess even when the list is empty. The task start is
     * requested here only while visible; otherwise onVisible requests it later.
     */
    private fun bindCategoryData(categoryData: MutableList<GoodsCategoryDataBean>?) {
        try {
            left = categoryData
            if (CollectionUtils.isNotEmpty(categoryData)) {
                lastPos = 0
                requireView().findViewById<StatusView>(R.id.status_view)?.showContentView()
                equityTitleAdapter?.setSelection(0)
                equityTitleAdapter?.setNewData(left)
                categoryAdapter?.setNewData(left)
                categoryAdapter?.setFooterView(footerView)
            } else {
                requireView().findViewById<StatusView>(R.id.status_view)?.showEmptyView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        loadSuccess = true
        if (isVisible) {
            DoTaskUtils.requestStartTask(
                mActivity,
                114,
                null,
                0
            )
        }
    }

    override fun showOperateDialog(key: String, popup: AppDialogBean?) {
        try {
            AppDialogUtils.setDialogBean(mActivity, key, popup)
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds cached categories, then sets the status view again from what the cache held.
     */
    override fun getCategoryError() {
        val bean = getCacheListData(
            "equity_category_data",
            GoodsCategoryDataBean::class.java
        )
        bindCategoryData(bean)
        if (bean.isEmpty()) {
            requireView().findViewById<StatusView>(R.id.status_view)?.showEmptyView()
        } else {
            requireView().findViewById<StatusView>(R.id.status_view)?.showContentView()
        }
    }

    /**
     * Each ad becomes a banner with the first creative URL as its cover and the landing URL as its
     * link. If an ad has an empty URL list, get(0) throws, the loop stops there and the earlier
     * banners are kept.
     */
    override fun setJdAd(jdBean: JDAdResponseBean?) {
        jdAd.clear()
        if (jdBean != null) {
            try {
                jdBean.ads?.forEach {
                    val banner = BannerDataBean.DataBean()
                    banner.coverPic = it.creative?.urls?.get(0)
                    banner.linkType = 13
                    banner.linkUrl = it.creative?.landingurl
                    jdAd.add(banner)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only the server banners are cached, not the ad entries; whatever setJdAd left in jdAd stays
     * ahead of them.
     */
    override fun resetBannerTop(bannerData: List<BannerDataBean.DataBean>?) {
        // 缓存数据
        saveCacheData(
            "equity_top_banner",
            bannerData
        )
        jdAd.addAll(bannerData ?: ArrayList())
        bindBannerData(jdAd)
    }

    /**
     * An empty list hides the carousel. A click looks up bannerList at the clicked position, which
     * matches because the image list was built in the same order.
     */
    private fun bindBannerData(bannerList: List<BannerDataBean.DataBean>?) {
        if (CollectionUtils.isEmpty(bannerList)) {
            requireView().findViewById<Banner<*, *>>(R.id.banner_top)?.visibility = View.GONE
        } else {
            val bannerImgList = ArrayList<String?>()
            bannerList?.forEach {
                bannerImgList.add(it.coverPic)
            }
            view?.findViewById<Banner<String, ImageAdapter>>(R.id.banner_top)?.apply {
                visibility = View.VISIBLE
                setAdapter(ImageAdapter(mActivity, bannerImgList))
                setOnBannerListener(object : OnBannerListener<String> {
                    override fun OnBannerClick(data: String?, position: Int) {
                        if (!mActivity.shouldLoginFirst()) {
                            mActivity.bannerJump(bannerList?.get(position))
                        }
                    }

                })
                setIndicator(CircleIndicator(activity))
                start()
                // Turns off nested scrolling on the carousel's inner view and turns off its touch
                // interception.
                val recyclerView: View? = viewPager2?.getChildAt(0)
                recyclerView?.isNestedScrollingEnabled = false
                setIntercept(false)
            }
        }
    }

    /**
     * Cached data holds only server banners, so this path shows no ad entries.
     */
    override fun bannerTopFailed() {
        bindBannerData(
            getCacheListData(
                "equity_top_banner",
                BannerDataBean.DataBean::class.java
            )
        )
    }

    /**
     * Back and strategy use mContext while search uses mActivity.
     */
    private fun onViewClicked() {
        requireView().findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            mContext?.finish()
        }
        requireView().findViewById<TextView>(R.id.btn_search)?.setOnClickListener {
            mActivity.showActivity(
                SearchActivity::class.java
            )
        }
        requireView().findViewById<ImageView>(R.id.btn_shengqian)?.setOnClickListener {
            mContext?.jumpToWebContentActivity(
                "省钱攻略",
                UrlPath.URL_STRATEGY + "course"
            )
        }
    }

    /**
     * Applies the light status bar to mContext, or mActivity when mContext is null. The tab visit
     * is recorded only when this is not a standalone page.
     */
    override fun onVisible() {
        super.onVisible()
        StatusBarUtil.setLightMode((mContext ?: mActivity) as Activity?)
        if (!isSinglePage) {
            ClickRecordUtil.bottomGuideRecord(mContext ?: mActivity, "privileges")
        }
        if (isFirst) {
            isFirst = false
            getDialog()
        }
        if (loadSuccess) {
            DoTaskUtils.requestStartTask(
                mActivity,
                114,
                null,
                0
            )
        }
    }

    /**
     * Sends the cached popup's fields to the presenter; with no cache, zero and empty-string
     * defaults are sent.
     */
    private fun getDialog() {
        val popup =
            getCacheData("jazz_dialog", PopupNewVo::class.java)
        if (popup != null) {
            mPresenter?.requestOperateDialog(
                popup.positionSort,
                popup.version,
                popup.popupTime,
                popup.popupUserLevel
            )
        } else {
            mPresenter?.requestOperateDialog(0, "", "", 0)
        }
    }

    private var disposable: Disposable? = null

    private var visitTime = 0
    private var recordId = 0

    /**
     * Handles only the startEquityTask code. A missing bean sets both values to 0, and a zero
     * duration starts no countdown.
     */
    @Subscribe
    fun getCode(event: MessageEvent) {
        if (event.mCode == Constants.startEquityTask) {
            val bean = event.extraData as TaskConfigDataBean.DataBean?
            visitTime = bean?.visitTime ?: 0
            recordId = bean?.recordId ?: 0
            startTaskTimeDown(visitTime)
        }
    }

    /**
     * Any earlier countdown is disposed first. Example with 3: interval emits 0 to 3 (take 4),
     * mapped to 3, 2, 1, 0 and shown as "3s" to "0s" one second apart. On completion the label
     * hides and the check is requested with recordId.
     */
    private fun startTaskTimeDown(taskSecond: Int) {
        if (taskSecond > 0) {
            try {
                disposable?.dispose()
                requireView().findViewById<TextView>(R.id.tv_time_down)?.visibility = View.VISIBLE
                disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(taskSecond + 1L)
                    .map { aLong: Long -> taskSecond - aLong }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        requireView().findViewById<TextView>(R.id.tv_time_down)?.text = String.format("%ss", it)
                    }, {

                    }, {
                        requireView().findViewById<TextView>(R.id.tv_time_down)?.visibility = View.GONE
                        DoTaskUtils.requestCheckTask(
                            mActivity,
                            114,
                            null,
                            recordId
                        )
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Disposing stops the countdown before completion, so no check is requested, and nothing here
     * restarts it when the page shows again.
     */
    override fun onInvisible() {
        super.onInvisible()
        disposable?.dispose()
        requireView().findViewById<TextView>(R.id.tv_time_down)?.visibility = View.GONE
    }

    /**
     * Unregisters only if registered and stops the countdown before the base teardown.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        var dotask = false
        var taskId: Int = 0
    }
}
