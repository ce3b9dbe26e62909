/*
 * Loads one page of goods for a home-screen list and hands it to the contract's view.
 * getHomeGoodsList builds a shared parameter map, and then disposeType and jumpType choose which
 * Retrofit service and endpoint receive it. Most branches pass the resulting Call to
 * getGoodsListData, which enqueues it and forwards either the list or the error message to the
 * view. Type 1 gets a different response shape and also gives the view a pageId. Every callback
 * checks that the view is still attached before using it.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.home.HomeGoodsListBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.HomeNewGoodsListContract
import com.zendelia.funlife.utils.MyCallBack

import retrofit2.Call

class HomeNewGoodsListPresenter(context: BaseActivity) : HomeNewGoodsListContract.AbstractHomeNewGoodsListPresenter(
    context
) {
    /**
     * Nothing is loaded up front, so the view has to call getHomeGoodsList itself.
     */
    override fun initData() {}
    override fun getHomeGoodsList(
        id: Int, page: Int, pageId: String,
        disposeType: Int, jumpType: String, jumpData: String
    ) {
        // The map is built once and shared by every branch below, and some branches overwrite or
        // add keys before sending it. The page size is fixed at 10, so page 2 asks for items 11 to
        // 20.
        val params = ArrayMap<String, Any>() as MutableMap<String, Any>
        params["id"] = id
        params["pageNumber"] = page
        params["pageSize"] = 10
        params["sortBy"] = 0
        params["categoryId"] = jumpData
        // An unknown disposeType, such as 7, sends no request and only hands the view an empty
        // list.
        when (disposeType) {
            0 -> {
                val request = RequestAgent.getRetrofit().create(
                    UrlPath.MallNew::class.java
                )
                // Any other jumpType sends no request and makes no view callback, so the view gets
                // neither a list nor an error.
                when (jumpType) {
                    "1001" -> getGoodsListData(request.getHomeTbGoodsList(params))
                    "1002" -> getGoodsListData(request.getJdGoodsList(params))
                    "1003" -> getGoodsListData(request.getPddGoodsList(params))
                    else -> {
                    }
                }
            }
            1 -> {
                // This replaces the numeric id put above with the jumpType string, so the id
                // argument is not sent for this type.
                params["id"] = jumpType
                val request = RequestAgent.getRetrofit().create(
                    UrlPath.HomePageNew::class.java
                )
                request.getHomeGoodsList(params).enqueue(object : MyCallBack<HomeGoodsListBean?>() {
                    override fun onSuccess(response: HomeGoodsListBean?) {
                        if (view != null) {
                            // A null response becomes an empty list and an empty page id, so the
                            // view always receives non-null values here.
                            view!!.setGoodsList(response?.couponGoodsListVo ?: ArrayList())
                            view!!.setPageId(response?.pageId ?: "")
                        }
                    }

                    override fun onFail(errorCode: Int, msg: String?, response: String?) {
                        if (view != null) {
                            view!!.onError(msg)
                        }
                    }
                })
            }
            2 -> {
                // This is sent alongside categoryId, which already carries the same jumpData.
                params["material"] = jumpData
                val request = RequestAgent.getRetrofit().create(
                    UrlPath.Goods::class.java
                )
                getGoodsListData(request.getGuestGoods2(params))
            }
            3 -> {
                // Only "1" and "0" send a request, so any other jumpType leaves the view without a
                // callback.
                if (jumpType == "1") {
                    params["location"] = "SY"
                    val request = RequestAgent.getRetrofit().create(
                        UrlPath.HomePage::class.java
                    )
                    getGoodsListData(request.getGoodsRecommend(params))
                } else if (jumpType == "0") {
                    val request = RequestAgent.getRetrofit().create(
                        UrlPath.Goods::class.java
                    )
                    getGoodsListData(request.getGuestGoods2(params))
                }
            }
            4 -> {
                val request = RequestAgent.getRetrofit().create(
                    UrlPath.HomePageNew::class.java
                )
                getGoodsListData(request.getGoodsZero(params))
                // The click record is sent only when page 1 is loaded, not on later pages.
                if (page == 1) {
                    ClickRecordUtil.freeGoodsClickRecord(0, 3)
                }
            }
            else -> view?.setGoodsList(ArrayList())
        }
    }

    private fun getGoodsListData(request: Call<BaseResponse<List<GoodsDataBean>>>) {
        request.enqueue(object : MyCallBack<List<GoodsDataBean>>() {
            override fun onSuccess(response: List<GoodsDataBean>?) {
                if (view != null) {
                    // Because of the safe cast, a list that is not an ArrayList reaches the view
                    // as an empty list.
                    view!!.setGoodsList((response as? ArrayList<GoodsDataBean>) ?: ArrayList())
                }
            }

            override fun onFail(errorCode: Int, msg: String?, response: String?) {
                if (view != null) {
                    view!!.onError(msg)
                }
            }
        })
    }

}
