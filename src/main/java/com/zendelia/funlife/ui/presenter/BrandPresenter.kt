/*
 * Fetches the brand categories from MallService and passes them to the view through
 * setCategoryShow.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.CategoryBean
import com.zendelia.funlife.net.MallService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.ui.contract.BrandContract
import com.zendelia.funlife.utils.MyCallBack

class BrandPresenter(context: BaseActivity) : BrandContract.AbstractBrandPresenter(context) {

    /**
     * Empty; categories load only when requestBrandCategory is called.
     */
    override fun initData() {
    }

    override fun requestBrandCategory() {
        RequestAgent.getRetrofit().create(MallService::class.java).getBrandCategory()
            .enqueue(object : MyCallBack<MutableList<CategoryBean>?>() {
                override fun onSuccess(response: MutableList<CategoryBean>?) {
                    view?.setCategoryShow(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // A failure is reported as null through the same setter, so the view cannot
                    // tell it apart from a successful call with no body.
                    view?.setCategoryShow(null)
                }
            })
    }
}
