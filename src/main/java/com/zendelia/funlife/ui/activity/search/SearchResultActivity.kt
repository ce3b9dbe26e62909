/*
 * Shows search results for one query across three tabs, each a SearchResultFragment built from a
 * mall id (1001, 1002 or 1003) and the query. initData reads the query, mall id and flags from the
 * launch bundle, maps the mall id to a tab index and a hint, and then builds the pager.
 * initListener wires the search box so that typing asks the presenter for match words, which come
 * back through resetWordsList or hideWordsList. A typed search, a picked match word, or a
 * SHOW_SEARCH_RESULT event each end by posting the query with the SEARCH code through
 * sendMessageWithData. The activity registers with EventBus in initData and unregisters in
 * onDestroy.
 */
package com.zendelia.funlife.ui.activity.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyFragmentPagerAdapter
import com.zendelia.funlife.adapter.SearchMatchAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivitySearchResultBinding
import com.zendelia.funlife.ui.contract.SearchResultContract
import com.zendelia.funlife.ui.fragment.SearchResultFragment
import com.zendelia.funlife.ui.presenter.SearchResultPresenter
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchResultActivity : BaseMvpActivity<SearchResultContract.SearchResultView, SearchResultPresenter>(),
    SearchResultContract.SearchResultView {
    private val binding: ActivitySearchResultBinding by ActivityViewBinding(ActivitySearchResultBinding::class.java, this)

    /**
     * The order here must stay parallel to the fragments in initViewPager and to tab indexes 0, 1
     * and 2.
     */
    private val mTabTitles = arrayOf("淘宝", "京东", "拼多多")//设置tab的标签文本
    /**
     * Pager index derived from mallId: 1001 gives 0, 1002 gives 1, and any other id gives 2.
     */
    private var currentIndex = 0

    private var strSearch: String = ""
    private var mallId: Int = 1001


    private val mFragmentArrays = arrayListOf<Fragment>()

    /**
     * Every text change while this is false skips the match request and then sets it true, so a
     * programmatic setText after resetting it does not query matches.
     */
    private var isNeedMatch: Boolean = false//只有输入的时候才进行模糊匹配
    private var matchAdapter: SearchMatchAdapter? = null
    private var showGuide: Boolean = false

    // 判断是不是有模糊搜索跳进来的搜索
    private var isFromFuzzyDialog: Boolean = false


    override fun createPresenter() = SearchResultPresenter(this)

    override fun getLayoutId() = R.layout.activity_search_result

    override fun initData() {
        EventBus.getDefault().register(this)
        initRecyclerView()
        strSearch = getBundleValueString("search")
        mallId = getBundleValueInt("mallId", 1001)
        isFromFuzzyDialog = getBundleValueBoolean("isFromFuzzyDialog", false)
        // For example, mallId 1003 or an unknown 1005 both fall to else, giving index 2 and the
        // third hint.
        currentIndex = when (mallId) {
            1001 -> {
                binding.search.edtSearch.setHint(R.string.str_search_taobao)
                0
            }
            1002 -> {
                binding.search.edtSearch.setHint(R.string.str_search_jingdong)
                1
            }
            else -> {
                binding.search.edtSearch.setHint(R.string.str_search_pdd)
                2
            }
        }
        binding.search.edtSearch.setText(strSearch)
        // Puts the cursor after the prefilled query so typing continues at the end.
        binding.search.edtSearch.setSelection(strSearch.length)
        showBtnDelete()

        showGuide = getBundleValueBoolean("showGuide", false)

        // Must run after strSearch and currentIndex are set, because the fragments take strSearch
        // and the pager opens at currentIndex.
        initViewPager()

        //  如果是模糊搜索框跳进来，点搜索，进行搜索任务请求

        if (isLogged() && isFromFuzzyDialog) {
            DoTaskUtils.requestCheckTask(
                this,
                101,
                null,
                0
            )
        }
    }

    /**
     * Builds one fragment per mall with the current query, attaches them to the pager and styles
     * tab text on selection.
     */
    private fun initViewPager() {
        mFragmentArrays.add(SearchResultFragment(1001, strSearch))
        mFragmentArrays.add(SearchResultFragment(1002, strSearch))
        mFragmentArrays.add(SearchResultFragment(1003, strSearch))

        // Fragments and titles are passed as parallel arrays, so position i gets title i.
        val viewPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragmentArrays.toTypedArray(), mTabTitles)
        binding.viewPager.adapter = viewPagerAdapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //选中了tab的逻辑
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val tabTextView = tab.customView?.findViewById<TextView>(android.R.id.text1)
                tabTextView?.apply {
                    // Selected tabs use 16dip text with the TabLayout's own color list; unselected
                    // tabs drop to 15dip.
                    setTextColor(binding.tabLayout.tabTextColors)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
                // The hint follows the visible tab with the same index-to-hint mapping used in
                // initData.
                when (tab.position) {
                    0 -> binding.search.edtSearch.setHint(R.string.str_search_taobao)
                    1 -> binding.search.edtSearch.setHint(R.string.str_search_jingdong)
                    else -> binding.search.edtSearch.setHint(R.string.str_search_pdd)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                //取消选中tab的逻辑
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val tabTextView = tab.customView?.findViewById<TextView>(android.R.id.text1)
                tabTextView?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


        // Builds the tabs from the adapter's titles and keeps tab and page selection in step.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        binding.viewPager.offscreenPageLimit = mFragmentArrays.size
        // Set last so the pager opens on the tab chosen from mallId.
        binding.viewPager.currentItem = currentIndex
    }


    private fun initRecyclerView() {
        matchAdapter = SearchMatchAdapter()
        binding.rvMatch.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvMatch.adapter = matchAdapter
    }

    override fun initListener() {

        binding.search.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {

                // Non-blank text such as "  shoe " is trimmed to "shoe" and sent to the presenter.
                // Blank text hides the match list instead.
                if (isNeedMatch) {
                    val key = binding.search.edtSearch.text.toString().trim()
                    if (!StringUtils.isEmpty(key)) {
                        mPresenter?.requestWords(key)
                    } else {
                        binding.rvMatch.visibility = View.GONE
                    }
                }
                // Re-enables matching after the one skipped change that follows a reset.
                isNeedMatch = true
                showBtnDelete()

            }

        })

        binding.search.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索按键后
                search()
            }
            // Consumed when it searched, so the editor sends no Enter key that would search again.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        // Picking a suggestion makes it the query, fills the box without triggering another match
        // request, and searches at once.
        matchAdapter?.setOnItemClickListener { adapter, _, position ->
            strSearch = adapter?.getItem(position) as String? ?: ""
            isNeedMatch = false
            binding.search.edtSearch.setText(strSearch)
            binding.search.edtSearch.setSelection(strSearch.length)
            binding.rvMatch.visibility = View.GONE
            sendMessageWithData(Constants.SEARCH, strSearch)
        }

        binding.search.btnBack.setOnClickListener {
            finish()
        }

        // Clearing the text runs afterTextChanged, which hides the match list and the delete
        // button for the empty text.
        binding.search.btnDelete.setOnClickListener {
            binding.search.edtSearch.setText("")
        }

        binding.search.btnSearch.setOnClickListener {
            search()
        }


    }

    /**
     * The delete button shows only when the trimmed text is non-empty.
     */
    private fun showBtnDelete() {
        val key = binding.search.edtSearch.text.toString().trim()
        if (!StringUtils.isEmpty(key)) {
            binding.search.btnDelete.visibility = View.VISIBLE
        } else {
            binding.search.btnDelete.visibility = View.GONE
        }
    }

    /**
     * Blank or whitespace-only input only shows a toast and posts nothing. Otherwise the trimmed
     * text becomes strSearch and is posted.
     */
    private fun search() {
        val key = binding.search.edtSearch.text.toString().trim()
        if (!StringUtils.isEmpty(key)) {
            binding.rvMatch.visibility = View.GONE
            strSearch = key

            sendMessageWithData(Constants.SEARCH, strSearch)
        } else {
            ToastUtils.shortToast("请输入搜索内容")
        }
    }

    /**
     * An empty result leaves the list as it was. Otherwise the typed words and the list go to the
     * adapter, and the list is shown.
     */
    override fun resetWordsList(words: String, wordsList: List<String>) {
        if (wordsList.isNotEmpty()) {
            binding.rvMatch.visibility = View.VISIBLE
            matchAdapter?.setStrSearch(words)
            matchAdapter?.setNewData(wordsList)
        }
    }

    override fun hideWordsList() {
        binding.rvMatch.visibility = View.GONE
    }


    override fun onDestroy() {
        // Unregisters before the base teardown, pairing the register call in initData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only SHOW_SEARCH_RESULT is handled, and other codes are ignored. Any exception, such as
     * mData not being a Bundle, ends handling without effect on the caller.
     */
    @Subscribe
    fun getCode(messageEvent: MessageEvent) {
        try {
            when (messageEvent.mCode) {
                Constants.SHOW_SEARCH_RESULT -> {
                    val bundle = messageEvent.mData as Bundle
                    mallId = bundle.getInt("mallId", 1001)
                    // Uses the same mapping as initData, but does not change the hint here. The
                    // tab listener sets the hint when the page change selects a new tab.
                    currentIndex = when (mallId) {
                        1001 -> 0
                        1002 -> 1
                        else -> 2
                    }
                    binding.viewPager.currentItem = currentIndex
                    strSearch = bundle.getString("search") ?: ""
                    // Runs afterTextChanged, so with matching enabled this also requests match
                    // words for the new query.
                    binding.search.edtSearch.setText(strSearch)
                    binding.search.edtSearch.setSelection(strSearch.length)
                    isFromFuzzyDialog = bundle.getBoolean("isFromFuzzyDialog", false)

                    if (isLogged() && isFromFuzzyDialog) {
                        DoTaskUtils.requestCheckTask(
                            this,
                            101,
                            null,
                            0
                        )
                    }

                    // Posted after the tab, text and task check are updated, so the search uses
                    // the new query.
                    sendMessageWithData(Constants.SEARCH, strSearch)
                }
            }
        } catch (e: Exception) {
        }

    }

}
