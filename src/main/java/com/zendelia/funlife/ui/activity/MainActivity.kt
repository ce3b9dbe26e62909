/*
 * Hosts a six-tab bottom bar and swaps one fragment per tab in a single container, each created on
 * first use and then only hidden or shown. Tabs change through bar clicks, intent extras read in
 * initData and EventBus codes in getCode, and all of them go through setCurrentFragment. The
 * lifecycle methods and touch dispatch drive a per-tab ad timer: startAd asks the view model
 * whether the user is valid, startAdDown picks a delay, and the runnable shows at most one ad per
 * tab until map is reset. Back presses run through an invalid-user lookup, intercept dialogs and a
 * press-twice-to-leave check.
 */
package com.zendelia.funlife.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.umeng.socialize.UMShareAPI
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.bean.UpdateInfoBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivityMainBinding
import com.zendelia.funlife.listener.DialogOpenListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.receiver.ApplicationListener
import com.zendelia.funlife.receiver.BatteryListener
import com.zendelia.funlife.receiver.NetStateChangeReceiver
import com.zendelia.funlife.receiver.ScreenListener
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.contract.MainContract
import com.zendelia.funlife.ui.fragment.EquityFragment
import com.zendelia.funlife.ui.fragment.WebFragment
import com.zendelia.funlife.ui.fragment.earn.TaskFragment
import com.zendelia.funlife.ui.fragment.home.HomeFragment
import com.zendelia.funlife.ui.fragment.mall.MallFragment2
import com.zendelia.funlife.ui.fragment.mine.MineFragment
import com.zendelia.funlife.ui.presenter.MainPresenter
import com.zendelia.funlife.ui.viewmodel.MainViewModel
import com.zendelia.funlife.ui.widget.dialog.AdGuideLoginDialog
import com.zendelia.funlife.ui.widget.dialog.BackInterceptDialog
import com.zendelia.funlife.ui.widget.dialog.HomeBackInterceptDialog
import com.zendelia.funlife.ui.widget.dialog.OpenWithdrawDialog
import com.zendelia.funlife.ui.widget.dialog.PushNoticeDialog
import com.zendelia.funlife.ui.widget.dialog.UpdateDialog
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.advert.tableplaque.AdConstant
import com.zendelia.funlife.utils.ext.OperationClickUtils
import com.zendelia.funlife.utils.ext.getBackAd
import com.zendelia.funlife.utils.ext.getBackType
import com.zendelia.funlife.utils.ext.getInvalidPopup
import com.zendelia.funlife.utils.ext.getInvalidUserInfo
import com.zendelia.funlife.utils.ext.getTableAd
import com.zendelia.funlife.utils.ext.getUserType
import com.zendelia.funlife.utils.ext.isInvalidPopup
import com.zendelia.funlife.utils.ext.isShowInvalidDialog
import com.zendelia.funlife.utils.ext.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

/**
 * @description: 首页页面
 */

class MainActivity : BaseMvpActivity<MainContract.MainView?, MainPresenter?>(), MainContract.MainView, View.OnClickListener {
    private val binding: ActivityMainBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)
    /**
     * Its homeTime, validTime and userValid LiveData are observed in initData and set the delays
     * the ad timer uses.
     */
    private val viewModel by viewModels<MainViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    /**
     * Kept so onStop can cancel the notification-permission dialog while the activity is in the
     * background.
     */
    private var pushDialog: PushNoticeDialog? = null
    private var updateDialog: UpdateDialog? = null
    private var haveOpenWeixin = false//是否打开了微信
    /**
     * Set together with popupBean when an operation jump needs a login first; the
     * LOGIN_SUCCEED/LOGIN_BACK handler replays the jump once and clears this flag.
     */
    private var operateLogin = false//运营活动登录
    private var popupBean: PopupNewVo? = null//运营活动弹窗
    private var homeFragment: HomeFragment? = null
    private var taskFragment: TaskFragment? = null
    private var webFragment: WebFragment? = null//vip
    private var equityFragment: EquityFragment? = null//权益
    private var mallFragment: MallFragment2? = null
    private var mineFragment: MineFragment? = null
    private var screenListener: ScreenListener? = null
    private var applicationListener: ApplicationListener? = null
    private var batteryListener: BatteryListener? = null
    private var netStateChangeReceiver // 网络连接变化广播
            : NetStateChangeReceiver? = null
    /**
     * Passed to MallFragment2 when it is built, or through showMallWithId on later visits;
     * JUMPTO_MALL_FRAGMENT events replace it before switching to tab 3.
     */
    private var mallId = 1000
    /**
     * Tab index 0–5 in bottom-bar order (home, earn cash, vip, mall, equity, mine), used as the
     * key in map and to pick the scenes code.
     */
    private var currentPos = 0
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.e("tag", "onNewINtent执行了")
        // The new intent must replace the old one before initData runs, because initData and
        // handleSplashJump read JumpPage, JumpData and the link extras from it.
        setIntent(intent)
        this.intent.putExtras(intent)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.llEarnCash?.visibility = if (BaseApplication.isCheck) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterMyReceiver()
        super.onDestroy()
    }

    /**
     * Runs on first setup and again from onNewIntent, so each step here has to be safe to repeat.
     */
    override fun initData() {
        DialogManager.getInstance().canShowDialog=true
        handleSplashJump()
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        // The guard keeps a second initData call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // JumpPage defaults to 0, so with no extra the home tab is shown.
        setCurrentFragment(getBundleValueInt("JumpPage", 0))
        val jumpData = getBundleValueString("JumpData")
        if (!StringUtils.isEmpty(jumpData)) {
            if (jumpData == "concat") {
                contactKefu()
            } else if (jumpData == "share") {
                OperationClickUtils().requestShareData()
            }
        }
        checkNotificationEnabled()
        mPresenter?.requestOCPA()
        shouldShowVipPage()
        //取预获取号码
        if (!isLogged()) {
            OneKeyLoginManager.getInstance().getPhoneInfo { code, result -> LogUtils.e("创蓝预取号： code==$code   result==$result") }
        }
        showEarnCashPoint()
        // Old observers are removed first so a repeated initData does not leave two observers that
        // would each restart the ad timer.
        viewModel.homeTime.removeObservers(this)
        viewModel.validTime.removeObservers(this)
        viewModel.userValid.removeObservers(this)
        // The view model gives seconds; for example 5 becomes 5000 ms. A new value also restarts
        // the timer.
        viewModel.homeTime.observe(this){
            homeInvalidTime=it*1000L
            startAd()
        }
        viewModel.validTime.observe(this){ validTime->
            homeValidTime=validTime*1000L
        }
        // Each userValid result from checkUserValid restarts the countdown with the delay chosen
        // in startAdDown.
        viewModel.userValid.observe(this,{startAdDown(it)})
        viewModel.getTableAdParam()
        viewModel.getValidAdParam()
    }

    /**
     * 处理开屏页传入的跳转
     */
    private fun handleSplashJump() {
        val linkType = getBundleValueInt("linkType", -1)
        val name = getBundleValueString("name")
        val linkUrl = getBundleValueString("linkUrl")
        if (linkType == -1) return
        val pop = PopupNewVo()
        pop.redirectType = linkType
        pop.name = name
        pop.redirectUrl = linkUrl
        operateJump(pop)
    }

    /**
     * Only one of tabs 2 and 4 is visible at a time. Logged-in users whose vip level is not 2 see
     * the vip tab; everyone else sees the equity tab. If currentPos points at the hidden tab it is
     * set back to 0. This only changes the index, so callers in getCode then call
     * setCurrentFragment to make the shown fragment match.
     */
    private fun shouldShowVipPage() {
        if (isLogged() && ConfigUtils.getVipLevel(mContext) != 2) {
            binding?.llVip?.visibility = View.VISIBLE
            binding?.llEquity?.visibility = View.GONE
            if (currentPos == 4) currentPos = 0
        } else {
            binding?.llVip?.visibility = View.GONE
            binding?.llEquity?.visibility = View.VISIBLE
            if (currentPos == 2) currentPos = 0
        }
    }

    private fun checkNotificationEnabled() {
        // The dialog is queued only if it has not been shown before and notifications are off. In
        // every other case the push alias is set right away.
        if (!ConfigUtils.haveShowPushDialog(mContext) && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            pushDialog = PushNoticeDialog(mContext)
            pushDialog?.setOnOpenClickListener { openNotificationSetting() }
            DialogManager.getInstance().addDialog(pushDialog, 99)
        } else {
            setAlias()
        }
    }


    override fun onStop() {
        pushDialog?.cancel()
        // Drops any pending ad run so no ad fires while stopped; onResume starts the timer again.
        handler.removeCallbacks(runnable)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("首页onResume")
        // When the flag is set, this resume skips all of the refresh below once and clears the
        // flag, so the next resume runs normally.
        if (AdConstant.hasShow) {
            AdConstant.hasShow = false
            return
        }
        pageViewPoint()
        DialogManager.getInstance().canShowDialog=true
        BaseApplication.getInstance().canCheckClip=true
        if (isLogged()) {
            DoTaskUtils.requestCheckTask(this, 110, null,0)
        }
        mPresenter?.requestUpdateInfo()
        if (isLogged() && isNotVip && currentPos==0) {
            mPresenter?.checkVip()
        }
        // Resetting the current tab's entry and homeShow lets the ad runnable show an ad again
        // after the timer started by startAd runs out.
        map[currentPos] = 0
        homeShow=false
        startAd()
    }

    override fun onRestart() {
        super.onRestart()
        // Set in onActivityResult for REQUEST_WEXIN. The check for task 103 runs once when the
        // user comes back, and the flag is then cleared.
        if (haveOpenWeixin) {
            LogUtils.e("关注公众号完成onResume")
            DoTaskUtils.requestCheckTask(this, 103, null,0)
            haveOpenWeixin = false
        }
    }

    override fun initListener() {
        binding?.apply {
            listOf(llHome, llEarnCash, llVip, llMall, llEquity, llMine).forEach { it.setOnClickListener(this@MainActivity) }
        }
    }

    override fun onClick(v: View?) {
        // Every tab except home needs a login. If shouldLoginFirst returns true the click is
        // dropped and no tab changes.
        if (v?.id != R.id.ll_home) if (shouldLoginFirst()) return
        when (v?.id) {
            R.id.ll_home -> setCurrentFragment(0)
            R.id.ll_earn_cash -> setCurrentFragment(1)
            R.id.ll_vip -> setCurrentFragment(2)
            R.id.ll_mall -> setCurrentFragment(3)
            R.id.ll_equity -> setCurrentFragment(4)
            R.id.ll_mine -> setCurrentFragment(5)
        }
    }

    /**
     * Order matters: all icons are reset and every existing fragment is hidden before the chosen
     * tab is highlighted and shown, so only one fragment is visible when the transaction commits.
     */
    private fun doCheckView(position: Int, fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        //将Fragment全部隐藏
        setAllFalse()
        hideFragment(transaction)
        setSelectedNavigation(position)
        addFragmentToFrameLayout(position, transaction)
    }

    private fun setAllFalse() {
        // Tabs 2 and 4 use the same icon resources, since only one of them is visible at a time.
        loadBottomBarImgNormal(R.mipmap.ic_home_normal, binding?.ivHome)
        loadBottomBarImgNormal(R.mipmap.ic_zxj_normal, binding?.ivEarnCash)
        loadBottomBarImgNormal(R.mipmap.ic_tequan_normal, binding?.ivVip)
        loadBottomBarImgNormal(R.mipmap.ic_mall_default, binding?.ivMall)
        loadBottomBarImgNormal(R.mipmap.ic_tequan_normal, binding?.ivEquity)
        loadBottomBarImgNormal(R.mipmap.ic_me_normal, binding?.ivMine)
    }

    //隐藏Fragment
    private fun hideFragment(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        taskFragment?.let { transaction.hide(it) }
        webFragment?.let { transaction.hide(it) }
        equityFragment?.let { transaction.hide(it) }
        mallFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    private fun setSelectedNavigation(position: Int) {
        when (position) {
            0 -> loadBottomBarImg(R.mipmap.ic_home_select, binding?.ivHome)
            1 -> loadBottomBarImg(R.mipmap.ic_zxj_select, binding?.ivEarnCash)
            2 -> loadBottomBarImg(R.mipmap.ic_tequan_selected, binding?.ivVip)
            3 -> loadBottomBarImg(R.mipmap.ic_mall_select, binding?.ivMall)
            4 -> loadBottomBarImg(R.mipmap.ic_tequan_selected, binding?.ivEquity)
            5 -> loadBottomBarImg(R.mipmap.ic_me_select, binding?.ivMine)
            else -> {}
        }
    }

    private fun loadBottomBarImg(res: Int, view: ImageView?) {
        view?.let {
            // The selected tab gets an animated image through ImageLoader. Unselected tabs get a
            // static resource in loadBottomBarImgNormal.
            ImageLoader.loadGifForOnceLoop(Glide.with(it), res, it)
        }
    }

    private fun loadBottomBarImgNormal(res: Int, view: ImageView?) {
        view?.setImageResource(res)
    }

    //添加fragment到FrameLayout
    private fun addFragmentToFrameLayout(position: Int, transaction: FragmentTransaction) {
        when (position) {
            0 -> showHomeFragment(transaction)
            1 -> showTaskFragment(transaction)
            2 -> {//初始化vipFragment
                showVipFragment(transaction)
            }
            3 -> {//初始化MallFragment
                showMallFragment(transaction)
            }
            4 -> showEquityFragment(transaction)
            5 -> showMineFragment(transaction)
            else -> {}
        }
        // commitAllowingStateLoss lets tab switches started from EventBus events or
        // onActivityResult commit even after state has been saved, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss()
    }

    private fun showMallFragment(transaction: FragmentTransaction) {
        // On first use the fragment is added and hidden, then shown in the same transaction, so it
        // ends visible. A fragment that already exists only gets the current mallId, which carries
        // a new id from a mall jump event.
        if (mallFragment == null) {
            mallFragment = MallFragment2(mallId)
            transaction.add(R.id.frame_layout, mallFragment!!)
            transaction.hide(mallFragment!!)
        } else {
            mallFragment?.showMallWithId(mallId)
        }
        mallFragment?.let { transaction.show(it) }
    }

    /**
     * Like the other show methods, the fragment is created once and kept in its field; later tab
     * switches only toggle its visibility, so its state survives.
     */
    private fun showMineFragment(transaction: FragmentTransaction) {
        if (mineFragment == null) {
            mineFragment = MineFragment(this)
            transaction.add(R.id.frame_layout, mineFragment!!)
            transaction.hide(mineFragment!!)
        }
        mineFragment?.let { transaction.show(it) }
    }


    private fun showEquityFragment(transaction: FragmentTransaction) {
        if (equityFragment == null) {
            equityFragment = EquityFragment(this)
            transaction.add(R.id.frame_layout, equityFragment!!)
            transaction.hide(equityFragment!!)
        }
        equityFragment?.let { transaction.show(it) }
    }

    private fun showVipFragment(transaction: FragmentTransaction) {
        // The LOGIN_SUCCEED/LOGIN_BACK handler sets webFragment to null, so the next visit to tab
        // 2 builds and adds a new WebFragment.
        if (webFragment == null) {
            webFragment = WebFragment(this)
            transaction.add(R.id.frame_layout, webFragment!!)
            transaction.hide(webFragment!!)
        }
        webFragment?.let { transaction.show(it) }
    }

    private fun showTaskFragment(transaction: FragmentTransaction) {
        if (taskFragment == null) {
            taskFragment = TaskFragment(this)
            transaction.add(R.id.frame_layout, taskFragment!!)
            transaction.hide(taskFragment!!)
        }
        taskFragment?.let { transaction.show(it) }
    }

    private fun showHomeFragment(transaction: FragmentTransaction) {
        if (homeFragment == null) {
            homeFragment = HomeFragment()
            transaction.add(R.id.frame_layout, homeFragment!!)
            transaction.hide(homeFragment!!)
        }
        homeFragment?.let { transaction.show(it) }
    }

    private fun setCurrentFragment(pos: Int) {
        // When BaseApplication.isCheck is set, tab 1 cannot be selected, which matches onCreate
        // hiding its button.
        if (BaseApplication.isCheck&&1==pos)return
        // Only a real tab change resets that tab's ad flag and records a page view. Choosing the
        // same tab again still rebuilds the transaction, and for the mall this passes mallId
        // again.
        if (currentPos != pos) {
            map[pos] = 0
            currentPos = pos
            pageViewPoint()
        }
        val supportFragmentManager = supportFragmentManager
        doCheckView(pos, supportFragmentManager)
        LogUtils.e("currentPos$currentPos")
    }

    private fun pageViewPoint() {
        // Records a view for the scene code of currentPos, so it must run after currentPos is
        // updated.
        ClickRecordUtil.tableScreenPoint(scenes)
    }

    /**
     * EventBus subscriber, registered in initData and unregistered in onDestroy. Each mCode maps
     * to a tab switch or a login or vip refresh.
     */
    @Subscribe
    fun getCode(event: MessageEvent) {
        when (event.mCode) {
            Constants.JUMPTO_MALL_FRAGMENT -> {
                // mData is cast without a check, so a non-Int payload throws here.
                mallId = event.mData as Int
                setCurrentFragment(3)
            }
            Constants.JUMPTO_HOME_FRAGMENT -> setCurrentFragment(0)
            Constants.JUMPTO_EARN_CASH_FRAGMENT -> setCurrentFragment(1)
            Constants.JUMPTO_ENQUITY_FRAGMENT -> setCurrentFragment(4)
            Constants.JUMPTO_PERSONAL_FRAGMENT -> setCurrentFragment(5)
            Constants.LOGIN_SUCCEED, Constants.LOGIN_BACK -> {
                if (isLogged()) {
                    // Replays the operation jump saved by operateJump before login, then clears
                    // operateLogin so later login events do not repeat it.
                    if (operateLogin) {
                        popupBean?.let {
                            redirectJump(it.redirectType, it.name, it.redirectUrl, 0, 0)
                            operateLogin = false
                        }
                    }
                    // requestOaid is called only when at least one of the two channel values is
                    // non-empty.
                    if (Settings.Channel.openInstallCode.length > 0 ||
                        Settings.Channel.oaid.length > 0
                    ) {
                        mPresenter?.requestOaid()
                    }
                }
                shouldShowVipPage()
                setCurrentFragment(0)
                setAlias()
                if (BaseApplication.guideLogin) {//登录引导登录成功
                    BaseApplication.guideLogin = false
                    LogUtils.e("引导登录成功埋点")
                    ClickRecordUtil.recordGuideLogin("guideLogin")
                }
                // Dropping the reference makes tab 2 build a new WebFragment after a login change.
                webFragment = null
                showEarnCashPoint()
            }
            Constants.UPGRADE_VIP_SUCCEED -> {
                shouldShowVipPage()
                setCurrentFragment(currentPos)
                setAlias()
            }
            Constants.HIDE_RED_FLAG -> showEarnCashPoint()
            Constants.VIDEO_ADVERT_FINISHED ->//登录引导看广告
                if (107 == event.mData as Int) {
                    LogUtils.e("登录看广告完成")
                    val adGuideLoginDialog = AdGuideLoginDialog(this)
                    adGuideLoginDialog.show()
                    ClickRecordUtil.recordGuideIntercept("guideLoginPop")
                }
            Constants.JUMPTO_VIP_FRAGMENT -> setCurrentFragment(2)
        }
    }

    /**
     * 小点显示
     */
    private fun showEarnCashPoint() {
        // && binds tighter than ||, so the dot shows when logged out, or when logged in with
        // RED_FLAG equal to 1. Logged in with any other flag value hides it.
        if (isLogged() && 1 == ConfigUtils.getIntValue(mContext, ConfigUtils.RED_FLAG) || !isLogged()) {
            binding?.ivPointEarnCash?.visibility = View.VISIBLE
        } else {
            binding?.ivPointEarnCash?.visibility = View.GONE
        }
    }

    //******************************************************跳app相关******************************************************
    //运营活动跳转
    fun operateJump(popupBean: PopupNewVo) {
        // Any exception from the jump is swallowed, so a failed redirect leaves the screen
        // unchanged.
        try {
            if (isLogged()) {
                redirectJump(popupBean.redirectType, popupBean.name, popupBean.redirectUrl, 0, 0)
            } else {
                // While logged out the bean is stored and replayed by the login event handler once
                // login succeeds.
                this.popupBean = popupBean
                operateLogin = true
                showLoginActivity()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Scene code for the current tab, used both for page-view records and for getTableAd. Tab 0
     * and any unknown index give 301, the same value the ad runnable passes for home.
     */
    private val scenes: Int
        get() {
            return when (currentPos) {
                1 -> 302
                2 -> 305
                3 -> 303
                4 -> 304
                5 -> 306
                else -> 301
            }
        }

    //******************************************************升级******************************************************
    override fun showUpdateDialog(versionData: UpdateInfoBean?) {
        try {
            if (versionData != null) {
                // Once an update dialog has been shown in this app session, later checks show it
                // again only when setUpdate is 1.
                if (BaseApplication.getInstance().hasShowUpdate && versionData.setUpdate != 1) return
                updateDialog = UpdateDialog(this)
                // A null setUpdate is passed as 0.
                updateDialog?.setData(
                    versionData.setUpdate ?: 0, versionData.description, versionData.linkUrl,
                    versionData.version
                )
                // The dialog is queued with DialogManager only while the activity is not
                // destroyed.
                if (!ActivityUtil.isDestroy(this)) {
                    DialogManager.getInstance().addDialog(updateDialog, 100)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Constants.REQUEST_WEXIN -> {
                LogUtils.e("关注公众号完成onActivityResult")
                haveOpenWeixin = true
            }
            // Comes back from the settings screen opened by openNotificationSetting. It sets the
            // alias again, reports task 102 only if notifications are now on, and dismisses
            // DialogManager's current dialog. Any exception on this path is swallowed.
            Constants.REQUEST_PUSH -> try {
                LogUtils.e("通知权限修改")
                LogUtils.e("RegistrationID:" + JPushInterface.getRegistrationID(applicationContext))
                LogUtils.e("areNotificationsEnabled:" + NotificationManagerCompat.from(this).areNotificationsEnabled())
                setAlias()
                if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    DoTaskUtils.requestCheckTask(this, 102, null,0)
                }
                DialogManager.getInstance().currentDialog.dismiss()
            } catch (e: Exception) {
            }
        }
        // Handled separately from the when above and only on RESULT_OK. The dialog appears only
        // while withdrawQuota is false, and its kai callback sets it to true so later returns skip
        // it.
        if (requestCode == Constants.REQUEST_ZERO_WEB && resultCode == RESULT_OK) {
            LogUtils.e("新人0元购返回mainActivity")
            if (!BaseApplication.withdrawQuota) {
                val redDialog = OpenWithdrawDialog(this, 0, null)
                redDialog.setOnClickListener(object : OpenWithdrawDialog.OpenListener {
                    override fun jump() {
                        startActivity(
                            Intent(this@MainActivity, WithdrawalActivity2::class.java)
                                .putExtra("withdrawalType", 1)
                        )
                    }

                    override fun kai() {
                        BaseApplication.withdrawQuota = true
                        ClickRecordUtil.recordGuideLogin("openRedEnvelope")
                    }
                })
                redDialog.show()
            }
        }
        // Every result, including those handled above, is also passed to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    fun openNotificationSetting() {
        // Starts task 102 before leaving the app. The matching check is made in onActivityResult
        // under REQUEST_PUSH.
        DoTaskUtils.requestStartTask(this, 102, null,0)
        val localIntent = Intent()
        // Both branches open the same settings action. From API 26 the package goes in the
        // standard EXTRA_APP_PACKAGE key; older versions get the package and uid under the
        // app_package and app_uid keys.
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        } else {
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("app_package", packageName)
            localIntent.putExtra("app_uid", applicationInfo.uid)
        }
        startActivityForResult(localIntent, Constants.REQUEST_PUSH)
    }

    //******************************************************设置极光Alias******************************************************
    private fun setAlias() {
        // The alias is requested only when notifications are on and JPush already has a non-empty
        // registration ID. Otherwise nothing is sent.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled() &&
            !StringUtils.isEmpty(JPushInterface.getRegistrationID(applicationContext))
        ) {
            mPresenter?.requestSetAlias()
        }
    }

    //******************************************************退出相关******************************************************
    private var mBackTime = 0L
    private var mExitTime = 0L

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onBackPressed() {
        // The first press, or any press more than 3 s after the last first press, refreshes
        // invalid-user data and then intercepts. A press within 3 s skips the lookup and, unless
        // an invalid-user dialog is showing, goes straight to handleBackIntercept. mBackTime is
        // not updated on that path.
        if (System.currentTimeMillis() - mBackTime > 3000) {
            mBackTime = System.currentTimeMillis()
            handleInvalidUser()
        } else {
            if (isShowInvalidDialog()){
                return
            }
            handleBackIntercept()
        }
    }

    private fun handleBackIntercept() {
        // A non-empty invalid-popup list takes precedence over the physicsReturn dialog below.
        val notEmpty = CollectionUtils.isNotEmpty(getInvalidPopup())
        if (notEmpty) {
            var exit = true
            getInvalidPopup()?.let {
                // Every item whose userType matches shows its own dialog. exitToHome runs only
                // when no item matched.
                it.forEach { item->
                    if (item.userType==getBackType()){
                        val popBean = OperateDataBean.DataBean.PopupBean()
                        popBean.id = item.id ?: 0
                        popBean.imgUrl = item.imgUrl
                        popBean.linkType = item.redirectType
                        popBean.linkUrl = item.redirectUrl
                        popBean.name = item.name
                        val dialog = BackInterceptDialog(this, popBean, isInvalidPopup())
                        dialog.show(supportFragmentManager, "")
                        exit=false
                    }
                }
            }
            if (exit){
                exitToHome()
            }
            return
        }
        val physicsReturn = BaseApplication.physicsReturn
        // physicsReturn of 0 or null means no home intercept dialog, only the press-twice exit.
        if (physicsReturn==0||physicsReturn==null){
            exitToHome()
            return
        }
        val currentDialog = backInterceptDialog
        // Avoids stacking a second intercept dialog while one is still showing.
        if (currentDialog != null && currentDialog.isShowing) return
        backInterceptDialog = HomeBackInterceptDialog(this, getBackAd(), physicsReturn, BaseApplication.redAmount)
        backInterceptDialog?.setOnClickListener(object : DialogOpenListener {
            override fun open() {
                exitNow()
            }
        })
        backInterceptDialog?.show()
        ClickRecordUtil.recordGuideIntercept("exitInterceptPop")
    }

    //无效用户弹出拦截弹窗
    var backInterceptDialog: HomeBackInterceptDialog? = null
    /**
     * Both callbacks of getInvalidUserInfo end in handleBackIntercept. On success, receivers are
     * unregistered first and registered again only for user types 1 and 3, so they are never
     * registered twice.
     */
    private fun handleInvalidUser() {
        getInvalidUserInfo(this, {
            handleBackIntercept()
            val userType = getUserType()
            unregisterMyReceiver()
            when (userType) {
                1, 3 -> initBroadcastReceiver()
            }
        }, {
            handleBackIntercept()
        })
    }

    private fun exitToHome() {
        // First press shows a toast and starts a 3 s window. A second press inside it, for example
        // 1200 ms later, calls exitNow.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            showToast(R.string.press_again_exit)
            mExitTime = System.currentTimeMillis()
        } else {
            exitNow()
        }
    }


    /**
     * Sends the user to the device home screen through ActivityUtils.startHomeActivity. This
     * activity is not finished.
     */
    private fun exitNow() {
        ClickRecordUtil.recordAuth("RETURN")
        ActivityUtils.startHomeActivity()
    }

    /**
     * Listener set is tied to the user type in handleInvalidUser. Each listener is stored so
     * unregisterMyReceiver can release it.
     */
    private fun initBroadcastReceiver() {
        applicationListener = ApplicationListener(this)
        applicationListener?.register()
        screenListener = ScreenListener(this)
        screenListener?.register()
        batteryListener = BatteryListener(this)
        batteryListener?.register()
        // 新建广播接收者实例
        netStateChangeReceiver = NetStateChangeReceiver()
        // 实例化过滤器并设置要过滤的广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(netStateChangeReceiver, intentFilter)
    }

    /**
     * Each listener is nulled after unregistering, so a second call from onDestroy or
     * handleInvalidUser does nothing.
     */
    private fun unregisterMyReceiver() {
        if (applicationListener != null) {
            applicationListener?.unregister()
            applicationListener = null
        }
        if (screenListener != null) {
            screenListener?.unregister()
            screenListener = null
        }
        if (batteryListener != null) {
            batteryListener?.unregister()
            batteryListener = null
        }
        if (netStateChangeReceiver != null) {
            this.unregisterReceiver(netStateChangeReceiver)
            netStateChangeReceiver = null
        }
    }

    //******************************************************广告倒计时**********************************************************
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Per-tab flag keyed by currentPos: 1 once the ad runnable has run for that tab, 0 or missing
     * when it may run. onResume and tab changes reset it.
     */
    val map = HashMap<Int, Int>()
    /**
     * On home, set by a touch-down or after the home ad is shown, which blocks further home ads
     * until onResume clears it.
     */
    private var homeShow=false//首页特殊处理
    /**
     * Delay in ms for an invalid user on the home tab, replaced by the view model's homeTime in
     * seconds times 1000.
     */
    var homeInvalidTime = 3000L//广告时间
    /**
     * Delay in ms for a valid user on any tab, replaced by the view model's validTime in seconds
     * times 1000.
     */
    var homeValidTime = 60000L//广告时间

    /**
     * Every touch restarts the countdown: down cancels the pending run and up asks for the user
     * state again. The event is still passed to super, so normal touch handling is unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                if (currentPos==0){
                    homeShow=true
                }
                handler.removeCallbacks(runnable)
                LogUtils.e("tableAdShow-----------down")
            }
            MotionEvent.ACTION_UP -> {
                startAd()
                LogUtils.e("tableAdShow-----------up")
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun startAd(){
        viewModel.checkUserValid()
    }
    private fun startAdDown(it: Boolean) {
        // Valid user: homeValidTime on any tab, 60000 ms by default. Invalid user: homeInvalidTime
        // on home and a fixed 3000 ms elsewhere. The old callback is removed first, so only one
        // run is ever pending.
        val time = if (it) {
            homeValidTime
        } else {
            if (currentPos==0){
                homeInvalidTime
            }else{
                3000L
            }
        }
        LogUtils.e("用户状态：${it} 延迟时间：${time}")
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, time)
    }
    private val runnable = Runnable {
        // A missing entry counts as 0, so a tab never reset still gets its first ad.
        val integer = map.get(currentPos) ?: 0
        if (integer == 0) {
            // On home the ad appears only if homeShow is still false. Either way the tab's map
            // entry is set to 1 below, so a touch on home before the timer runs out uses up that
            // tab's chance until the next reset.
            if (currentPos == 0 && !homeShow) {
                homeShow = true
                getTableAd(this@MainActivity, 301)
            } else if (currentPos != 0) {
                getTableAd(this, scenes)
            }
            map.put(currentPos, 1)
            LogUtils.e("tableAdShow-----------show")
        }
    }

}
