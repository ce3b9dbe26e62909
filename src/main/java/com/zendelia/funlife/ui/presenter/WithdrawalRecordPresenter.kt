/*
 * Loads pages of withdrawal records from two endpoints and opens one record's detail page.
 * requestRecordList and requestSpeedRecordList differ only in the service they call. Both hand
 * their call to load, which delivers a list to the same view method either way.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.ui.activity.user.WithdrawalDetailActivity
import android.content.Intent
import android.os.Bundle
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.WithdrawalRecordDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.WithdrawService
import com.zendelia.funlife.ui.contract.WithdrawalRecordContract
import com.zendelia.funlife.utils.MyCallBack
import retrofit2.Call

class WithdrawalRecordPresenter(context: BaseActivity) : BasePresenter<WithdrawalRecordContract.WithdrawalRecordView>(context) {

    override fun initData() {}

    /** One page of rebate withdrawals; a failed page counts as empty. */
    fun requestRecordList(page: Int) {
        load(RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).getWithdrawRecords(page))
    }

    /**
     * The same handling as requestRecordList, from the speed-withdrawal endpoint.
     */
    fun requestSpeedRecordList(page: Int) {
        load(RequestAgent.getRetrofit().create(WithdrawService::class.java).getSpeedRecords(page))
    }

    /**
     * Success and failure both end in resetListData with a non-null list, so a failure looks the
     * same to the view as an empty page.
     */
    private fun load(call: Call<BaseResponse<MutableList<WithdrawalRecordDataBean>?>>) {
        call.enqueue(object : MyCallBack<MutableList<WithdrawalRecordDataBean>?>() {
            override fun onSuccess(response: MutableList<WithdrawalRecordDataBean>?) {
                view?.resetListData(response ?: mutableListOf())
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                view?.resetListData(mutableListOf())
            }
        })
    }

    /** Opens the detail page of one withdrawal. */
    fun showWithdrawDetail(withdrawId: Int) {
        // The id is put in the extras as a string under "withdrawId", matching the String id that
        // requestWithdrawDetail takes.
        mContext.startActivity(Intent(mContext, WithdrawalDetailActivity::class.java)
            .putExtras(Bundle().apply { putString("withdrawId", withdrawId.toString()) }))
    }
}
