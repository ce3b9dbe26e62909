/*
 * Declares the mall category strip: after requestMallCategory the view receives setCategoryData,
 * whose list may be null, or getCategoryFailed. MallFragment2 implements the view and empties its
 * strip on failure.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.mall.MallCategoryBean

class MallCategoryContract {

    interface MallCategoryView : BaseView<Any> {
        fun setCategoryData(list: List<MallCategoryBean>?)

        fun getCategoryFailed()
    }

    abstract class AbstractMallCategoryPresenter(context: BaseActivity) : BasePresenter<MallCategoryView>(context) {
        abstract fun requestMallCategory()
    }
}
