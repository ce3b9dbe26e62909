/*
 * Binds GoodsDataBean rows of three view types, where types 0 and 2 share the standard goods
 * layout and type 1 uses a separate layout. Fields common to all types are set first: source label
 * and original price, coupon, rebate visibility, monthly sales, cover image and source logo. The
 * code then branches on the holder's view type to fill the title and price in the layout's own
 * style. Some views set in the common part, such as the original price, are overwritten in the
 * type 1 branch. Exceptions during binding are printed, logged and not rethrown.
 */
package com.zendelia.funlife.adapter.goods

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader

class GoodsListAdapter(data: List<GoodsDataBean>) :
    BaseMultiItemQuickAdapter<GoodsDataBean, BaseViewHolder>(data) {

    /**
     * Each item's type picks its layout from these registrations.
     */
    init {
        addItemType(0, R.layout.layout_goods_list_item)
        addItemType(2, R.layout.layout_goods_list_item)
        addItemType(1, R.layout.layout_new_homefree_goods_list_item)
    }
    override fun convert(helper: BaseViewHolder, item: GoodsDataBean?) {
        try {

            helper!!.setText(R.id.tv_original_price_name, item?.goodsSourceMsg)
                .setText(R.id.tv_original_price, "¥" + item?.originalPrice);
            if (item?.couponInfo != null) {
                // The coupon tag shows only when its amount is above 0, and it is hidden when
                // couponInfo is null.
                helper.setGone(R.id.tv_coupon, item?.couponInfo!!.amount > 0)
                    .setText(R.id.tv_coupon, item?.couponInfo!!.amount.toString() + "元券")
            } else {
                helper.setGone(R.id.tv_coupon, false)
            }

            // For rows that are not type 1, the visibility set here is overwritten by the check on
            // zero further down.
            helper.setGone(R.id.tv_rebate, !StringUtils.isEmpty(item?.vipPrice?.rebatePrice))
            // Volume of 10000 or more is shown in units of ten thousand with one decimal, so 25300
            // gives "2.5万". Smaller counts are shown as they are, and 0 or null clears the text.
            var nub = item?.volume ?: 0
            if (nub != 0) {
                if (nub >= 10000) {
                    helper.setText(R.id.tv_sales, "月销" + String.format("%.1f%s", nub / 10000f, "万"))
                } else {
                    helper.setText(R.id.tv_sales, "月销" + nub.toString())
                }
            } else {
                helper.setText(R.id.tv_sales, null)
            }


            if (!StringUtils.isEmpty(item?.coverPic)) {
                ImageLoader.loadImageWithTransform(
                    Glide.with(mContext),
                    item?.coverPic,
                    helper.getView<ImageView>(R.id.iv_goods),RoundedCorners(DeviceUtils.dpToPx(mContext,6f))
                )
            }
            if (!StringUtils.isEmpty(item?.goodsSourceLogo)) {
                ImageLoader.load(
                    Glide.with(mContext),
                    item?.goodsSourceLogo,
                    helper.getView<ImageView>(R.id.iv_shop_logo)
                )
            }

            // Type 1 rows prefix the title with an icon and a small gap, and they show a return
            // amount instead of the final price and rebate.
            if (helper.itemViewType == 1) {
                SpanUtils.with(helper.getView<TextView>(R.id.tv_goods_name))
                    .appendImage(R.mipmap.icon_huiyuan0yuan, 2).appendSpace(3)
                    .append(item?.goodsTitle ?: "").create()

                helper.setText(R.id.tv_rebate_zero, item?.returnAmount.toString()+'元')

                // This replaces the original price set earlier with the source label and price
                // joined into one string, drawn with a strikethrough.
                SpanUtils.with(helper.getView<TextView>(R.id.tv_original_price))
                    .append(item?.goodsSourceMsg + '¥' + item?.originalPrice.toString())
                    .setStrikethrough()
                    .create()
            } else {
                SpanUtils.with(helper.getView<TextView>(R.id.tv_goods_name))
                    .append(item?.goodsTitle ?: "").create()

                helper.setText(R.id.tv_price, item?.vipPrice?.finalPrice)
                    .setText(R.id.tv_rebate, "最高返" + item?.vipPrice?.rebatePrice.toString()+'元')
                // The rebate is hidden when rebatePrice parses to 0. A non-numeric value throws
                // and is caught below, so the rest of the row is not bound.
                helper.itemView.findViewById<TextView>(R.id.tv_rebate)!!
                    .isVisible = item?.vipPrice?.rebatePrice?.toDouble() != 0.toDouble()

            }
        } catch (e: Exception) {
            // The stack trace is printed and a fixed message is logged; the row keeps whatever was
            // set before the failure.
            e.printStackTrace()
            LogUtils.e("商品列表数据展示异常")
        }


    }

}
