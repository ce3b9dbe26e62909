/*
 * Declares the view and presenter pair of the brand categories screen. A presenter bound to a
 * BaseActivity implements requestBrandCategory and reports to a BrandView through setCategoryShow.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.CategoryBean

class BrandContract {

    interface BrandView : BaseView<Any?> {
        /** Receives null when the categories failed to load. */
        fun setCategoryShow(data: MutableList<CategoryBean>?)
    }

    abstract class AbstractBrandPresenter(context: BaseActivity) : BasePresenter<BrandView>(context) {
        abstract fun requestBrandCategory()
    }
}
