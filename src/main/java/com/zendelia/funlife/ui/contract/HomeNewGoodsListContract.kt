/*
 * Links the home goods-tab presenter with its view. The presenter fetches one page, and the view
 * receives the goods, a pageId to keep, or an error. HomeGoodsListFragment implements the view and
 * sends the kept pageId back with its next request.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.GoodsDataBean

class HomeNewGoodsListContract {

    abstract class AbstractHomeNewGoodsListPresenter(context: BaseActivity) :
        BasePresenter<HomeNewGoodsListView>(context) {

        /** One page (10 goods) of a home goods tab, fetched as its disposeType says. */
        abstract fun getHomeGoodsList(
            id: Int, page: Int, pageId: String,
            disposeType: Int, jumpType: String, jumpData: String
        )
    }

    interface HomeNewGoodsListView : BaseView<Any> {

        fun setGoodsList(goodsList: ArrayList<GoodsDataBean>)

        /**
         * HomeGoodsListFragment stores this value, passes it with the next getHomeGoodsList call
         * and clears it when it reloads from page 1.
         */
        fun setPageId(pageId: String)

        fun onError(msg: String?)
    }
}
