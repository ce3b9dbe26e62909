/*
 * Loads the mall's category list as soon as the presenter is initialized and passes it to the
 * view. initData starts requestMallCategory right away, which enqueues the category call. A
 * result, possibly null, goes to setCategoryData, and any failure calls getCategoryFailed with no
 * message. Both happen only while a view is attached.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.mall.MallCategoryBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.MallCategoryContract
import com.zendelia.funlife.utils.MyCallBack

class MallCategoryPresenter(context: BaseActivity) : MallCategoryContract.AbstractMallCategoryPresenter(
    context
) {


    override fun initData() {
        requestMallCategory()
    }

    override fun requestMallCategory() {
        val request = RequestAgent.getRetrofit().create(
            UrlPath.MallNew::class.java
        )
        request.mallCategory.enqueue(object : MyCallBack<List<MallCategoryBean>?>() {
            override fun onSuccess(response: List<MallCategoryBean>?) {
                if (view != null) {
                    view!!.setCategoryData(response)
                }
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                if (view != null) {
                    view!!.getCategoryFailed()
                }
            }
        })
    }

}
