/*
 * Zero-price goods row, empty unless a list is passed: each cell shows originalPrice after a yuan
 * sign, with the cover picture.
 */
package com.zendelia.funlife.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.utils.ImageLoader

/** The zero-price goods row: picture and the price paid back. */
class ZeroGoodsAdapter(data: ArrayList<GoodsDataBean> = arrayListOf()) :
    BaseQuickAdapter<GoodsDataBean, BaseViewHolder>(R.layout.layout_zero_entrance, data) {

    override fun convert(helper: BaseViewHolder, item: GoodsDataBean) {
        // A null originalPrice leaves just "¥".
        helper.setText(R.id.tv_price, "¥${item.originalPrice ?: ""}")
        ImageLoader.load(Glide.with(mContext), item.coverPic, helper.getView<ImageView>(R.id.iv_img))
    }
}
