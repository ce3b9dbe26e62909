/*
 * Declares the order-show square. getNewData reloads the feed and getMoreData asks for the next
 * page, each answered by its own view callback with a success flag. getPayUrl asks for a pay page
 * for a post's goods with a pay type, and checkPayStatus queries the payment by goods id.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.SquareHot
import com.zendelia.funlife.bean.onepay.PayUrlBean

/** The order-show square: its paged feed and the one-yuan pay page of a post's goods. */
interface SquareHotContract {
    interface ISquareHotView : BaseView<Any?> {
        /**
         * isSuccess lets the view tell a failed request from an empty or null feed.
         */
        fun setNewData(data: ArrayList<SquareHot>?, isSuccess: Boolean)
        fun setMoreData(data: ArrayList<SquareHot>?, isSuccess: Boolean)
        fun setPayUrl(payBean: PayUrlBean?)
        fun checkPayStatus(payBean: PayUrlBean?)
    }

    abstract class AbsSquareHotPresenter(context: BaseActivity) : BasePresenter<ISquareHotView>(context) {
        abstract fun getNewData()
        abstract fun getMoreData()
        abstract fun getPayUrl(squareHot: SquareHot?, payType: Int)
        abstract fun checkPayStatus(goodsId: Int)
    }
}
