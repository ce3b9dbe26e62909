package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots for a ViewPager2: one dot per page, the current page's dot wide and dark.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var count = 0
    private var selected = 0
    private val dp = resources.displayMetrics.density

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows [count] dots and follows [pager]'s current page. */
    fun bindIndicator(pager: ViewPager2, count: Int) {
        pager.unregisterOnPageChangeCallback(callback)
        pager.registerOnPageChangeCallback(callback)
        refresh(count)
        select(pager.currentItem)
    }

    /** Rebuilds the dots for a new page count. */
    fun refresh(count: Int) {
        this.count = count
        removeAllViews()
        repeat(count) {
            addView(View(context), LayoutParams(0, (6 * dp).toInt()).apply {
                marginStart = (3 * dp).toInt()
                marginEnd = (3 * dp).toInt()
            })
        }
        select(selected.coerceAtMost(count - 1).coerceAtLeast(0))
    }

    private fun select(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            val dot = getChildAt(i)
            val on = i == position
            dot.layoutParams = (dot.layoutParams as LayoutParams).apply {
                width = ((if (on) 12 else 6) * dp).toInt()
            }
            dot.background = GradientDrawable().apply {
                cornerRadius = 3 * dp
                setColor(if (on) Color.parseColor("#FF3C14") else Color.parseColor("#33000000"))
            }
        }
    }
}
