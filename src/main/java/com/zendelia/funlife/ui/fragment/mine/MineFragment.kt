/*
 * Builds the personal-center screen: profile and earnings, order, privilege, welfare and center
 * navigation grids, a two-image banner, paged recommended goods and a new-user zero-price section.
 * lazyLoadV2 shows the loading view and calls switchNetWork. Offline, each *Failed callback binds
 * a cached copy. Online, MineViewModel supplies user, order and banner data, and on success the
 * presenter and view model are asked for the rest. Each cached reset* method saves its payload
 * under a fixed key that its *Failed partner reads back, so the key strings must match in pairs.
 * The shared page counter drives paging, and isFirst gates the operation-dialog request in
 * onVisible.
 */
package com.zendelia.funlife.ui.fragment.mine

import android.view.View
import android.view.ViewStub
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MineWelfareAdapter
import com.zendelia.funlife.adapter.NavigateAdapter
import com.zendelia.funlife.adapter.goods.DetailRecomAdapter
import com.zendelia.funlife.adapter.home.ZeroGoodsAdapter
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseMvpFragment
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.bean.home.ZeroInBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.contract.MineContract
import com.zendelia.funlife.ui.fragment.AppDialogUtils
import com.zendelia.funlife.ui.fragment.viewmodel.MineViewModel
import com.zendelia.funlife.ui.presenter.MinePresenter
import com.zendelia.funlife.ui.widget.countdown.CountdownView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.advert.UiUtil
import com.zendelia.funlife.utils.clearDrawable
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.getCacheListData
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.saveCacheData
import com.zendelia.funlife.utils.setDrawableStart
import com.zendelia.funlife.utils.ext.setGradientStyle
import java.util.ArrayList
import kotlinx.android.synthetic.main.layout_fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 个人中心
 */
class MineFragment constructor(private var mContext: MainActivity?) :
        BaseMvpFragment<MineContract.MineView, MinePresenter>(), MineContract.MineView {

    /**
     * Delegates with a null host, so mContext is null on this path; onVisible falls back to
     * mActivity, but other uses of mContext receive it as is.
     */
    constructor() : this(null)

    /**
     * 顶部个人中心订单类型广告位适配器
     */
    private var advAdapterTop: NavigateAdapter? = null

    /**
     * 中间部分广告位适配器
     */
    private var advAdapterCenter: NavigateAdapter? = null

    /**
     * 特权位
     */
    private var privilegeAdapter: NavigateAdapter? = null

    /**
     * 福利通道
     */
    private var mineWelfareAdapter: MineWelfareAdapter? = null

    /**
     * 为你推荐的商品
     */
    private var recommendAdapter: DetailRecomAdapter? = null

    /**
     * Recommended-goods page. Refresh resets it to 1 and load-more pre-increments it;
     * resetListData and goodsListFailed read it to choose between first-page and later-page
     * handling.
     */
    private var page = 1

    /**
     * Cleared by onVisible when it requests the dialog, and set again by login or VIP-upgrade
     * events so the next visible pass requests it once more.
     */
    private var isFirst: Boolean = true//是否需要请求弹框

    override fun createPresenter(): MinePresenter {
        return MinePresenter(mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_mine
    }

    override fun initStatusView() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated initStatusView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run before initMyListener: the listeners are attached through ?. to these adapters,
        // so with null adapters they would be skipped without error.
        initRecyclerView()
        initMyListener()
        multiView?.config(
                StatusViewBuilder.Builder()
                        .showEmptyRetry(false)
                        .showErrorRetry(true)
                        .setOnErrorRetryClickListener {
                            // Retry reruns the whole load, including onVisible and its status-bar
                            // and click-record side effects.
                            lazyLoadV2()
                        }
                        .build()
        )
        refresh_layout?.setEnableRefresh(true)
        tv_recommend_title?.setGradientStyle()
    }

    override fun lazyLoadV2() {
        super.lazyLoadV2()
        multiView?.showLoadingView()
        switchNetWork()
        // Called directly here, so every full load also runs the visible-time logic, not only real
        // visibility changes.
        onVisible()
    }

    /**
     * 分开网络请求
     */
    private fun switchNetWork() {
        // Offline, the content view is shown at once and each section is filled from cache.
        // Privilege and welfare have no cache and keep whatever they last showed.
        if (!NetUtils.isNetworkAvailable(mActivity)) { //无网状态拉取本地缓存
            multiView?.showContentView()
            userInfoFailed()
            bannerFailed()
            orderBannerFailed()
            navigateFailed()
            goodsListFailed()
        } else { //请求接口数据
            // The success value carries three parts in order: user info, order grid and top
            // banner. The presenter and zero-price requests start only inside this callback, so an
            // error shows the error view and skips them.
            viewModel.getMineData(success = {
                multiView?.showContentView()
                //渲染用户基本信息
                resetUserInfo(it.first)
                //渲染个人中心订单数据
                resetOrder(it.second)
                //渲染顶部banner
                resetBanner(it.third)
                //获取其他数据信息
                mPresenter.getOtherData()
                viewModel.getZeroData {
                    // Runs only after the main data succeeded; an empty result hides the
                    // zero-price section.
                    setZeroInData(it)
                }
            }, error = {
                multiView?.showErrorView()
            })

        }
    }

    private fun setUserInfo(userData: UserDataBean?) {
        // Only a VIP level of exactly 2 takes the member branch; any other value shows the
        // ordinary-user texts and icons.
        try {
            //vip会员
            if (ConfigUtils.getVipLevel(mContext) == 2) {
                tv_user_level?.text = "熊猫会员"
                tv_user_level?.setDrawableStart(R.mipmap.ic_mine_v)
                iv_header?.setImageResource(R.mipmap.ic_head_normal)
                // reducePrice is inserted with %s as the saved amount for members, while the other
                // branch shows it as the estimated yearly saving.
                tv_save?.text = String.format("已为您节省¥%s", userData?.reducePrice)
                tv_save?.setDrawableStart(R.mipmap.ic_mine_vip)
                tv_upgrade_vip?.text = "我的特权"
                iv_vip_logo?.setImageResource(R.mipmap.ic_vip_btn)
            } else { //非会员
                tv_user_level?.text = "普通用户"
                tv_user_level?.clearDrawable()
                iv_header?.setImageResource(R.mipmap.ic_head_normal)
                tv_save?.text = String.format("升级有品会员·预计年省¥%s", userData?.reducePrice)
                tv_save?.clearDrawable()
                tv_upgrade_vip?.text = "立即升级"
                iv_vip_logo?.setImageResource(R.mipmap.ic_normal_btn)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * All adapters start with empty lists. The reset* and bind* methods later replace their
     * contents through setNewData.
     */
    private fun initRecyclerView() {
        //顶部导航栏广告位
        advAdapterTop = NavigateAdapter(context, ArrayList(), true).apply { setImageWidth(25) } //图片尺寸：宽
        rv_mine_top?.adapter = advAdapterTop
        //我的收益导航广告位
        advAdapterCenter = NavigateAdapter(context, ArrayList(), true)
        rv_mine_center?.adapter = advAdapterCenter

        //特权
        privilegeAdapter = NavigateAdapter(context, ArrayList(), true)
        rv_mine_privilege?.adapter = privilegeAdapter

        //福利
        mineWelfareAdapter = MineWelfareAdapter()
        rv_mine_welfare?.adapter = mineWelfareAdapter
        //为你推荐商品展示
        recommendAdapter = DetailRecomAdapter(mContext, ArrayList())
        rv_recommend?.adapter = recommendAdapter
    }

    private fun initMyListener() {
        refresh_layout?.setOnRefreshListener {
            // Refresh goes back to the first page, so the reply replaces the list and is cached
            // again.
            page = 1
            switchNetWork() //刷新整个页面数据
            // Called right after the requests are started, so the refresh header closes without
            // waiting for the data.
            refresh_layout?.finishRefresh()
        }

        refresh_layout?.setOnLoadMoreListener {
            // Pre-increment: from page 1 the first load-more asks for page 2. The counter is not
            // rolled back on failure; goodsListFailed then ends load-more with no more data.
            mPresenter?.requestGoodsExtension(++page)
        }
        //顶部导航栏
        advAdapterTop?.setOnItemClickListener { adapter, view, position ->
            advClick(adapter, view, position)
        }
        //中部导航栏
        advAdapterCenter?.setOnItemClickListener { adapter, view, position ->
            advClick(adapter, view, position)
        }
        privilegeAdapter?.setOnItemClickListener { adapter, view, position ->
            advClick(adapter, view, position)
        }
        mineWelfareAdapter?.setOnItemClickListener { adapter, view, position ->
            advClick(adapter, view, position)
        }
        //为你推荐商品点击事件
        recommendAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            //跳转到商品详情页
            JumpUtils.start(mContext, adapter.data[position] as GoodsDataBean?)
        }
        //滚动监听
        nest_scrollview?.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            iv_to_top?.visibility = if (scrollY > UiUtil.getRealHeight(BaseApplication.getInstance().baseContext)) View.VISIBLE else View.GONE
        }

        iv_to_top?.setOnClickListener {
            nest_scrollview?.fullScroll(View.FOCUS_UP)
        }

        //我的收益
        ll_withdraw?.setOnClickListener {
            // All three earnings entries open the same earnings screen.
            mActivity?.showActivity(MyEarningsActivity::class.java)
        }
        ll_read?.setOnClickListener {
            mActivity?.showActivity(MyEarningsActivity::class.java)
        }
        ll_total?.setOnClickListener {
            mActivity?.showActivity(MyEarningsActivity::class.java)
        }

        //升级有品会员点击事件
        tv_upgrade_vip?.setOnClickListener {
            mActivity?.showActivity(NonVipWebActivity::class.java)
        }
        iv_vip_logo?.setOnClickListener {
            mActivity?.showActivity(NonVipWebActivity::class.java)
        }
        //新人0元购跳转
        zeroAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as GoodsDataBean?
            data?.apply {
                // The item is changed in place inside the adapter's list before the jump, so the
                // value stays on that item for later clicks.
                goodsFrom = 13
            }
            JumpUtils.start(mActivity, data)
        }
    }

    /**
     * 导航广告位点击事件
     */
    private fun advClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Shared by the four navigation adapters. It returns before any jump when the click is
        // rejected or shouldLoginFirst returns true.
        if (AntiShakeUtils.isInvalidClick(view) || mActivity.shouldLoginFirst()) return
        // The cast assumes every item in these adapters is a BannerDataBean.DataBean.
        val navigateBean = adapter.data[position] as BannerDataBean.DataBean
        mActivity.bannerJump(navigateBean)
    }

    override fun resetUserInfo(userData: UserDataBean?) {
        // Saved before binding so the offline path and userInfoFailed can show the last received
        // profile.
        saveCacheData("mine_user_info", userData)
        bindUserInfoData(userData)
    }

    private fun bindUserInfoData(userData: UserDataBean?) {
        //个人中心顶部个人信息
        setUserInfo(userData)
        try {
            // A null user or account leaves these texts null, which clears them rather than
            // keeping old values.
            tv_user_name?.text = userData?.user?.nickName
            tv_amount_withdraw?.text = userData?.account?.balance
            tv_amount_ready?.text = userData?.account?.waitAmount
            tv_amount_total?.text = userData?.account?.receiveAmount
        } catch (e: Exception) {
            LogUtils.e("用户信息展示异常")
        }
    }

    /**
     * Uses the copy saved by resetUserInfo; with no cache a null is bound.
     */
    override fun userInfoFailed() {
        //个人中心顶部个人信息
        bindUserInfoData(getCacheData("mine_user_info", UserDataBean::class.java))
    }

    /**
     * 中部导航栏位
     */
    override fun resetNavigate(navigateBean: List<BannerDataBean.DataBean>?) {
        saveCacheData("mine_navigate_me", navigateBean)
        bindNavigateData(navigateBean)
    }

    /**
     * Not cached, unlike the center grid, so there is no offline fallback for this section.
     */
    override fun resetPrivilege(navigateBean: List<BannerDataBean.DataBean>?) {
        try {
            privilegeAdapter?.setNewData(navigateBean)
            // The section is hidden for both a null and an empty list.
            layout_mine_privilege?.visibility = if (CollectionUtils.isNotEmpty(navigateBean)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Not cached either. The welfare block follows the same empty-means-hidden rule.
     */
    override fun resetWelfare(navigateBean: List<BannerDataBean.DataBean>?) {
        try {
            mineWelfareAdapter?.setNewData(navigateBean)
            layout_mine_welfare?.visibility = if (CollectionUtils.isNotEmpty(navigateBean)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindNavigateData(navigateBean: List<BannerDataBean.DataBean>?) {
        try {
            advAdapterCenter?.setNewData(navigateBean)
            layout_mine_center?.visibility = if (CollectionUtils.isNotEmpty(navigateBean)) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the list saved under the key used by resetNavigate.
     */
    override fun navigateFailed() {
        //渲染中部我的收益
        bindNavigateData(getCacheListData("mine_navigate_me", BannerDataBean.DataBean::class.java))
    }

    /**
     * 个人中心订单信息
     */
    override fun resetOrder(orderBean: List<BannerDataBean.DataBean>?) {
        // Cached under its own key, read back by orderBannerFailed.
        saveCacheData("mine_mine_order", orderBean)
        bindOrderBanner(orderBean)
    }

    private fun bindOrderBanner(orderBean: List<BannerDataBean.DataBean>?) {
        advAdapterTop?.setNewData(orderBean)
        // Unlike the other binders this has no try block, so an exception from the adapter reaches
        // the caller.
        ll_mine_order?.visibility = if (CollectionUtils.isNotEmpty(orderBean)) View.VISIBLE else View.GONE
    }

    override fun orderBannerFailed() {
        //渲染个人中心订单广告信息
        val orderCache = getCacheListData("mine_mine_order", BannerDataBean.DataBean::class.java)
        bindOrderBanner(orderCache)
    }

    /**
     * 广告弹框
     */
    override fun showOperateDialog(key: String, popup: AppDialogBean?) {
        try {
            // Exceptions from showing the dialog are logged and dropped.
            AppDialogUtils.setDialogBean(mActivity, key, popup)
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    /**
     *为您推荐商品列表数据
     */
    override fun resetListData(goodsList: List<GoodsDataBean>?) {
        // Only the first page is cached, so offline the list shows at most one page. A null reply
        // is stored as an empty list.
        if (page == 1) saveCacheData("mine_guest_goods", goodsList ?: ArrayList<GoodsDataBean>())
        bindGoodsListData(goodsList ?: ArrayList())
    }

    private fun bindGoodsListData(goodsBeans: List<GoodsDataBean>?) {
        try {
            // page == 1 is passed as the first-page flag, and the refresh layout is handed over so
            // the helper can end its loading state.
            handleSuccessResult(page == 1, recommendAdapter, refresh_layout, goodsBeans
                    ?: ArrayList<GoodsDataBean>(), null)
        } catch (e: Exception) {
            LogUtils.e("为你推荐商品列表数据展示异常")
        }
    }

    override fun goodsListFailed() {
        // On page 1 the cached first page is shown; on later pages nothing is bound and paging
        // stops.
        if (page == 1) {
            bindGoodsListData(getCacheListData("mine_guest_goods", GoodsDataBean::class.java))
        } else {
            refresh_layout?.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 顶部banner
     */
    override fun resetBanner(bannerList: List<BannerDataBean.DataBean>?) {
        // Cached so bannerFailed can rebuild the two images offline.
        saveCacheData("mine_person_banner", bannerList)
        bindBannerData(bannerList)
    }

    private fun bindBannerData(bannerBeans: List<BannerDataBean.DataBean>?) {
        try {
            // Only the first two entries are used; any further entries are ignored. A null or
            // empty list hides the whole banner row.
            if (CollectionUtils.isNotEmpty(bannerBeans)) {
                ll_banner?.visibility = View.VISIBLE
                ImageLoader.load(Glide.with(mActivity), bannerBeans?.get(0)?.coverPic, iv_one)
                // The listener captures this list, so a click uses the data from the latest bind.
                iv_one?.setOnClickListener {
                    if (mActivity.shouldLoginFirst()) return@setOnClickListener
                    mActivity.bannerJump(bannerBeans?.get(0))
                }
                // With a single entry, iv_two's image and listener are cleared.
                if ((bannerBeans?.size ?: 0) > 1) {
                    ImageLoader.load(Glide.with(mActivity), bannerBeans?.get(1)?.coverPic, iv_two)
                    iv_two?.setOnClickListener {
                        if (mActivity.shouldLoginFirst()) return@setOnClickListener
                        mActivity.bannerJump(bannerBeans?.get(1))
                    }
                } else {
                    iv_two?.setImageDrawable(null)
                    iv_two?.setOnClickListener(null)
                }
            } else {
                ll_banner?.visibility = View.GONE
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

    }

    override fun bannerFailed() {
        bindBannerData(getCacheListData("mine_person_banner", BannerDataBean.DataBean::class.java))
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        when (event.mCode) {
            Constants.REFRESH_USER_INFO -> {
                //刷新用户信息
                mPresenter?.requestUserInfo()
            }
            Constants.UPGRADE_VIP_SUCCEED, Constants.LOGIN_SUCCEED -> {
                lazyLoadV2()
                // Set after lazyLoadV2, whose onVisible call has already run with the old value.
                // The dialog is therefore requested on the following onVisible, not during this
                // reload.
                isFirst = true
            }
        }
    }


    override fun onDestroy() {
        // Pairs with the registration in initStatusView so events stop reaching a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onVisible() {
        super.onVisible()
        // mContext is null when the fragment was built with the no-argument constructor, so
        // mActivity is used then.
        StatusBarUtil.setLightMode(mContext ?: mActivity)
        //点击打点
        ClickRecordUtil.bottomGuideRecord(mContext ?: mActivity, "userCenter")
        LogUtils.e("MineFragmentOnVisible")
        //第一次弹框
        if (isFirst) {
            // Cleared before the request so repeated visible passes ask for the dialog only once.
            isFirst = false
            getDialog()
        }
    }

    /**
     * 去获取弹框
     */
    private fun getDialog() {
        // With no cached popup, defaults of 0, empty text, empty text and 0 are sent.
        val dialogCache = getCacheData("mine_dialog", PopupNewVo::class.java)
        mPresenter?.requestOperateDialog(dialogCache?.positionSort ?: 0, dialogCache?.version
                ?: "", dialogCache?.popupTime ?: "", dialogCache?.popupUserLevel ?: 0)
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment.
     */
    private val viewModel: MineViewModel by viewModels()
    /**
     * Created on first access, which is in initMyListener when its click listener is attached.
     */
    private val zeroAdapter by lazy { ZeroGoodsAdapter() }
    /**
     * Null until the stub is first inflated. After inflation the stub is removed from the
     * hierarchy, so this reference is the only way back to the section.
     */
    private var zeroView: View? = null
    internal fun setZeroInData(zeroInBean: ZeroInBean?) {
        // A null bean or a null or empty list hides the section; if it was never inflated, nothing
        // happens.
        if (zeroInBean?.goodsList.isNullOrEmpty()) {
            zeroView?.visibility = View.GONE
            return
        }
        if (zeroView == null) {
            // A ViewStub inflates only once, which is why the result is kept in zeroView and this
            // branch runs only while it is null.
            val inflate = (requireView().findViewById<ViewStub>(R.id.stub_zero))?.inflate()
            zeroView = inflate
        }
        zeroView?.visibility = View.VISIBLE
        val rv_zero: RecyclerView? = zeroView?.findViewById(R.id.rv_zero)
        rv_zero?.adapter = zeroAdapter
        // The adapter is re-attached and its data replaced on every call, so repeated loads do not
        // append.
        zeroAdapter.setNewData(zeroInBean?.goodsList)
        // The listener is set again on each call, replacing the previous one.
        zeroView?.findViewById<View>(R.id.tv_more)?.setOnClickListener {
            ClickRecordUtil.freeGoodsClickRecord(0, 2)
            mActivity.jumpToWebContentActivity("新人0元购", UrlPath.URL_FREE_GOODS)
        }
        val view: CountdownView? = zeroView?.findViewById(R.id.cv_zero)
        // For example, a countdown of 90 starts the view at 90000 ms; a null countdown starts it
        // at 0.
        mActivity.runOnUiThread {
            // 倒计时以秒下发，控件需要毫秒
            view?.start((zeroInBean?.countdown ?: 0L) * 1000)
        }
    }

}
