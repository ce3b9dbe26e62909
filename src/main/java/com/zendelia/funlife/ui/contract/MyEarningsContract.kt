/*
 * Declares the earnings screen's presenter and view. The presenter is bound to MyRebateView and
 * asks for a banner, a paged like list and a rebate list that can load more.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.EarningsDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.OrderDetailVo
import java.util.ArrayList

/*****
 * 功能：个人收益的契约类
 *
 */
interface MyEarningsContract {

    abstract class AbstractMyEarningsPresenter(context: BaseActivity) : BasePresenter<MyRebateView>(context) {

        abstract fun getBanner()

        abstract fun requestLikeList(page: Int, isFirstTime: Boolean)

        abstract fun requestRebateList(rebateType: Int, isLoadMore: Boolean)
    }

    /**
     * resetListData requires a java.util.ArrayList, not any List, and setTopData takes non-null
     * data, so callers must supply concrete values.
     */
    interface MyRebateView : BaseView<Any> {

        //订单数据
        fun resetListData(orderList: ArrayList<OrderDetailVo>)

        fun setTopData(data: EarningsDataBean)

        fun setLikeData(beanList: List<GoodsDataBean>?)

        fun setBanner(banner: List<BannerDataBean.DataBean>?)

        fun onFailed(message: String)

    }

}
