/*
 * Goods cards shared by the search results and recommendation lists, binding source, prices,
 * coupon and rebate badges, sales and the cover picture.
 */
package com.zendelia.funlife.adapter.goods

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.utils.ImageLoader

/** Goods cards of the search results and of the "guess you like" list. */
class SearchGoodsAdapter(private val activity: Activity, data: ArrayList<GoodsDataBean>) :
    BaseQuickAdapter<GoodsDataBean, BaseViewHolder>(R.layout.layout_goods_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsDataBean) {
        // A missing coupon counts as 0 and hides the coupon badge; the rebate badge shows only for
        // a non-empty rebatePrice.
        val coupon = item.couponInfo?.amount ?: 0
        val rebate = item.vipPrice?.rebatePrice
        helper.setText(R.id.tv_goods_name, item.goodsTitle)
            .setText(R.id.tv_original_price_name, item.goodsSourceMsg)
            .setText(R.id.tv_original_price, "¥${item.originalPrice ?: ""}")
            .setText(R.id.tv_price, "¥${item.vipPrice?.finalPrice ?: item.originalPrice ?: ""}")
            .setGone(R.id.tv_coupon, coupon > 0)
            .setText(R.id.tv_coupon, "${coupon}元券")
            .setGone(R.id.tv_rebate, !rebate.isNullOrEmpty())
            .setText(R.id.tv_rebate, "最高返${rebate ?: ""}元")
            .setText(R.id.tv_sales, if (item.volume > 0) "月销${item.volume}" else null)
        ImageLoader.load(Glide.with(activity), item.coverPic, helper.getView<ImageView>(R.id.iv_goods))
    }
}
