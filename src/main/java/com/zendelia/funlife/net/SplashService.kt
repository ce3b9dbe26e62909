/*
 * Start-up endpoints as suspend functions, reached through NetworkService.splashService on the
 * current Retrofit.
 */
package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.LoginDataBean
import com.zendelia.funlife.bean.SplashBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Start-up calls, in coroutine form. */
interface SplashService {
    @GET("api/app/splash")
    suspend fun splash(): BaseResponse<SplashBean>

    @GET("api/app/channel")
    suspend fun getChannel(): BaseResponse<String?>

    /**
     * Posts param as JSON; its values must be non-null, unlike the nullable maps elsewhere.
     */
    @POST("api/login/oneKeyWeb")
    suspend fun oneKeyLogin(@Body param: Map<String, @JvmSuppressWildcards Any>): BaseResponse<LoginDataBean.DataBean>
}
