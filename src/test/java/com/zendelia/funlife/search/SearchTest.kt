/*
 * Exercises the search pages against the server ServerStandIn.startFor starts. SearchActivity
 * takes a keyword from its box, shows suggestions, and opens SearchResultActivity with the keyword
 * and a mall id. The results page holds one SearchResultFragment per mall in a ViewPager, and
 * these tests read tab 0. Server answers arrive asynchronously, so every check on lists waits with
 * waitFor. The last test puts text on the clipboard and expects SearchDialog when SearchActivity
 * opens.
 */
package com.zendelia.funlife.search

import android.content.Context
import android.content.ClipData
import android.content.ClipboardManager
import androidx.viewpager.widget.ViewPager
import com.zendelia.funlife.adapter.goods.SearchGoodsAdapter
import com.zendelia.funlife.ui.fragment.SearchResultFragment
import com.zendelia.funlife.ui.widget.dialog.SearchDialog
import com.zendelia.funlife.utils.DialogManager
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import com.zendelia.funlife.net.RequestAgent
import okhttp3.OkHttpClient
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.search.SearchActivity
import com.zendelia.funlife.ui.activity.search.SearchResultActivity
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.waitFor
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
    /**
     * A getter, so the application context is read on each use.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Clears saved preferences, so no token or history from another test affects the search.
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    /**
     * Types the keyword and taps the search button, returning the page so its started intents can
     * be read.
     */
    private fun typeAndSearch(keyword: String): SearchActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.requireViewById<EditText>(R.id.edt_search).setText(keyword)
        search.requireViewById<View>(R.id.btn_search).performClick()
        return search
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        // Whitespace only counts as empty: no results page opens, and a toast is posted.
        val search = typeAndSearch("   ")
        assertNull(shadowOf(search).nextStartedActivity)
        // The toast is posted, so the looper must run before it can be read.
        ShadowLooper.idleMainLooper()
        assertEquals("请输入搜索内容", lastToast())
    }

    @Test
    fun typingShowsSuggestionsAndSearchOpensTheResults() {
        val search = typeAndSearch("茶")
        val match = search.requireViewById<RecyclerView>(R.id.rv_match)
        // Suggestions come from the server and appear only when the list turns visible.
        waitFor("suggestions") { match.visibility == View.VISIBLE }
        @Suppress("UNCHECKED_CAST")
        val words = (match.adapter as BaseQuickAdapter<String, *>).data
        assertEquals(listOf("绿茶500g", "陶瓷茶杯"), words)

        val intent = shadowOf(search).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)
        assertEquals("茶", intent.getStringExtra("search"))
        // The results page is opened for mall 1001 with the typed keyword.
        assertEquals(1001, intent.getIntExtra("mallId", 0))
    }

    /** The keyboard's search key on the page's search box, as the editor sends it. */
    private fun Activity.searchKey(text: String) = requireViewById<EditText>(R.id.edt_search).run {
        setText(text)
        // Focus is needed for the editor action to reach the page's listener.
        requestFocus()
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Runs what the action posted, such as a toast or a started activity.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theSearchKeySearchesOnce() {
        // pages with the window's focus, as shown pages have: the editor's Enter key reaches them
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().windowFocusChanged(true).get()
        search.searchKey("茶")
        // The first started intent is the results page. The assertNull below proves the key
        // started no second one.
        val intent = shadowOf(search).nextStartedActivity
        assertNull(shadowOf(search).nextStartedActivity)
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().windowFocusChanged(true).get()
        // A blank search on the results page is refused. The single toast counted below is that
        // refusal, so the search page's valid search showed none.
        result.searchKey(" ")
        assertEquals(1, ShadowToast.shownToastCount())
    }

    /** The Taobao tab of the results that the search opened. */
    private fun results(search: SearchActivity): SearchResultFragment {
        // Opens the results page from the intent the search started.
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(SearchResultActivity::class.java.name, intent.component?.className)
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        val pager = result.requireViewById<ViewPager>(R.id.view_pager)
        // Takes the fragment getItem(0) returns as the page's own. requireView throws if that
        // fragment has no view.
        return (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(0) as SearchResultFragment
    }

    /**
     * rv_goods holds the search results, and rv_guest holds the guess-you-like list. Both use
     * SearchGoodsAdapter.
     */
    private fun SearchResultFragment.goods(id: Int = R.id.rv_goods) =
        requireView().requireViewById<RecyclerView>(id).adapter as SearchGoodsAdapter


    @Test
    fun aTypedKeywordShowsTheMatchingGoods() {
        val tab = results(typeAndSearch("茶"))
        waitFor("results") { tab.goods().data.isNotEmpty() }
        // Taobao goods with "茶" in the title; the JD "绿茶500g" is in the JD tab
        assertEquals(listOf("陶瓷茶杯"), tab.goods().data.map { it.goodsTitle })
        // its VIP rebate, labelled as in the other goods lists
        val list = tab.requireView().requireViewById<RecyclerView>(R.id.rv_goods)
        // The row exists only after the RecyclerView lays it out, which follows the data.
        waitFor("the row") { list.findViewHolderForAdapterPosition(0) != null }
        val rebate = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tv_rebate)
        // The row's rebate label. For this item it reads "最高返3.60元".
        assertEquals("最高返3.60元", rebate.text.toString())
    }

    @Test
    fun aKeywordWithNoMatchShowsGuessYouLike() {
        // "zzz" matches no goods, so the tab falls back to the guess-you-like list.
        val tab = results(typeAndSearch("zzz"))
        waitFor("guess you like") { tab.goods(R.id.rv_guest).data.isNotEmpty() }
        assertEquals(0, tab.goods().data.size)
        assertEquals(View.VISIBLE, tab.requireView().requireViewById<View>(R.id.rv_guest).visibility)
    }

    @Test
    fun priceSortOrdersTheList() {
        val tab = results(typeAndSearch("纯棉"))
        // "纯棉" matches two goods, enough to see the order flip.
        waitFor("results") { tab.goods().data.size == 2 }
        val price = tab.requireView().requireViewById<View>(R.id.sort).requireViewById<View>(R.id.tv_price)
        // The VIP final prices of the listed goods, in list order.
        fun prices() = tab.goods().data.map { it.vipPrice.finalPrice.toDouble() }

        price.performClick()
        // its answer in before the next tap (two sorts in flight may come back in either order)
        val calls = (RequestAgent.getRetrofit().callFactory() as OkHttpClient).dispatcher
        waitFor("price up") { calls.runningCallsCount() == 0 && prices() == listOf(39.0, 159.0) }
        price.performClick()
        // The second tap reverses the order: 159.0 then 39.0.
        waitFor("price down") { prices() == listOf(159.0, 39.0) }
    }

    @Test
    fun clipboardTextWithOneMatchOpensSearchDialog() {
        // A logged-in user.
        ConfigUtils.setUserToken(app, "token-1")
        DialogManager.getInstance().clear() // no dialog left showing by an earlier test
        // Allows DialogManager to show dialogs.
        DialogManager.getInstance().setCanShowDialog(true)
        val cm = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Text that matches exactly one goods item, by this test's name.
        cm.setPrimaryClip(ClipData.newPlainText("", "牛仔夹克"))
        Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The dialog appears after a server answer, so the test waits for it.
        waitFor("search dialog") { ShadowDialog.getLatestDialog() is SearchDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
