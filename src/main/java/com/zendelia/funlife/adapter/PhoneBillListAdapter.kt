/*
 * Renders each PhoneBillGoodsBean as a goods row with its title, its original price and a cover
 * image loaded through ImageLoader with Glide bound to mContext. It also builds a two-colored
 * spend/return label on tv_button.
 */
package com.zendelia.funlife.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.PhoneBillGoodsBean
import com.zendelia.funlife.utils.ImageLoader

class PhoneBillListAdapter :
    BaseQuickAdapter<PhoneBillGoodsBean, BaseViewHolder>(R.layout.item_coupons_goods_list) {

    override fun convert(helper: BaseViewHolder, item: PhoneBillGoodsBean?) {
        helper.setText(com.zendelia.funlife.xmyp.R.id.tv_goods_name, item?.goodsTitle)
            .setText(com.zendelia.funlife.xmyp.R.id.tv_amount, "¥${item?.originalPrice}")
        val tvDes = helper.itemView.findViewById<TextView>(R.id.tv_button)
        val iv = helper.itemView.findViewById<ImageView>(com.zendelia.funlife.xmyp.R.id.iv_goods)
        ImageLoader.loadImage(Glide.with(mContext), item?.coverPic, iv)
        // Registers tv_button for child clicks, so taps reach the adapter's item-child-click
        // listener with the row position rather than the item click listener.
        helper.addOnClickListener(R.id.tv_button)

        // Each setForegroundColor styles the segment appended just before it. The spend part is
        // white and the return part uses color_FFFA7F.
        SpanUtils.with(tvDes)
            .append("花${item?.couponLimitAmount}元")
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.white))
            .append("返${item?.couponAmount}元")
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FFFA7F))
            .create()
    }
}
