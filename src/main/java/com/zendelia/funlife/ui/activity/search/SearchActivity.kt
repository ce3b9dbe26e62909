/*
 * Runs a search screen. initData reads a mall id, sets up the history, hot-search and suggestion
 * lists, opens the keyboard and asks the presenter for history, banner and, 300 ms later, hot
 * searches. The presenter answers through the SearchView callbacks below, which fill the adapters
 * and switch views on or off. Every way of searching ends in showSearchResult with the current
 * mallId: the keyboard action, the search button, a history tag, a hot entry of type 0 or a
 * suggestion. historyList backs the history adapter, so click positions index straight into it.
 */
package com.zendelia.funlife.ui.activity.search

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.HotSearchAdapter
import com.zendelia.funlife.adapter.SearchHistoryAdapter2
import com.zendelia.funlife.adapter.SearchMatchAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.BannerDataBean.DataBean
import com.zendelia.funlife.bean.SearchHistoryDataBean
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.SearchContract
import com.zendelia.funlife.ui.presenter.SearchPresenter
import com.zendelia.funlife.ui.widget.view.FlowLayoutManager
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.ui.widget.view.MyFlexboxLayoutManager
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import com.youth.banner.indicator.CircleIndicator
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜索
 */
class SearchActivity : BaseMvpActivity<SearchContract.SearchView, SearchPresenter>(), SearchContract.SearchView {
    // Must stay in step with what historyAdapter shows, because the item click handler reads
    // historyList[position].
    private val historyList: ArrayList<SearchHistoryDataBean> = ArrayList()

    private var historyAdapter: SearchHistoryAdapter2? = null
    private var matchAdapter: SearchMatchAdapter? = null

    private val hotAdapter: HotSearchAdapter by lazy { HotSearchAdapter() }

    // 1001 is also the fallback in initData when the bundle has no "mallId" value.
    private var mallId = 1001
    // initData already requests history, so the first onResume skips it. Every later resume
    // reloads it, for example after returning from a result screen.
    private var firstShow = true

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initData() {
        backActivity()
        mallId = getBundleValueInt("mallId", 1001)
        initRecyclerView()
        showSoftInputFromWindow(edt_search)
        edt_search?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        mPresenter?.requestSearchHistory()
        mPresenter?.getBanner()
        // Hot searches are requested 300 ms after the history and banner requests, posted on the
        // main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            mPresenter?.requestHotSearchList()
        }, 300)
    }

    override fun onResume() {
        super.onResume()
        if (firstShow) {
            firstShow = false
        } else {
            mPresenter?.requestSearchHistory()
        }
    }

    private fun initRecyclerView() {
        //搜索历史
        val layoutManagerHistory = MyFlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManagerHistory.alignItems = AlignItems.STRETCH// strech:不指定宽高情下,条目会被拉伸以其item中最大的为基础,如果指定了宽高,按照指定高宽.
        layoutManagerHistory.justifyContent = JustifyContent.FLEX_START // 主轴对齐
        rv_history?.layoutManager = layoutManagerHistory
        historyAdapter = SearchHistoryAdapter2(mContext, layoutManagerHistory, rv_history, btn_more_history)
        rv_history?.adapter = historyAdapter
        //热门搜索
        rv_hot_search?.layoutManager = FlowLayoutManager(mContext, true)
        rv_hot_search?.adapter = hotAdapter
        //联想词
        matchAdapter = SearchMatchAdapter()
        rv_match?.adapter = matchAdapter
    }


    override fun initListener() {
        historyAdapter?.setOnItemClickListener(object : SearchHistoryAdapter2.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Clicks that AntiShakeUtils reports as invalid end the handler before any search
                // starts. The same guard is used by the hot and suggestion handlers.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return
                }
                mPresenter?.showSearchResult(mallId, historyList[position].searchName)
            }
        })
        //热门搜索点击
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                return@setOnItemClickListener
            }
            // Type 0 searches by the entry's name. Any other type, including a null type, goes to
            // bannerJump. A null item matches else but is dropped by let, so nothing happens.
            val hotData = adapter.data[position] as DataBean?
            when (hotData?.type) {
                0 -> {
                    mPresenter?.showSearchResult(mallId, hotData!!.name)
                }
                else -> hotData?.let { bannerJump(it) }
            }
        }

        //联想词搜索
        matchAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                return@setOnItemClickListener
            }
            mPresenter?.showSearchResult(mallId, adapter.getItem(position) as String)
            // The suggestion list is hidden once one is chosen, so it does not cover the results
            // request.
            rv_match?.visibility = View.GONE
        }
        //文本输入框监听
        edt_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Runs on every edit, including setText(null) from the delete button. Non-blank
                // text asks for suggestions on each change, and they come back through
                // resetWordsList. Blank text, such as "  " trimmed to "", hides the suggestions
                // and the delete button instead.
                val searchStr = edt_search?.text.toString().trim()
                if (!StringUtils.isEmpty(searchStr)) {
                    mPresenter?.requestWords(searchStr)
                    btn_delete?.visibility = View.VISIBLE
                } else {
                    rv_match?.visibility = View.GONE
                    btn_delete?.visibility = View.GONE
                }
            }
        })
        //点击软键盘->搜索
        edt_search?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Consumed when it searched, so the editor sends no Enter key that would search again.
            return@setOnEditorActionListener actionId == EditorInfo.IME_ACTION_SEARCH
        }

        //跳转攻略
        tv_raiders?.setOnNotMultiClickListener {
            jumpToWebContentActivity(
                "省钱攻略",

                UrlPath.URL_STRATEGY + "taoBao"
            )
        }

        //搜索
        btn_search?.setOnClickListener { search() }
        //清除输入内容
        btn_delete?.setOnClickListener {
            edt_search?.setText(null)
        }
        //历史记录展开 收起
        btn_more_history?.setOnClickListener {
            historyAdapter?.setHistoryOpenOrFold()
        }
        //清除历史
        btn_clean_history?.setOnClickListener {
            // Does nothing when no history is loaded. Otherwise it asks the presenter to delete
            // the history, then empties the local list and adapter before hiding the whole
            // section.
            if (historyList.size > 0) {
                mPresenter?.deleteSearchHistory()
                historyList.clear()
                historyAdapter?.reset()
                historyAdapter?.setNewData(historyList)
                // Puts the history list back to wrap-content height, so a height set on it earlier
                // does not carry over to the next load.
                rv_history?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layout_history?.visibility = View.GONE
                rv_history?.visibility = View.GONE
                btn_more_history?.visibility = View.GONE
            }
        }
    }

    // Shared by the keyboard action and the search button. The text is trimmed first, so
    // whitespace-only input shows the toast and sends no request.
    private fun search() {
        val searchStr = edt_search?.text.toString().trim()
        if (!StringUtils.isEmpty(searchStr)) {
            rv_match?.visibility = View.GONE
            mPresenter?.showSearchResult(mallId, searchStr)
        } else {
            ToastUtils.shortToast("请输入搜索内容")
        }
    }

    // An empty suggestion list changes nothing, so whatever list was shown before stays visible.
    // Otherwise the typed words go to the adapter together with the new data.
    override fun resetWordsList(words: String, wordsList: List<String>) {
        if (wordsList.isNotEmpty()) {
            rv_match?.visibility = View.VISIBLE
            matchAdapter?.setStrSearch(words)
            matchAdapter?.setNewData(wordsList)
        }
    }

    override fun hideWordsList() {
        rv_match?.visibility = View.GONE
    }

    // The hot list is shown before the empty check. A null or empty history returns early and
    // leaves the current history views untouched, so a section hidden by clearing stays hidden.
    override fun resetHistoryList(historys: List<SearchHistoryDataBean>?) {
        rv_hot_search?.visibility = View.VISIBLE
        if (CollectionUtils.isEmpty(historys)) {
            return
        }
        historyList.clear()
        historyList.addAll(historys ?: ArrayList())
        // historyList is refilled from the presenter's data before the adapter gets it, keeping
        // click positions aligned.
        if (historyList.size > 0) {
            historyAdapter?.setNewData(historyList)
            layout_history?.visibility = View.VISIBLE
            btn_more_history?.visibility = View.GONE
            LogUtils.e("historyList:" + historyList.size.toString())
        } else {
            btn_more_history?.visibility = View.GONE
            layout_history?.visibility = View.GONE
        }
    }

    override fun resetHotList(hotList: ArrayList<DataBean>?) {
        tv_hot_title?.visibility = View.VISIBLE
        // A null hotList is passed straight to setNewData. The title becomes visible either way.
        hotAdapter.setNewData(hotList)
    }

    // A null or empty banner list hides the banner. Otherwise the cover pictures are collected in
    // list order, so the click position p picks the matching item for bannerJump.
    override fun setBanner(bannerData: List<DataBean>?) {
        if (CollectionUtils.isNotEmpty(bannerData)) {
            search_banner?.visibility = View.VISIBLE
            try {
                val list = bannerData as? ArrayList<DataBean>
                search_banner?.let {
                    val bannerImgList = ArrayList<String?>() //图片集合(n张)
                    list?.forEach { bannerImgList.add(it.coverPic) }
                    it.setAdapter(ImageAdapter(this, bannerImgList))
                    //设置点样式
                    it.setIndicator(
                        CircleIndicator(it.context)
                    )
                    // Stops the first child of the ViewPager2 from taking part in nested
                    // scrolling.
                    it.viewPager2?.getChildAt(0)?.isNestedScrollingEnabled = false//禁止嵌套滑动
                    // With false, the parent view handles touch events first, as the setup's own
                    // note says.
                    it.setIntercept(false)// 设置false是先响应父控件的触摸事件
                    it.setOnBannerListener { _, p ->
                        bannerJump(list?.get(p))
                    }
                    //开始轮播
                    it.start()
                }
            } catch (e: Exception) {
                // If setup throws, the stack trace is printed and the banner stays visible.
                e.printStackTrace()
            }
        } else {
            search_banner?.visibility = View.GONE
        }
    }
}
