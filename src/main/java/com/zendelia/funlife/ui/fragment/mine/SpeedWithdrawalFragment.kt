package com.zendelia.funlife.ui.fragment.mine

import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.ui.widget.dialog.BindAccountNoDialog
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils

/**
 * Speed withdrawal (极速提现): the balance and the bound Alipay account of the host page (the
 * withdrawal page, which reloads the user on message 10015).
 */
class SpeedWithdrawalFragment() : BaseMvpFragmentV2<Any, BasePresenter<Any>>() {

    private var mContext: BaseActivity? = null
    private var userData: UserDataBean? = null

    constructor(context: BaseActivity?) : this() {
        this.mContext = context
    }

    companion object {
        /** Videos watched towards the speed quota in this run of the app. */
        @JvmStatic
        var watchVideoCount = 0
    }

    override fun getLayoutResId(): Int = R.layout.layout_fragment_speed_withdrawal
    override fun createPresenter(): BasePresenter<Any>? = null
    override fun initData() {}
    override fun initView() { showUserInfo(userData) }
    override fun lazyLoad() {}

    override fun initListener() {
        requireView().findViewById<View>(R.id.btn_modify_ali)?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            showBindDialog()
        }
        requireView().findViewById<View>(R.id.btn_withdrawal)?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            if (StringUtils.isEmpty(userData?.account?.accountNo)) showBindDialog()
        }
    }

    private fun showBindDialog() {
        val account = userData?.account
        BindAccountNoDialog(mActivity, account?.accountNo, account?.realName).apply {
            setOnCommitClickListener { accountNo, realName ->
                val map = ArrayMap<String, String?>()
                map["realName"] = realName
                map["accountNo"] = accountNo
                RequestAgent.getRetrofit().create(WithdrawService::class.java).bindAccount(map)
                    .enqueue(object : MyCallBack<String?>() {
                        override fun onSuccess(response: String?) {
                            mActivity.sendMessage(10015)
                        }

                        override fun onFail(errorCode: Int, msg: String?, response: String?) {
                            ToastUtils.shortToast(msg)
                        }
                    })
                cancel()
            }
            show()
        }
    }

    fun showUserInfo(data: UserDataBean?) {
        userData = data
        val root = view ?: return
        val account = data?.account ?: return
        root.findViewById<TextView>(R.id.tv_amount_current)?.text = account.balance
        root.findViewById<TextView>(R.id.tv_ali_account_number)?.text =
            if (StringUtils.isEmpty(account.accountNo)) "支付宝" else String.format("支付宝账号：%s", account.accountNo)
    }
}
