package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.home.AppDialogBean
import retrofit2.http.Body
import retrofit2.http.POST

/** Home calls, in coroutine form. */
interface HomePageService {
    @POST("api/home/dialog")
    suspend fun getDialog(@Body map: Map<String, String?>): BaseResponse<AppDialogBean>
}
