package com.zendelia.funlife.ui.fragment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.home.PoiListData
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.preProcessData
import retrofit2.http.GET
import retrofit2.http.Query

/** Meituan deals near a position, and the member check, in coroutine form. */
interface MeituanService {
    @GET("api/meituan/list")
    suspend fun getBusinessList(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("pagePvId") pagePvId: String?
    ): BaseResponse<PoiListData?>

    @GET("api/user/checkVip")
    suspend fun checkVip(): BaseResponse<String?>
}

/** Pages of nearby Meituan shops; a failed page is posted as null. */
class MeituanViewModel : BaseViewModel() {
    val listData = MutableLiveData<PoiListData?>()

    private val service: MeituanService
        get() = RequestAgent.getRetrofit().create(MeituanService::class.java)

    /** Without pagePvId the first page; with it the next page of the same list. */
    fun getBusinessList(lat: Double, lng: Double, pagePvId: String? = null) {
        launch3({ listData.value = service.getBusinessList(lat, lng, pagePvId).preProcessData() }) {
            listData.value = null
        }
    }

    /** Calls back true when the server says the user is a member ("true"). */
    fun checkVip(callback: (Boolean) -> Unit) {
        launch3({ callback(service.checkVip().preProcessData().toBoolean()) }) { callback(false) }
    }
}
