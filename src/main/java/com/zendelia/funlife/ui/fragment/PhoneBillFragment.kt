/*
 * Shows one page-by-page list of phone bill items for a single `type`, which is sent to the server
 * as `couponStatus`. `initView` sets up the status view and `initData` attaches the adapter.
 * `initListener` wires pull-to-refresh and load-more, and `lazyLoad` starts the first request.
 * Every path ends in `getData`, which asks for 10 items at a time. The shared `page` field decides
 * whether a result replaces the list or is appended to it.
 */
package com.zendelia.funlife.ui.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.PhoneBillAdapter
import com.zendelia.funlife.base.BaseFragmentV2
import com.zendelia.funlife.bean.PhoneBillBean
import com.zendelia.funlife.databinding.LayoutBaseListBinding
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.ext.showToast

/**
 * `type` is also written to the saved-state bundle, so it survives recreation.
 */
class PhoneBillFragment(var type:Int = 0) : BaseFragmentV2() {
    private var _binding:LayoutBaseListBinding? = null
    private val binding:LayoutBaseListBinding
        get() = _binding!!
    private lateinit var mAdapter: PhoneBillAdapter
    /**
     * Page numbers start at 1, and page 1 always means the result replaces the list.
     */
    private var page = 1
    override fun getLayoutResId(): Int = R.layout.layout_base_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this fragment without constructor arguments, so restore them.
        if (savedInstanceState != null) type = savedInstanceState.getInt("type", type)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutBaseListBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun initView() {
        binding.multiView.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .setEmptyIcon(R.mipmap.ic_phone_empty)
                .setEmptyTip("暂无返现卡")
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    // Retrying starts over from the first page, and `lazyLoad` shows the loading
                    // view again before the request.
                    page = 1
                    lazyLoad()
                }
                .build()
        )
    }
    override fun initData() {
        mAdapter = PhoneBillAdapter()
        binding.recyclerView.adapter = mAdapter
    }
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getData(page)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more asks for the page after the last one requested, so 1 becomes 2.
            page++
            getData(page)
        }
    }
    override fun lazyLoad() {
        binding.multiView.showLoadingView()
        getData(page)
    }
    /**
     * The parameter shadows the field, so both callbacks test the page this request asked for,
     * even if `page` changes before the reply arrives.
     */
    fun getData(page:Int){
        val params = ArrayMap<String,Any>()
        params["pageNumber"] = page
        params["pageSize"] = 10
        params["couponStatus"] = type
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
            .getPhoneBill(params)
            .enqueue(object : MyCallBack<List<PhoneBillBean>>(){
                override fun onSuccess(result: List<PhoneBillBean>?) {
                    // A null body is treated as an empty list, and `page == 1` tells the helper to
                    // replace the list instead of appending to it.
                    handleSuccessResult(page == 1,mAdapter,binding.refreshLayout,result?: arrayListOf(),binding.multiView)
                }
                override fun onFail(code: Int, message: String?, errorData: String?) {
                    // On failure both the refresh and load-more indicators stop, and the footer is
                    // marked as having no more data.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    binding.refreshLayout.finishRefresh()
                    // A failed first page has nothing to fall back on, so it shows the retry error
                    // view; a later page keeps the loaded rows and only shows a toast.
                    if (page == 1){
                        binding.multiView.showErrorView()
                    }else{
                        showToast(message)
                    }
                }
            })
    }
}
