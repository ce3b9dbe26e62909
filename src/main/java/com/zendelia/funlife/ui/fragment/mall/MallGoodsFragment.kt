/*
 * Shows one mall category page: a sub-category grid above a paged, sortable goods list, both
 * loaded through MallGoodsListPresenter, which answers through setCategory, setGoodsList,
 * setEmptyView and addEmptyCategoryHead. lazyLoad asks for both at once, while refresh, load-more,
 * retry and sort changes only ask for goods again through getList, with page and sortBy as the
 * shared paging state. The sort bar exists twice: sortHead, added as the footer of the category
 * list, and the pinned mall_sort_view, which appears once scrolling passes the grid. A click on
 * either bar re-sorts and copies its state to the other. Category lists longer than eight collapse
 * to seven entries plus a toggle item.
 */
package com.zendelia.funlife.ui.fragment.mall

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.CategoriesExpandableAdapter
import com.zendelia.funlife.adapter.goods.GoodsListAdapter
import com.zendelia.funlife.base.BaseMvpFragmentV2
import com.zendelia.funlife.bean.CategoryDataBean.DataBean
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.ui.activity.mall.SubCategoryGoodsListActivity
import com.zendelia.funlife.ui.contract.MallGoodsListContract.MallGoodsListView
import com.zendelia.funlife.ui.presenter.MallGoodsListPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.MallSortTitleView
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.handleSuccessResult

/**
 * souse is passed unchanged to every presenter, statistics and navigation call, and the value 1002
 * switches the goods jump into its separate mode.
 */
class MallGoodsFragment(private var parentId:Int, //父级id
                        private var categoryItemId:Int, // 分类id
                        private var souse:Int,
                        private var levelId: String
) : BaseMvpFragmentV2<MallGoodsListView, MallGoodsListPresenter>(), MallGoodsListView {
    /**
     * 页码
     */
    private var page = 1
    /**
     * 商品列表排序序号，默认0
     */
    private var sortBy: Int = 0
    /**
     * True while the full category list plus the collapse item is shown; only the toggle click
     * flips it.
     */
    private var isExpand: Boolean = false
    private var scrollY: Int = 0

    /**
     * 商品品类
     */
    private var categoryListAll = ArrayList<ChildrenBean>()
    /**
     * The list the category adapter shows. When canExpand is true its last element is a made-up
     * toggle bean that is not in categoryListAll; otherwise it is the same object as
     * categoryListAll.
     */
    private var categoryList = ArrayList<ChildrenBean>()
    private var categoriesAdapter: CategoriesExpandableAdapter? = null

    /**
     * 商品列表
     */
    private var goodsListAdapter: GoodsListAdapter? = null

    /**
     * 商品列表排序头布局
     */
    private val sortHead by lazy {
        // Created on first access and configured with the same souse as the pinned bar.
        MallSortTitleView(mActivity).apply {
            setMallSource(souse)
            setClickListener {
                reSortList(it)
                // Keeps the pinned bar showing the same sort choice as this inline header.
                requireView().requireViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view).setViewState(it)
            }
        }
    }
    /**
     * 是否可展开
     */
    private var canExpand: Boolean = false
    private var headView: View? = null

    /**
     * No-argument constructor for when the system recreates the fragment. onCreate then restores
     * the ids and levelId.
     */
    constructor() : this(0, 0, 0, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this fragment without constructor arguments, so restore them.
        if (savedInstanceState != null) {
            parentId = savedInstanceState.getInt("parentId", parentId)
            categoryItemId = savedInstanceState.getInt("categoryItemId", categoryItemId)
            souse = savedInstanceState.getInt("souse", souse)
            levelId = savedInstanceState.getString("levelId", levelId)
        }
    }

    /**
     * These keys must match the ones onCreate reads, or a recreated fragment would query with 0
     * ids and an empty levelId.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("parentId", parentId)
        outState.putInt("categoryItemId", categoryItemId)
        outState.putInt("souse", souse)
        outState.putString("levelId", levelId)
    }

    override fun createPresenter(): MallGoodsListPresenter {
        return MallGoodsListPresenter(mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mall_goods_list
    }

    override fun initView() {
        // An error state offers a retry that goes back to page 1 and reloads both categories and
        // goods; an empty state offers no retry.
        requireView().findViewById<com.zendelia.funlife.ui.widget.status_view.StatusView>(R.id.multiView)?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener { page = 1; lazyLoad() }
                .build()
        )
    }

    override fun initData() {
        // Both adapters start empty and are filled later by presenter callbacks. initListener
        // attaches to them through ?., so their listeners are skipped if these adapters are still
        // null at that point.
        goodsListAdapter = GoodsListAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_mall_goods)?.adapter = goodsListAdapter

        categoriesAdapter =
            CategoriesExpandableAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_sub_category)?.adapter = categoriesAdapter
    }

    /**
     * Uses whatever page currently holds, so callers that want a fresh list set page = 1 first, as
     * the retry does.
     */
    override fun lazyLoad() {
        requireView().findViewById<com.zendelia.funlife.ui.widget.status_view.StatusView>(R.id.multiView)?.showLoadingView()
        mPresenter?.getSubCategory(parentId, souse)
        getList()
    }

    override fun initListener() {
        /**
         * 商品排序
         */
        requireView().findViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view)?.setMallSource(souse)
        // Mirror of the sortHead listener: re-sorts, then copies the state into the inline header.
        requireView().findViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view)?.setClickListener { sortType->
            reSortList(sortType)
            sortHead.setViewState(sortType)
        }
        /*
         * 设置商品点击
         */
        goodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)){
                return@setOnItemClickListener
            }
            // Stops here when shouldLoginFirst reports that the user must log in first.
            if (mActivity.shouldLoginFirst()){
                return@setOnItemClickListener
            }
            (adapter.getItem(position) as GoodsDataBean).apply {
                val bundle = Bundle()
                bundle.putSerializable("goodsBean", this)
                if (souse == 1002) {// 新京东来源
                    bundle.putBoolean("isNewJd", true)
                }
                // JumpUtils receives the bean and whether souse is 1002.
                JumpUtils.start(mActivity, this, souse == 1002)
            }
        }

        /**
         * 刷新列表
         */
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run { 
            // A pull-to-refresh restarts at page 1, so setGoodsList replaces the list rather than
            // appending.
            setOnRefreshListener {
                page = 1
                getList()
            }
            // page is raised before the request, so setGoodsList and setEmptyView see the page
            // that was just asked for.
            setOnLoadMoreListener {
                page ++
                getList()
            }
        }

        /**
         * 滑动距离大于商品分类时显示排序头
         */
        val nestedScrollView:NestedScrollView = requireView().requireViewById(R.id.nv_mall)
        // The pinned bar appears when the inline header reaches the top. For example, with a
        // category list 600 px high and a header 120 px high, it shows from scrollY 480 on.
        nestedScrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                val categoryHeadHeight = requireView().requireViewById<RecyclerView>(R.id.rv_sub_category).height
                val sectionHeadHeight = sortHead.height
                val allHeight = categoryHeadHeight - sectionHeadHeight
                if (scrollY >= allHeight) {
                    requireView().requireViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view).visibility = View.VISIBLE
                } else {
                    requireView().requireViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view).visibility = View.GONE
                }
        }
        // Must run after initData, because it attaches to categoriesAdapter.
        setCategoryClick()
    }

    /**
     * The loading dialog opened here is closed in setGoodsList or setEmptyView.
     */
    private fun reSortList(sortType:Int) {
        showLoading()
        sortBy = sortType
        page = 1
        getList()
    }

    private fun getList() {
        mPresenter?.getGoodsList(page, sortBy, categoryItemId, souse,parentId,levelId)
    }

    private fun setCategoryClick() {
        categoriesAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.data.size - 1 && canExpand) {
                if (!isExpand) {
                    setCategoryListDown()
                    categoriesAdapter?.setNewData(categoryList)
                    isExpand = true
                }else {
                    setCategoryListUp()
                    categoriesAdapter?.setNewData(categoryList)
                    isExpand = false
                }
            } else {
                if(mActivity.shouldLoginFirst()) {
                    return@setOnItemClickListener
                }
                // position indexes categoryList, which is the same data the adapter was last
                // given.
                val category = categoryList[position]
                // 记录品类点击统计
                ClickRecordUtil.categoryClick(category.id, category.categoryItemId, souse)
                // A null title or level is sent as an empty string.
                SubCategoryGoodsListActivity.start(category.categoryItemId, category.title ?: "", souse,category.id, category.level ?: "")
            }
        }
    }

    /**
     * 设置商品品类
     */
    override fun setCategory(category: DataBean) {
        // Any exception is swallowed, which leaves the fields as they were assigned up to the
        // point of failure.
        try {
            categoryListAll.clear()
            // With 12 children, setCategoryListUp gives 8 rows (entries 0–6 plus "全部"). With 8 or
            // fewer, every child is shown and there is no toggle.
            categoryListAll = category.children as ArrayList<ChildrenBean>
            if (categoryListAll.size > 8) {
                setCategoryListUp()
                canExpand = true
            } else {
                categoryList = categoryListAll
                canExpand = false
            }
            categoriesAdapter?.setNewData(categoryList)
            // The sort header always follows the category grid as its footer.
            categoriesAdapter?.addFooterView(sortHead)
            // With no categories the grid adds almost no height, so the pinned bar is shown right
            // away.
            if (categoryList.isEmpty()){
                requireView().requireViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view).visibility = View.VISIBLE
            }
        }catch (e: Exception) {
        }
    }

    override fun setGoodsList(goodsList: List<GoodsDataBean>) {
        dismissLoading()
        // page == 1 tells the helper that this result starts a new list.
        handleSuccessResult(page == 1, goodsListAdapter, requireView().findViewById(R.id.refreshLayout), goodsList, requireView().findViewById<com.zendelia.funlife.ui.widget.status_view.StatusView>(R.id.multiView))
        if(page == 1){
            // A new first page, from a refresh, a re-sort or a retry, scrolls back to the top.
            requireView().findViewById<RecyclerView>(R.id.rv_mall_goods)?.scrollToPosition(0)
        }
    }

    override fun setEmptyView() {
        dismissLoading()
        // Both finish calls run, so the spinner stops whether a refresh or a load-more caused this
        // callback.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        // On the first page the error view with its retry button is shown; on later pages the
        // current list stays and only a toast appears.
        if (page == 1) {
            requireView().findViewById<com.zendelia.funlife.ui.widget.status_view.StatusView>(R.id.multiView)?.showErrorView()
        }else {
            showToast("")
        }

    }

    override fun addEmptyCategoryHead() {
        // Removing before adding keeps sortHead from appearing twice if setCategory already added
        // it.
        categoriesAdapter?.removeAllFooterView()
        categoriesAdapter?.addFooterView(sortHead)
        requireView().requireViewById<com.zendelia.funlife.ui.widget.view.MallSortTitleView>(R.id.mall_sort_view).visibility = View.VISIBLE
    }


    private fun setCategoryListUp(){
        try{
            categoryList.clear()
            // Copies entries 0–6. It is only called when there are more than 8 entries, so the
            // indices exist.
            for (position in 0..6) {
                categoryList.add(categoryListAll[position])
            }
            val childrenBeanAll = ChildrenBean()
            childrenBeanAll.title = "全部"
            childrenBeanAll.logoResouce = R.mipmap.icon_fenlei_all
            categoryList.add(childrenBeanAll)
        }catch (e: Exception) {
        }
    }

    private fun setCategoryListDown() {
        try{
            categoryList.clear()
            // The expanded list is every child followed by the "收起" toggle. For example, 12
            // children give 13 rows, and tapping row 12 collapses it again.
            categoryList.addAll(categoryListAll)
            val childrenBeanUp = ChildrenBean()
            childrenBeanUp.title = "收起"
            childrenBeanUp.logoResouce = R.mipmap.icon_fenlei_up
            categoryList.add(childrenBeanUp)
        }catch (e: Exception) {
        }
    }

}
