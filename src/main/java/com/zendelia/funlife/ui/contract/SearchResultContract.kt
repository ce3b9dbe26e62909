/*
 * Declares the result page's suggestion box: requestWords asks for completions of the typed words,
 * and the view shows them with those words or hides the list.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView

class SearchResultContract {

    abstract class AbstractSearchResultPresenter(context: BaseActivity) : BasePresenter<SearchResultView>(context) {
        abstract fun requestWords(words: String)
    }

    interface SearchResultView : BaseView<Any?> {
        fun resetWordsList(words: String, wordsList: List<String>)
        fun hideWordsList()
    }
}
