package com.zendelia.funlife.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.BackBean
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.utils.MyCallBack
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The main page's table (interstitial) ad timing: how long an idle page waits before the ad, for
 * an invalid user on the home tab (homeTime) and for a valid user (validTime), in seconds; and
 * whether the user is valid (the back-intercept answer's userType 10).
 */
class MainViewModel : BaseViewModel() {

    private interface TableAdService {
        @GET("api/ad/tableTime")
        suspend fun tableTime(@Query("type") type: String): BaseResponse<Int?>
    }

    val homeTime = MutableLiveData<Int>()
    val validTime = MutableLiveData<Int>()
    val userValid = MutableLiveData<Boolean>()

    private val service get() = RequestAgent.getRetrofit().create(TableAdService::class.java)

    fun getTableAdParam() {
        launch3({
            service.tableTime("home").preProcessData()?.let { homeTime.value = it }
        }) {}
    }

    fun getValidAdParam() {
        launch3({
            service.tableTime("valid").preProcessData()?.let { validTime.value = it }
        }) {}
    }

    fun checkUserValid() {
        val request = if (!BaseApplication.withdrawQuota) 1 else 0
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .getBackIntercept(request)
            .enqueue(object : MyCallBack<BackBean>() {
                override fun onSuccess(response: BackBean?) {
                    userValid.value = (response?.userType ?: 10) == 10
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {}
            })
    }
}
