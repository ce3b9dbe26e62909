/*
 * Fetches one withdrawal's details by id and hands them to the view. Success and failure both end
 * in resetDetail, where null means there is nothing to show, so the view has a single entry point.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.WithdrawDetialDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.ui.contract.WithdrawalDetailContract
import com.zendelia.funlife.utils.MyCallBack

class WithdrawalDetailPresenter(context: BaseActivity) : BasePresenter<WithdrawalDetailContract.WithdrawalDetailView>(context) {

    override fun initData() {}

    fun requestWithdrawDetail(withdrawId: String) {
        RequestAgent.getRetrofit().create(WithdrawService::class.java).getWithdrawDetail(withdrawId)
            .enqueue(object : MyCallBack<WithdrawDetialDataBean?>() {
                override fun onSuccess(response: WithdrawDetialDataBean?) {
                    view?.resetDetail(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // Failure passes null instead of an error message.
                    view?.resetDetail(null)
                }
            })
    }
}
