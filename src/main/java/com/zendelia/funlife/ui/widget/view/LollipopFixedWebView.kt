package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that works around the resources crash of Android 5.0/5.1 WebViews by running on a
 * configuration context there.
 */
class LollipopFixedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(fixedContext(context), attrs, defStyleAttr) {

    private companion object {
        fun fixedContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }

    private var headerHeight = 0
    private var onScrollChangedColor: ((Float) -> Unit)? = null

    /** The height of the title that fades in while the page scrolls under it. */
    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    /** Told how far (0..1) the page has scrolled under the title. */
    fun setOnScrollChangedColorListener(listener: ((Float) -> Unit)?) {
        onScrollChangedColor = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val listener = onScrollChangedColor ?: return
        listener(if (headerHeight <= 0) 1f else minOf(1f, t.toFloat() / headerHeight))
    }
}
