/*
 * Declares the view and presenter pair of the brand detail screen. requestBrandDetail takes a
 * brand id and a page number, and the view is answered through setBrandDetailShow or setListError.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BrandGoodsListBean

class BrandDetailContract {

    interface BrandDetailView : BaseView<Any?> {
        fun setBrandDetailShow(response: BrandGoodsListBean?)

        fun setListError()
    }

    abstract class AbstractBrandDetailPresenter(context: BaseActivity) : BasePresenter<BrandDetailView>(context) {
        /** The brand with one page of its goods. */
        abstract fun requestBrandDetail(bid: Int?, page: Int)
    }
}
