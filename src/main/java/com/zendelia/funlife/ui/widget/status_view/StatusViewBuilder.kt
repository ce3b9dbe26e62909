/*
 * Collects settings in a mutable Builder and copies them into read-only properties when build
 * runs, so changing the Builder afterwards does not reach an object already built. Settings left
 * untouched stay off, null or 0: no retry, StatusView's own empty text and no icon.
 */
package com.zendelia.funlife.ui.widget.status_view

import androidx.annotation.DrawableRes

/**
 * Settings of a [StatusView]: which status pages offer a retry, what they do, and the empty
 * page's tip and icon. Made with [Builder].
 */
class StatusViewBuilder private constructor(builder: Builder) {

    val showEmptyRetry = builder.showEmptyRetry
    val showErrorRetry = builder.showErrorRetry
    val showNoNetRetry = builder.showNoNetRetry
    val onEmptyRetry = builder.onEmptyRetry
    val onErrorRetry = builder.onErrorRetry
    val onNoNetRetry = builder.onNoNetRetry
    val emptyTip = builder.emptyTip
    val emptyIcon = builder.emptyIcon

    class Builder {
        /**
         * Every retry starts off; StatusView also needs the matching listener before a tap does
         * anything.
         */
        internal var showEmptyRetry = false
        internal var showErrorRetry = false
        internal var showNoNetRetry = false
        internal var onEmptyRetry: (() -> Unit)? = null
        internal var onErrorRetry: (() -> Unit)? = null
        internal var onNoNetRetry: (() -> Unit)? = null
        internal var emptyTip: String? = null
        internal var emptyIcon = 0

        /**
         * Each setter returns the same Builder, so calls can be chained before build.
         */
        fun showEmptyRetry(show: Boolean) = apply { showEmptyRetry = show }
        fun showErrorRetry(show: Boolean) = apply { showErrorRetry = show }
        fun showNoNetRetry(show: Boolean) = apply { showNoNetRetry = show }
        fun setOnEmptyRetryClickListener(listener: () -> Unit) = apply { onEmptyRetry = listener }
        fun setOnErrorRetryClickListener(listener: () -> Unit) = apply { onErrorRetry = listener }
        fun setOnNoNetRetryClickListener(listener: () -> Unit) = apply { onNoNetRetry = listener }
        fun setEmptyTip(tip: String) = apply { emptyTip = tip }
        /**
         * 0 leaves the empty page without an icon.
         */
        fun setEmptyIcon(@DrawableRes icon: Int) = apply { emptyIcon = icon }
        fun build() = StatusViewBuilder(this)
    }
}
