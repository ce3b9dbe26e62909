/*
 * Fetches the mine tab's user info, order-grid banners and banners, and hands them to the caller
 * through callbacks rather than LiveData. getMineData runs the calls one after another in a single
 * launch3 block, so any failure skips success and calls error instead.
 */
package com.zendelia.funlife.ui.fragment.viewmodel

import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.bean.home.ZeroInBean
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.NetworkService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.LogUtils
import retrofit2.http.GET

/** The mine tab's first calls, in coroutine form. */
interface MineService {
    @GET("api/user/info")
    suspend fun getUserInfo(): BaseResponse<UserDataBean?>
}

/** Loads the user (when logged in), the order grid and the banners together for the mine tab. */
class MineViewModel : BaseViewModel() {
    /**
     * Creates a new MineService proxy on each read, so getMineData reads it only once.
     */
    private val service: MineService
        get() = RequestAgent.getRetrofit().create(MineService::class.java)

    fun getMineData(
        success: (Triple<UserDataBean?, List<BannerDataBean.DataBean>?, List<BannerDataBean.DataBean>?>) -> Unit,
        error: () -> Unit
    ) {
        launch3({
            val s = service
            val home = NetworkService.homeService
            val logged = !ConfigUtils.getUserToken(BaseApplication.getInstance()).isNullOrEmpty()
            // Without a stored token the user call is skipped and the Triple's first slot is null.
            val user = if (logged) s.getUserInfo().preProcessData() else null
            // The Triple's second slot holds the "mine_order" banners and the third holds the
            // "mine" ones.
            val order = home.getBannerByCode("mine_order").preProcessData()
            val banner = home.getBannerByCode("mine").preProcessData()
            success(Triple(user, order, banner))
        }) {
            LogUtils.e("mine load failed: $it")
            error()
        }
    }

    fun getZeroData(result: (ZeroInBean?) -> Unit) {
        // A failure reaches the callback as null.
        launch3({ result(NetworkService.homeService.getZeroIn().preProcessData()) }) { result(null) }
    }
}
