/*
 * A shared helper that asks the server for a page's operation pop-up and hands the answer to a
 * callback. Callers pick the page with positionCode and pass the last shown pop-up's sort,
 * version, time and user level.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.utils.MyCallBack

/** Asks for a page's operation pop-ups after the last one shown; a failure shows none. */
fun requestOperateDialog(positionCode: String, positionSort: Int, version: String?, popupTime: String?, popupUserLevel: Int, show: (AppDialogBean?) -> Unit) {
    // The numbers are sent as strings, and version and popupTime may be null values in the map.
    val map = mapOf(
        "positionCode" to positionCode,
        "positionSort" to positionSort.toString(),
        "version" to version,
        "popupTime" to popupTime,
        "popupUserLevel" to popupUserLevel.toString()
    )
    RequestAgent.getRetrofit().create(UrlPath.HomePageNew::class.java).getDialog(map)
        .enqueue(object : MyCallBack<AppDialogBean>() {
            // show receives the answer even when it is null, so every caller's lambda sees a
            // possibly null pop-up.
            override fun onSuccess(response: AppDialogBean?) = show(response)

            override fun onFail(code: Int, message: String?, errorData: String?) {}
        })
}
