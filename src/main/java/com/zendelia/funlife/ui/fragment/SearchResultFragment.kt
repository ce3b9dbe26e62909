/*
 * Shows search results for `strSearch` in mall `mallId`, with sort tabs, plus a second "guest"
 * list once the search results are empty or used up. Requests go through the presenter, which
 * reports back through `resetListData`, `setEmptyView` and `resetGuestGoods`. Three flags,
 * `noMoreGoods`, `noMoreGuests` and `isSearchEmpty`, are set by those callbacks and read by the
 * load-more listener to choose which list to extend. A new keyword arrives as an EventBus
 * `MessageEvent`. It is applied at once if the page is visible; otherwise it waits in `resetList`
 * until `onVisible`. `mallId` and `strSearch` are saved and restored through the instance-state
 * bundle.
 */
package com.zendelia.funlife.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.blankj.utilcode.util.CollectionUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.SearchGoodsAdapter
import com.zendelia.funlife.base.BaseMvpFragment
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.LayoutFragmentSearchResultBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.ui.contract.SearchResultChildContract
import com.zendelia.funlife.ui.presenter.SearchResultChildPresenter
import com.zendelia.funlife.utils.AntiShakeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description: 搜索结果
 *
 */
class SearchResultFragment(
    private var mallId: Int = 1001,
    private var strSearch: String = ""
) : BaseMvpFragment<SearchResultChildContract.SearchResultChildView, SearchResultChildPresenter>(),
    SearchResultChildContract.SearchResultChildView {
    /**
     * The binding comes from a delegate, so `onCreateView` only has to return its root.
     */
    private val binding: LayoutFragmentSearchResultBinding by FragmentViewBinding(
        LayoutFragmentSearchResultBinding::class.java, this
    )
    private var goodsAdapter: SearchGoodsAdapter? = null
    private var guestAdapter: SearchGoodsAdapter? = null
    /**
     * Sort codes: 0 selects `tvCompres`, 1 and 2 select `tvSales`, 3 selects price with the down
     * arrow checked, and 4 selects price with the up arrow checked.
     */
    private var sortType = 0
    /**
     * Set when a keyword arrives while the page is hidden, so the reload can run later in
     * `onVisible`.
     */
    private var resetList = false
    /**
     * True once a search-result callback returned an empty list; after that, load-more moves on to
     * the guest list.
     */
    private var noMoreGoods = false
    private var noMoreGuests = false
    /**
     * True while the current search has no results, so load-more only pages the guest list.
     */
    private var isSearchEmpty = false
    private var mEmptyView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this fragment without constructor arguments, so restore them.
        if (savedInstanceState != null) {
            mallId = savedInstanceState.getInt("mallId", mallId)
            strSearch = savedInstanceState.getString("strSearch", strSearch)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("mallId", mallId)
        outState.putString("strSearch", strSearch)
    }

    override fun initStatusView() {
        super.initStatusView()
        // Data and listener setup run here, after the base status view exists.
        initData()
        initListener()
    }

    override fun createPresenter(): SearchResultChildPresenter? {
        return SearchResultChildPresenter(mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fragment_search_result
    }

    override fun initData() {
        // The guard stops a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecyclerView()
        binding.sort.tvCompres.isSelected = true
        initEmptyView()
    }

    private fun initEmptyView() {
        // The view is inflated with no parent, so its layout params are set by hand: full width,
        // height wrapping its content.
        mEmptyView = LayoutInflater.from(mActivity).inflate(
            R.layout.layout_empty_view_search, null
        )
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mEmptyView?.layoutParams = lp
    }

    override fun lazyLoadV2() {
        super.lazyLoadV2()
        // Unlike `lazyLoadData`, this path is not guarded by `isLoad` and reloads on every call.
        mPresenter?.setMallId(mallId)
        mPresenter?.requestSearchGoods(strSearch, sortType, true, false)
    }

    override fun lazyLoadData() {
        // Loads only once per fragment, and only after the presenter exists; `isLoad` stays false
        // otherwise, so a later call can retry.
        if (!isLoad) {
            if (mPresenter != null) {
                mPresenter!!.setMallId(mallId)
                mPresenter!!.requestSearchGoods(strSearch, sortType, true, false)
                isLoad = true
            }
        }
    }

    private fun initRecyclerView() {
        // Search results and guest items each keep their own adapter and list.
        goodsAdapter = SearchGoodsAdapter(mActivity, ArrayList())
        binding.rvGoods.adapter = goodsAdapter
        guestAdapter = SearchGoodsAdapter(mActivity, ArrayList())
        binding.rvGuest.adapter = guestAdapter
    }

    override fun initListener() {
        refreshListener()
        goodsAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                return@setOnItemClickListener
            }
            val goodsDataBean: GoodsDataBean? = adapter.getItem(position) as GoodsDataBean?
            ClickRecordUtil.searchSuccessRecord(3, "CLICK", goodsDataBean?.itemId ?: 0L, goodsDataBean?.goodsSource ?: 0)
            mPresenter?.jumpToGoodsDetailActivity(goodsDataBean)
        }
        guestAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(
                    view
                )
            ) {
                return@setOnItemClickListener
            }
            mPresenter?.jumpToGoodsDetailActivity(adapter.getItem(position) as GoodsDataBean?)
        }
        binding.sort.tvCompres.setOnClickListener {
            sortType = 0
            resetGoodsSort(0)
        }
        binding.sort.tvSales.setOnClickListener {
            sortType = 1
            resetGoodsSort(1)
        }
        binding.sort.tvPrice.setOnClickListener {
            // Tapping price from any other sort gives 4; each further tap switches between 4 and
            // 3.
            sortType = if (sortType == 4) {
                3
            } else {
                4
            }
            resetGoodsSort(sortType)
        }
    }

    private fun refreshListener() {
        // Without a presenter the spinner is simply stopped.
        binding.refresh.setOnRefreshListener {
            if (mPresenter == null) {
                binding.refresh.finishRefresh()
                return@setOnRefreshListener
            }
            mPresenter!!.requestSearchGoods(strSearch, sortType, false, false)
            // The spinner is closed at once, not when the reply arrives. All three flags are
            // cleared so load-more starts again from the search results.
            binding.refresh.finishRefresh()
            noMoreGoods = false
            noMoreGuests = noMoreGoods
            isSearchEmpty = noMoreGoods
            binding.refresh.resetNoMoreData()
        }
        binding.refresh.setOnLoadMoreListener {
            // Load-more choices: with an empty search, page guests until they run out; otherwise
            // page search results until they run out, then fall through to guests.
            if (isSearchEmpty) {
                if (!noMoreGuests) {
                    mPresenter?.requestGuestGoods(false)
                } else {
                    binding.refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (!noMoreGoods) {
                    mPresenter?.requestSearchGoods(strSearch, sortType, false, true)
                } else {
                    mPresenter?.requestGuestGoods(false)
                }
            }
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> })
    }

    /**
     * Changing the sort always reloads the first page and clears the no-more-data state. It then
     * redraws the tabs from a fully unselected state.
     */
    private fun resetGoodsSort(sort: Int) {
        sortType = sort
        mPresenter?.requestSearchGoods(strSearch, sortType, true, false)
        noMoreGoods = false
        binding.refresh.setNoMoreData(false)
        tabSelectedNone()
        when (sortType) {
            0 -> binding.sort.tvCompres.isSelected = true
            // Code 2 shares the sales tab, although none of these click handlers sets it.
            1, 2 -> binding.sort.tvSales.isSelected = true
            3 -> {
                binding.sort.tvPrice.isSelected = true
                binding.sort.ivPriceUp.setImageResource(R.mipmap.icon_price_up_default)
                binding.sort.ivPriceDown.setImageResource(R.mipmap.icon_price_down_checked)
            }
            4 -> {
                binding.sort.tvPrice.isSelected = true
                binding.sort.ivPriceUp.setImageResource(R.mipmap.icon_price_up_checked)
                binding.sort.ivPriceDown.setImageResource(R.mipmap.icon_price_down_default)
            }
            else -> {
            }
        }
    }

    private fun tabSelectedNone() {
        binding.sort.tvCompres.isSelected = false
        binding.sort.tvSales.isSelected = false
        binding.sort.tvPrice.isSelected = false
        binding.sort.ivPriceUp.setImageResource(R.mipmap.icon_price_up_default)
        binding.sort.ivPriceDown.setImageResource(R.mipmap.icon_price_down_default)
    }

    /**
     * On a refresh the list is replaced and scrolled to the top. Guests show only when the result
     * is empty. When appending, an empty page starts the guest list instead.
     */
    override fun resetListData(beanList: List<GoodsDataBean>) {
        if (mPresenter?.isRefresh == true) {
            goodsAdapter?.setNewData(beanList)
            binding.scrollView.smoothScrollTo(0, 0)
            goodsAdapter?.setEmptyView(mEmptyView)
            if (CollectionUtils.isNotEmpty(beanList)) {
                isSearchEmpty = false
                showGuestGoods(false)
            } else {
                isSearchEmpty = true
                showGuestGoods(true)
            }
        } else {
            if (CollectionUtils.isNotEmpty(beanList)) {
                goodsAdapter?.addData(beanList)
            } else {
                showGuestGoods(true)
            }
            binding.refresh.finishLoadMore()
        }
        // Any empty page, first or later, marks the search results as used up.
        noMoreGoods = beanList.isEmpty()
    }

    override fun setEmptyView() {
        // On a refresh the list is cleared and the search counts as empty. On a load-more only the
        // paging of search results ends. Either way the guest list is requested.
        if (mPresenter?.isRefresh == true) {
            isSearchEmpty = true
            goodsAdapter?.setNewData(null)
            goodsAdapter?.setEmptyView(mEmptyView)
            noMoreGoods = false
        } else {
            noMoreGoods = true
        }
        showGuestGoods(true)
    }

    private fun showGuestGoods(show: Boolean) {
        // Any exception from the request or the view changes is swallowed here.
        try {
            if (show) {
                mPresenter?.requestGuestGoods(true)
            } else {
                binding.titleGuest.visibility = View.GONE
                binding.rvGuest.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    override fun resetGuestGoods(isRefresh: Boolean, beanList: List<GoodsDataBean>) {
        // For a refreshed guest list, an empty result hides the title but leaves `rvGuest` as it
        // was.
        if (isRefresh) {
            binding.refresh.finishLoadMore()
            guestAdapter?.setNewData(beanList)
            if (CollectionUtils.isNotEmpty(beanList)) {
                binding.rvGuest.visibility = View.VISIBLE
                binding.titleGuest.visibility = View.VISIBLE
            } else {
                binding.titleGuest.visibility = View.GONE
            }
        } else {
            if (CollectionUtils.isNotEmpty(beanList)) {
                guestAdapter?.addData(beanList)
                binding.refresh.finishLoadMore()
            } else {
                // An empty page of guest items ends load-more for good.
                binding.refresh.finishLoadMoreWithNoMoreData()
            }
        }
        noMoreGuests = beanList.isEmpty()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // New search keyword delivered as event data
        if (event.mCode == Constants.SEARCH) {
            // The event data must be a String, or this cast throws.
            strSearch = event.mData as String
            resetList = true
            // When visible, the new keyword is applied at once with the `tvCompres` sort (0);
            // otherwise it waits for `onVisible`.
            if (userVisibleHint) {
                resetGoodsSort(0)
                resetList = false
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs a reload that was put off while the page was hidden, then clears the flag so it
        // runs only once.
        if (resetList) {
            resetGoodsSort(0)
            resetList = false
        }
    }
}
