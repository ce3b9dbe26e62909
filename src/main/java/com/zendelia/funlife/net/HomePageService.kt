/*
 * Home-screen endpoints as suspend functions: NetworkService.homeService builds this interface on
 * the current Retrofit, and callers await each BaseResponse directly inside a coroutine. A non-2xx
 * reply or a network error is thrown from the call rather than returned, so callers need their own
 * try and catch.
 */
package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.InterceptBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean
import com.zendelia.funlife.bean.home.HomeRecommendBean
import com.zendelia.funlife.bean.home.HomeSpikeBean
import com.zendelia.funlife.bean.home.HomeTopAdvBean
import com.zendelia.funlife.bean.home.HomeTopDataBean
import com.zendelia.funlife.bean.home.ZeroInBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Home calls, in coroutine form. */
interface HomePageService {
    @POST("api/home/dialog")
    suspend fun getDialog(@Body map: Map<String, String?>): BaseResponse<AppDialogBean>

    @GET("api/home/top")
    suspend fun getTopData(): BaseResponse<HomeTopDataBean?>

    @GET("api/home/topAdv")
    suspend fun getTopAdv(): BaseResponse<ArrayList<HomeTopAdvBean>?>

    @GET("api/home/operation")
    suspend fun getRecommend(): BaseResponse<HomeRecommendBean?>

    @GET("api/home/spike")
    suspend fun getSpike(): BaseResponse<ArrayList<HomeSpikeBean>?>

    @GET("api/home/goodsTabs")
    suspend fun getGoodsTabs(): BaseResponse<ArrayList<HomeGoodsTabsBean>?>

    @GET("api/home/zeroIn")
    suspend fun getZeroIn(): BaseResponse<ZeroInBean?>

    @GET("api/home/intercept")
    suspend fun getIntercept(): BaseResponse<InterceptBean?>

    /**
     * Same address as UrlPath.HomePage.getBannerByCode, but this form types the list as nullable,
     * so a missing data field must be handled; code goes out as ?code=.
     */
    @GET("api/home/banner")
    suspend fun getBannerByCode(@Query("code") code: String): BaseResponse<List<BannerDataBean.DataBean>?>
}
