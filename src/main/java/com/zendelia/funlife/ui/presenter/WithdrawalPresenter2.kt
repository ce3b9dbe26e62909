/*
 * Backs the withdrawal page: the user's info, a floating banner, a pop-up and binding a payout
 * account. initData sends three requests at once, so their answers can land in any order. A bind
 * does not return the account. On success it re-requests the user, and the page learns of the new
 * account through resetUserInfo. Every failure is passed on as null, except a failed bind, which
 * closes the loading window and shows the message.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.ui.contract.WithdrawalContract2
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ToastUtils

class WithdrawalPresenter2(context: BaseActivity) : BasePresenter<WithdrawalContract2.WithdrawalView2>(context) {

    /** The user, the float banner and the page's pop-up. */
    override fun initData() {
        requestUserInfo()
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getBannerByCode("withdraw_float")
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    // Only the first banner is used. An empty or null list gives null.
                    view?.setFloatDialogData(response?.firstOrNull())
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.setFloatDialogData(null)
                }
            })
        RequestAgent.getRetrofit().create(WithdrawService::class.java).getWithdrawPopup()
            .enqueue(object : MyCallBack<OperateDataBean.DataBean?>() {
                override fun onSuccess(response: OperateDataBean.DataBean?) {
                    view?.setOperateDialogData(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.setOperateDialogData(null)
                }
            })
    }

    /**
     * Also called after a bind succeeds. Failure resets the user to null.
     */
    fun requestUserInfo() {
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).getUserInfo()
            .enqueue(object : MyCallBack<UserDataBean?>() {
                override fun onSuccess(response: UserDataBean?) {
                    view?.resetUserInfo(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.resetUserInfo(null)
                }
            })
    }

    /** Binds the Alipay account; on success the user is reloaded so the page shows it. */
    fun requestBindAccount(realName: String, accountNo: String, loadingWindow: LoadingWindow) {
        val map = ArrayMap<String, String?>()
        // Both values go into the map as given, and nothing here checks them.
        map["realName"] = realName
        map["accountNo"] = accountNo
        RequestAgent.getRetrofit().create(WithdrawService::class.java).bindAccount(map)
            .enqueue(object : MyCallBack<String?>() {
                override fun onSuccess(response: String?) {
                    // The response body is ignored, and the reloaded user carries the result.
                    requestUserInfo()
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    loadingWindow.dismiss()
                    ToastUtils.shortToast(msg)
                }
            })
    }
}
