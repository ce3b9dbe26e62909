/*
 * Declares the search Retrofit interface and a helper that fetches suggestions for a typed word.
 * The helper is shared by the search page and the results page. Each presenter passes two lambdas,
 * one to show a list and one to hide it, so both pages react the same way.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.SearchHistoryDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.utils.MyCallBack
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.zendelia.funlife.ui.contract.SearchResultContract

/** The search calls: suggestions for a word, and the user's search history. */
interface SearchService {
    /**
     * Each call returns the common BaseResponse wrapper, and MyCallBack is given the inner type.
     */
    @GET("api/search/words")
    fun getWords(@Query("keyword") keyword: String): Call<BaseResponse<List<String>>>

    @GET("api/search/history")
    fun getHistory(): Call<BaseResponse<List<SearchHistoryDataBean>>>

    @POST("api/search/history/delete")
    fun deleteHistory(): Call<BaseResponse<String?>>
}

/** Suggestions shown for the word typed; an empty answer or a failure hides them. */
fun requestSearchWords(words: String, show: (List<String>) -> Unit, hide: () -> Unit) {
    // A new service instance is created for each lookup.
    RequestAgent.getRetrofit().create(SearchService::class.java).getWords(words)
        .enqueue(object : MyCallBack<List<String>>() {
            override fun onSuccess(response: List<String>?) {
                // show only ever receives a non-empty list.
                if (response.isNullOrEmpty()) hide() else show(response)
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) = hide()
        })
}

class SearchResultPresenter(context: BaseActivity) : SearchResultContract.AbstractSearchResultPresenter(context) {
    override fun initData() {}

    override fun requestWords(words: String) {
        requestSearchWords(words, { view?.resetWordsList(words, it) }, { view?.hideWordsList() })
    }
}
