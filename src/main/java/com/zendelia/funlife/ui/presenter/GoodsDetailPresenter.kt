/*
 * Backs the goods detail screen: each method sends one Retrofit request and hands the parsed
 * result, or null on failure, to the attached view. requestGoodsDetail must run first, because it
 * stores goodsBean and shopType for the follow-up flow. For some goods it starts two worker
 * threads that fetch raw pages into respBase and respDesc. Each thread then calls requestGoodsTemp
 * on the UI thread, which posts both bodies back once both are present and then clears them. The
 * seckill grab runs requestGrabToken, then requestGrabKill, and moves to requestGrabUserList when
 * either step returns code 700.
 */
package com.zendelia.funlife.ui.presenter

import android.text.TextUtils
import android.util.ArrayMap
import com.blankj.utilcode.util.CollectionUtils
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.FirstOrderBagDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.GrabUserListDataBean
import com.zendelia.funlife.bean.NoUseDataBean
import com.zendelia.funlife.bean.PddAuthBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.bean.seckill.SeckillBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.GoodsDetailContract
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.showToast
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The view may be detached when a response arrives, so every callback reaches it through view?. or
 * returns early when it is null.
 */
class GoodsDetailPresenter(context: BaseActivity) : GoodsDetailContract.AbstractGoodsDetailPresenter(context) {

    /**
     * Set only by requestGoodsDetail; requestGoodsTemp returns at once while this is still null.
     */
    private var goodsBean: GoodsDataBean? = null//商品数据
    /**
     * Raw body of the base-info page, written on a worker thread and read on the UI thread by
     * requestGoodsTemp, which resets it to null after using it.
     */
    private var respBase: String? = null
    /**
     * Raw body of the description page, with the same writer, reader and reset as respBase.
     */
    private var respDesc: String? = null
    /**
     * Kept so that the later post in requestGoodsTemp sends the same shopType as the detail
     * request did.
     */
    private var shopType: Int = 0


    /**
     * 商品详情
     */
    override fun requestGoodsDetail(goodsDataBean: GoodsDataBean?, shopType: Int, isNewJd: Boolean) {
        // A null argument returns before any field changes, so goodsBean and shopType from an
        // earlier call stay in place.
        if (goodsDataBean == null) return
        goodsBean = goodsDataBean
        this.shopType = shopType
        val map = ArrayMap<String, Any?>()
        map["source"] = goodsBean?.goodsSource
        map["itemId"] = goodsBean?.itemId
        // Goods with no activity send sgId as 0 rather than null.
        map["sgId"] = goodsBean?.activity?.id ?: 0
        map["shopType"] = shopType
        map["activityFlag"] = goodsBean?.activityFlag
        // goodSign is added only when it is non-null and non-empty; otherwise the key is left out
        // of the request.
        goodsBean?.goodSign?.let {
            if (!TextUtils.isEmpty(it)) {
                map["goodSign"] = it
            }
        }

        // jdSource is sent only for the new JD path; in every other case the key is absent.
        if (isNewJd) {
            map["jdSource"] = 1
        }

        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getGoodsDetail(map)
            .enqueue(object : MyCallBack<GoodsDataBean?>() {

                override fun onSuccess(response: GoodsDataBean?) {
                    // The view gets the server result at once, even when the follow-up fetch below
                    // will later replace it.
                    view?.showDetailData(response)

                    // Only sources 0 and 1 with no details trigger the two page fetches; both are
                    // started together and finish in any order.
                    if (response != null && (response.goodsSource == 0 || response.goodsSource == 1) && response.details == null) {
                        requestGoodsDesc(response.h5TaobaoDescUrl)
                        requestGoodsBase(response.h5TaobaoBaseUrl)
                    }
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    view?.showDetailData(null)
                }
            })
    }


    /**
     * 请求商品基本信息
     */
    private fun requestGoodsBase(h5TaobaoBaseUrl: String) {
        // An empty URL skips the fetch, so respBase stays unset and requestGoodsTemp never posts
        // for this goods.
        if (TextUtils.isEmpty(h5TaobaoBaseUrl)) return

        // execute() blocks, so the request runs on a separate thread instead of the main thread.
        Thread {

            val okHttpClient = OkHttpClient()
            val request = Request.Builder().url(h5TaobaoBaseUrl).build()
            val call = okHttpClient.newCall(request)

            try {
                val response = call.execute()
                // A null body leaves respBase null, which blocks the later post in the same way as
                // an empty URL.
                respBase = response.body?.string()
                // requestGoodsTemp is moved back to the UI thread, so the two fetches call it one
                // after the other. Only the call that finds both bodies set goes on to post.
                mContext.runOnUiThread { requestGoodsTemp() }

            } catch (e: IOException) {
                // An I/O error is only printed; the view keeps the data shown from the detail
                // call.
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * 请求商品详情信息
     */
    private fun requestGoodsDesc(h5TaobaoDescUrl: String) {
        // An empty URL means respDesc never fills, so the combined post in requestGoodsTemp is
        // never sent.
        if (TextUtils.isEmpty(h5TaobaoDescUrl)) return

        Thread {

            val okHttpClient = OkHttpClient()
            val request = Request.Builder().url(h5TaobaoDescUrl).build()
            val call = okHttpClient.newCall(request)

            try {
                val response = call.execute()
                respDesc = response.body?.string()
                // The call runs on the UI thread, in the same way as in requestGoodsBase.
                mContext.runOnUiThread { requestGoodsTemp() }

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }.start()
    }


    /**
     * 处理商品数据
     */
    private fun requestGoodsTemp() {
        if (goodsBean == null) return
        // Example: if the description arrives first, respBase is still null and this returns; when
        // the base page arrives, both are set and the post goes out.
        if (!StringUtils.isEmpty(respBase) && !StringUtils.isEmpty(respDesc)) {
            LogUtils.e("缓存")

            val map = ArrayMap<String, Any?>()
            map["itemId"] = goodsBean?.itemId
            map["sgId"] = goodsBean?.activity?.id ?: 0
            map["goodsSource"] = goodsBean?.goodsSource
            map["shopType"] = shopType
            map["activityFlag"] = goodsBean?.activityFlag
            map["detailJson"] = respDesc
            map["baseJson"] = respBase
            // Both fields are cleared before the post is sent, so a later single refill cannot
            // post again with a stale partner body.
            respBase = null
            respDesc = null

            RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
                .postGoodsTemp(map)
                .enqueue(object : MyCallBack<GoodsDataBean?>() {

                    override fun onSuccess(response: GoodsDataBean?) {
                        // This result replaces the detail the view first showed from
                        // requestGoodsDetail.
                        view?.showDetailData(response)
                    }

                    override fun onFail(code: Int, message: String, errorData: String) {
                        // On failure the view gets null, even though detail data was already
                        // shown.
                        view?.showDetailData(null)
                    }
                })
        }
    }


    /**
     * 根据itemId生成领券短链接
     */
    override fun requestLinkUrl(id: Long, shopType: Int, activityFlag: Int, isShare: Boolean) {
        // Uses only its arguments and ignores the stored goodsBean and shopType.
        val map = ArrayMap<String, Any?>()
        map["itemId"] = id
        map["shopType"] = shopType
        map["activityFlag"] = activityFlag
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getGoodsLink(map)
            .enqueue(object : MyCallBack<String?>() {

                override fun onSuccess(response: String?) {
                    // isShare is passed through unchanged, so the view chooses between sharing and
                    // jumping.
                    view?.jumpTaobao(response, isShare)
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    // A failure only shows a toast; the view is not called.
                    showToast(message)
                }
            })
    }


    /**
     * 获取订单的红包金额
     * @param strOrder  订单编号
     */
    override fun requestRedPocket(strOrder: String?) {
        // strOrder is sent as given, with no null or empty check.
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getRebatePocket(strOrder)
            .enqueue(object : MyCallBack<RebatePackDataBean?>() {

                override fun onSuccess(response: RebatePackDataBean?) {
                    view?.showRedPocket(response)
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    showToast(message)
                }
            })
    }


    /**
     * 找订单查询
     *   @param orderNo   订单号
     */
    override fun requestFindOrder(orderNo: String?) {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .findOrder(orderNo)
            .enqueue(object : MyCallBack<String?>() {

                override fun onFail(code: Int, message: String, errorData: String) {
                    ToastUtils.shortToast(message)
                }

                override fun onSuccess(response: String?) {
                    // Returns when the view is gone, so no banner request is made; otherwise the
                    // response string becomes the amount shown by the red-pocket dialog.
                    val view = view ?: return
                    requestBanner(response)
                }
            })
    }


    /**
     * 请求Banner数据
     */
    fun requestBanner(packetAmount: String?) {
        // Fetches the banners registered under the code "rebate_dialog".
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .getBannerByCode("rebate_dialog")
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {

                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    // Only the first banner is used. An empty list, a null list or a failure still
                    // opens the dialog with a null banner, so the dialog opens in every outcome.
                    val isNotEmpty = CollectionUtils.isNotEmpty(response)
                    if (isNotEmpty) {
                        view?.openRedPocket(packetAmount, response!![0])
                    } else {
                        view?.openRedPocket(packetAmount, null)
                    }

                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    view?.openRedPocket(packetAmount, null)
                }
            })
    }


    /**
     * 根据用户ID查询剩余返现金额接口
     */
    override fun checkRedPocketByUserId() {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getRebateMoney()
            .enqueue(object : MyCallBack<RebatePackDataBean?>() {

                override fun onSuccess(response: RebatePackDataBean?) {
                    // A null body counts as no red pocket left; a failed request leads to the same
                    // find-order button.
                    if (response == null) {//显示找订单按钮
                        view?.showFindOrderButton()
                    } else {//显示红包
                        view?.showRedPocket(response)
                    }
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    view?.showFindOrderButton()
                }
            })
    }

//**************************************免单**********************************************


    /**
     * 调用免单接口
     * itemId   商品编号
     */
    override fun requestOrderStatus(itemId: Long) {
        val map = ArrayMap<String, Any?>()
        map["itemId"] = itemId
        // The activity key is fixed to "ZERO" for this request.
        map["activity"] = "ZERO"

        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getOrderState(map)
            .enqueue(object : Callback<NoUseDataBean?> {

                override fun onResponse(call: Call<NoUseDataBean?>, response: Response<NoUseDataBean?>?) {
                    val view = view ?: return

                    val dataBean = response?.body()
                    // Code 0 opens the app to buy. Any other case, including a null body, shows
                    // the message if present and sends HAVE_BUY_FREE_GOODS to the activity.
                    if (dataBean != null && dataBean.code == 0) {
                        view.openAppToBuyFreeGoods()
                    } else {
                        if (dataBean != null && !StringUtils.isEmpty(dataBean.message)) {
                            view.showFreeGoodsTips(dataBean.message)
                        }
                        mContext.sendMessage(Constants.HAVE_BUY_FREE_GOODS)
                    }
                }

                // A network failure is ignored; the view is not told.
                override fun onFailure(call: Call<NoUseDataBean?>, t: Throwable) {}
            })
    }

//**************************************热卖推荐相似商品**********************************************


    /**
     * 热卖推荐相似商品
     *
     * @param itemId 商品id
     * @param source 商品来源
     */
    override fun requestSimilarGoods(itemId: Long?, source: Int?, goodSign: String?) {
        // A null itemId or source is sent as 0.
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getSimilarGoods(itemId ?: 0, source ?: 0, goodSign)
            .enqueue(object : MyCallBack<ArrayList<GoodsDataBean>?>() {

                override fun onSuccess(response: ArrayList<GoodsDataBean>?) {
                    view?.showSimilarGoods(response)
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    view?.showSimilarGoods(null)
                }
            })
    }


//**************************************赚现金**********************************************

    /**
     * 请求任务信息
     */
    override fun requestDoTask() {
        val map = ArrayMap<String, Any?>()
        // ruleId is fixed at 107 for this task.
        map["ruleId"] = 107
        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java)
            .getStartTask(map)
            .enqueue(object : Callback<TaskConfigDataBean?> {

                override fun onResponse(call: Call<TaskConfigDataBean?>, response: Response<TaskConfigDataBean?>?) {
                    val view = view ?: return

                    val bean = response?.body()
                    // The task starts only when code is 0 and data is present; any other reply
                    // does nothing.
                    if (bean != null && bean.code == 0 && bean.data != null) {
                        view.startTask(bean.data)
                    }
                }

                override fun onFailure(call: Call<TaskConfigDataBean?>, t: Throwable) {}
            })
    }


//**************************************秒杀**********************************************


    /**
     * 抢购秒杀商品  第一步：获取Token
     */
    override fun requestGrabToken(seckillId: Int) {
        // First grab step: a token with code 0 is passed straight to requestGrabKill.
        RequestAgent.getRetrofit().create(UrlPath.Spike::class.java)
            .getGrapToken(seckillId)
            .enqueue(object : Callback<NoUseDataBean?> {

                override fun onResponse(call: Call<NoUseDataBean?>, response: Response<NoUseDataBean?>?) {
                    val view = view ?: return
                    val bean = response?.body()
                    // Code 0 continues with bean.data as the token; code 700 goes to the user
                    // list. Any other reply hides the dialog and shows the message if one is set.
                    if (bean != null && bean.code == 0) {
                        requestGrabKill(seckillId, bean.data)
                    } else if (bean != null && 700 == bean.code) {
                        requestGrabUserList(seckillId)
                    } else {
                        view.hideSpikingDialog()
                        if (bean != null && !StringUtils.isEmpty(bean.message)) {
                            ToastUtils.shortToast(bean.message)
                        }
                    }
                }

                // A network failure hides the spiking dialog without a toast.
                override fun onFailure(call: Call<NoUseDataBean?>, t: Throwable) {
                    view?.hideSpikingDialog()
                }
            })
    }


    /**
     * 第二步：调用抢购秒杀商品接口
     */
    override fun requestGrabKill(seckillId: Int, grabToken: String?) {
        // grabToken is sent as given; it is null when the token reply carried no data.
        val map = ArrayMap<String, Any?>()
        map["seckillId"] = seckillId
        map["token"] = grabToken

        RequestAgent.getRetrofit().create(UrlPath.Spike::class.java)
            .postGrabKill(map)
            .enqueue(object : Callback<NoUseDataBean?> {

                override fun onResponse(call: Call<NoUseDataBean?>, response: Response<NoUseDataBean?>?) {
                    val view = view ?: return
                    val bean = response?.body()
                    // Same branching as the token step, except that code 0 here means the grab
                    // succeeded.
                    if (bean != null && bean.code == 0) {
                        view.spikeSucceed()
                    } else if (bean != null && 700 == bean.code) {
                        requestGrabUserList(seckillId)
                    } else {
                        view.hideSpikingDialog()
                        if (bean != null && !StringUtils.isEmpty(bean.message)) {
                            ToastUtils.shortToast(bean.message)
                        }
                    }
                }

                override fun onFailure(call: Call<NoUseDataBean?>, t: Throwable) {
                    view?.hideSpikingDialog()
                }
            })
    }


    /**
     * 抢购失败
     */
    override fun requestGrabUserList(seckillId: Int) {
        // Ends the flow for code 700: success shows the fail dialog with the returned list, and
        // failure only hides the spiking dialog.
        RequestAgent.getRetrofit().create(UrlPath.Spike::class.java)
            .getGrabUserList(seckillId)
            .enqueue(object : MyCallBack<GrabUserListDataBean?>() {

                override fun onFail(code: Int, message: String, errorData: String) {
                    view?.hideSpikingDialog()
                }

                override fun onSuccess(response: GrabUserListDataBean?) {
                    view?.showSpikeFailDialog(response)
                }
            })
    }

//**************************************详情页悬浮球**********************************************

    /**
     * 请求详情页悬浮球
     */
    override fun requestFloatBag() {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getFirstOrderBagFloat()
            .enqueue(object : Callback<FirstOrderBagDataBean?> {

                override fun onResponse(call: Call<FirstOrderBagDataBean?>, response: Response<FirstOrderBagDataBean?>?) {
                    val view = view ?: return
                    val bean = response?.body()
                    // The float data is shown only when code is 0, data is present and its status
                    // is 0; every other reply, and any failure, passes null.
                    if (bean != null && bean.code == 0 && bean.data != null && bean.data.status == 0) {
                        view.showBagFloat(bean.data)
                    } else {
                        view.showBagFloat(null)
                    }
                }

                override fun onFailure(call: Call<FirstOrderBagDataBean?>, t: Throwable) {
                    view?.showBagFloat(null)
                }
            })
    }


    /**
     * Opens the detail screen for the given goods from mContext, without checking for null.
     */
    fun jumpToGoodsDetailActivity(goodsBean: GoodsDataBean?) {
        JumpUtils.start(mContext, goodsBean)
    }


    /**
     * 父类调用
     */
    override fun initData() {}

    /**
     * itemId is sent unchecked, and the reply goes straight to the view's pddAuth.
     */
    fun getPddAuthLink(itemId: String?) {
        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getPddAuthLink(itemId)
            .enqueue(object : MyCallBack<PddAuthBean?>() {

                override fun onSuccess(response: PddAuthBean?) {
                    view?.pddAuth(response)
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    ToastUtils.shortToast(message)
                }
            })
    }


    /**
     * Typed Unit, so each read of this property sends a new ad-code request; the value returned is
     * always Unit.
     */
    val spikeVideoCode: Unit
        get() {
            RequestAgent.getRetrofit().create(UrlPath.Spike::class.java)
                .getSpikeAdCode()
                .enqueue(object : MyCallBack<AdvertCodeBean?>() {

                    override fun onSuccess(response: AdvertCodeBean?) {
                        view?.spikeVideo(response)
                    }

                    override fun onFail(code: Int, message: String, errorData: String) {
                        ToastUtils.shortToast(message)
                    }
                })
        }

    /**
     * The result of the rate increase goes to spikeVideoUpSuccess; a failure only shows a toast.
     */
    fun spikeUpRate(seckillId: Int) {
        RequestAgent.getRetrofit().create(UrlPath.Spike::class.java)
            .spikeUpRate(seckillId)
            .enqueue(object : MyCallBack<SeckillBean>() {

                override fun onSuccess(response: SeckillBean?) {
                    view?.spikeVideoUpSuccess(response)
                }

                override fun onFail(code: Int, message: String, errorData: String) {
                    ToastUtils.shortToast(message)
                }
            })
    }


    /**
     * 是否是VIP用户
     */
    fun checkVip(result: (Boolean) -> Unit) {

        // result is called only on success, with true only when the reply is "true" ignoring case,
        // and false for null. A failed request never calls result, and any exception thrown by
        // result is swallowed.
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .checkVip()
            .enqueue(object : MyCallBack<String?>() {

                override fun onSuccess(response: String?) {
                    try {
                        result.invoke(response.toBoolean())
                    } catch (e: Exception) {
                    }

                }

                override fun onFail(code: Int, message: String, errorData: String) {
                }
            })

    }

}
