/*
 * Requests one page of the brand list for a given said and category from MallService. It forwards
 * the list, or a list error, to the view.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.ui.contract.BrandInnerContract
import com.zendelia.funlife.utils.MyCallBack

class BrandInnerPresenter(context: BaseActivity) : BrandInnerContract.AbstractBrandInnerPresenter(context) {

    override fun initData() {
    }

    override fun requestBrandList(said: Int, categoryId: Int, page: Int) {
        val map = ArrayMap<String, Any?>()
        map["said"] = said
        map["categoryId"] = categoryId
        map["pageNumber"] = page
        // The page size is fixed at 10, and pageNumber is sent exactly as the caller passes it.
        map["pageSize"] = 10
        RequestAgent.getRetrofit().create(MallService::class.java).getBrandList(map)
            .enqueue(object : MyCallBack<MutableList<BrandGoodsListBean>?>() {
                override fun onSuccess(response: MutableList<BrandGoodsListBean>?) {
                    view?.setBrandListShow(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // Any failure ends in setListError, and the error code and message are
                    // dropped.
                    view?.setListError()
                }
            })
    }
}
