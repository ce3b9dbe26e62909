package com.zendelia.funlife.ui.widget.view

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Lays items out left to right like words, starting a new row when one is full ([wrap]) or
 * keeping them on one row.
 */
class FlowLayoutManager(
    context: Context,
    wrap: Boolean
) : FlexboxLayoutManager(context, FlexDirection.ROW, if (wrap) FlexWrap.WRAP else FlexWrap.NOWRAP) {
    init {
        justifyContent = JustifyContent.FLEX_START
    }
}
