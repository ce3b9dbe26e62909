/*
 * Nearby shop list that starts empty: each row sets the shop name, deal text and picture, loaded
 * through ImageLoader with the adapter's own context.
 */
package com.zendelia.funlife.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.home.PoiData
import com.zendelia.funlife.utils.ImageLoader

/** Nearby Meituan shops: picture, name and deal. */
class MeituanAdapter : BaseQuickAdapter<PoiData, BaseViewHolder>(R.layout.item_meituan, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PoiData) {
        helper.setText(R.id.tv_shop_name, item.name)
            .setText(R.id.tv_shop_desc, item.dealDesc)
        ImageLoader.load(Glide.with(mContext), item.picUrl, helper.getView<ImageView>(R.id.iv_shop))
    }
}
