/*
 * Shows a paged, sortable goods list for one category from one of three sources, using the values
 * that start last stored in the companion object. initData sets up the status view and the
 * adapter, then calls reloadData to fetch page 1. Sorting, pull-to-refresh and load-more all go
 * back through getGoodsListData, using the shared page and sortBy fields. getMallData sends the
 * call and passes the reply to setGoodsList or setEmptyView, and it drops replies whose page no
 * longer matches.
 */
package com.zendelia.funlife.ui.activity.mall

import android.util.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.GoodsListAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.MallSortTitleView
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.ext.showToast
import retrofit2.Call

class SubCategoryGoodsListActivity : BaseActivity() {

    /**
     * These values live in the companion, so every instance shares them. start must set them
     * before the activity launches, and a later start call overwrites them for any instance still
     * open.
     */
    companion object {
        private var categoryId = 0
        private var souse = 1003
        private var myTitle = ""
        private var level = ""
        private var id_2 = 0
        fun start(categoryId: Int, title: String, souse: Int, id: Int, level: String) {
            this.souse = souse
            this.categoryId = categoryId
            myTitle = title
            id_2 = id
            this.level = level
            ActivityUtils.startActivity(SubCategoryGoodsListActivity::class.java)
        }
    }

    private var goodsListAdapter: GoodsListAdapter? = null

    override fun getLayoutId() = R.layout.activity_mall_sub_category

    private var sortBy = 0
    private var page = 1

    override fun initData() {
        setMyTitle(myTitle)
        backActivity()
        findViewById<StatusView>(R.id.multiView)?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener { reloadData() }
                .build()
        )
        goodsListAdapter = GoodsListAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = goodsListAdapter
        reloadData()
    }

    /**
     * Used for the first load, for error retry and for sort changes. Unlike pull-to-refresh, it
     * also shows the loading window, and only the callbacks dismiss that window.
     */
    private fun reloadData() {
        page = 1
        loadingWindow?.show()
        getGoodsListData()
    }

    private fun getGoodsListData() {
        val map = ArrayMap<String, Any>()
        map["pageNumber"] = page
        map["pageSize"] = 10
        map["sortBy"] = sortBy
        map["categoryId"] = categoryId
        val mallApi = RequestAgent.getRetrofit().create(UrlPath.MallNew::class.java)
        // souse picks the endpoint. For 1001, a key is built from level, so level "2" sends
        // level2Id = id_2. 1002 and 1003 send the map as it is, and any other value sends no
        // request.
        when (souse) {
            1001 -> {
                map["level${level}Id"] = id_2
                getMallData(mallApi.getTbGoodsList(map))
            }
            1002 -> getMallData(mallApi.getJdGoodsList(map))
            1003 -> getMallData(mallApi.getPddGoodsList(map))
            else -> {}
        }
    }

    private fun getMallData(request: Call<BaseResponse<List<GoodsDataBean>>>?) {
        // Holds the page at send time, and a reply is ignored if page has changed since. For
        // example, a load-more for page 2 whose reply arrives after a refresh has reset page to 1
        // is dropped.
        val requestPage = page
        request?.enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>?) {
                if (requestPage != page) return
                loadingWindow?.dismiss()
                setGoodsList(response ?: ArrayList())
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                if (requestPage != page) return
                loadingWindow?.dismiss()
                setEmptyView(message)
            }
        })
    }

    private fun setEmptyView(failMessage: String?) {
        // Any failure ends both refresh and load-more and marks that there is no more data.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        // On page 1 the error view offers a retry through reloadData. On later pages the list
        // stays and only a toast shows, with empty text when message is null.
        if (page == 1) {
            findViewById<StatusView>(R.id.multiView)?.showErrorView()
        } else {
            showToast(failMessage ?: "")
        }
    }


    private fun setGoodsList(list: List<GoodsDataBean>) {
        // The first argument tells the helper whether this page is page 1 or follows earlier
        // pages.
        handleSuccessResult(
            page == 1,
            goodsListAdapter,
            findViewById(R.id.refreshLayout),
            list,
            findViewById(R.id.multiView)
        )
    }

    override fun initListener() {
        findViewById<MallSortTitleView>(R.id.mall_sort_view)?.setClickListener { sort ->
            sortBy = sort
            reloadData()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.run {
            setOnRefreshListener {
                page = 1
                getGoodsListData()
            }
            setOnLoadMoreListener {
                page++
                getGoodsListData()
            }
        }
        // The click returns early when AntiShakeUtils flags it or when shouldLoginFirst returns
        // true. The third argument to JumpUtils.start is true only for source 1002.
        goodsListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
            if (shouldLoginFirst()) return@setOnItemClickListener
            val bean = adapter.getItem(position) as? GoodsDataBean
            JumpUtils.start(this, bean, souse == 1002, 0)
        }
    }
}
