package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The goods list's sort bar: 综合 (0), 销量 (1) and 价格, which toggles between low-to-high (4)
 * and high-to-low (3). A tap reports the new sort type to the click listener.
 */
class MallSortTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null
    private var sortType = 0
    /** The mall whose goods are sorted (1001 Taobao, 1002 JD, 1003 PDD, ...). */
    var mallSource = 0
        private set

    private val tvCompre = tab("综合") { click(0) }
    private val tvSales = tab("销量") { click(1) }
    private val tvPrice = tab("价格") { click(if (sortType == 4) 3 else 4) }

    init {
        orientation = HORIZONTAL
        addView(tvCompre)
        addView(tvSales)
        addView(tvPrice)
        setViewState(0)
    }

    fun setMallSource(source: Int) {
        mallSource = source
    }

    fun setClickListener(listener: (sortType: Int) -> Unit) {
        this.listener = listener
    }

    /** Marks the tab of [sortType] as selected. */
    fun setViewState(sortType: Int) {
        this.sortType = sortType
        tvCompre.isSelected = sortType == 0
        tvSales.isSelected = sortType == 1
        tvPrice.isSelected = sortType == 3 || sortType == 4
        tvPrice.text = when (sortType) {
            4 -> "价格↑"
            3 -> "价格↓"
            else -> "价格"
        }
        listOf(tvCompre, tvSales, tvPrice).forEach {
            it.setTextColor(if (it.isSelected) Color.parseColor("#FF3C14") else Color.parseColor("#333333"))
        }
    }

    private fun click(type: Int) {
        setViewState(type)
        listener?.invoke(type)
    }

    private fun tab(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { onClick() }
    }
}
