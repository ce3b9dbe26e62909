/*
 * Banners of the earn tab: each row loads the item's cover picture into its single image.
 */
package com.zendelia.funlife.adapter.task

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.utils.ImageLoader

/**
 * The earn tab's banners: one picture each.
 */
class CashBannerAdapter(private val context: Context?, data: ArrayList<BannerDataBean.DataBean>) :
    BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.item_cash_banner, data) {

    override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean?) {
        // Uses the given context when present, else the adapter's own; a null item passes a null
        // cover to ImageLoader.
        ImageLoader.load(Glide.with(context ?: mContext), item?.coverPic, helper.getView<ImageView>(R.id.iv_cash_banner))
    }
}
