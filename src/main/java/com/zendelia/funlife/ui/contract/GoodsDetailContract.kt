/*
 * Declares the goods detail screen's presenter and view pair. The abstract presenter is built from
 * a BaseActivity and bound to GoodsDetailView through BasePresenter's type parameter, and the view
 * interface lists the callbacks it can drive. Every request method returns Unit, so any result has
 * to reach the screen some other way, such as these view callbacks. Requests cover the detail,
 * similar goods, purchase links, order lookup, red pockets, tasks and a seckill flow. In that flow
 * the kill request takes the kind of token that the token request is named for.
 */
package com.zendelia.funlife.ui.contract

import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BasePresenter
import com.zendelia.funlife.base.BaseView
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.FirstOrderBagDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.GrabUserListDataBean
import com.zendelia.funlife.bean.PddAuthBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.bean.seckill.SeckillBean

interface GoodsDetailContract {

    abstract class AbstractGoodsDetailPresenter(context: BaseActivity) : BasePresenter<GoodsDetailView>(context) {

        abstract fun requestGoodsDetail(goodsDataBean: GoodsDataBean?, shopType: Int, isNewJd: Boolean)

        abstract fun requestSimilarGoods(itemId: Long?, source: Int?, goodSign: String?)  //获取相似推荐

        abstract fun requestLinkUrl(id: Long, shopType: Int, activityFlag: Int, isShare: Boolean)   //获取连接

        abstract fun requestOrderStatus(itemId: Long)  //获取订单状态

        abstract fun requestFindOrder(orderNo: String?)  //查询订单

        abstract fun checkRedPocketByUserId() //查询是否可分享点击红包

        abstract fun requestRedPocket(strOrder: String?) //查询当前订单能获取的红包

        abstract fun requestFloatBag()  // 首单免单瓢浮包

        abstract fun requestGrabToken(seckillId: Int)  // 首单免单抢购商品/选购 Token

        /**
         * grabToken is nullable, so the signature lets a caller go ahead without a token. Both
         * grab calls are keyed by the same Int seckillId.
         */
        abstract fun requestGrabKill(seckillId: Int, grabToken: String?)  // 首单免单下单/查询购买信息

        abstract fun requestGrabUserList(seckillId: Int)  // 首单免单推荐话术

        abstract fun requestDoTask()
    }

    interface GoodsDetailView : BaseView<Any?> {

        fun showDetailData(detailData: GoodsDataBean?)

        fun showSimilarGoods(goodsBeans: List<GoodsDataBean>?)

        /**
         * Takes the same isShare flag as requestLinkUrl.
         */
        fun jumpTaobao(data: String?, isShare: Boolean)

        fun pddAuth(response: PddAuthBean?)

        fun showFindOrderButton()

        fun openAppToBuyGoods()

        fun openAppToBuyFreeGoods()

        fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?)//打开抽红包的弹框

        /**
         * Unlike most callbacks here, the argument is non-null, so implementers need no null
         * check.
         */
        fun startTask(dataBean: TaskConfigDataBean.DataBean)

        fun showRedPocket(packData: RebatePackDataBean?)

        fun showBagFloat(bagBean: FirstOrderBagDataBean.DataBean?)  // 领红包/立即预约

        fun hideSpikingDialog()

        fun spikeVideo(response: AdvertCodeBean?)

        fun spikeVideoUpSuccess(response: SeckillBean?)

        fun spikeSucceed()

        fun showFreeGoodsTips(message: String)

        fun showSpikeFailDialog(data: GrabUserListDataBean?)
    }

}
