package com.zendelia.funlife.search

import android.content.Context
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.viewpager.widget.ViewPager
import com.zendelia.funlife.adapter.goods.SearchGoodsAdapter
import com.zendelia.funlife.ui.fragment.SearchResultFragment
import com.zendelia.funlife.ui.widget.dialog.SearchDialog
import com.zendelia.funlife.utils.DialogManager
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.robolectric.shadows.ShadowDialog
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

private const val RESULT_PAGE = "com.zendelia.funlife.ui.activity.search.SearchResultActivity"

/** The results page; the tests that need it are skipped while it is not in the build (it waits for DoTaskUtils). */
private val resultPage: Class<*>? = runCatching { Class.forName(RESULT_PAGE) }.getOrNull()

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
        assertEquals(RESULT_PAGE, intent.component?.className)
        assertEquals("tea", intent.getStringExtra("search"))
        assertEquals(1001, intent.getIntExtra("mallId", 0))
    }

    /** The Taobao tab of the results that the search opened (the page is taken by name, see above). */
    @Suppress("UNCHECKED_CAST")
    private fun results(search: SearchActivity): SearchResultFragment {
        assumeTrue("SearchResultActivity is not in the build yet", resultPage != null)
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(RESULT_PAGE, intent.component?.className)
        val result = Robolectric.buildActivity(resultPage as Class<Activity>, intent).setup().get()
        val pager = result.requireViewById<ViewPager>(R.id.view_pager)
        return (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0) as SearchResultFragment
    }

    private fun SearchResultFragment.goods(id: Int = R.id.rv_goods) =
        requireView().requireViewById<RecyclerView>(id).adapter as SearchGoodsAdapter


    @Test
    fun aTypedKeywordShowsTheMatchingGoods() {
        val tab = results(typeAndSearch("tea"))
        waitUntil("results") { tab.goods().data.isNotEmpty() }
        // Taobao goods with "tea" in the title; the JD "Green tea 500g" is in the JD tab
        assertEquals(listOf("Ceramic tea cups"), tab.goods().data.map { it.goodsTitle })
    }

    @Test
    fun aKeywordWithNoMatchShowsGuessYouLike() {
        val tab = results(typeAndSearch("zzz"))
        waitUntil("guess you like") { tab.goods(R.id.rv_guest).data.isNotEmpty() }
        assertEquals(0, tab.goods().data.size)
        assertEquals(View.VISIBLE, tab.requireView().requireViewById<View>(R.id.rv_guest).visibility)
    }

    @Test
    fun priceSortOrdersTheList() {
        val tab = results(typeAndSearch("c"))
        waitUntil("results") { tab.goods().data.size == 4 }
        val price = tab.requireView().requireViewById<View>(R.id.sort).requireViewById<View>(R.id.tv_price)
        fun prices() = tab.goods().data.map { it.vipPrice.finalPrice.toDouble() }

        price.performClick()
        waitUntil("price up") { prices() == listOf(35.0, 39.0, 69.0, 159.0) }
        price.performClick()
        waitUntil("price down") { prices() == listOf(159.0, 69.0, 39.0, 35.0) }
    }

    @Test
    fun clipboardTextWithOneMatchOpensSearchDialog() {
        assumeTrue("ClipboardSearchUtils is not in the build yet",
            runCatching { Class.forName("com.zendelia.funlife.utils.ext.ClipboardSearchUtils") }.isSuccess)
        ConfigUtils.setUserToken(app, "token-1")
        DialogManager.getInstance().setCanShowDialog(true)
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("", "Denim jacket"))
        Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitUntil("search dialog") { ShadowDialog.getLatestDialog() is SearchDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
