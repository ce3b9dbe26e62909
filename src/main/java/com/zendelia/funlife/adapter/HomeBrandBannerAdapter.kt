/*
 * Builds a banner with one page per Brand, showing its logo, name and introduction above a nested
 * grid of that brand's special goods. Each bind makes a new HomeTopicGoodsAdapter and new click
 * listeners, while one grid decoration is shared by every page. Tapping a goods cell or the brand
 * header first records a BRAND click event. Then, unless the activity asks for login, it opens the
 * goods page or the brand detail page.
 */
package com.zendelia.funlife.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.Brand
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.ui.activity.goods.BrandDetailActivity
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.youth.banner.adapter.BannerAdapter

/**
 * description: 首页品牌运营banner
 */
class HomeBrandBannerAdapter(
    val context: BaseActivity,
    brands: MutableList<Brand>
) : BannerAdapter<Brand, HomeBrandBannerAdapter.BannerViewHolder>(brands) {

    /**
     * Built once per adapter from the application context, with dp_5 spans in both directions, a
     * transparent color and no last line. The same instance is attached to every page's grid.
     */
    private val decoration = GridItemDecoration.Builder(BaseApplication.getInstance().applicationContext)
        .setVerticalSpan(R.dimen.dp_5)
        .setHorizontalSpan(R.dimen.dp_5)
        .setColor(Color.TRANSPARENT)
        .setShowLastLine(false)
        .build()

    /**
     * requireViewById throws if the inflated layout lacks any of these ids, so item_home_brand
     * must keep all five.
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBrand: ImageView = itemView.requireViewById(R.id.iv_brand)
        val tvName: TextView = itemView.requireViewById(R.id.tv_brand_name)
        val tvDes: TextView = itemView.requireViewById(R.id.tv_brand_des)
        val rvBrand: RecyclerView = itemView.requireViewById(R.id.rv_brand_goods)
        val rlBrand: View = itemView.requireViewById(R.id.rl_brand)
    }


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_brand, parent, false)
        // Banner pages fill the pager, so the inflated params are replaced with MATCH_PARENT in
        // both directions.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: Brand?, position: Int, size: Int) {

        holder?.apply {
            ImageLoader.load(
                Glide.with(context),
                data?.roundedLogo, ivBrand
            )
            tvName.text = data?.tbBrandName
            tvDes.text = data?.introduce
            val topicGoodsAdapter = HomeTopicGoodsAdapter()

            val specialGoods = data?.specialGoods ?: ArrayList()
            topicGoodsAdapter.setNewData(specialGoods)
            // Pages are bound again as the banner scrolls, and adding the decoration on every bind
            // would stack the spacing. The count check attaches it only the first time.
            if (rvBrand.itemDecorationCount <= 0) {
                rvBrand.addItemDecoration(decoration)
            }
            topicGoodsAdapter.setOnItemClickListener { adapter, view, position ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemClickListener
                //埋点 品牌点击数
                ClickRecordUtil.mallEventRecord("BRAND")
                // Navigation happens only when shouldLoginFirst returns false. The tapped
                // SpecialGood is copied into a GoodsDataBean, and a missing id, source or coupon
                // amount falls back to 0.
                if (!context.shouldLoginFirst()) {
                    val item = adapter.getItem(position) as? SpecialGood
                    val bean = GoodsDataBean().apply {
                        itemId = item?.itemid?.toLong() ?: 0L
                        goodsSource = item?.goodsSource ?: 0
                        originalPrice = item?.originalPrice.toString()
                        vipPrice = GoodsDataBean.PriceBean().apply {
                            rebatePrice = item?.rebatePrice.toString()
                        }
                        couponInfo = GoodsDataBean.CouponInfoBean().apply {
                            amount = item?.couponPrice ?: 0
                        }
                    }
                    //跳转专题商品
                    JumpUtils.start(
                        context as Activity,
                        bean,
                        item?.shopType ?: 0
                    )
                }
            }
            rvBrand.adapter = topicGoodsAdapter
            // The brand header opens BrandDetailActivity with a BrandGoodsListBean built from the
            // bound Brand. A null bid becomes 0, and the goods list starts empty.
            rlBrand.setOnClickListener {
                if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
                //埋点 品牌点击数
                ClickRecordUtil.mallEventRecord("BRAND")
               if (!context.shouldLoginFirst()){
                   data?.run {
                       val bean = BrandGoodsListBean(
                           bid ?: 0,
                           introduce,
                           roundedLogo,
                           brandLogo,
                           ArrayList(),
                           tbBrandName
                       )
                       BrandDetailActivity.start(bean)
                   }
               }

            }
        }
    }

}
