/*
 * Shows the unmatched copied text and lets the user choose a mall. The text and the chosen mall's
 * id go to the search listener, and the dialog stays open until it is closed.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.zendelia.funlife.R

/** Copied text that matched no single goods: pick a mall (1001 Taobao, 1002 JD, 1003 Pinduoduo) to search it in. */
class SearchFuzzyDialog(activity: Activity, private val strSearch: String) : Dialog(activity) {
    private var onSearch: ((String, Int) -> Unit)? = null

    fun setOnSearchClickListener(listener: (String, Int) -> Unit) {
        onSearch = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_search_fuzzy)
        findViewById<TextView>(R.id.tv_search_content)?.text = strSearch
        // Each button id is paired with its mall id, so a tap on the JD button calls the listener
        // with (strSearch, 1002). A button missing from the layout is skipped.
        mapOf(R.id.btn_search_taobao to 1001, R.id.btn_search_jd to 1002, R.id.btn_search_pdd to 1003)
            .forEach { (id, mallId) ->
                findViewById<TextView>(id)?.setOnClickListener { onSearch?.invoke(strSearch, mallId) }
            }
        findViewById<TextView>(R.id.btn_close_search)?.setOnClickListener { cancel() }
    }
}
