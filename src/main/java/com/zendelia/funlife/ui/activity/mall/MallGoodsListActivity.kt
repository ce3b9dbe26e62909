/*
 * Shows one mall's goods as a tabbed pager with one page per category. start stores the mall
 * source and the starting tab in static fields before launching. initData uses the source to set
 * the logo, title and search hint, then asks the presenter for categories. setTabs fills the
 * category, title and fragment lists in matching order, so a pager position indexes all three. A
 * collapsing app bar switches the top search bar to a toolbar title and a menu search item.
 */
package com.zendelia.funlife.ui.activity.mall

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyPageAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.search.SearchActivity
import com.zendelia.funlife.ui.contract.MallGoodsContract
import com.zendelia.funlife.ui.fragment.mall.MallGoodsFragment
import com.zendelia.funlife.ui.presenter.MallGoodsPresenter
import com.zendelia.funlife.ui.widget.popupwindow.AllCategoriesPopupWindow
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.setSelectedStyle
import kotlinx.android.synthetic.main.activity_mall_goods_list.*
import kotlin.math.abs

class MallGoodsListActivity : BaseMvpActivity<MallGoodsContract.MallGoodsView, MallGoodsPresenter>(),
    MallGoodsContract.MallGoodsView {
    /**
     * Set by the app-bar offset listener and read in onPrepareOptionsMenu, so the menu's search
     * item shows only while the header is collapsed.
     */
    private var isFold: Boolean = false
    private var popupWindow: AllCategoriesPopupWindow? = null
    /**
     * tabs, fragments and categoryList are filled in the same order, so index i in each refers to
     * the same category.
     */
    private val tabs = ArrayList<String>()
    private val fragments = ArrayList<MallGoodsFragment>()
    private val categoryList = ArrayList<ChildrenBean>()
    /**
     * Set in initData from souse; empty for unmatched codes, leaving the hint and collapsed title
     * without a name.
     */
    private var souseTitle = ""

    companion object {
        /**
         * These statics outlive the activity; start overwrites both before each launch, so the
         * 1003 default only applies if the activity is opened some other way.
         */
        private var index = 0
        private var souse = 1003
        // Mall source and initial tab are kept statically and read when the activity starts
        fun start(souse: Int, index: Int = 0) {
            MallGoodsListActivity.index = index
            MallGoodsListActivity.souse = souse
            ActivityUtils.startActivity(MallGoodsListActivity::class.java)
        }
    }

    override fun createPresenter(): MallGoodsPresenter {
        return MallGoodsPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mall_goods_list
    }

    override fun initListener() {
        ll_search?.setOnClickListener {
            jumpToSearch()
        }

        btn_type?.setOnClickListener {
            showAllCategoryPop()
        }
        iv_tutorial?.setOnClickListener {
            jumpToTutorial()
        }
        tab_layout?.setSelectedStyle()
        layout_app_bar?.addOnOffsetChangedListener { applayout, verticalOffset ->
            isFold = (abs(verticalOffset) >= applayout.totalScrollRange)
            ctl?.title = ""
            rl_top?.visibility = if (isFold) View.INVISIBLE else View.VISIBLE
            // While expanded the title is cleared, leaving the logo row in rl_top as the only
            // header.
            tv_title?.text = if (isFold) souseTitle + "    " else ""
        }

        vp_mall?.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            // Relies on pages being built one per category in list order, so position maps
            // straight into categoryList.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ClickRecordUtil.categoryClick(
                    categoryList[position].id,
                    categoryList[position].categoryItemId, souse
                )
            }

        })
    }

    private fun jumpToTutorial() {
        // Codes 1001–1003 select their own path suffix; every other code falls back to the 1001
        // suffix.
        val souseString: String = when (souse) {
            1001 -> {
                "taoBao"
            }
            1002 -> {
                "jd"
            }
            1003 -> {
                "pdd"
            }
            else -> {
                "taoBao"
            }
        }
        jumpToWebContentActivity("省钱攻略", UrlPath.URL_STRATEGY + souseString)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showAllCategoryPop() {
        // Built lazily on the first tap and reused afterwards.
        if (popupWindow == null) {
            popupWindow =
                AllCategoriesPopupWindow(
                    this,
                    categoryList
                )
        }

        popupWindow?.showAsDropDown(ll_category)
        // Picking an entry in the popup moves the pager to the same position, which also fires the
        // page-selected click record.
        popupWindow?.setOnClick { pos -> vp_mall?.currentItem = pos }
    }

    private fun jumpToSearch() {
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("mallId", souse)
        startActivity(intent)
    }

    override fun initData() {
        StatusBarUtil.setDarkMode(this)

        // Only codes 1001–1003 have a logo; every other code passes resource 0.
        iv_mall_flag?.setImageResource(

            when (souse) {
                1001 -> {
                    R.mipmap.ic_mail_tb
                }
                1002 -> {
                    R.mipmap.ic_mall_jd
                }
                1003 -> {
                    R.mipmap.ic_mail_pdd
                }
                1004 -> {
                    0
                }
                1005 -> {
                    0
                }
                1006 -> {
                    0
                }
                else -> {
                    0
                }
            }
        )

        souseTitle = when (souse) {
            1001 -> {
                "淘宝"
            }
            1002 -> {
                "京东"
            }
            1003 -> {
                "拼多多"
            }
            1004 -> {
                "唯品会"
            }
            1005 -> {
                "网易严选"
            }
            1006 -> {
                "网易考拉"
            }
            else -> ""
        }

        tv_search.hint = "输入商品名称或" + souseTitle + "商品标题"
        // Linked before any adapter exists; tab titles appear once initChildFragment sets the
        // adapter.
        tab_layout?.setupWithViewPager(vp_mall)
        try {
            // Uses the existing margin params if possible, otherwise wraps them; the top margin
            // equal to the status bar height moves the toolbar below the status bar. Any exception
            // is swallowed and the toolbar keeps its layout.
            val params = toolbar?.layoutParams as? MarginLayoutParams
                ?: MarginLayoutParams(toolbar?.layoutParams)
            params.setMargins(
                0,
                StatusBarUtil.getStatusBarHeight(this), 0, 0
            )
            toolbar?.layoutParams = params
        } catch (e: java.lang.Exception) {
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { finish() }
        // setTabs and tabsErr are this view's callbacks for the category result.
        mPresenter?.getTabs(souse)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val item = menu?.findItem(R.id.search)
        // The top search bar is hidden when folded, so this item takes over its role.
        item?.isVisible = isFold
        invalidateOptionsMenu()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item only falls through to the superclass.
        if (item.itemId == R.id.search) {
            jumpToSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setTabs(categoryDataBean: List<ChildrenBean>?) {
        try {
            // A null or empty list leaves the pager without pages. The first category is recorded
            // here because page 0 is shown without a page-change event.
            if (CollectionUtils.isNotEmpty(categoryDataBean)) {
                categoryList.addAll(categoryDataBean ?: ArrayList())
                ClickRecordUtil.categoryClick(
                    categoryList[0].id,
                    categoryList[0].categoryItemId, souse
                )
                initChildFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun tabsErr() {
        LogUtils.e("tab异常")
    }

    private fun initChildFragment() {
        for (element in categoryList) {
            tabs.add(element.title)
            fragments.add(MallGoodsFragment(element.id, element.categoryItemId, souse, element.level))
        }
        // Keeps every category page alive instead of rebuilding off-screen ones.
        vp_mall?.offscreenPageLimit = tabs.size
        vp_mall?.adapter = MyPageAdapter(supportFragmentManager, fragments, tabs)
        // An index past the last tab is ignored and the pager stays on page 0.
        if (index < tabs.size) {
            vp_mall?.currentItem = index
        }
    }
}
