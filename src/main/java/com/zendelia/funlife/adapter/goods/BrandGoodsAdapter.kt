/*
 * Binds a SpecialGood to one recommendation card: its name, prices, a coupon and a rebate shown
 * only when their amounts are positive, and a platform logo and price label chosen by goodsSource.
 * The logo block's height depends on the row's adapter position. The main image is loaded only
 * when a URL is present. Any exception during binding is caught and logged, so the row may be left
 * partly filled.
 */
package com.zendelia.funlife.adapter.goods

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils

class BrandGoodsAdapter(private val context: Context, data: List<SpecialGood>) :
    BaseQuickAdapter<SpecialGood, BaseViewHolder>(
        R.layout.layout_detail_recom_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: SpecialGood) {
        try {
            // Elvis binds tighter than >, so the visibility test reads (couponPrice ?: 0) > 0. A
            // null or zero coupon hides the tag, and the same applies to the rebate.
            helper.setText(R.id.tv_goods_name, item?.goodsName)
                .setText(R.id.tv_original_price, "¥" + item?.originalPrice)
                .setGone(R.id.tv_coupon,item?.couponPrice?:0>0)
                .setText(R.id.tv_coupon, item?.couponPrice.toString() + "元券")
                .setText(R.id.tv_price, item?.finalPrice.toString())
                .setGone(R.id.tv_rebate,item?.rebatePrice?:0.0>0)
                .setGone(R.id.layout_shop,false)
                .setText(R.id.tv_rebate, "最高返" + item?.rebatePrice)
            var imgLayout: ImageView = helper.getView<ImageView>(R.id.iv_shop_logo)
            var priceSource: TextView = helper.getView<TextView>(R.id.title_original_price)
            // goodsSource values 1, 2 and 3 each pick their own logo and price label, and every
            // other value falls through to the default pair.
            when (item!!.goodsSource) {
                1 -> {
                    imgLayout?.setImageResource(R.mipmap.logo_tianmao)
                    priceSource.setText("天猫价")
                }
                2 -> {
                    imgLayout?.setImageResource(R.mipmap.ic_home_jd)
                    priceSource.setText("京东价")
                }
                3 -> {
                    imgLayout?.setImageResource(R.mipmap.ic_home_pdd)
                    priceSource.setText("拼多多价")
                }
                else -> {
                    imgLayout?.setImageResource(R.mipmap.ic_home_taobao)
                    priceSource.setText("淘宝价")
                }
            }
            var layoutImg = helper.getView<RelativeLayout>(R.id.layout_logo)
            // The height is 100dp when the adapter position is 1 and 160dp otherwise, converted to
            // pixels; the width wraps its content.
            var layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DeviceUtils.dpToPx(
                    context!!,
                    if (helper!!.adapterPosition == 1) 100.toFloat() else 160.toFloat()
                )
            )
            layoutImg.setLayoutParams(layoutParams)
            if (!StringUtils.isEmpty(item.mainImage)) {
                ImageLoader.loadImage(
                    Glide.with(context),
                    item.mainImage,
                    helper.getView<ImageView>(R.id.iv_goods)
                )
            }
        } catch (e: Exception) {
            // Only a fixed message is logged; the exception itself is dropped.
            LogUtils.e("商品列表数据展示异常")
        }


    }

}
