/*
 * Backs the earnings page: the totals, a banner, recommended goods and a paged list of earnings
 * records. Each is its own asynchronous request with its own view callback. Only the records list
 * keeps state here, in rebatePage, and it moves forward when a page arrives. The goods list is
 * paged by the caller.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.EarningsDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.OrderDetailVo
import com.zendelia.funlife.net.EarningsService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.MyEarningsContract
import com.zendelia.funlife.utils.MyCallBack

class MyEarningsPresenter(context: BaseActivity) : MyEarningsContract.AbstractMyEarningsPresenter(context) {

    /**
     * The last records page that loaded. It starts at 1 and returns to 1 when a refresh succeeds.
     */
    private var rebatePage = 1

    /** The totals at the top. */
    override fun initData() {
        RequestAgent.getRetrofit().create(EarningsService::class.java).getEarnings()
            .enqueue(object : MyCallBack<EarningsDataBean?>() {
                override fun onSuccess(response: EarningsDataBean?) {
                    // A null body becomes an empty EarningsDataBean, so the top section always has
                    // an object to bind.
                    view?.setTopData(response ?: EarningsDataBean())
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // A null message becomes an empty string.
                    view?.onFailed(msg ?: "")
                }
            })
    }

    override fun getBanner() {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getBannerByCode("mine_earnings")
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    view?.setBanner(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // Failure passes null to setBanner rather than making a separate error call.
                    view?.setBanner(null)
                }
            })
    }

    override fun requestLikeList(page: Int, isFirstTime: Boolean) {
        val map = ArrayMap<String, Any?>()
        // The page size is fixed at 10, and the caller owns the page number.
        map["pageNumber"] = page
        map["pageSize"] = 10
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getGoodsRecommend(map)
            .enqueue(object : MyCallBack<List<GoodsDataBean>>() {
                override fun onSuccess(response: List<GoodsDataBean>?) {
                    view?.setLikeData(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // Failure goes through the same setLikeData call as success, with null as the
                    // data.
                    view?.setLikeData(null)
                }
            })
    }

    /** Earnings of one type (0 all, 1 order rebates, 2 gold exchanges), paged here. */
    override fun requestRebateList(rebateType: Int, isLoadMore: Boolean) {
        // With rebatePage at 2, a load-more asks for 3 and a refresh asks for 1. rebatePage
        // changes only when that page arrives, so after a failed load-more the next one asks for 3
        // again.
        val next = if (isLoadMore) rebatePage + 1 else 1
        RequestAgent.getRetrofit().create(EarningsService::class.java).getRebateOrders(rebateType, next)
            .enqueue(object : MyCallBack<ArrayList<OrderDetailVo>?>() {
                override fun onSuccess(response: ArrayList<OrderDetailVo>?) {
                    rebatePage = next
                    // A null list becomes an empty ArrayList, so the view always gets a list.
                    view?.resetListData(response ?: ArrayList())
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.onFailed(msg ?: "")
                }
            })
    }
}
