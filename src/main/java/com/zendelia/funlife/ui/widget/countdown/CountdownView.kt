package com.zendelia.funlife.ui.widget.countdown

import android.content.Context
import android.util.AttributeSet

/**
 * The app's countdown (days/hours/minutes/seconds), drawn and ticked by iwgang's CountdownView:
 * start(ms), updateShow(ms), stop().
 */
class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : cn.iwgang.countdownview.CountdownView(context, attrs, defStyleAttr)
