/*
 * Sends the mine tab's requests, each an independent asynchronous call whose answer goes to a
 * matching view method. getOtherData fans out three banner requests and the first goods page
 * together, and their answers can land in any order. The banner callbacks route by the location
 * code each one captured, so a single requestBanner serves all three grids. The pop-up request
 * passes this page's position code to the shared operate-dialog helper.
 */
package com.zendelia.funlife.ui.presenter

import android.util.ArrayMap
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.MineContract
import com.zendelia.funlife.utils.MyCallBack

/** The mine tab's requests: user info, the banner sections, recommended goods and the pop-up. */
class MinePresenter(context: BaseActivity) : MineContract.AbstractMinePresenter(context) {

    override fun initData() {}

    override fun requestUserInfo() {
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).getUserInfo()
            .enqueue(object : MyCallBack<UserDataBean?>() {
                override fun onSuccess(response: UserDataBean?) {
                    // Success may pass a null user. Only a failed request calls userInfoFailed.
                    view?.resetUserInfo(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.userInfoFailed()
                }
            })
    }

    /** The middle navigation, privilege and welfare grids, then the first page of goods. */
    fun getOtherData() {
        requestBanner(NAVIGATE)
        requestBanner(PRIVILEGE)
        requestBanner(WELFARE)
        requestGoodsExtension(1)
    }

    override fun requestBanner(location: String) {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getBannerByCode(location)
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    // The location captured at call time picks the grid. A code other than the
                    // three constants is ignored.
                    when (location) {
                        NAVIGATE -> view?.resetNavigate(response)
                        PRIVILEGE -> view?.resetPrivilege(response)
                        WELFARE -> view?.resetWelfare(response)
                    }
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    // Only the navigation grid has its own failure handler. The privilege and
                    // welfare grids are reset with null instead.
                    when (location) {
                        NAVIGATE -> view?.navigateFailed()
                        PRIVILEGE -> view?.resetPrivilege(null)
                        WELFARE -> view?.resetWelfare(null)
                    }
                }
            })
    }

    override fun requestGoodsExtension(page: Int) {
        // The page size is fixed at 10. The page number comes from the caller, and getOtherData
        // starts it at 1.
        val map = ArrayMap<String, Any?>()
        map["pageNumber"] = page
        map["pageSize"] = 10
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getGoodsRecommend(map)
            .enqueue(object : MyCallBack<List<GoodsDataBean>>() {
                override fun onSuccess(response: List<GoodsDataBean>?) {
                    view?.resetListData(response)
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    view?.goodsListFailed()
                }
            })
    }

    /** Asks for the mine page's pop-ups after the last one shown. */
    fun requestOperateDialog(positionSort: Int, version: String, popupTime: String, popupUserLevel: Int) {
        // The lambda is the helper's show callback. It runs only on success and hands the view the
        // answer, possibly null, under the "mine_dialog" key.
        requestOperateDialog("mine", positionSort, version, popupTime, popupUserLevel) { view?.showOperateDialog("mine_dialog", it) }
    }

    /**
     * Banner location codes sent to the server and also used to route each answer back to its
     * grid.
     */
    companion object {
        const val NAVIGATE = "mine_navigate"
        const val PRIVILEGE = "mine_privilege"
        const val WELFARE = "mine_welfare"
    }
}
