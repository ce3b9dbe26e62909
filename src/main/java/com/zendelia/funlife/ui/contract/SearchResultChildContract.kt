/*
 * Pairs a search result presenter, which requests search or guest goods, with the view that shows
 * the lists or an empty state.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.GoodsDataBean

interface SearchResultChildContract {

    abstract class AbstractSearchResultChildPresenter(context: BaseActivity) : BasePresenter<SearchResultChildView>(context) {

        abstract fun requestSearchGoods(strSearch: String?, sortType: Int, isSearch: Boolean, isMore: Boolean)

        abstract fun requestGuestGoods(isRefresh: Boolean)

    }

    interface SearchResultChildView : BaseView<Any> {

        fun resetListData(beanList: List<GoodsDataBean>)

        fun setEmptyView()

        /**
         * Carries an isRefresh flag beside the list, matching the parameter of requestGuestGoods.
         */
        fun resetGuestGoods(isRefresh: Boolean, beanList: List<GoodsDataBean>)

    }

}
