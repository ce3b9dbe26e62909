/*
 * Pairs a presenter that asks for one page of a category's brands with a view that receives the
 * brand list or a signal that loading failed. The list may be null, so the view must handle that.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BrandGoodsListBean

class BrandInnerContract {

    interface BrandInnerView : BaseView<Any?> {
        fun setBrandListShow(listBean: MutableList<BrandGoodsListBean>?)

        fun setListError()
    }

    abstract class AbstractBrandInnerPresenter(context: BaseActivity) : BasePresenter<BrandInnerView>(context) {
        /** One page of the brands of a category. */
        abstract fun requestBrandList(said: Int, categoryId: Int, page: Int)
    }
}
