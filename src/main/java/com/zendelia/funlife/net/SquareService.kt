package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.SquareHot
import com.zendelia.funlife.bean.onepay.PayUrlBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The order-show square's API: the feed by page and the one-yuan payment of a goods. */
interface SquareService {
    @GET("api/square/list")
    fun getSquareList(@Query("page") page: Int): Call<BaseResponse<ArrayList<SquareHot>?>>

    @GET("api/onePay/payUrl")
    fun getPayUrl(@Query("goodsId") goodsId: Int, @Query("payType") payType: Int): Call<BaseResponse<PayUrlBean?>>

    @GET("api/onePay/status")
    fun checkPayStatus(@Query("goodsId") goodsId: Int): Call<BaseResponse<PayUrlBean?>>
}
