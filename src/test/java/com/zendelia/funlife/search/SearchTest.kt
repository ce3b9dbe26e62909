package com.zendelia.funlife.search

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.search.SearchActivity
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Searching goods on the server stand-in: results per mall, the guess-you-like list, sorting, the clipboard. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun typeAndSearch(keyword: String): SearchActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.requireViewById<EditText>(R.id.edt_search).setText(keyword)
        search.requireViewById<View>(R.id.btn_search).performClick()
        return search
    }

    /** The text of the last toast, also when it shows its text in its own view. */
    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun find(v: View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        @Suppress("DEPRECATION")
        return find(toast.view)
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        val search = typeAndSearch("   ")
        assertNull(shadowOf(search).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        assertEquals("请输入搜索内容", toastText())
    }

    @Test
    fun typingShowsSuggestionsAndSearchOpensTheResults() {
        val search = typeAndSearch("tea")
        val match = search.requireViewById<RecyclerView>(R.id.rv_match)
        waitUntil("suggestions") { match.visibility == View.VISIBLE }
        @Suppress("UNCHECKED_CAST")
        val words = (match.adapter as BaseQuickAdapter<String, *>).data
        assertEquals(listOf("Green tea 500g", "Ceramic tea cups"), words)

        val intent = shadowOf(search).nextStartedActivity
        assertEquals("com.zendelia.funlife.ui.activity.search.SearchResultActivity", intent.component?.className)
        assertEquals("tea", intent.getStringExtra("search"))
        assertEquals(1001, intent.getIntExtra("mallId", 0))
    }
}
