/*
 * Declares the search page. The presenter loads and deletes search history, loads the banner and
 * hot searches, asks for suggestions for typed words, and opens a result for a mall id and key.
 * The view receives each list to redraw, with suggestions delivered together with the words they
 * were asked for, or it hides the suggestion list.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.SearchHistoryDataBean

class SearchContract {

    abstract class AbstractSearchPresenter(context: BaseActivity) : BasePresenter<SearchView>(context) {
        abstract fun requestSearchHistory()
        abstract fun deleteSearchHistory()
        abstract fun getBanner()
        abstract fun requestHotSearchList()
        abstract fun requestWords(words: String)
        abstract fun showSearchResult(mallId: Int, key: String?)
    }

    interface SearchView : BaseView<Any?> {
        fun resetWordsList(words: String, wordsList: List<String>)
        fun hideWordsList()
        fun resetHistoryList(historys: List<SearchHistoryDataBean>?)
        fun resetHotList(hotList: ArrayList<BannerDataBean.DataBean>?)
        fun setBanner(bannerData: List<BannerDataBean.DataBean>?)
    }
}
