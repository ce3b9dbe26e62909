/*
 * Binds one special-goods cell: final and original prices, a coupon badge, a rebate badge and the
 * main image.
 */
package com.zendelia.funlife.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.format2

/**
 * description: 首页专题商品
 */
class HomeTopicGoodsAdapter : BaseQuickAdapter<SpecialGood, BaseViewHolder>(R.layout.item_home_topic) {

    override fun convert(helper: BaseViewHolder, item: SpecialGood?) {
        // Each badge is kept only when its amount is positive, and a null amount counts as zero. A
        // coupon of 5 reads 5元券, and a rebate of 1.5 reads 最高返1.5元.
        helper.setText(R.id.tv_topic_goods_price, item?.finalPrice?.format2())
            .setText(R.id.tv_topic_resource_price, item?.originalPrice?.format2())
            .setGone(R.id.tv_topic_coupon, (item?.couponPrice ?: 0) > 0)
            .setText(R.id.tv_topic_coupon, "%s元券".format(item?.couponPrice))
            .setGone(R.id.tv_topic_rebate, 0.0 < (item?.rebatePrice ?: 0.0))
            .setText(R.id.tv_topic_rebate, "最高返%s元".format(item?.rebatePrice))

        val tvSourcePrice = helper.getView<TextView>(R.id.tv_topic_resource_price)
        // Assigning flags replaces the paint's existing flags with strike-through plus
        // anti-aliasing, so the original price is drawn crossed out.
        tvSourcePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        val image = helper.getView<ImageView>(R.id.img_topic_goods)
        ImageLoader.loadImage(
            Glide.with(mContext),
            item?.mainImage ?: "",
            image
        )


    }
}
