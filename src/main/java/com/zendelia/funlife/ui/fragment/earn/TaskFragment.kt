/*
 * Drives the earn-money tab inside MainActivity: it shows the gold account and seven-day sign-in,
 * red packets, cash bubbles and banners, task groups in a pager, and a paged guest goods list.
 * Each section follows one pattern: fresh data from TaskViewModel is cached under a key and bound,
 * and a null result or offline start binds the cached copy instead. EventBus messages reload the
 * data and route finished video ads to double sign-in, task checks or packet opening. packetDate
 * and packetClickedIndex carry a packet tap through ad playback and the next dialog data. A
 * counter kept by ConfigUtils steps a new-user guide through three stages before the operation
 * dialog may be requested.
 */
package com.zendelia.funlife.ui.fragment.earn

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.hi.dhl.binding.viewbind
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.NavigateTaskAdapter
import com.zendelia.funlife.adapter.SignDayAdapter
import com.zendelia.funlife.adapter.TaskTabAdapter
import com.zendelia.funlife.adapter.goods.DetailRecomAdapter
import com.zendelia.funlife.adapter.task.CashBannerAdapter
import com.zendelia.funlife.adapter.task.PacketDialogAdapter
import com.zendelia.funlife.adapter.task.RedPackAdapter
import com.zendelia.funlife.base.BaseFragment
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.TaskListDataBean
import com.zendelia.funlife.bean.TaskPacketDataBean
import com.zendelia.funlife.bean.TaskPacketDialogDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.LayoutFragmentTaskNewBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.GoldConvertActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.fragment.AppDialogUtils
import com.zendelia.funlife.ui.fragment.viewmodel.TaskViewModel
import com.zendelia.funlife.ui.widget.dialog.SignDialog
import com.zendelia.funlife.ui.widget.dialog.SignGoldDialog
import com.zendelia.funlife.ui.widget.dialog.TaskPacketDialog
import com.zendelia.funlife.ui.widget.dialog.TaskPacketInterceptDialog
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.GuideView
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.advert.flowad.InfoFlowAdvertView
import com.zendelia.funlife.utils.ext.getDp
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.preLoadInfoAd
import com.zendelia.funlife.utils.ext.scale
import com.zendelia.funlife.utils.ext.setGradientStyle
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.ext.transYtoTask
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.getCacheListData
import com.zendelia.funlife.utils.saveCacheData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 任务
 */
class TaskFragment(val mContext: MainActivity) : BaseFragment(){

    private val binding: LayoutFragmentTaskNewBinding by viewbind()

    private var bannerAdapter: CashBannerAdapter? = null
    private var advertAdapter: NavigateTaskAdapter? = null
    private var recommendAdapter: DetailRecomAdapter? = null

    private var guideView: GuideView? = null

    private var packAdapter: RedPackAdapter? = null
    private var taskPacketDialog: TaskPacketDialog? = null
    private var interceptDialog: TaskPacketInterceptDialog? = null
    /**
     * Date of the red packet row last tapped. It is kept so that a finished video ad with code 103
     * can request the dialog for the same date again.
     */
    private var packetDate = ""
    /**
     * Position in the packet dialog whose ad is playing, or -1 for none. While it is set, the next
     * dialog data opens that packet in the existing dialog instead of building a new one.
     */
    private var packetClickedIndex = -1

    /**
     * Last bound gold account, which may be null. It is passed to SignDialog after a double
     * sign-in.
     */
    private var goldData: GoldBeanAccountBean? = null

    private val taskTabAdapter: TaskTabAdapter by lazy { TaskTabAdapter() }

    private val signAdapter: SignDayAdapter by lazy { SignDayAdapter() }

    private val viewModel: TaskViewModel by viewModels()

    /**
     * A value of 1 means refresh, so goods replace the list and are cached; higher values append.
     * Pull refresh, REFRESH_USER_INFO and LOGIN_SUCCEED reset it to 1.
     */
    private var pageIndex = 1

    /**
     * Read once, on the first fold click, while the list is still expanded. That height is then
     * reused as the full height for both the collapse and the expand animation.
     */
    private val redListHeight: Int by lazy { binding.llRedList.height }

    /**
     * Limits the operation dialog request to the first lazy load. LOGIN_SUCCEED sets it back to
     * true.
     */
    private var isFirst = true

    /**
     * Filled by the info-flow preload started before the double sign-in ad, then handed to
     * SignDialog.
     */
    var infoAd: InfoFlowAdvertView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StatusView {
        // The binding delegate does the inflation; its root is the StatusView this signature
        // returns, so the inflater argument goes unused.
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_task_new;
    }

    override fun initStatusView() {
        // Order matters: initView creates the adapters in initRecyclerView, and initListener
        // attaches click listeners to those adapters, so it must run after them. Observers are
        // registered last.
        super.initStatusView()
        initView()
        initData()
        initListener()
        initDataObserve()
    }

    private fun initDataObserve() {
        // true means the main load succeeded: content is shown, refresh ends, the first guide step
        // appears only while the guide counter is 0 and the fragment is visible, and guest goods
        // for the current page are requested. false shows the error view, whose retry calls
        // reload.
        viewModel.loadStatus.observe(this) {
            if (it) {
                binding.multiView.showContentView()
                binding.refreshLayout.finishRefresh()
                if (ConfigUtils.haveShowTaskGuide(mContext) == 0 && isVisible)
                    showNewUserGuildView(
                        binding.tvGoldNub,
                        R.mipmap.icon_task_guide_1, R.mipmap.ic_know_1, true
                    )
                viewModel.requestGuestGoods(pageIndex)
            } else binding.multiView.showErrorView()
        }

        viewModel.dialog.observe(this) {
            // Operation dialog data is stored and shown through AppDialogUtils under the same key
            // that getDialog reads from the cache.
            showOperateDialog("cash_dialog", it)
        }

        viewModel.goldBean.observe(this) {
            if (it != null) resetGoldBeanAccount(it)
            else goldAccountFailed()
        }

        viewModel.doubleSign.observe(this) { getDoubleSignSuccess(it) }

        viewModel.sevenDaysReward.observe(this) { getRewardSuccess(it) }

        viewModel.redBean.observe(this) {
            if (it != null) resetPacketList(it)
            else packetListFailed()
        }

        viewModel.taskList.observe(this) {
            if (it != null) resetTaskList(it)
            else taskListFailed()
        }

        viewModel.cashBubble.observe(this) { showBubble(it) }
        viewModel.cashWindow.observe(this) { resetCashWindow(it) }
        viewModel.cashBanner.observe(this) { resetCashBanner(it) }

        viewModel.goodsList.observe(this) {
            // A null page falls back to the cached first page when pageIndex is 1. On a later page
            // it only ends load-more with no more data.
            if (it == null) guestGoodsFailed(pageIndex == 1)
            else resetGuestGoods(it)
        }

        viewModel.pkgDialogData.observe(this) {
            // The loading window is shown before each requestPacketDialog call, in the row click
            // and in advertFinished, and is dismissed here whether or not data arrived.
            loadingWindow?.dismiss()
            if (it != null) {
                showTaskPacketDialog(it)
            }
        }
    }

    fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this@TaskFragment)) {
            EventBus.getDefault().register(this@TaskFragment)
        }

        initRecyclerView()

        binding.multiView.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener { reload() }
                .build()
        )

        // Three spans in one line of text, with only the middle count drawn in the highlight color
        // and the text around it in grey.
        SpanUtils.with(binding.tvChance)
            .append("每天有")
            .setForegroundColor(
                ContextCompat.getColor(mActivity, R.color.color_999999)
            )
            .append("4")
            .setForegroundColor(
                ContextCompat.getColor(mActivity, R.color.color_EA491D)
            )
            .append("次机会哦 记得每天都来抢～")
            .setForegroundColor(
                ContextCompat.getColor(mActivity, R.color.color_999999)
            )
            .create()
        LogUtils.e("task  initStatusView")
        binding.tvRecommendTitle.setGradientStyle()

    }

    override fun lazyLoadV2() {
        super.lazyLoadV2()
        // Every lazy load reloads all sections. The operation dialog is requested only on the
        // first one, and the visit is recorded each time through onVisible.
        reload()

        if (isFirst) {
            isFirst = false
            getDialog()
        }
        onVisible()
    }

    private fun reload() {
        binding.multiView.showLoadingView()
        switchNetWork()
    }

    /**
     * When offline, nothing is requested: a timed loading window is shown and every section is
     * bound from cache.
     */
    private fun switchNetWork() {
        if (NetUtils.isNetworkAvailable(mActivity)) viewModel.initData()
        else {
            mActivity.showLoadingWindowForSecond()
            setCacheData()
        }
    }

    private fun setCacheData() {
        // Each failed handler binds its cached copy, and guest goods are bound as a first-page
        // refresh.
        binding.multiView.showContentView()
        goldAccountFailed()
        packetListFailed()
        taskListFailed()
        cashWindowFailed()
        cashBannerFailed()
        guestGoodsFailed(true)
    }

    private fun initRecyclerView() {
        packAdapter = RedPackAdapter(mActivity, ArrayList())
        binding.rvRedBag.adapter = packAdapter

        recommendAdapter = DetailRecomAdapter(context, ArrayList())
        binding.rvRecommend.adapter = recommendAdapter

        advertAdapter = NavigateTaskAdapter(context, ArrayList())
        binding.rvAdvType.adapter = advertAdapter

        // A two-column grid in which the span lookup gives item 0 both columns. With five banners
        // the rows are item 0, then items 1 and 2, then items 3 and 4.
        binding.rvBanner.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        bannerAdapter = CashBannerAdapter(context, ArrayList()).apply {
            setSpanSizeLookup { _, position -> if (position == 0) 2 else 1 }
        }
        binding.rvBanner.adapter = bannerAdapter

        binding.rvSign.adapter = signAdapter

        binding.rvTaskTitle.adapter = taskTabAdapter
    }

    override fun initListener() {
        binding.refreshLayout.run {
            setOnRefreshListener {
                pageIndex = 1
                // Online, the loadStatus observer ends the refresh. Offline, no request runs, so
                // the refresh is finished here before cached data is bound.
                if (NetUtils.isNetworkAvailable(mActivity)) viewModel.initData()
                else {
                    binding.refreshLayout.finishRefresh()
                    setCacheData()
                }
            }
            setOnLoadMoreListener {
                // The page number is raised before the request because the goods observer reads
                // pageIndex to choose between appending and falling back.
                pageIndex++
                viewModel.requestGuestGoods(pageIndex)
            }
        }

        packAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            // Statuses 0, 1 and 3 only show a toast. Any other status requests the dialog for that
            // row's date.
            when ((adapter.getItem(position) as? TaskPacketDataBean.DataBean)?.status) {
                0 -> showToast("该红包已失效")
                1 -> showToast("红包已拆完")
                3 -> showToast("未到拆红包时间")
                else -> {
                    // Stored for advertFinished, which asks for the dialog again with this date
                    // after the packet ad ends.
                    packetDate = (adapter.getItem(position) as? TaskPacketDataBean.DataBean)?.date ?: ""
                    loadingWindow?.show()
                    viewModel.requestPacketDialog(packetDate)
                }
            }
        }

        recommendAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            JumpUtils.start(mContext, adapter.data[position] as? GoodsDataBean)
        }

        advertAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            mActivity.bannerJump(adapter.data[position] as? BannerDataBean.DataBean)
        }


        bannerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            mActivity.bannerJump(adapter.data[position] as? BannerDataBean.DataBean)
        }

        // Keeps the tab strip in step with the pager. A tab click only sets currentItem, and this
        // callback then moves the highlight.
        binding.vp2Task.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                taskTabAdapter.selectPos = position
                taskTabAdapter.notifyDataSetChanged()
            }
        })
        taskTabAdapter.setOnItemClickListener { adapter, view, position ->
            binding.vp2Task.currentItem = position
        }

        initClickListener()
        // Resizes the pager to the page at the selected index. It walks from the pager's first
        // child, its internal RecyclerView, to the child at that index and then to that child's
        // first child. Any cast or index error is caught and printed.
        binding.vp2Task.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    var view = binding.vp2Task[0] as? RecyclerView
                    var v = view?.get(position) as? ViewGroup
                    var v2 = v?.get(0) as? ViewGroup
                    updatePagerHeightForChild(binding.vp2Task, v2)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })

    }

    private fun showTaskPacketDialog(data: List<TaskPacketDialogDataBean>) {
        try {
            // Empty or null data does nothing, and the existing dialog stays as it was.
            if (CollectionUtils.isNotEmpty(data)) {

                // The visit is recorded each time non-empty packet data arrives, including the
                // reload after an ad.
                ClickRecordUtil.adVisit(2)

                // This is the return path after a packet ad: the dialog already open plays the
                // opening for that position, and the index is cleared so the next data builds a
                // fresh dialog.
                if (packetClickedIndex != -1 && taskPacketDialog != null) {
                    taskPacketDialog?.openPacket(data, packetClickedIndex)
                    packetClickedIndex = -1
                    return
                }

                // Any earlier dialog is cancelled before a new one replaces it, so only one packet
                // dialog is kept.
                taskPacketDialog?.cancel()
                taskPacketDialog = TaskPacketDialog(mActivity, data).apply {
                    setOnPacketItemClickListener { adapter, view, position ->
                        if (AntiShakeUtils.isInvalidClick(view)) return@setOnPacketItemClickListener
                        (adapter.data[position] as? TaskPacketDialogDataBean).let {
                            // Only a packet with status 1 whose countdown has reached zero starts
                            // an ad, with code 103 and the packet's id. The position is saved so
                            // that advertFinished's reload opens it. Status 2 and all other cases
                            // only show toasts.
                            if (1 == it?.status && it.countDownSecond <= 0) {
                                ClickRecordUtil.taskPacketClickRecord()
                                // Without an ad code the click ends here, and packetClickedIndex
                                // keeps its old value.
                                val codeBean = it.appCodeSeat ?: run {
                                    ToastUtils.shortToast("暂无法播放广告")
                                    return@setOnPacketItemClickListener
                                }
                                packetClickedIndex = position
                                // The id comes from the list the dialog was built with, while the
                                // status is read from the adapter's data.
                                mActivity.loadAd(codeBean, 103, data[position]?.id.toString())
                            } else if (it?.status == 2) ToastUtils.shortToast("红包已拆开")
                            else ToastUtils.shortToast("未到拆红包的时间，休息下再来哦")
                        }
                    }
                    setOnCloseClickListener { view: View?, adapter: PacketDialogAdapter? ->
                        if (AntiShakeUtils.isInvalidClick(view)) return@setOnCloseClickListener
                        // While any packet still has status 1, closing shows the intercept dialog
                        // instead. Otherwise the dialog closes and the packet list is requested
                        // again so the row statuses refresh.
                        if (adapter?.data?.any { 1 == it.status } == true) {
                            showInterceptDialog(adapter)
                            return@setOnCloseClickListener
                        }
                        taskPacketDialog?.cancel()
                        viewModel.requestRedPacketList()
                    }

                    // However the dialog is cancelled, this message reaches getCode, which resets
                    // paging and reloads every section.
                    setOnCancelListener { mActivity.sendMessage(Constants.REFRESH_USER_INFO) }

                }

                // The dialog is built and kept even when the fragment is hidden, but it is shown
                // only while visible.
                if (isVisible) taskPacketDialog?.show()
            }
        } catch (e: java.lang.Exception) {
            // Clearing the index makes the next dialog data build a new dialog rather than open a
            // packet in a dialog that may not exist.
            packetClickedIndex = -1
            LogUtils.e("拆红包弹窗展示异常:$e")
        }

    }

    private fun showInterceptDialog(adapter: PacketDialogAdapter?) {
        interceptDialog?.cancel()
        // The intercept dialog gets the adapter's currentTime, or 0 without an adapter. Continue
        // shows the hidden packet dialog again, and leave cancels both dialogs.
        interceptDialog = TaskPacketInterceptDialog(mActivity, adapter?.currentTime ?: 0).apply {
            setOnContinueClickListener {
                interceptDialog?.cancel()
                if (taskPacketDialog != null && isVisible) taskPacketDialog?.show()
            }

            setOnLeaveClickListener {
                interceptDialog?.cancel()
                taskPacketDialog?.cancel()
            }
        }
        if (isVisible) interceptDialog?.show()

        // The packet dialog is hidden, not cancelled, so Continue can show it again with its state
        // intact.
        taskPacketDialog?.hide()
    }

    private fun initClickListener() {

        binding.tvGoldNub.setOnClickListener { mActivity.showActivity(GoldConvertActivity::class.java) }

        binding.ivCollect.setOnClickListener {
            // Scrolls so the task tabs sit 20dp below the top of the scroll view.
            binding.observableScrollView.smoothScrollTo(0, binding.rvTaskTitle.top - getDp(20))
        }

        binding.ivDoubleSign.setOnClickListener {
            // This starts the double sign-in chain. An ad code is fetched, the info-flow ad is
            // preloaded into infoAd, and the video plays with code 113. When it finishes,
            // advertFinished calls requestDoubleSign, and the doubleSign observer opens SignDialog
            // through getDoubleSignSuccess.
            RequestAgent.getRetrofit()
                .create(UrlPath.EarnCash::class.java)
                .getSignCode("")
                .enqueue(object : MyCallBack<AdvertCodeBean>() {
                    override fun onSuccess(response: AdvertCodeBean?) {
                        if (response != null) {
                            mActivity.preLoadInfoAd(callback = { infoAd = it })
                            mActivity.loadAd(response, 113, "")
                        }
                        else showToast("暂无法播放广告")
                    }

                    override fun onFail(code: Int, message: String, errorData: String?) {
                        showToast(message)
                    }

                })
        }

        binding.redFold.setOnClickListener {
            // isFold is true while collapsed. A click on a collapsed list sets the label to
            // collapse, turns the arrow 180 degrees and grows the height from 0 to redListHeight
            // over 500 ms; a click on an expanded list does the reverse. The flag flips
            // afterwards.
            binding.redFold.text = if (isFold) "收起" else "展开"
            binding.ivFold.animate().setDuration(500).rotation(if (isFold) 180.0f else 0f)
            if (isFold) performAnim2(0, redListHeight, binding.llRedList)
            else performAnim2(redListHeight, 0, binding.llRedList)
            isFold = !isFold
        }
    }

    /**
     * Starts false because the red packet list is first drawn expanded.
     */
    private var isFold = false

    private fun showBubble(data: List<BannerDataBean.DataBean>?) {
        // Clearing first means a shorter or empty list leaves no bubble from the last call.
        clearBubble()
        if (CollectionUtils.isNotEmpty(data)) {
            val length = data?.size ?: 0
            // At most four bubbles are used, and items past the fourth are ignored. Items 0 to 3
            // go to ivOne, ivThree, ivTwo and ivFor in that order, so the second item fills the
            // third view.
            if (length > 0) showItemBubble(binding.ivOne, data?.get(0))
            if (length > 1) showItemBubble(binding.ivThree, data?.get(1))
            if (length > 2) showItemBubble(binding.ivTwo, data?.get(2))
            if (length > 3) showItemBubble(binding.ivFor, data?.get(3))
            // The float animation starts only when there is at least one bubble, and clearBubble
            // cancels it.
            binding.llLeft.transYtoTask()
            binding.llRight.transYtoTask()
        }
    }

    private fun showItemBubble(view: ImageView, data: BannerDataBean.DataBean?) {
        view.visibility = View.VISIBLE
        ImageLoader.load(Glide.with(this), data?.coverPic, view)
        view.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
            mActivity.bannerJump(data)
        }
    }

    private fun clearBubble() {
        binding.ivOne.visibility = View.GONE
        binding.ivTwo.visibility = View.GONE
        binding.ivThree.visibility = View.GONE
        binding.ivFor.visibility = View.GONE
        binding.llLeft.animation?.cancel()
        binding.llRight.animation?.cancel()
    }

    private fun getRewardSuccess(goldBean: String?) {
        // An empty or null amount shows nothing and does not refresh the gold count.
        if (!TextUtils.isEmpty(goldBean)) {
            SignGoldDialog(mContext, goldBean ?: "0").show()
            LogUtils.e(tag, "getRewardSuccess")
            viewModel.requestGoldBeanCount()
        }
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only these four codes are handled, and every other code is ignored.
        when (event.mCode) {
            Constants.REFRESH_USER_INFO -> {
                pageIndex = 1
                // This reload calls the ViewModel directly with no network check, unlike
                // LOGIN_SUCCEED, which goes through switchNetWork and binds cached data when
                // offline.
                viewModel.initData()
            }
            Constants.LOGIN_SUCCEED -> {
                // Setting isFirst again makes the next lazy load request the operation dialog for
                // the new account.
                isFirst = true
                pageIndex = 1
                switchNetWork()
            }
            Constants.VIDEO_ADVERT_FINISHED -> advertFinished(event)
            Constants.UPD_DOUBLE_SIGN_LINK -> viewModel.requestGoldBeanCount()
            else -> {}
        }
    }

    private fun advertFinished(event: MessageEvent) {
        LogUtils.e("看视频任务完成" + event.mData)
        // The ad-type code set when the ad started decides the follow-up. 102 asks DoTaskUtils to
        // check a task with 113, 113 requests the double sign-in reward, and 103 reloads the
        // packet dialog for packetDate. Other codes do nothing.
        when (event.mData as Int) {
            102 -> DoTaskUtils.requestCheckTask(mContext, 113, null, 0)
            113 -> viewModel.requestDoubleSign()
            103 -> {
                // packetClickedIndex is still set at this point, so showTaskPacketDialog opens the
                // chosen packet instead of rebuilding the dialog.
                loadingWindow?.show()
                viewModel.requestPacketDialog(packetDate)
            }
        }
    }

    private fun getDoubleSignSuccess(goldBean: String?) {
        if (!TextUtils.isEmpty(goldBean)) {
            // The dialog gets the last bound gold data and the ad preloaded when the double
            // sign-in started. The doubled amount is set after show, and the account is requested
            // again so the double button's state refreshes.
            SignDialog(mActivity, goldData, infoAd, false) {}
                .apply {
                    show()
                    setDoubleGoldBean(goldBean)
                    viewModel.requestGoldBeanCount()
                }
        }
    }

    private fun resetCashWindow(data: List<BannerDataBean.DataBean>?) {
        // Each section keeps its own cache key: fresh data is saved and then bound, and the
        // matching failed handler binds what was saved under the same key.
        saveCacheData("task_cash_window", data)
        bindCashWindow(data)
    }
    private fun bindCashWindow(data: List<BannerDataBean.DataBean>?) {
        advertAdapter?.setNewData(data)
    }
    private fun cashWindowFailed() {
        bindCashWindow(getCacheListData("task_cash_window", BannerDataBean.DataBean::class.java))
    }

    private fun resetCashBanner(data: List<BannerDataBean.DataBean>?) {
        saveCacheData("task_cash_banner", data)
        bindCashBanner(data)
    }
    private fun bindCashBanner(data: List<BannerDataBean.DataBean>?) {
        // An empty or null banner list, including an empty cache, hides the whole banner grid.
        if (CollectionUtils.isNotEmpty(data)) {
            bannerAdapter?.setNewData(data)
            binding.rvBanner.visibility = View.VISIBLE
        } else binding.rvBanner.visibility = View.GONE
    }
    private fun cashBannerFailed() { bindCashBanner(getCacheListData("task_cash_banner", BannerDataBean.DataBean::class.java)) }


    override fun onDestroy() {
        // Unregistering here matches the register call in initView, so a destroyed fragment gets
        // no more events.
        if (EventBus.getDefault().isRegistered(this@TaskFragment)) EventBus.getDefault().unregister(this@TaskFragment)

        super.onDestroy()
    }

    override fun onVisible() {
        super.onVisible()
        ClickRecordUtil.bottomGuideRecord(mContext, "makeMoney")
        ClickRecordUtil.adVisit(5)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Hides the guide so it does not cover other tabs while this one is out of view.
        guideView?.hide()
    }

    private fun resetGoldBeanAccount(goldBeanData: GoldBeanAccountBean) {
        saveCacheData("task_gold_account", goldBeanData)
        bindGoldAccount(goldBeanData)
    }

    private fun bindGoldAccount(goldBeanData: GoldBeanAccountBean?) {
        try {
        // goldData is overwritten even with null, so a failed load with no cache leaves SignDialog
        // without account data.
        goldData = goldBeanData
        goldBeanData?.run {
            binding.tvGoldNub.text = goldBean.toString()
            binding.tvDescribeGold.text = String.format("%s金币=%s元", cashRate, moneyRate)

            val remainDay = remainSignDay
            // 0 remaining days shows the completed message. Any other count is drawn in the
            // highlight color between two spans of dark text.
            if (remainDay == 0) binding.tvSignDesc.text = "恭喜您已完成连续7天签到！"
            else SpanUtils.with(binding.tvSignDesc)
                .append("再签到")
                .setForegroundColor(
                    ContextCompat.getColor(mActivity, R.color.color_303030)
                )
                .append(remainDay.toString())
                .setForegroundColor(
                    ContextCompat.getColor(mActivity, R.color.color_EA491D)
                )
                .append("天必得现金！")
                .setForegroundColor(
                    ContextCompat.getColor(mActivity, R.color.color_303030)
                )
                .create()

            // signDay counts from 1, so it is shifted to a list index, and null is treated as day
            // 1. For example, signDay 3 selects index 2, the third day, whose haveDouble also
            // decides the double button. An index outside the list throws, and the catch below
            // logs it.
            val pos = (signDay ?: 1).let { it - 1 }
            signAdapter.selectPos = pos
            signAdapter.setNewData(sevenDaySignVos)

            // Only haveDouble equal to 0 enables the double button with its scale animation. Any
            // other value, or a null list, shows the signed image, disables the button and stops
            // the animation.
            if (sevenDaySignVos?.get(pos)?.haveDouble == 0) {
                binding.ivDoubleSign.setImageResource(R.mipmap.ic_task_double_gold)
                binding.ivDoubleSign.isEnabled = true
                binding.ivDoubleSign.scale()
            } else {
                binding.ivDoubleSign.setImageResource(R.mipmap.ic_signd)
                binding.ivDoubleSign.isEnabled = false
                binding.ivDoubleSign.animation?.cancel()
            }

            // A null balance counts as 0. For example, 800 picks jar 1, 3000 picks jar 2 and 5001
            // picks jar 3.
            val count = goldBean ?: 0
            binding.ivGold.setImageResource(
                when {
                    count <= 1000 -> R.mipmap.ic_task_gold_jar1
                    count in 1001..5000 -> R.mipmap.ic_task_gold_jar2
                    else -> R.mipmap.ic_task_gold_jar3
                }
            )
        }
        } catch (e: java.lang.Exception) { LogUtils.e("金币账户数据展示异常:$e") }
    }
    private fun goldAccountFailed() { bindGoldAccount(getCacheData("task_gold_account", GoldBeanAccountBean::class.java)) }

    private fun resetTaskList(taskData: TaskListDataBean) {
        saveCacheData("task_list", taskData)
        bindTaskList(taskData)
    }
    private fun bindTaskList(taskData: TaskListDataBean?) {
        // Tabs and pages are built in parallel, so each title index matches its fragment.
        val title = ArrayList<String>()
        val fragment = ArrayList<Fragment>()
        taskData?.run {
            // Only non-empty groups get a tab, in the order new user, daily and then channel, with
            // type values 0, 2 and 1. Null data gives no tabs.
            if (!CollectionUtils.isEmpty(newUserTask)) {
                title.add("新手赚金币")
                fragment.add(SubTaskFragment(newUserTask, 0, mActivity as MainActivity))
            }
            if (!CollectionUtils.isEmpty(dayTask)) {
                title.add("日常赚金币")
                fragment.add(SubTaskFragment(dayTask, 2, mActivity as MainActivity))
            }
            if (!CollectionUtils.isEmpty(channelTask)){
                title.add("权益赚金币")
                fragment.add(SubTaskFragment(channelTask, 1, mActivity as MainActivity))
            }
        }
        // A new adapter is made on each bind, so the pager drops the old pages and serves
        // fragments from these lists.
        val vp2PagerAdapter = object : FragmentStateAdapter(this@TaskFragment) {
            override fun getItemCount() = title.size
            override fun createFragment(position: Int) = fragment[position]
        }
        taskTabAdapter.setNewData(title)
        binding.vp2Task.adapter = vp2PagerAdapter
        // ViewPager2 rejects a limit below 1, except its default constant, so the limit is kept at
        // least 1 when there are no groups. Otherwise it equals the tab count, which keeps every
        // page created.
        binding.vp2Task.offscreenPageLimit = 1.coerceAtLeast(title.size)
        // New pages may be taller than the page shown before (a group gone, a task added): the
        // pager measures them again rather than keeping the height a page selection gave it.
        binding.vp2Task.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.vp2Task.requestLayout()
    }
    private fun taskListFailed() { bindTaskList(getCacheData("task_list", TaskListDataBean::class.java)) }

    fun showOperateDialog(key: String, popup: AppDialogBean?) {
        // Any error while showing the operation dialog is swallowed, and the rest of the screen is
        // unaffected.
        try { AppDialogUtils.setDialogBean(mActivity, key, popup) } catch (e: java.lang.Exception) { }
    }

    private fun resetGuestGoods(beanList: List<GoodsDataBean>?) {
        // Only the first page is cached, and a null page is stored as an empty list.
        if (pageIndex == 1) saveCacheData("task_guest_list", beanList ?: ArrayList<GoodsDataBean>())
        bindGuestGoods(beanList)
    }
    private fun bindGuestGoods(beanList: List<GoodsDataBean>?) {
        // Replace or append is decided by pageIndex at bind time, not by the caller. The cached
        // first page from guestGoodsFailed is therefore treated as a refresh only while pageIndex
        // is 1.
        val isRefresh = pageIndex == 1
        try {
            if (isRefresh) recommendAdapter?.setNewData(beanList)
            else recommendAdapter?.addData(beanList ?: ArrayList<GoodsDataBean>())
            // An empty page ends load-more with no more data, and a non-empty page finishes
            // normally.
            if (CollectionUtils.isEmpty(beanList)) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        } catch (e: java.lang.Exception) { LogUtils.e("猜你喜欢商品列表数据展示异常") }
    }
    private fun guestGoodsFailed(isRefresh: Boolean) {
        if (isRefresh) bindGuestGoods(getCacheListData("task_guest_list", GoodsDataBean::class.java))
        else binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun resetPacketList(data: List<TaskPacketDataBean.DataBean>?) {
        saveCacheData("task_pocket_list", data)
        bindPocketListData(data)
    }
    /**
     * An empty or null list hides the whole red packet section, its header included.
     */
    private fun bindPocketListData(data: List<TaskPacketDataBean.DataBean>?) {
        try {
            if (CollectionUtils.isNotEmpty(data)) {
                binding.layoutRedPack.visibility = View.VISIBLE
                packAdapter?.setNewData(data)
            } else binding.layoutRedPack.visibility = View.GONE
        } catch (e: java.lang.Exception) { LogUtils.e("红包列表数据展示异常") }
    }
    private fun packetListFailed() { bindPocketListData(getCacheListData("task_pocket_list", TaskPacketDataBean.DataBean::class.java)) }

    private fun showNewUserGuildView(targetView: View?, ivContentSource: Int, ivButtonSource: Int, showClose: Boolean) {
        try {
            // Any guide still shown is hidden first, so at most one overlay is up.
            guideView?.hide()

            val iv1 = getImageView(ivContentSource)
            val iv2 = getImageView(ivButtonSource)
            val iv3 = getImageView(R.mipmap.icon_btn_close)

            // The overlay highlights targetView with a rounded rectangle 8dp in radius, with the
            // text and button images below it and the close image only when showClose is true.
            guideView = GuideView.Builder.newInstance(mContext)
                .setTargetView(targetView)
                .setTextGuideView(iv1)
                .setCustomGuideView(iv2)
                .setCancelView(if (showClose) iv3 else null)
                .setOffset(0, 0)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(DeviceUtils.dpToPx(mContext, 8f))
                .setContain(true)
                .setBgColor(ContextCompat.getColor(mActivity, R.color.color_B3000000))
                .setOnCancelClickListener {
                    // Closing skips the remaining guide steps by marking the counter finished, and
                    // then allows the operation dialog.
                    ConfigUtils.setHaveShowTaskGuide(mContext, 3)
                    guideView?.hide()
                    getDialog()
                }
                .setOnBtnClickListener {
                    if (AntiShakeUtils.isInvalidClick(iv2)) return@setOnBtnClickListener
                    // The stored counter picks the step. 0 moves to the red packet section, 1
                    // moves to the first task row, and 2 ends the guide. Each step advances the
                    // counter right after installing a scroll listener.
                    val nub = ConfigUtils.haveShowTaskGuide(mContext)
                    LogUtils.e("guide:$nub")
                    when (nub) {
                        0 -> {
                            // The scroll target is 50dp above the section. The listener shows the
                            // next guide once the scroll position reaches that offset, and it
                            // stays installed until step 2 replaces it with an empty one.
                            val offset = binding.layoutRedPack.top - getDp(50)
                            binding.observableScrollView.smoothScrollTo(0, offset)
                            binding.observableScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                                if (nub < 3 && scrollY >= offset) {
                                    showNewUserGuildView(binding.layoutRedPack, R.mipmap.icon_task_guide_2, R.mipmap.ic_know_2, true)
                                }
                            })
                            ConfigUtils.setHaveShowTaskGuide(mContext, 1)
                        }
                        1 -> {
                            val offset = binding.rvTaskTitle.top - getDp(50)
                            binding.observableScrollView.smoothScrollTo(0, offset)
                            binding.observableScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                                if (nub < 3 && scrollY >= offset) {
                                    try {
                                        // The code walks from the pager's internal RecyclerView to
                                        // its first page, then to the child at index 1 of that
                                        // page's root as a RecyclerView, and finally to its first
                                        // row. The guide targets that row, and a cast or index
                                        // error is printed rather than thrown.
                                        var view = binding.vp2Task[0] as RecyclerView?
                                        var v = view?.get(0) as ViewGroup?
                                        var v2 = v?.get(0) as ViewGroup?
                                        var v3 = v2?.get(1) as RecyclerView?
                                        var v4 = v3?.get(0)

                                        showNewUserGuildView(v4, R.mipmap.icon_task_guide_3, R.mipmap.icon_btn_task_guide,  false)
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }

                                }
                            })
                            ConfigUtils.setHaveShowTaskGuide(mContext, 2)
                        }
                        2 -> {
                            // The last step ends the guide, requests the operation dialog that
                            // getDialog held back, marks the counter finished and replaces the
                            // scroll listener with a no-op.
                            guideView?.hide()
                            getDialog()
                            ConfigUtils.setHaveShowTaskGuide(mContext, 3)
                            binding.observableScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
                        }
                        else -> guideView?.hide()
                    }
                }
                .build()
            // The guide is always built, but it is shown only while the fragment is visible.
            if (isVisible) guideView?.show()
            else guideView?.hide()
        } catch (e: java.lang.Exception) {
            LogUtils.e("显示新人引导异常")
        }
    }

    private fun getDialog() {
        // While the guide has not started (counter 0), no operation dialog is requested, so the
        // guide comes first. Its close button and final step call this again.
        if (ConfigUtils.haveShowTaskGuide(mContext) == 0) return
        val dialogCache = getCacheData("cash_dialog", PopupNewVo::class.java)
        // The last cached popup's sort, version, popup time and user level are sent, or 0 and
        // empty strings when no popup is cached.
        viewModel.requestOperateDialog(dialogCache?.positionSort ?: 0, dialogCache?.version ?: "", dialogCache?.popupTime ?: "", dialogCache?.popupUserLevel ?: 0)
    }

    private fun getImageView(ivContentSource: Int): ImageView {
        // The images wrap their content in RelativeLayout params for GuideView to place them.
        return ImageView(mContext).apply {
            setImageResource(ivContentSource)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun stopLoad() {
        super.stopLoad()
        // The guide is also hidden when loading stops, as in onInvisible.
        guideView?.hide()
    }
    private fun performAnim2(startHeight: Int,endHeight: Int,view: View){
        // The view's layout height is set to each animated value and laid out again, so the change
        // runs over the 500 ms duration. Fold clicks and pager resizing both use it.
        val va = ValueAnimator.ofInt(startHeight,endHeight)

        va.addUpdateListener {
            val h:Int = it.animatedValue as Int
            view.layoutParams?.height = h
            view.requestLayout()
        }
        va.duration = 500
        va.start()

    }


    private fun updatePagerHeightForChild(pager: ViewPager2, view: View?) {

        // Posted so the page has been laid out and its width is known. The page is measured at
        // that exact width with no height limit, and the pager height is animated from its current
        // layout params value to the measured height.
        view?.post {
            val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.EXACTLY
            )
            val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(wMeasureSpec, hMeasureSpec)
            performAnim2(pager.layoutParams.height,view.measuredHeight,pager)
        }
    }

}
