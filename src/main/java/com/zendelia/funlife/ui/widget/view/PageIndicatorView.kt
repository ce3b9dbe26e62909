/*
 * Keeps the dots in step with a ViewPager2 through one page-change callback. bindIndicator moves
 * the callback to the new pager and rebuilds the dots, refresh rebuilds them alone for a new page
 * count, and select recolours them. The stored pager lets refresh restore the highlight after a
 * rebuild.
 */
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
 * A row of dots under a ViewPager2, one per page, the current page's dot highlighted
 * (splash pages, home advert pages).
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun bindIndicator(viewPager: ViewPager2, count: Int) {
        // Unregistering from the previously bound pager first stops an old pager from recolouring
        // the dots.
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(callback)
        refresh(count)
    }

    fun refresh(count: Int) {
        removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            })
        }
        // With a count of 0 or 1 the row is gone, though the dots are still built.
        visibility = if (count > 1) VISIBLE else GONE
        // Before any pager is bound, the first dot is highlighted.
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i).background as? GradientDrawable)
                ?.setColor(if (i == position) Color.WHITE else 0x80FFFFFF.toInt())
        }
    }
}
