/*
 * Requests one page of a brand's goods from MallService and hands the result, or a failure, to the
 * view.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.ui.contract.BrandDetailContract
import com.zendelia.funlife.utils.MyCallBack

class BrandDetailPresenter(context: BaseActivity) : BrandDetailContract.AbstractBrandDetailPresenter(context) {

    /**
     * Empty; loading happens only through requestBrandDetail.
     */
    override fun initData() {
    }

    override fun requestBrandDetail(bid: Int?, page: Int) {
        val map = ArrayMap<String, Any?>()
        // bid is put into the map even when it is null, and pages are fixed at 10 items.
        map["bid"] = bid
        map["pageNumber"] = page
        map["pageSize"] = 10
        RequestAgent.getRetrofit().create(MallService::class.java).getBrandDetail(map)
            .enqueue(object : MyCallBack<BrandGoodsListBean?>() {
                override fun onSuccess(response: BrandGoodsListBean?) {
                    // A null body from a successful call is passed through as is.
                    view?.setBrandDetailShow(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.setListError()
                }
            })
    }
}
