/*
 * Defines the personal center's presenter and view. The abstract presenter is typed to MineView
 * through BasePresenter and issues three requests: user info, a banner chosen by a location
 * string, and a paged goods list. The view gets data through reset callbacks and errors through
 * separate failure callbacks. The requests return Unit, so any result has to reach the screen
 * through means such as these callbacks.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.UserDataBean
import com.zendelia.funlife.bean.home.AppDialogBean

/*****
 * 个人中心契约类
 */
interface MineContract {

    abstract class AbstractMinePresenter(context: BaseActivity) : BasePresenter<MineView>(context) {

        abstract fun requestUserInfo()

        /**
         * A single location string selects what is requested, while the view has several
         * banner-list setters that share the same nullable list type.
         */
        abstract fun requestBanner(location: String)

        abstract fun requestGoodsExtension(page: Int)
    }

    interface MineView : BaseView<Any> {

        /*****
         * 设置用户数据
         */
        fun resetUserInfo(userData: UserDataBean?)

        /*****
         * 设置导航数据
         */
        fun resetNavigate(navigateBean: List<BannerDataBean.DataBean>?)

        /*****
         * 设置订单banner数据
         */
        fun resetOrder(orderBean: List<BannerDataBean.DataBean>?)

        /*****
         * 设置专属特权数据
         */
        fun resetPrivilege(navigateBean: List<BannerDataBean.DataBean>?)

        /*****
         * 设置会员福利数据
         */
        fun resetWelfare(navigateBean: List<BannerDataBean.DataBean>?)

        /*****
         * 设置banner数据
         */
        fun resetBanner(bannerList: List<BannerDataBean.DataBean>?)

        /**
         * 刷新推广商品列表
         */
        fun resetListData(goodsList: List<GoodsDataBean>?)

        /**
         * popup is nullable and key is not, so implementers must handle a call with a key but no
         * dialog data.
         */
        fun showOperateDialog(key: String, popup: AppDialogBean?)

        fun userInfoFailed()

        fun navigateFailed()

        fun orderBannerFailed()

        fun bannerFailed()

        fun goodsListFailed()

    }
}
