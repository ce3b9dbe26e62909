/*
 * Lists search suggestions, wrapping each occurrence of the current query in a #999999 font tag
 * and rendering the result as HTML.
 */
package com.zendelia.funlife.adapter

import android.os.Build
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.StringUtils

class SearchMatchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_search_match_item) {

    /**
     * Stays empty until setStrSearch is called; while it is empty, items are shown as plain text.
     */
    private var strSearch = ""
    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            if (!StringUtils.isEmpty(strSearch) && !StringUtils.isEmpty(item)) {
                val text = item.replace(strSearch, "<font color='#999999'>$strSearch</font>")
                // The Html.fromHtml overload that takes a mode flag exists from API 24; older
                // devices use the single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    helper.setText(R.id.tv_match_content, Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    helper.setText(R.id.tv_match_content, Html.fromHtml(text))
                }

            } else {
                helper.setText(R.id.tv_match_content, item)
            }
        } catch (e: Exception) {
        }
    }

    fun setStrSearch(strSearch: String) {
        // Only stores the query; rows already bound keep their old markup until the adapter
        // rebinds them.
        this.strSearch = strSearch
    }
}
