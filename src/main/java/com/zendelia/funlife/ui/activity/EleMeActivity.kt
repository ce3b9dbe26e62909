/*
 * Runs a task screen with a pulsing button that asks the presenter for a link once the user is
 * logged in. On start it either begins a browse countdown from bundle values or asks the presenter
 * for a task config, which can later arrive through startTask. When the countdown finishes, it
 * hides the timer and reports the task through DoTaskUtils. A red-packet check runs on resume when
 * the application flag is set, and again on an upgrade event from EventBus. The presenter's
 * results come back through showRedPocket and openRedPocket, which share a single dialog.
 */
package com.zendelia.funlife.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivityEleMeBinding
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.contract.EleMeContract
import com.zendelia.funlife.ui.presenter.EleMePresenter
import com.zendelia.funlife.ui.widget.dialog.RedPacketDialog
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.DoTaskUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * @describe 活动-饿了么
 */
class EleMeActivity : BaseMvpActivity<EleMeContract.EleMeView, EleMePresenter>(),
    EleMeContract.EleMeView {
    private val binding:ActivityEleMeBinding by ActivityViewBinding(ActivityEleMeBinding::class.java,this)
    /**
     * Only one dialog is held at a time: showRedPocket cancels the old one before replacing it,
     * and openRedPocket writes into whichever is current.
     */
    private var redPacketDialog: RedPacketDialog? = null
    /**
     * Filled from the bundle in initData or by startTask; taskTarget and recordId are passed to
     * requestCheckTask when the countdown completes.
     */
    private var taskTarget: String? = null
    private var visitTime = 0
    private var recordId = 0
    /**
     * Holds the countdown subscription so that onStop can dispose of it.
     */
    private var disposable: Disposable? = null
    override fun createPresenter(): EleMePresenter = EleMePresenter(this)

    override fun getLayoutId(): Int =R.layout.activity_ele_me

    override fun initData() {
        // Registration is what lets getCode receive events; onDestroy pairs it with unregister.
        EventBus.getDefault().register(this)
        binding.header.tvTitle.text = "饿了么"
        binding.header.btnBack.setOnClickListener { finish() }
        taskTarget = getBundleValueString("browse_task")
        visitTime = getBundleValueInt("visitTime", 0)
        recordId = getBundleValueInt("recordId", 0)
        // A bundle-driven countdown needs both a non-empty target and a positive time; otherwise
        // the countdown can only start later, through startTask.
        if (!TextUtils.isEmpty(taskTarget) && visitTime > 0) {
            startTaskTimeDown(visitTime)
        } else {
            mPresenter?.requestDoTask()
        }
        // Called whichever branch was taken above.
        DoTaskUtils.requestStartTask(this, 108, null, 0)
        startEleBtnAnim()
    }

    private fun startEleBtnAnim() {
        // Scales between 100% and 90% around a pivot 135dp by 23dp from the view's corner,
        // converted to pixels; REVERSE with INFINITE makes it pulse, 500 ms each way, until
        // onDestroy clears it.
        val scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
            DeviceUtils.dpToPx(this, 135f).toFloat(), DeviceUtils.dpToPx(this, 23f).toFloat())
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        scaleAnimation.duration = 500
        binding.redBagTv.startAnimation(scaleAnimation)
    }

    override fun initListener() {
        binding.redBagTv.setOnClickListener {
            // When shouldLoginFirst returns true, no link request is made.
            if (!shouldLoginFirst()) {
                mPresenter?.requestLinkAddress()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        binding.redBagTv.clearAnimation()
        super.onDestroy()
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only UPGRADE_VIP_SUCCEED triggers a red-packet re-check; every other event code is
        // ignored.
        if (event.mCode == Constants.UPGRADE_VIP_SUCCEED) {
            mPresenter?.checkRedPocketByUserIdForElm()
        }
    }

    override fun onResume() {
        BaseApplication.getInstance().setCanCheckClip(true)
        super.onResume()
        // The flag is cleared after the check, so later resumes skip it until something sets the
        // flag again.
        if (BaseApplication.getInstance().isOpenAliOrKepler) {
            mPresenter?.checkRedPocketByUserIdForElm()
            BaseApplication.getInstance().isOpenAliOrKepler = false
        }
    }

    override fun showRedPocket(packData: RebatePackDataBean?) {
        // Cancelling first stops two red-packet dialogs from stacking.
        if (redPacketDialog != null) {
            redPacketDialog?.cancel()
        }
        redPacketDialog = RedPacketDialog(mContext)
        redPacketDialog?.setOnOpenClickListener {
            // The order id is null when packData is null; openRedPocket later fills the open state
            // of this same dialog.
            mPresenter?.requestFindOrder(packData?.orderId)
        }
        redPacketDialog?.setOnCheckClickListener {
            val bundle = Bundle()
            bundle.putInt("earningType", 1)
            showActivity(MyEarningsActivity::class.java,bundle)
            redPacketDialog?.cancel()
        }
        redPacketDialog?.setOnUpgradeClickListener {
            showActivity(NonVipWebActivity::class.java)
            redPacketDialog?.cancel()
        }
        redPacketDialog?.setOnBannerClickListener { bannerJump(it) }
        // isZero falls back to 0 when packData is null.
        redPacketDialog?.showRedPack(packData?.normalAmount,packData?.zunJueAmount,packData?.isZero ?: 0)
    }

    override fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?) {
        redPacketDialog?.openRedPack(data, dataBean)
    }

    override fun startTask(dataBean: TaskConfigDataBean.DataBean?) {
        // A null config changes no state and starts no countdown.
        if (dataBean != null) {
            visitTime = dataBean.visitTime
            recordId = dataBean.recordId
            startTaskTimeDown(visitTime)
        }
    }

    private fun startTaskTimeDown(taskSecond: Int) {
        // Zero or negative seconds return before the timer view is shown.
        if (taskSecond <= 0) {
            return
        }
        try {
            binding.tvTimeDown.visibility = View.VISIBLE
            // Example with taskSecond 3: interval emits 0, 1, 2, 3 at one-second steps, take(4)
            // keeps those four, and map turns them into 3, 2, 1, 0, shown as "3s" through "0s".
            // The error handler is empty, so a failure stops the timer silently without the
            // completion step.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((taskSecond + 1).toLong())
                .map { aLong -> taskSecond - aLong }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong -> binding.tvTimeDown.text = String.format("%ss", aLong) }, {}, {
                    // Runs only on normal completion; a disposed countdown never reaches this, so
                    // no check is sent for that run.
                    binding.tvTimeDown.visibility = View.GONE
                    DoTaskUtils.requestCheckTask(this, 104, taskTarget, recordId)
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        // Leaving the screen cancels the countdown and hides it; the run is not resumed here.
        if (disposable != null) {
            disposable?.dispose()
            binding.tvTimeDown.visibility = View.GONE
        }
        super.onStop()
    }
}
