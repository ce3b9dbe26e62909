/*
 * Left-hand category list of the equity page: one data index marks the selected title, which is
 * bold with its own color on white, while the others are normal on light grey.
 */
package com.zendelia.funlife.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsCategoryDataBean

/** The equity page's category index on the left; the selected title is bold on white. */
class EquityTitleAdapter(private val activity: Activity, data: List<GoodsCategoryDataBean>?) :
    BaseQuickAdapter<GoodsCategoryDataBean, BaseViewHolder>(R.layout.layout_equity_title_item, data) {
    /**
     * Data index of the selected row, with headers not counted; 0 selects the first item.
     */
    private var selection = 0

    /**
     * Only stores the index; rows change their look when they are rebound, so the caller refreshes
     * the adapter afterwards.
     */
    fun setSelection(position: Int) {
        selection = position
    }

    override fun convert(helper: BaseViewHolder, item: GoodsCategoryDataBean) {
        // Subtracting headerLayoutCount maps a row to its data index; with one header, the row at
        // adapter position 3 is item 2.
        val selected = helper.adapterPosition - headerLayoutCount == selection
        helper.setText(R.id.tv_title, item.title)
        helper.getView<TextView>(R.id.tv_title)?.apply {
            isSelected = selected
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(if (selected) Color.parseColor("#EC513D") else Color.parseColor("#333333"))
            setBackgroundColor(if (selected) Color.WHITE else Color.parseColor("#F5F5F5"))
        }
    }
}
