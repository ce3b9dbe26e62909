/*
 * Declares the tabs of a mall goods screen: getTabs asks for child categories to show as tabs, and
 * the view receives them, possibly null, or tabsErr when they cannot be loaded.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean

class MallGoodsContract {

    interface MallGoodsView : BaseView<Any?> {
        fun setTabs(categoryDataBean: List<ChildrenBean>?)

        fun tabsErr()
    }

    abstract class AbstractMallGoodsPresenter(context: BaseActivity) : BasePresenter<MallGoodsView>(context) {
        /** The top categories (tabs) of a mall. */
        abstract fun getTabs(souse: Int)
    }
}
