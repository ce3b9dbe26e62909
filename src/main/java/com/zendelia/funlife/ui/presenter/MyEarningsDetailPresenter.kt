/*
 * Pages through the earnings detail list. A refresh asks for page 1, and a load-more asks for page
 * + 1. page moves only when an answer succeeds, so a failed load-more asks for the same page next
 * time. refresh records which kind of request is pending, for the view to read.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.EarningsDetailBean
import com.zendelia.funlife.net.EarningsService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.ui.contract.MyEarningsDetailContract
import com.zendelia.funlife.utils.MyCallBack

class MyEarningsDetailPresenter(context: BaseActivity) : BasePresenter<MyEarningsDetailContract.MyDetailView>(context) {

    /**
     * The last page that loaded successfully.
     */
    private var page = 1
    private var refresh = true

    override fun initData() {}

    /** True while the last request was page 1 (a refresh), false for a load-more. */
    fun isRefresh(): Boolean = refresh

    fun requestEarningsDetail(isLoadMore: Boolean) {
        refresh = !isLoadMore
        // With page at 3, a load-more asks for 4, and a refresh asks for 1 whatever page holds.
        val next = if (isLoadMore) page + 1 else 1
        RequestAgent.getRetrofit().create(EarningsService::class.java).getEarningsDetail(next)
            .enqueue(object : MyCallBack<EarningsDetailBean?>() {
                override fun onSuccess(response: EarningsDetailBean?) {
                    page = next
                    view?.setData(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.onFailed(msg)
                }
            })
    }
}
