/*
 * Fills the earnings page from MyEarningsPresenter, which answers through the view methods:
 * setTopData for the amounts, resetListData for the orders, setLikeData for liked goods, plus
 * setBanner and onFailed. initData binds both lists to their adapters before any request starts.
 * The presenter attaches itself to this page on first use and is detached in onDestroy.
 */
package com.zendelia.funlife.ui.activity.user

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.DetailRecomAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.EarningsDataBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.OrderDetailVo
import com.zendelia.funlife.ui.contract.MyEarningsContract
import com.zendelia.funlife.ui.presenter.MyEarningsPresenter
import com.zendelia.funlife.utils.DateUtil
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.ToastUtils
import java.util.ArrayList

/**
 * My earnings: total, pending and received amounts, a banner, the rebate orders of the type in
 * the "earningType" extra, and liked goods; leads to withdrawing and to the breakdown.
 */
class MyEarningsActivity : BaseActivity(), MyEarningsContract.MyRebateView {

    /**
     * Created and attached to this view on first use, which is the initData call.
     */
    private val presenter by lazy { MyEarningsPresenter(this).also { it.attachView(this) } }
    private val likeAdapter by lazy { DetailRecomAdapter(this, ArrayList()) }
    /**
     * Binds one rebate order row of item_revenue_detail.
     */
    private val orderAdapter = object : BaseQuickAdapter<OrderDetailVo, BaseViewHolder>(R.layout.item_revenue_detail) {
        override fun convert(helper: BaseViewHolder, item: OrderDetailVo?) {
            // A null item shows empty texts and a createTime of 0.
            helper.setText(R.id.tv_type, item?.goodsTitle)
                .setText(R.id.tv_rebate_money, item?.rebateAmount)
                .setText(R.id.tv_time, DateUtil.getDateTime(item?.createTime ?: 0))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_my_earnings

    override fun initData() {
        setMyTitle("我的收益")
        backActivity()
        findViewById<RecyclerView>(R.id.rv_orders)?.apply {
            layoutManager = LinearLayoutManager(this@MyEarningsActivity)
            adapter = orderAdapter
        }
        findViewById<RecyclerView>(R.id.rv_recommend)?.apply {
            layoutManager = LinearLayoutManager(this@MyEarningsActivity)
            adapter = likeAdapter
        }
        presenter.initData()
        presenter.getBanner()
        // The order type comes from the earningType extra, or 0 when it is absent.
        presenter.requestRebateList(getBundleValueInt("earningType", 0), false)
        presenter.requestLikeList(1, true)
    }

    override fun initListener() {
        findViewById<View>(R.id.btn_withdraw)?.setOnClickListener {
            // Withdrawing needs a login; the breakdown page does not.
            if (shouldLoginFirst()) return@setOnClickListener
            startActivity(Intent(this, WithdrawalActivity2::class.java))
        }
        findViewById<View>(R.id.btn_detail)?.setOnClickListener {
            showActivity(RevenueBreakdownActivity::class.java)
        }
    }

    override fun resetListData(orderList: ArrayList<OrderDetailVo>) {
        orderAdapter.setNewData(orderList)
    }

    override fun setTopData(data: EarningsDataBean) {
        findViewById<TextView>(R.id.tv_total)?.text = data.totalIncoming
        findViewById<TextView>(R.id.tv_wait)?.text = "待到账 ¥${data.waitAmount}"
        findViewById<TextView>(R.id.tv_enter)?.text = "已到账 ¥${data.enterAmount}"
    }

    override fun setLikeData(beanList: List<GoodsDataBean>?) {
        likeAdapter.setNewData(beanList)
    }

    override fun setBanner(banner: List<BannerDataBean.DataBean>?) {
        // Without the banner view, nothing is done.
        val image = findViewById<ImageView>(R.id.iv_banner) ?: return
        // Only the first banner shows; an empty or null list hides the image.
        val first = banner?.firstOrNull()
        image.visibility = if (first == null) View.GONE else View.VISIBLE
        if (first == null) return
        ImageLoader.load(Glide.with(this), first.coverPic, image)
        // The listener is set on each answer, so a tap follows the latest first banner.
        image.setOnClickListener { bannerJump(first) }
    }

    override fun onFailed(message: String) {
        // Empty messages are ignored, so silent failures show no toast.
        if (message.isNotEmpty()) ToastUtils.shortToast(message)
    }

    override fun onDestroy() {
        // Detached here because the view was attached in the presenter's lazy initializer.
        presenter.detachView()
        super.onDestroy()
    }
}
