/*
 * Loads one mall's search results and a guess-you-like list, each with its own page counter. Both
 * counters move before the request is sent and step back if a next-page request fails, so the next
 * attempt asks for the same page. isRefresh is set at the start of each search for the view to
 * read when the answer lands. mallId is 1001 until setMallId changes it. It is sent with every
 * search and decides how a goods detail opens.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.SearchResultChildContract
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.MyCallBack

/**
 * One mall's search results, 10 a page, sorted by sortType (0 overall, 1 sales, 3 price high to
 * low, 4 price low to high); and the "guess you like" goods.
 */
class SearchResultChildPresenter(context: BaseActivity) :
    SearchResultChildContract.AbstractSearchResultChildPresenter(context) {
    private val goods = RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
    private var mallId = 1001
    /**
     * The page of the last search request sent.
     */
    private var page = 1
    /**
     * The page of the last guess-you-like request sent.
     */
    private var guestPage = 1

    /** True while the answer awaited replaces the list (not a next page). */
    var isRefresh = true

    override fun initData() {}

    fun setMallId(mallId: Int) {
        this.mallId = mallId
    }

    override fun requestSearchGoods(strSearch: String?, sortType: Int, isSearch: Boolean, isMore: Boolean) {
        isRefresh = !isMore
        // With page at 2, a load-more sends 3, and a new search or a new sort sends 1.
        page = if (isMore) page + 1 else 1
        val params = HashMap<String, Any?>()
        // A null keyword is sent as an empty string.
        params["keyword"] = strSearch ?: ""
        params["mallId"] = mallId
        params["sortBy"] = sortType
        params["isSearch"] = isSearch
        params["pageNumber"] = page
        params["pageSize"] = 10
        goods.searchGoods(params).enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>?) {
                view?.resetListData(response ?: ArrayList())
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                // Only a failed load-more steps page back. A successful but empty page keeps the
                // advanced number.
                if (isMore) page--
                view?.setEmptyView()
            }
        })
    }

    override fun requestGuestGoods(isRefresh: Boolean) {
        // Here the parameter, not the isRefresh property, decides whether the list restarts at 1.
        guestPage = if (isRefresh) 1 else guestPage + 1
        val params = HashMap<String, Any?>()
        params["pageNumber"] = guestPage
        params["pageSize"] = 10
        goods.getGuestGoods2(params).enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>?) {
                view?.resetGuestGoods(isRefresh, response ?: ArrayList())
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                // A failed next page steps back. Either way the view gets an empty list with the
                // same refresh flag.
                if (!isRefresh) guestPage--
                view?.resetGuestGoods(isRefresh, ArrayList())
            }
        })
    }

    fun jumpToGoodsDetailActivity(goodsDataBean: GoodsDataBean?) {
        // A null item opens nothing.
        goodsDataBean ?: return
        // The last argument is true only for mall 1002.
        JumpUtils.start(mContext, goodsDataBean, mallId == 1002)
    }
}
