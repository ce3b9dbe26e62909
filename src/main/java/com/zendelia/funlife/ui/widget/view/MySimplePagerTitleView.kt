package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A MagicIndicator tab title: up to four tabs share the screen width equally, more tabs take
 * their text's width; the selected title is bold.
 */
class MySimplePagerTitleView(context: Context) : SimplePagerTitleView(context) {

    private var tabCount = 0

    fun setTabCount(count: Int) {
        tabCount = count
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tabCount in 1..MAX_EQUAL_TABS) {
            val width = resources.displayMetrics.widthPixels / tabCount
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }

    private companion object {
        const val MAX_EQUAL_TABS = 4
    }
}
