package com.zendelia.funlife.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.ui.widget.status_view.StatusView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Shows one page of a paged list: the first page replaces the adapter's data (an empty one shows
 * the empty view), later pages are appended; an empty page ends loading more.
 */
@Suppress("UNCHECKED_CAST")
fun handleSuccessResult(
    isRefresh: Boolean,
    adapter: BaseQuickAdapter<*, *>?,
    refresh: SmartRefreshLayout?,
    data: List<Any?>,
    status: StatusView?
) {
    val listAdapter = adapter as BaseQuickAdapter<Any?, BaseViewHolder>?
    if (isRefresh) {
        listAdapter?.setNewData(ArrayList(data))
        refresh?.finishRefresh()
        if (data.isEmpty()) status?.showEmptyView() else status?.showContentView()
    } else {
        listAdapter?.addData(data)
    }
    if (data.isEmpty()) refresh?.finishLoadMoreWithNoMoreData() else refresh?.finishLoadMore()
}

/** A failed page: stops the refresh indicators; on the first page shows the error view. */
fun handleFailed(refresh: SmartRefreshLayout?, status: StatusView?, page: Int) {
    refresh?.finishRefresh(false)
    refresh?.finishLoadMore(false)
    if (page == 1) status?.showErrorView()
}

/** The map as a JSON request body. */
fun getRequestBody(map: Map<String, Any?>): RequestBody =
    Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaType())

@JvmName("toRequestBody")
fun Map<String, Any?>.getRequestBody(): RequestBody = getRequestBody(this)
