/*
 * Builds one centred TextView in init, and the refresh layout then drives it. onStateChanged picks
 * the text for each new state, and onFinish shows the result and sets how long it stays. The flag
 * set through setHasSecondLevel changes only the text shown while pulling down.
 */
package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the home and task pages: a line of text that follows the refresh
 * state.
 */
class MyRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val tvState = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        // 16dp in pixels, e.g. 32 px at density 2.0; toInt truncates any fraction.
        val pad = (16 * resources.displayMetrics.density).toInt()
        tvState.setPadding(0, pad, 0, pad)
        addView(tvState, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tvState.text = PULL
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        tvState.text = when (newState) {
            RefreshState.ReleaseToRefresh -> RELEASE
            RefreshState.ReleaseToTwoLevel -> "释放进入二楼"
            // The flag is read at each state change, so a setHasSecondLevel call shows from the
            // next pull-down state on.
            RefreshState.PullDownToRefresh -> if (hasSecondLevel) "下拉刷新，继续下拉有惊喜" else PULL
            RefreshState.Refreshing, RefreshState.RefreshReleased -> REFRESHING
            else -> PULL
        }
    }

    private var hasSecondLevel = false

    /** With a second floor (the home's pull-down banner) the pull text hints at it. */
    fun setHasSecondLevel(hasSecondLevel: Boolean) {
        this.hasSecondLevel = hasSecondLevel
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        tvState.text = if (success) "刷新完成" else "刷新失败"
        // The library waits this many milliseconds, with the result text on screen, before it
        // closes the header.
        return 300
    }

    private companion object {
        const val PULL = "下拉刷新"
        const val RELEASE = "释放立即刷新"
        const val REFRESHING = "正在刷新…"
    }
}
