/*
 * Recommended goods on a detail page: each card binds the title, prices, coupon and rebate badges,
 * shop, monthly sales and cover picture.
 */
package com.zendelia.funlife.adapter.goods

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.utils.ImageLoader

/** Recommended goods: picture, title, shop, prices, coupon, rebate and sales. */
class DetailRecomAdapter(private val context: Context?, data: ArrayList<GoodsDataBean>) :
    BaseQuickAdapter<GoodsDataBean, BaseViewHolder>(R.layout.layout_detail_recom_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsDataBean?) {
        // Missing coupon info counts as 0, which hides the coupon badge; an amount of 5 shows
        // "5元券".
        val coupon = item?.couponInfo?.amount ?: 0
        val rebate = item?.vipPrice?.rebatePrice
        helper.setText(R.id.tv_goods_name, item?.goodsTitle)
            .setText(R.id.tv_original_price, "¥" + (item?.originalPrice ?: ""))
            .setText(R.id.tv_price, item?.vipPrice?.finalPrice)
            .setText(R.id.tv_coupon, "${coupon}元券")
            .setGone(R.id.tv_coupon, coupon > 0)
            .setText(R.id.tv_rebate, "返¥$rebate")
            .setGone(R.id.tv_rebate, !rebate.isNullOrEmpty())
            .setText(R.id.tv_shop, item?.shopInfo?.shopTitle)
            .setText(R.id.tv_sales, if ((item?.volume ?: 0) > 0) "月销${item?.volume}" else null)
        // Falls back to the adapter's own context when none was passed.
        ImageLoader.loadImage(Glide.with(context ?: mContext), item?.coverPic, helper.getView<ImageView>(R.id.iv_goods))
    }
}
