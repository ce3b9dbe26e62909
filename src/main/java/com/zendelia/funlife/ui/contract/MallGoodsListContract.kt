/*
 * Pairs an abstract presenter for category and goods-list requests with the view callbacks that
 * fill a mall list screen.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.CategoryDataBean
import com.zendelia.funlife.bean.GoodsDataBean

class MallGoodsListContract {

    abstract class MallGoodsListPresenter(context: BaseActivity) : BasePresenter<MallGoodsListView>(context) {

        abstract fun getSubCategory(categoryId: Int, souse: Int)  //分类列表

        /**
         * The defaults -1 and "" apply when callers omit parentId or level. Overrides inherit
         * these defaults and may not restate them, and a caller can still pass null for parentId
         * explicitly.
         */
        abstract fun getGoodsList(page: Int, sortBy: Int, categoryId: Int, souse: Int, parentId: Int? =-1, level: String = "")  //分类列表或者顶部导航的商品列表
    }

    interface MallGoodsListView : BaseView<Any> {

        fun addEmptyCategoryHead()

        fun setCategory(category: CategoryDataBean.DataBean)

        fun setGoodsList(goodsList: List<GoodsDataBean>)

        fun setEmptyView()

    }

}
