/*
 * Shows a two-page withdrawal screen: page 0 holds the rebate fragment and page 1 the speed
 * fragment. initData registers with EventBus and picks the start page. It then sets up the pager
 * and calls switchNetWork, which asks the presenter for data when a network is available. The
 * presenter's results come back through setFloatDialogData, resetUserInfo and
 * setOperateDialogData. resetUserInfo caches the bound account and passes user data to both
 * fragments. The fragments call checkWithdraw, which opens the bind dialog while no account number
 * is cached.
 */
package com.zendelia.funlife.ui.activity.user

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.ui.contract.WithdrawalContract2
import com.zendelia.funlife.ui.fragment.mine.RebateWithdrawalFragment
import com.zendelia.funlife.ui.fragment.mine.SpeedWithdrawalFragment
import com.zendelia.funlife.ui.presenter.WithdrawalPresenter2
import com.zendelia.funlife.ui.widget.dialog.BindAccountNoDialog
import com.zendelia.funlife.ui.widget.dialog.OperateDialog
import com.zendelia.funlife.ui.widget.dialog.SpeedWithDrawBackInterceptDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.switchStatus
import kotlinx.android.synthetic.main.activity_withdrawal_2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WithdrawalActivity2 : BaseMvpActivity<WithdrawalContract2.WithdrawalView2, WithdrawalPresenter2>(), WithdrawalContract2.WithdrawalView2 {
    /**
     * Stays null until the first non-null float banner inflates stub_float; after that it is only
     * shown or hidden.
     */
    private var rlFloat: RelativeLayout? = null

    var userData: UserDataBean? = null

    private var realName: String? = ""

    /**
     * Holds an empty value until resetUserInfo finds an account with a non-empty accountNo, so
     * checkWithdraw keeps asking for binding until then.
     */
    private var accountNo: String? = ""

    private lateinit var bindDialog: BindAccountNoDialog

    /**
     * The activity keeps these instances and calls showUserInfo on them directly, and the adapter
     * returns the same instances.
     */
    private val rebateFragment = RebateWithdrawalFragment(this)

    private val speedFragment = SpeedWithdrawalFragment(this)

    /**
     * The order is fixed: index 0 is rebate and index 1 is speed, matching the tab clicks,
     * setTabSelect and the withdrawalType extra.
     */
    private val fragments by lazy { arrayOf(rebateFragment, speedFragment) }

    companion object {
        var homeDialogEnter = 0
    }

    /**
     * Index of the shown page. It starts at 0 and follows onPageSelected. It is passed to the
     * record screen and checked by back().
     */
    private var defaultItem: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_2
    }

    override fun createPresenter(): WithdrawalPresenter2 {
        return WithdrawalPresenter2(this)
    }


    override fun initListener() {
        btn_back?.setOnClickListener {
            back()
        }

        tv_record?.visibility = View.VISIBLE

        tv_record?.setOnClickListener {
            //提现记录
            startActivity(Intent(this, WithdrawalRecordActivity::class.java).putExtra("withdrawalType", defaultItem))
        }
        //返利提现tab
        tab_rebate?.setOnClickListener {
            view_pager?.currentItem = 0
        }
        //极速提现tab
        tab_speed?.setOnClickListener {
            view_pager?.currentItem = 1
        }
    }

    private fun back() {
        // Leaving is intercepted only on the speed page and only when ConfigUtils.getSpeedBack
        // allows it. For example, defaultItem 0 always finishes.
        if (defaultItem == 1 && ConfigUtils.getSpeedBack(this)) {
            SpeedWithDrawBackInterceptDialog().apply {
                show(supportFragmentManager, "")
            }
        } else {
            finish()
        }
    }

    /**
     * Sends the system back key through the same check as the toolbar button, without calling
     * super.
     */
    override fun onBackPressed() {
        back()
    }

    override fun initData() {
        // This registration pairs with unregister in onDestroy; getCode only receives events
        // between the two.
        EventBus.getDefault().register(this)
        title_line?.visibility = View.GONE
        //额度绑定
        if (BaseApplication.amountQuota) {
            // When a quota is bound, the tab bar is hidden and the withdrawalType extra is
            // ignored, so the pager opens on page 0.
            ll_bar?.visibility = View.GONE
        } else {
            //默认item
            defaultItem = intent.getIntExtra("withdrawalType", 0)
        }

        homeDialogEnter = intent.getIntExtra("homeDialogEnter", 0)

        // Keeps both pages alive offscreen, since the limit equals the fragment count, 2.
        view_pager?.offscreenPageLimit = fragments.size
        view_pager?.setScanScroll(false)
        view_pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                setTabSelect(position)
                defaultItem = position
            }
        })
        val pagerAdapter = MyAdapter(supportFragmentManager)
        view_pager?.adapter = pagerAdapter
        view_pager?.currentItem = defaultItem

        // Called directly so the title and tab state match the start page even if no page-change
        // callback fires for it.
        setTabSelect(defaultItem)

        tv_retry?.setOnClickListener {
            switchNetWork()
        }
        switchNetWork()
    }

    private fun setTabSelect(position: Int) {
        // Any position other than 0 or 1 changes nothing.
        when (position) {
            0 -> {
                setMyTitle("返利提现")
                tab_rebate?.isSelected = true
                tab_speed?.isSelected = false
            }
            1 -> {
                setMyTitle("极速提现")
                tab_rebate?.isSelected = false
                tab_speed?.isSelected = true
            }
        }
    }

    /**
     * Returns the fragments created up front, by index. Only the visible page reaches the resumed
     * state.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): BaseMvpFragmentV2<*, *> {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    internal fun switchNetWork() {
        // The first lambda reloads presenter data and the visible fragment, and any exception
        // there is dropped. The second briefly shows the loading window and a no-network toast.
        switchStatus(this, ll_content, layout_no_net, {
            //有网重新加载
            try {
                mPresenter.initData()
                // Only the visible page is reloaded, using view_pager.currentItem as the index
                // into fragments.
                fragments[view_pager.currentItem].lazyLoad()
            } catch (e: Exception) {

            }
        }, {
            showLoadingWindowForSecond()
            ToastUtils.shortToast(R.string.notnetwork)
        })
    }


    override fun setFloatDialogData(floatDialogData: BannerDataBean.DataBean?) {
        if (floatDialogData != null) {
            // A ViewStub can be inflated only once, so later calls just make the existing layout
            // visible again.
            if (rlFloat == null) {
                rlFloat = stub_float?.inflate() as RelativeLayout?
            } else {
                rlFloat?.visibility = View.VISIBLE
            }
            val floatImage = rlFloat?.findViewById<ImageView>(R.id.iv_float)
            val btnCloseFloat = rlFloat?.findViewById<ImageView>(R.id.btn_close_float)
            ImageLoader.load(Glide.with(mContext), floatDialogData.coverPic, floatImage)
            floatImage?.setOnClickListener {
                bannerJump(floatDialogData)
            }
            btnCloseFloat?.setOnClickListener {
                rlFloat?.visibility = View.GONE
            }
        } else {
            // Before the first inflation rlFloat is null, so a null banner does nothing.
            rlFloat?.visibility = View.GONE
        }

    }

    override fun resetUserInfo(data: UserDataBean?) {
        // The loading window is dismissed for any result, null included.
        getLoadingWindow().dismiss()
        userData = data
        if (userData != null) {
            if (userData?.account != null && !StringUtils.isEmpty(userData?.account?.accountNo)) {
                accountNo = userData?.account?.accountNo
                realName = userData?.account?.realName
            }
            rebateFragment.showUserInfo(userData)
            speedFragment.showUserInfo(userData)
        }
    }


    /**
     * 设置弹窗
     */
    override fun setOperateDialogData(operateDataBean: OperateDataBean.DataBean?) {
        // withDrawDialog_dismiss is sent on null data, when no popup is needed, or when a shown
        // dialog is cancelled. A needed popup with a null bean sends nothing.
        if (operateDataBean == null) {
            sendMessage(Constants.withDrawDialog_dismiss)
            return
        }
        if (operateDataBean.isNeedPopup) {
            try {
                val popupBean = operateDataBean.popup
                if (popupBean != null) {
                    OperateDialog(this).apply {
                        setOnCancelListener {
                            sendMessage(Constants.withDrawDialog_dismiss)
                        }
                        showWithData(popupBean)
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            sendMessage(Constants.withDrawDialog_dismiss)
        }
    }

    fun showBindDialog() {
        try {
            // A new dialog is built on each call, prefilled with the cached account number and
            // real name.
            bindDialog = BindAccountNoDialog(mContext, accountNo, realName)
            bindDialog.setOnCommitClickListener { strAccountNo, realName ->
                getLoadingWindow().show()
                // The loading window is handed to the presenter, and the dialog closes as soon as
                // the request starts, not when it finishes.
                mPresenter?.requestBindAccount(realName, strAccountNo, getLoadingWindow())
                bindDialog.cancel()
            }
            bindDialog.show()
        } catch (e: Exception) {
            LogUtils.e(WithdrawalActivity2::class.java.simpleName, e.message)
        }
    }


    fun checkWithdraw(): Boolean {
        //如果没有绑定账户，弹出绑定弹窗
        if (StringUtils.isEmpty(accountNo)) {
            showBindDialog()
            return false
        }
        return true
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only REFRESH_USER_INFO is handled, and it makes the presenter fetch the user info again.
        when (event.mCode) {
            Constants.REFRESH_USER_INFO -> {
                mPresenter?.requestUserInfo()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
