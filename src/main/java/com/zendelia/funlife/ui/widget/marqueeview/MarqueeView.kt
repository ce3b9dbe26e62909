/*
 * Wraps a full-size RecyclerView and drives it with one self-reposting runnable: startScroll arms
 * it, each step either nudges the list by one pixel or smooth-scrolls it by the first visible
 * item's height, and detaching from the window ends the chain. The mode is read on every step, so
 * switching isUniform takes effect at the next tick. All touches are swallowed, so the items never
 * react to them.
 */
package com.zendelia.funlife.ui.widget.marqueeview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that scrolls by itself: smoothly and evenly when [isUniform], else one item
 * at a time. Touch does not stop or move it.
 */
class MarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
    }

    var isUniform = false

    var adapter: RecyclerView.Adapter<*>?
        get() = recyclerView.adapter
        set(value) {
            // Re-assigning the same adapter would make the list drop its current item views.
            if (recyclerView.adapter !== value) recyclerView.adapter = value
        }

    private var scrolling = false

    private val step = object : Runnable {
        override fun run() {
            // A step that is already running when stopScroll clears the flag ends here instead of
            // reposting.
            if (!scrolling) return
            if (isUniform) {
                recyclerView.scrollBy(0, 1)
                postDelayed(this, UNIFORM_DELAY)
            } else {
                // With no child yet the height is 0, so the list stays put but the step still
                // reposts.
                val height = recyclerView.getChildAt(0)?.height ?: 0
                recyclerView.smoothScrollBy(0, height)
                postDelayed(this, ITEM_DELAY)
            }
        }
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun startScroll() {
        // Clears any pending step so repeated calls keep a single chain.
        removeCallbacks(step)
        scrolling = true
        postDelayed(step, if (isUniform) UNIFORM_DELAY else ITEM_DELAY)
    }

    private fun stopScroll() {
        scrolling = false
        removeCallbacks(step)
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true

    private companion object {
        /**
         * One step every 16 ms moves the list about 62 pixels a second.
         */
        const val UNIFORM_DELAY = 16L
        const val ITEM_DELAY = 2000L
    }
}
