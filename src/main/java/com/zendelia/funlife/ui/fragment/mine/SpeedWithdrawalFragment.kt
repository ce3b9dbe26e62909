/*
 * Runs the speed-withdrawal tab of WithdrawalActivity2. lazyLoad fetches the current speed cash,
 * and the get-money button plays a type 106 video ad. The EventBus event for that video's end
 * posts the reward, redraws the cash and picks one of three dialogs. withdraw checks the host and
 * compares total with quota, and only then applies to withdraw the whole total, after which user
 * info is refreshed and the cash reloaded. cash is the state every step reads; while it is null,
 * withdraw does nothing.
 */
package com.zendelia.funlife.ui.fragment.mine

import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.CashRewardBean
import com.zendelia.funlife.bean.NoUseDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.ui.activity.user.WithdrawalActivity2
import com.zendelia.funlife.ui.activity.user.WithdrawalSucceedActivity
import com.zendelia.funlife.ui.widget.dialog.GetNoQuotaTipsDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawMoneyDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawMoneyUpDialog
import com.zendelia.funlife.ui.widget.dialog.GetWithdrawQuotaDialog
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DateUtil
import com.zendelia.funlife.utils.ErrorMessageUtil
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.loadAd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal

/**
 * Speed withdrawal (极速提现): videos (ad type 106) add to today's speed cash; once it reaches the
 * quota it is withdrawn at once to the Alipay account bound on the host page.
 */
class SpeedWithdrawalFragment() : BaseMvpFragmentV2<Any, BasePresenter<Any>>() {

    /** Set by the secondary constructor; a fragment the system recreates uses its host activity. */
    private var mContext: WithdrawalActivity2? = null
        get() = field ?: activity as? WithdrawalActivity2
    /**
     * The last non-null response from getSpeedCash or postSpeedReward; showCash keeps the old
     * value when a response is null.
     */
    private var cash: CashRewardBean? = null
    /** The next video doubles the reward just shown (GetWithdrawMoneyDialog's button). */
    private var doubling = false

    /**
     * Keeps a direct reference to the host for use through mContext.
     */
    constructor(context: WithdrawalActivity2?) : this() {
        this.mContext = context
    }

    companion object {
        /** Videos watched towards the speed quota in this run of the app. */
        @JvmStatic
        var watchVideoCount = 0
    }

    /**
     * Retrofit.create builds a new service proxy on each access.
     */
    private val service get() = RequestAgent.getRetrofit().create(WithdrawService::class.java)

    override fun getLayoutResId(): Int = R.layout.layout_fragment_speed_withdrawal
    override fun createPresenter(): BasePresenter<Any>? = null
    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // more than once without failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Draws the balance from the host's user data if the host already has it; the host can call
     * showUserInfo again later.
     */
    override fun initView() { showUserInfo(mContext?.userData) }
    override fun lazyLoad() {
        service.getSpeedCash().enqueue(object : MyCallBack<CashRewardBean?>() {
            override fun onSuccess(response: CashRewardBean?) {
                showCash(response)
            }

            // A failed fetch leaves the last cash shown.
            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

    override fun initListener() {
        requireView().findViewById<View>(R.id.btn_modify_ali)?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            mContext?.showBindDialog()
        }
        requireView().findViewById<View>(R.id.btn_get_money)?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            getMoney()
        }
        requireView().findViewById<View>(R.id.btn_withdrawal)?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            withdraw()
        }
    }

    private fun getMoney() {
        // A video started from this button never counts as doubling; only showing
        // GetWithdrawMoneyDialog sets doubling to true.
        doubling = false
        mActivity.loadAd(cash?.appCodeSeat, 106, "")
    }

    private fun showCash(bean: CashRewardBean?) {
        cash = bean ?: return
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_withdraw_amount)?.text = bean.total
        root.findViewById<TextView>(R.id.tv_withdraw_tips)?.text =
            String.format("满%s元即可极速提现，%s后清零", bean.quota, DateUtil.getTimeWithHours(bean.countdown))
    }

    /** A video of this page closed: the server gives its reward, shown by one of the dialogs. */
    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only the end of a type 106 video counts, and other ad events on the shared bus are
        // ignored; the counter rises even if the reward request then fails.
        if (event.mCode != Constants.VIDEO_ADVERT_FINISHED || event.mData != 106) return
        watchVideoCount++
        service.postSpeedReward().enqueue(object : MyCallBack<CashRewardBean?>() {
            override fun onSuccess(response: CashRewardBean?) {
                showCash(response)
                val reward = response ?: return
                // Missing figures count as 0.
                val amount = BigDecimal(reward.amount ?: "0")
                val total = BigDecimal(reward.total ?: "0")
                val quota = BigDecimal(reward.quota ?: "0")
                // The comparisons use BigDecimal.compareTo, so 1.0 and 1.00 are equal. A reward of
                // 0 or less shows GetWithdrawMoneyUpDialog. A reward that takes total across the
                // quota, such as quota 1.00 and total 1.05 after an amount of 0.10 (0.95 before),
                // shows GetWithdrawQuotaDialog. Any other reward shows GetWithdrawMoneyDialog with
                // the current doubling flag and then sets the flag.
                when {
                    amount.signum() <= 0 -> GetWithdrawMoneyUpDialog(reward.total, reward.countdown) { withdraw() }
                    total >= quota && total - amount < quota -> GetWithdrawQuotaDialog(reward.total) { withdraw() }
                    else -> GetWithdrawMoneyDialog(mActivity, reward, doubling).also { doubling = true }
                }.show(mActivity.supportFragmentManager, "")
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                // A failed reward request only shows a toast.
                ToastUtils.shortToast(msg)
            }
        })
    }

    private fun withdraw() {
        // Nothing can be withdrawn until cash has been loaded.
        val bean = cash ?: return
        // A missing host counts as a failed check, since null is not true.
        if (mContext?.checkWithdraw() != true) return
        // With quota 1.00 and total 0.70, left is 0.30, so the dialog asks for 0.30 more and its
        // button plays another video; once total reaches quota, left is 0 or less and the request
        // goes out.
        val left = BigDecimal(bean.quota ?: "0") - BigDecimal(bean.total ?: "0")
        if (left.signum() > 0) {
            GetNoQuotaTipsDialog(String.format("再领%s元即可极速提现", left.toPlainString())) { getMoney() }
                .show(mActivity.supportFragmentManager, "")
            return
        }
        val map = ArrayMap<String, Any?>()
        // The whole current total is withdrawn, not just the quota.
        map["withdrawAmount"] = bean.total
        map["withdrawType"] = "speed"
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).postWithdrawApply(map).enqueue(object : Callback<NoUseDataBean> {
            override fun onResponse(call: Call<NoUseDataBean>, response: Response<NoUseDataBean>) {
                val result = response.body()
                // Only code 0 counts as success; any other code shows the server's message as a
                // toast when there is one.
                if (result?.code == 0) {
                    mActivity.sendMessage(Constants.REFRESH_USER_INFO)
                    mActivity.showActivity(WithdrawalSucceedActivity::class.java)
                    // Reloads the speed cash so the page shows the figures after the withdrawal.
                    lazyLoad()
                } else if (!StringUtils.isEmpty(result?.message)) {
                    ToastUtils.shortToast(result?.message)
                }
            }

            override fun onFailure(call: Call<NoUseDataBean>, t: Throwable) {
                // Request or parsing failures show the message that ErrorMessageUtil derives from
                // the throwable.
                ToastUtils.shortToast(ErrorMessageUtil[t][ErrorMessageUtil.MESSAGE])
            }
        })
    }

    /**
     * Public so the host can push new user data; it does nothing before the view exists or when
     * there is no account.
     */
    fun showUserInfo(data: UserDataBean?) {
        val root = view ?: return
        val account = data?.account ?: return
        root.findViewById<TextView>(R.id.tv_amount_current)?.text = account.balance
        root.findViewById<TextView>(R.id.tv_ali_account_number)?.text =
            if (StringUtils.isEmpty(account.accountNo)) "支付宝" else String.format("支付宝账号：%s", account.accountNo)
    }

    override fun onDestroy() {
        // Unregistering first means no further video events reach this fragment while it is torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
