/*
 * Drives the Ele.me page: it starts the browse task, opens the server-given red-packet link
 * through AlibcFlagshipUtils, checks for a red packet once the user returns, and opens that
 * packet. Each method enqueues one Retrofit call and reports to the view only on the success paths
 * it checks. Opening a packet is handed to FindOrderPresenter's shared companion function.
 */
package com.zendelia.funlife.ui.presenter

import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.bean.NoUseDataBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.EleMeContract
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the activity itself, besides passing it up, because openAlibcByUrl needs it.
 */
class EleMePresenter(private val activity: BaseActivity) : BasePresenter<EleMeContract.EleMeView>(activity) {

    override fun initData() {}

    /** Starts the Ele.me browse task (rule 104); its visit time drives the page's countdown. */
    fun requestDoTask() {
        val map = mapOf<String, Any?>("ruleId" to 104, "target" to "eleme")
        // Only a body with code 0 starts the task. Any other code, a null body or a network
        // failure does nothing.
        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getStartTask(map)
            .enqueue(object : Callback<TaskConfigDataBean> {
                override fun onResponse(call: Call<TaskConfigDataBean>, response: Response<TaskConfigDataBean>) {
                    val bean = response.body()
                    if (bean != null && bean.code == 0) view?.startTask(bean.data)
                }

                override fun onFailure(call: Call<TaskConfigDataBean>, t: Throwable) {}
            })
    }

    /** The red-packet link from the server, opened outside the app; the return checks for a packet. */
    fun requestLinkAddress() {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getLinkAddress("eleme")
            .enqueue(object : Callback<NoUseDataBean> {
                override fun onResponse(call: Call<NoUseDataBean>, response: Response<NoUseDataBean>) {
                    val bean = response.body()
                    if (bean != null && bean.code == 0 && !bean.data.isNullOrEmpty()) {
                        // The flag is raised before the link opens, and only on this path.
                        BaseApplication.getInstance().isOpenAliOrKepler = true
                        AlibcFlagshipUtils.getInstance().openAlibcByUrl(activity, bean.data)
                    } else {
                        // When the body itself is null, bean?.message makes the toast text null.
                        ToastUtils.shortToast(bean?.message)
                    }
                }

                override fun onFailure(call: Call<NoUseDataBean>, t: Throwable) {
                    ToastUtils.shortToast(t.message)
                }
            })
    }

    /** The red packet of the user's latest Ele.me order, if there is one. */
    fun checkRedPocketByUserIdForElm() {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java).getRebateMoney()
            .enqueue(object : MyCallBack<RebatePackDataBean?>() {
                override fun onSuccess(response: RebatePackDataBean?) {
                    // No dialog is shown for a null result, and failures are ignored as well.
                    if (response != null) view?.showRedPocket(response)
                }

                override fun onFail(code: Int, message: String?, errorData: String?) {}
            })
    }

    fun requestFindOrder(orderId: String?) {
        // The view is looked up when the callback runs, so if it is null by then nothing is shown.
        FindOrderPresenter.openRedPocket(orderId) { amount, banner -> view?.openRedPocket(amount, banner) }
    }
}
