package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.bean.GoldConvertLogBean
import com.zendelia.funlife.bean.GoldDetailListBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.TaskListDataBean
import com.zendelia.funlife.bean.TaskPacketDataBean
import com.zendelia.funlife.bean.TaskPacketDialogDataBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The earn-cash tab's calls: coroutine ones for TaskViewModel, Call ones for the gold presenters. */
interface TaskService {
    @GET("api/gold/account")
    suspend fun goldAccount(): BaseResponse<GoldBeanAccountBean?>

    /** Signs in for today; refused when already signed in today. */
    @POST("api/gold/sign")
    suspend fun sign(): BaseResponse<GoldBeanAccountBean?>

    /** Doubles today's sign-in reward after a watched video; data is the amount added. */
    @POST("api/gold/doubleSign")
    suspend fun doubleSign(): BaseResponse<String?>

    @GET("api/task/list")
    suspend fun taskList(): BaseResponse<TaskListDataBean?>

    @GET("api/task/packets")
    suspend fun packets(): BaseResponse<List<TaskPacketDataBean.DataBean>?>

    @GET("api/task/packetDialog")
    suspend fun packetDialog(@Query("date") date: String): BaseResponse<List<TaskPacketDialogDataBean>?>

    @POST("api/goods/guest")
    suspend fun guestGoods(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<List<GoodsDataBean>?>

    @GET("api/gold/details")
    fun goldDetail(@Query("page") page: Int): Call<BaseResponse<MutableList<GoldDetailListBean>?>>

    @GET("api/gold/convertLog")
    fun convertLog(@Query("page") page: Int): Call<BaseResponse<MutableList<GoldConvertLogBean>?>>

    /** How much gold makes one yuan. */
    @GET("api/gold/proportion")
    fun convertProportion(): Call<BaseResponse<String?>>
}
