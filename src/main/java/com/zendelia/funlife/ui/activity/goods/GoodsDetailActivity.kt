/*
 * Asks the presenter for the goods detail, the similar goods and, for a logged-in user, the
 * first-order bag float; the answers come back through the view methods that fill the page. Buying
 * takes one of three paths in order: the free-order status check, the seckill grab token, or the
 * VIP check that may show the upgrade tips. The VIP path and a won seckill both reach
 * openAppToBuyGoods, which requests the rebate link that jumpTaobao then opens in the shop's app.
 * The jumped flag ties that jump to onRestart, where the red pocket is checked. Sticky EventBus
 * messages bring the booking answer and the close of the rate-raising video.
 */
package com.zendelia.funlife.ui.activity.goods

import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.ui.activity.user.FindOrderActivity
import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.DetailRecomAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.FirstOrderBagDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.GrabUserListDataBean
import com.zendelia.funlife.bean.PddAuthBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.bean.ToAppointed
import com.zendelia.funlife.bean.seckill.SeckillBean
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.ui.contract.GoodsDetailContract
import com.zendelia.funlife.ui.presenter.GoodsDetailPresenter
import com.zendelia.funlife.ui.widget.dialog.AliAuthDialog
import com.zendelia.funlife.ui.widget.dialog.BuyTipsDialog
import com.zendelia.funlife.ui.widget.dialog.DetailJumpDialog2
import com.zendelia.funlife.ui.widget.dialog.FirstOrderBagDialog2
import com.zendelia.funlife.ui.widget.dialog.FreeGoodsTipsDialog
import com.zendelia.funlife.ui.widget.dialog.spike.AppointmentSuccessfulDialog
import com.zendelia.funlife.ui.widget.dialog.spike.PanicBuyingDialog
import com.zendelia.funlife.ui.widget.dialog.spike.RequestCalenderDialog
import com.zendelia.funlife.ui.widget.dialog.spike.SpikeNoDialog
import com.zendelia.funlife.ui.widget.dialog.spike.SpikeUpSuccessfulRateDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.PddUtils
import com.zendelia.funlife.utils.PermissionHelper
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.jdsdk.KeplerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 商品详情: price, coupon, rebate and VIP rebate, similar goods; buying through the rebate link of
 * the goods' shop (0 淘宝, 1 天猫, 2 京东, 3 拼多多), the first-order-free grab (activityFlag 1) and the
 * seckill grab (activity id) with its reminders. Started by [JumpUtils].
 */
class GoodsDetailActivity :
    BaseMvpActivity<GoodsDetailContract.GoodsDetailView, GoodsDetailPresenter>(),
    GoodsDetailContract.GoodsDetailView {

    /** The sold-out dialog; SpikeFailPermissionListener closes it before booking the next round. */
    var noSpikeDialog: SpikeNoDialog? = null

    /**
     * The bean from the starting intent. It supplies the ids for the detail and similar-goods
     * requests and the fallback seckill.
     */
    private var goodsBean: GoodsDataBean? = null
    /**
     * The server's detail. It stays null until showDetailData gets one, and buying, sharing and
     * link handling do nothing while it is null.
     */
    private var detail: GoodsDataBean? = null
    /**
     * Passed on to the detail, link and share requests; 0 when the extra is absent.
     */
    private var shopType = 0
    /**
     * True when the page was opened for a booked round; only then does onMessage consume the
     * booking answer.
     */
    private var reservation = false
    /**
     * Shown while a buy link is requested and dismissed when jumpTaobao gets the answer.
     */
    private var jumpDialog: DetailJumpDialog2? = null
    /**
     * Shown during a grab; hideSpikingDialog closes and clears it.
     */
    private var spikingDialog: PanicBuyingDialog? = null
    /**
     * Kept so that a tap on the red-pocket text can pass its orderId to requestFindOrder.
     */
    private var redPack: RebatePackDataBean? = null

    /** Set when the shop app was opened, so the return checks the order. */
    private var jumped = false
    private var recomAdapter: DetailRecomAdapter? = null
    /**
     * Set only by spikeVideo, so a video closed anywhere else does not raise the rate.
     */
    private var videoAsked = false

    override fun createPresenter() = GoodsDetailPresenter(this)

    override fun getLayoutId(): Int = R.layout.activity_goods_detail

    override fun initData() {
        setMyTitle("商品详情")
        backActivity()
        // A missing or differently typed extra leaves goodsBean null, and the requests below then
        // get null ids.
        goodsBean = intent.getSerializableExtra(JumpUtils.GOODS_BEAN) as? GoodsDataBean
        shopType = intent.getIntExtra(JumpUtils.SHOP_TYPE, 0)
        reservation = intent.getBooleanExtra(JumpUtils.RESERVATION, false)
        // Stays hidden until showBagFloat receives a bag.
        findViewById<View>(R.id.layout_float)?.visibility = View.GONE

        recomAdapter = DetailRecomAdapter(this, ArrayList())
        findViewById<RecyclerView>(R.id.rv_similar)?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = recomAdapter
        }

        mPresenter.requestGoodsDetail(goodsBean, shopType, intent.getBooleanExtra(JumpUtils.IS_NEW_JD, false))
        mPresenter.requestSimilarGoods(goodsBean?.itemId, goodsBean?.goodsSource, goodsBean?.goodSign)
        if (isLogged()) mPresenter.requestFloatBag()
        // Registered after the requests; any sticky events already posted are delivered to
        // onMessage here.
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        findViewById<View>(R.id.btn_buy)?.setOnClickListener { buy() }
        findViewById<View>(R.id.btn_share)?.setOnClickListener {
            val goods = detail ?: return@setOnClickListener
            if (shouldLoginFirst()) return@setOnClickListener
            // isShare true makes jumpTaobao open the share text instead of the shop app.
            mPresenter.requestLinkUrl(goods.itemId, shopType, goods.activityFlag, true)
        }
        findViewById<View>(R.id.btn_find_order)?.setOnClickListener {
            startActivity(Intent(this, FindOrderActivity::class.java))
        }
        findViewById<View>(R.id.tv_red_pocket)?.setOnClickListener {
            mPresenter.requestFindOrder(redPack?.orderId)
        }
        findViewById<View>(R.id.layout_float)?.setOnClickListener {
            FirstOrderBagDialog2(this, 0L).apply {
                setOnBuyClickListener(object : FirstOrderBagDialog2.OnBuyClickListener {
                    override fun buyClick(v: View) {
                        dismiss()
                        buy()
                    }
                })
            }.show()
        }
        // Each similar goods opens its own detail page through the presenter.
        recomAdapter?.setOnItemClickListener { adapter, _, position ->
            mPresenter.jumpToGoodsDetailActivity(adapter.getItem(position) as? GoodsDataBean)
        }
    }

    /** Back from the shop app: does the user have an order to rebate? */
    override fun onRestart() {
        super.onRestart()
        if (jumped) {
            // Cleared before the check, so each jump gives one red-pocket check on return.
            jumped = false
            mPresenter.checkRedPocketByUserId()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun buy() {
        val goods = detail ?: return
        if (shouldLoginFirst()) return
        val seckillId = seckillId()
        // The order matters: a free-order goods that also carries a seckill id takes the
        // free-order path, and the VIP check runs only when neither applies.
        when {
            goods.activityFlag == 1 -> mPresenter.requestOrderStatus(goods.itemId)
            seckillId != 0 -> {
                // The grab dialog appears before the token request; spikeSucceed and
                // showSpikeFailDialog close it through hideSpikingDialog.
                spikingDialog = PanicBuyingDialog().also { it.show(supportFragmentManager, "") }
                mPresenter.requestGrabToken(seckillId)
            }
            else -> mPresenter.checkVip { isVip -> if (isVip) openAppToBuyGoods() else showBuyTips(goods) }
        }
    }

    /** Not a VIP: offers the upgrade and its higher rebate first, unless the user ticked not to be asked again. */
    private fun showBuyTips(goods: GoodsDataBean) {
        // A stored 1 skips the tips and opens the shop at once.
        if (ConfigUtils.getIntValue(this, ConfigUtils.UPGRADE_TIPS_CHECKED) == 1) return openAppToBuyGoods()
        // Amounts that are null or not numbers become 0.0: returnAmount "1.5" gives 1.5, and ""
        // gives 0.0.
        BuyTipsDialog(this, goods.returnAmount?.toDoubleOrNull() ?: 0.0, goods.vipPrice?.rebatePrice?.toDoubleOrNull() ?: 0.0).apply {
            setOnBuyClickListener(object : BuyTipsDialog.OnBuyClickListener {
                override fun buyClick() {
                    dismiss()
                    openAppToBuyGoods()
                }
            })
        }.show(supportFragmentManager, "")
    }

    override fun showDetailData(detailData: GoodsDataBean?) {
        // On failure the toast shows and detail keeps its earlier value, so buying stays inactive
        // after a failed first load.
        if (detailData == null) {
            showToast("商品信息获取失败")
            return
        }
        detail = detailData
        findViewById<TextView>(R.id.tv_goods_name)?.text = detailData.goodsTitle
        // The VIP final price is preferred; without vipPrice the original price shows.
        findViewById<TextView>(R.id.tv_price)?.text = "券后价 ¥${detailData.vipPrice?.finalPrice ?: detailData.originalPrice}"
        findViewById<TextView>(R.id.tv_original_price)?.text = "${detailData.goodsSourceMsg ?: ""}原价 ¥${detailData.originalPrice}"
        val coupon = detailData.couponInfo?.amount ?: 0
        findViewById<TextView>(R.id.tv_coupon)?.apply {
            // A missing coupon counts as 0 and hides the tag.
            visibility = if (coupon > 0) View.VISIBLE else View.GONE
            text = "${coupon}元券"
        }
        findViewById<TextView>(R.id.tv_rebate)?.text = "下单返 ¥${detailData.returnAmount ?: 0}"
        findViewById<TextView>(R.id.tv_vip_rebate)?.text = "会员返 ¥${detailData.vipPrice?.rebatePrice ?: 0}"
        findViewById<TextView>(R.id.tv_shop)?.text = detailData.shopInfo?.shopTitle
        findViewById<TextView>(R.id.tv_sales)?.text = "已售${detailData.volume}"
        // Uses the same order as buy(), so the label matches the path a tap takes.
        findViewById<TextView>(R.id.btn_buy)?.text = when {
            detailData.activityFlag == 1 -> "免单抢购"
            seckillId() != 0 -> "立即抢购"
            else -> getString(R.string.j_detail_buy)
        }
        // Glide rejects loads for a destroyed activity, which an answer arriving after the page
        // closed would hit.
        if (!detailData.coverPic.isNullOrEmpty() && !isDestroyed) {
            ImageLoader.loadImage(Glide.with(this), detailData.coverPic, findViewById<ImageView>(R.id.iv_goods))
        }
    }

    override fun showSimilarGoods(goodsBeans: List<GoodsDataBean>?) {
        // Null becomes an empty list, and the section title hides when nothing came.
        recomAdapter?.setNewData(goodsBeans ?: ArrayList())
        findViewById<View>(R.id.tv_similar_title)?.visibility =
            if (goodsBeans.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The rebate link: to the share text when sharing, else into the shop's app. */
    override fun jumpTaobao(data: String?, isShare: Boolean) {
        val goods = detail ?: return
        // The waiting dialog closes on every answer, including the empty and unauthorised ones.
        jumpDialog?.dismiss()
        if (data.isNullOrEmpty()) {
            showToast("商品跳转链接为空")
            return
        }
        // "no": the Taobao member is not authorised yet
        if (data == "no") {
            // PDD goods fetch an authorisation link, which is answered in pddAuth. Other goods
            // show AliAuthDialog, whose action calls memberAuth.
            if (goods.goodsSource == 3) mPresenter.getPddAuthLink(goods.itemId.toString())
            else AliAuthDialog(this, data) { AlibcFlagshipUtils.getInstance().memberAuth(this, "goodsDetail") }.show()
            return
        }
        if (isShare) {
            // Sharing stops here, so jumped stays false and no order check follows.
            GoodsShareTextActivity.start(goods.goodsSource, goods.itemId, seckillId(), goods.activityFlag, shopType, goods.goodSign)
            return
        }
        // Set before leaving, so onRestart checks the order on return.
        jumped = true
        // goodsSource 2 opens through KeplerUtils, 3 through PddUtils, and any other value through
        // Alibc.
        when (goods.goodsSource) {
            2 -> KeplerUtils.getInstance().openAppByUrl(this, data)
            3 -> PddUtils.openPdd(this, data)
            else -> AlibcFlagshipUtils.getInstance().openAlibcByUrl(this, data)
        }
    }

    override fun pddAuth(response: PddAuthBean?) {
        // A null response passes a null url on to openPdd.
        PddUtils.openPdd(this, response?.url)
    }

    override fun showFindOrderButton() {
        findViewById<View>(R.id.btn_find_order)?.visibility = View.VISIBLE
    }

    override fun openAppToBuyGoods() {
        val goods = detail ?: return
        jumpDialog = DetailJumpDialog2(goods.goodsSource).also { it.show(supportFragmentManager, "") }
        // isShare false makes jumpTaobao open the shop app.
        mPresenter.requestLinkUrl(goods.itemId, shopType, goods.activityFlag, false)
    }

    override fun openAppToBuyFreeGoods() {
        // The free path uses the normal buy flow; activityFlag travels with the link request.
        openAppToBuyGoods()
    }

    override fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?) {
        // The button leads through bannerJump with the banner data that came with the pocket.
        AlertDialog.Builder(this)
            .setTitle("返利红包")
            .setMessage("恭喜获得返利红包 ${data ?: ""} 元")
            .setPositiveButton("去看看") { _, _ -> bannerJump(dataBean) }
            .show()
    }

    override fun startTask(dataBean: TaskConfigDataBean.DataBean) {
        jumpToWebContentActivity("", dataBean.jumpUrl)
    }

    override fun showRedPocket(packData: RebatePackDataBean?) {
        redPack = packData
        findViewById<TextView>(R.id.tv_red_pocket)?.apply {
            visibility = View.VISIBLE
            // A null pack shows an empty amount.
            text = "返利红包 ${packData?.normalAmount ?: ""}元，点击领取"
        }
    }

    override fun showBagFloat(bagBean: FirstOrderBagDataBean.DataBean?) {
        findViewById<View>(R.id.layout_float)?.visibility = if (bagBean == null) View.GONE else View.VISIBLE
    }

    override fun hideSpikingDialog() {
        spikingDialog?.dismiss()
        // Cleared so that a later call does nothing.
        spikingDialog = null
    }

    /** The rewarded video that raises the success rate (ad type 1000, see onMessage). */
    override fun spikeVideo(response: AdvertCodeBean?) {
        // Set before the ad loads so that onMessage accepts its close event.
        videoAsked = true
        loadAd(this, response, 1000, "")
    }

    override fun spikeVideoUpSuccess(response: SeckillBean?) {
        // "35%" becomes 35; a missing or non-numeric rate becomes 0.
        val rate = response?.rate?.trimEnd('%')?.toIntOrNull() ?: 0
        SpikeUpSuccessfulRateDialog(rate) { mPresenter.spikeVideoCode }.apply {
            setRate(rate, rate)
        }.show(supportFragmentManager, "")
    }

    override fun spikeSucceed() {
        // The grab dialog closes before the buy flow opens its own dialog.
        hideSpikingDialog()
        showToast("抢购成功")
        openAppToBuyGoods()
    }

    override fun showFreeGoodsTips(message: String) {
        FreeGoodsTipsDialog(this, message).apply {
            setOnBackClickListener(object : FreeGoodsTipsDialog.OnBackClickListener {
                override fun onceAgainClick() {
                    dismiss()
                }
            })
        }.show()
    }

    /** Sold out (code 700): the winners and the next round to book. */
    override fun showSpikeFailDialog(data: GrabUserListDataBean?) {
        hideSpikingDialog()
        // Kept in the public field so SpikeFailPermissionListener can close it. The first callback
        // books the next round, and the second follows a banner.
        noSpikeDialog = SpikeNoDialog(data, { appoint(it) }, { bannerJump(it) })
        noSpikeDialog?.show(supportFragmentManager, "")
    }

    /** Books a calendar reminder 3 minutes before the next round starts, then opens that round. */
    private fun appoint(toAppointed: ToAppointed?) {
        // Without a round, nothing is offered.
        if (toAppointed == null) return
        RequestCalenderDialog({
            // The permission request starts only after the user accepts RequestCalenderDialog.
            PermissionHelper.request(object : PermissionHelper.OnPermissionGrantedListener {
                override fun onPermissionGranted() {
                    // Null fields fall back to 0, so an unknown start time gives a timestamp of 0.
                    addScheduleReminder(
                        (toAppointed.itemId ?: 0L).toString(), toAppointed.id ?: 0,
                        toAppointed.seckillStartTimeTimeStamp ?: 0L, toAppointed.endTime ?: 0L,
                        getString(R.string.calender_notice), 3, false
                    )
                    // Runs only after the reminder has been written.
                    SpikeFailPermissionListener(this@GoodsDetailActivity, toAppointed).onPermissionGranted()
                }
            }, object : PermissionHelper.OnPermissionDeniedListener {
                override fun onPermissionDenied() {
                    showToast("请开启日历权限")
                }
            }, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        }, null).show(supportFragmentManager, "")
    }

    /** The seckill of this page: from the detail, else from the starting bean (a booked round). */
    private fun seckillId(): Int = (detail?.activity ?: goodsBean?.activity)?.id ?: 0

    /**
     * Sticky, so events posted before register are still delivered.
     */
    @Subscribe(sticky = true)
    fun onMessage(event: MessageEvent) {
        when (event.mCode) {
            // booked (sticky: the answer may come before the page): the next-round page shows it once, offering to raise the rate
            Constants.SUBSCRIBE_DETAIL_SUCCESS -> if (reservation) {
                // Removed at once, so the dialog shows only once and no later page receives the
                // event again.
                EventBus.getDefault().removeStickyEvent(event)
                val bean = event.extraData as? SeckillBean
                AppointmentSuccessfulDialog(bean?.rate?.trimEnd('%')?.toIntOrNull() ?: 0, 0) {
                    mPresenter.spikeVideoCode
                }.show(supportFragmentManager, "")
            }
            // the rewarded video of the spike was closed
            Constants.VIDEO_ADVERT_FINISHED -> if (videoAsked && event.mData == 1000) {
                // Cleared so that each video close raises the rate only once.
                videoAsked = false
                mPresenter.spikeUpRate(seckillId())
            }
        }
    }
}
