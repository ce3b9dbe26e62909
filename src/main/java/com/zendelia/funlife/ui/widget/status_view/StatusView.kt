/*
 * Switches a frame between its own children and one added status page. The first show call
 * captures the existing children as content; later calls hide them and swap in the single status
 * view, which is removed again when content is shown. Pages are built in code unless a custom
 * layout was set, and a retry click is wired only when the builder both enables it and supplies a
 * listener.
 */
package com.zendelia.funlife.ui.widget.status_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.zendelia.funlife.R

/**
 * A frame that shows either its own children (the content) or one status page: loading, empty,
 * error or no network. Error and no-network pages may be replaced by layouts; a page with retry
 * on runs its listener when tapped.
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var builder: StatusViewBuilder = StatusViewBuilder.Builder().build()
    /**
     * Filled once on first use; children added afterwards are never hidden or shown.
     */
    private var contentViews: List<View>? = null
    private var statusView: View? = null
    /**
     * 0 means the built-in text page is used.
     */
    @LayoutRes private var errorLayout = 0
    @LayoutRes private var noNetLayout = 0

    /**
     * Applies from the next show call; a page already on screen keeps its old listener.
     */
    fun config(builder: StatusViewBuilder) {
        this.builder = builder
    }

    fun setErrorView(@LayoutRes layoutRes: Int) {
        errorLayout = layoutRes
    }

    fun setNoNetView(@LayoutRes layoutRes: Int) {
        noNetLayout = layoutRes
    }

    fun showContentView() {
        removeStatus()
        content().forEach { it.visibility = View.VISIBLE }
    }

    fun showLoadingView() {
        // The loading page never takes a retry click.
        showStatus(page("加载中…", 0, true))
    }

    fun showEmptyView() {
        showStatus(
            page(builder.emptyTip ?: "暂无数据", builder.emptyIcon, false),
            builder.showEmptyRetry, builder.onEmptyRetry
        )
    }

    fun showErrorView() {
        val view = inflateOr(errorLayout) { page("加载失败，点击重试", 0, false) }
        showStatus(view, builder.showErrorRetry, builder.onErrorRetry)
    }

    fun showNoNetView() {
        val view = inflateOr(noNetLayout) { page("网络不可用，点击重试", 0, false) }
        showStatus(view, builder.showNoNetRetry, builder.onNoNetRetry)
    }

    /** The children that were there before any status page was added. */
    private fun content(): List<View> {
        contentViews?.let { return it }
        // Excluding statusView keeps any page already added out of the content list.
        return (0 until childCount).map { getChildAt(it) }.filter { it !== statusView }
            .also { contentViews = it }
    }

    private fun showStatus(view: View, retry: Boolean = false, onRetry: (() -> Unit)? = null) {
        content().forEach { it.visibility = View.GONE }
        removeStatus()
        // Without either the flag or the listener the page is shown but ignores taps.
        if (retry && onRetry != null) {
            // a page's own retry button where it has one (a scrolling page takes no click itself)
            (view.findViewById<View>(R.id.tv_retry) ?: view).setOnClickListener { onRetry() }
        }
        statusView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun removeStatus() {
        statusView?.let { removeView(it) }
        statusView = null
    }

    /**
     * Inflating against this frame without attaching gives the root FrameLayout params; showStatus
     * attaches it.
     */
    private fun inflateOr(@LayoutRes layoutRes: Int, fallback: () -> View): View =
        if (layoutRes != 0) LayoutInflater.from(context).inflate(layoutRes, this, false) else fallback()

    private fun page(text: String, icon: Int, loading: Boolean): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            if (loading) addView(ProgressBar(context))
            addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                // A non-zero icon is drawn above the text.
                if (icon != 0) setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
            })
        }
}
