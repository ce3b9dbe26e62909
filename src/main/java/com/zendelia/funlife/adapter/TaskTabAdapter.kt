/*
 * Task tab titles: the one whose adapter position equals selectPos is bold in one color, and the
 * rest are normal in another.
 */
package com.zendelia.funlife.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R

/**
 * The task tab titles; the title at selectPos is bold and red.
 */
class TaskTabAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_task_tab) {
    /**
     * Compared with the raw adapter position, with headers not subtracted; setting it redraws
     * nothing until the rows are rebound.
     */
    var selectPos: Int = 0

    override fun convert(helper: BaseViewHolder, item: String?) {
        val selected = helper.adapterPosition == selectPos
        helper.getView<TextView>(R.id.tv_task_tab).apply {
            text = item
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setTextColor(ContextCompat.getColor(mContext, if (selected) R.color.color_FF3737 else R.color.color_303030))
        }
    }
}
