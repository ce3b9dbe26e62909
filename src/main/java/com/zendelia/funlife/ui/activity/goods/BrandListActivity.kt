/*
 * Lists brand categories as tabs, each backed by its own BrandListFragment page in a ViewPager.
 * start() stores an id statically, and that id is passed to every fragment when the tabs are
 * built. initData requests the categories, and the presenter then calls setCategoryShow. That
 * callback fills the tab titles and fragments, attaches the pager adapter, styles tabs as they are
 * selected or unselected, and finally selects the first tab.
 */
package com.zendelia.funlife.ui.activity.goods

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyPageAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.CategoryBean
import com.zendelia.funlife.ui.contract.BrandContract
import com.zendelia.funlife.ui.fragment.mall.BrandListFragment
import com.zendelia.funlife.ui.presenter.BrandPresenter
import com.zendelia.funlife.utils.StatusBarUtil

class BrandListActivity : BaseMvpActivity<BrandContract.BrandView, BrandPresenter>(), BrandContract.BrandView {

    private val tabs = ArrayList<String>()
    private val fragments = ArrayList<BrandListFragment>()
    private val categoryList = ArrayList<CategoryBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_brand_list
    }

    override fun createPresenter(): BrandPresenter {
        return BrandPresenter(this)
    }

    override fun initData() {

        StatusBarUtil.setDarkMode(this)

        backActivity()
        setMyTitle("超级大牌")

        findViewById<TabLayout>(R.id.tab_layout)?.setupWithViewPager(findViewById(R.id.view_pager_brand))

        // 请求数据
        mPresenter?.requestBrandCategory()

    }

    override fun initListener() {

    }

    override fun setCategoryShow(data: MutableList<CategoryBean>?) {

        // An empty or null category list leaves the pager with no adapter.
        if (CollectionUtils.isEmpty(data)) {
            return
        }

        categoryList.addAll(data ?: ArrayList())

        for (category in categoryList) {
            // Only non-null category names become tab titles, while a fragment is added for every
            // category.
            category.categoryValue?.let { tabs.add(it) }
            fragments.add(BrandListFragment(saId, category.categoryId))
        }

        // Keeps every page alive off screen, e.g. 5 tabs give a limit of 5, so switching tabs
        // doesn't rebuild fragments.
        findViewById<ViewPager>(R.id.view_pager_brand)?.offscreenPageLimit = tabs.size
        findViewById<ViewPager>(R.id.view_pager_brand)?.adapter = MyPageAdapter(supportFragmentManager, fragments, tabs)

        findViewById<TabLayout>(R.id.tab_layout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The custom tab view is inflated the first time a tab changes state and reused
                // afterwards.
                if (null == tab.customView) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val textView: TextView? = tab.customView?.findViewById(android.R.id.text1)
                // Selected tabs are bold at 15sp in the TabLayout's own colors; unselected ones
                // drop back to regular at 13sp.
                textView?.setTextColor(requireViewById<TabLayout>(R.id.tab_layout).tabTextColors)
                textView?.typeface = Typeface.DEFAULT_BOLD
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (null == tab.customView) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val textView: TextView? = tab.customView?.findViewById(android.R.id.text1)
                textView?.typeface = Typeface.DEFAULT
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }
        })
        // Called again now that the adapter is set, so the tabs are rebuilt from the adapter's
        // titles.
        requireViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById(R.id.view_pager_brand))

        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper so the first tab is selected after the current work, with the
        // listener above already registered.
        handler.postDelayed({
            if (null != findViewById<TabLayout?>(R.id.tab_layout)) {
                val tab = findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(0)
                if (tab != null) {
                    tab.select()
                }
            }
        }, 1)

    }

    companion object {

        /**
         * Read only when setCategoryShow builds the fragments, so it holds the value from the most
         * recent start().
         */
        private var saId: Int = 0

        fun start(saId: Int) {
            this@Companion.saId = saId
            ActivityUtils.startActivity(BrandListActivity::class.java)
        }

    }

}
