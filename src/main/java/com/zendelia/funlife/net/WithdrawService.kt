package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.CashRewardBean
import com.zendelia.funlife.bean.OperateDataBean
import com.zendelia.funlife.bean.WithdrawDetialDataBean
import com.zendelia.funlife.bean.WithdrawalRecordDataBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Withdrawal calls beside UrlPath.Mine: binding the Alipay account, records, a record's detail and
 * the speed cash that videos add to.
 */
interface WithdrawService {
    @POST("api/user/bindAccount")
    fun bindAccount(@Body map: Map<String, String?>): Call<BaseResponse<String?>>

    @GET("api/withdraw/popup")
    fun getWithdrawPopup(): Call<BaseResponse<OperateDataBean.DataBean?>>

    @GET("api/withdraw/speedRecords")
    fun getSpeedRecords(@Query("page") page: Int): Call<BaseResponse<MutableList<WithdrawalRecordDataBean>?>>

    @GET("api/withdraw/speed")
    fun getSpeedCash(): Call<BaseResponse<CashRewardBean?>>

    /** The reward of the video just watched; the server counts the video from its ad report. */
    @POST("api/withdraw/speedReward")
    fun postSpeedReward(): Call<BaseResponse<CashRewardBean?>>

    @GET("api/withdraw/detail")
    fun getWithdrawDetail(@Query("withdrawId") withdrawId: String): Call<BaseResponse<WithdrawDetialDataBean?>>
}

/** The earnings pages: totals, rebate orders by type and the income breakdown. */
interface EarningsService {
    @GET("api/user/earnings")
    fun getEarnings(): Call<BaseResponse<com.zendelia.funlife.bean.EarningsDataBean?>>

    @GET("api/user/rebateOrders")
    fun getRebateOrders(@Query("rebateType") rebateType: Int, @Query("page") page: Int):
            Call<BaseResponse<ArrayList<com.zendelia.funlife.bean.OrderDetailVo>?>>

    @GET("api/user/earningsDetail")
    fun getEarningsDetail(@Query("page") page: Int): Call<BaseResponse<com.zendelia.funlife.bean.EarningsDetailBean?>>
}
