package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.GoodsCategoryDataBean
import com.zendelia.funlife.bean.jdad.JDAdResponseBean
import retrofit2.Call
import retrofit2.http.GET

/** The equity page's API: virtual goods by category and the JD ads of its banner. */
interface EquityService {
    @GET("api/equity/category")
    fun getEquityCategory(): Call<BaseResponse<MutableList<GoodsCategoryDataBean>?>>

    @GET("api/equity/jdAd")
    fun getJdAd(): Call<BaseResponse<JDAdResponseBean?>>
}
