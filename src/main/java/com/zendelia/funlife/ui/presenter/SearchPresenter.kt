/*
 * Backs the search page: history, hot words, a banner, typed-word suggestions and opening the
 * results page. The two Retrofit services are created once per presenter and reused by every
 * request. Suggestions go through the shared requestSearchWords helper. showSearchResult is the
 * only step that leaves this page, and it carries the keyword and mall code in a Bundle.
 */
package com.zendelia.funlife.ui.presenter

import android.os.Bundle
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.SearchHistoryDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.search.SearchResultActivity
import com.zendelia.funlife.ui.contract.SearchContract
import com.zendelia.funlife.utils.MyCallBack

class SearchPresenter(context: BaseActivity) : SearchContract.AbstractSearchPresenter(context) {
    /**
     * SearchService is the interface declared beside SearchResultPresenter.
     */
    private val service = RequestAgent.getRetrofit().create(SearchService::class.java)
    private val homePage = RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)

    override fun initData() {}

    override fun requestSearchHistory() {
        service.getHistory().enqueue(object : MyCallBack<List<SearchHistoryDataBean>>() {
            override fun onSuccess(response: List<SearchHistoryDataBean>?) {
                // Success and failure both go to resetHistoryList, and failure passes null.
                view?.resetHistoryList(response)
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                view?.resetHistoryList(null)
            }
        })
    }

    override fun deleteSearchHistory() {
        service.deleteHistory().enqueue(object : MyCallBack<String?>() {
            // Both outcomes of the delete are ignored, and nothing here refreshes the view's
            // history.
            override fun onSuccess(response: String?) {}
            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

    override fun getBanner() {
        homePage.getBannerByCode("search_banner").enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
            override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                // The list is copied into an ArrayList, and a null answer stays null.
                view?.setBanner(response?.let { ArrayList(it) })
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                view?.setBanner(null)
            }
        })
    }

    override fun requestHotSearchList() {
        homePage.getBannerByCode("hot_search").enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
            override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                // A null answer becomes an empty ArrayList. A failure leaves the hot list as it
                // was.
                view?.resetHotList(ArrayList(response ?: emptyList()))
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {}
        })
    }

    override fun requestWords(words: String) {
        // The view gets the suggestions together with the word they belong to.
        requestSearchWords(words, { view?.resetWordsList(words, it) }, { view?.hideWordsList() })
    }

    /** Opens the results of key in the mall's tab (1001 Taobao, 1002 JD, 1003 Pinduoduo). */
    override fun showSearchResult(mallId: Int, key: String?) {
        // A null, empty or whitespace-only key opens nothing.
        if (key.isNullOrBlank()) return
        val bundle = Bundle()
        bundle.putString("search", key)
        bundle.putInt("mallId", mallId)
        mContext.showActivity(SearchResultActivity::class.java, bundle)
    }
}
