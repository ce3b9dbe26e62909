/*
 * Shows brand logos as a row of 40dp squares with 7dp top and bottom margins. Side margins widen
 * at both ends of the list, and each logo is loaded through Glide with a circle crop.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader

class BrandHeadListAdapter(
    private val context: Context,
    private val brands: MutableList<BrandGoodsListBean>
) :
    BaseQuickAdapter<BrandGoodsListBean, BaseViewHolder>(
        R.layout.layout_brand_head_list,
        brands
    ) {

    override fun convert(helper: BaseViewHolder, item: BrandGoodsListBean?) {
        val brand = helper.getView<ImageView>(R.id.iv_brand)
        val guideViewParams = RelativeLayout.LayoutParams(getPx(40f), getPx(40f))
        val startMargin: Int
        val endMargin: Int
        // End rows get 14dp on their outer side and 7dp inside, so two neighbours leave 14dp
        // between them. With 3 brands, row 0 gets 14/7, row 1 gets 7/7 and row 2 gets 7/14.
        if (helper.adapterPosition == 0) {
            startMargin = getPx(14f)
        } else {
            startMargin = getPx(7f)
        }
        // With a single brand, position 0 is also the last, so both sides get 14dp.
        if (helper.adapterPosition == brands.size - 1) {
            endMargin = getPx(14f)
        } else {
            endMargin = getPx(7f)
        }
        guideViewParams.setMargins(startMargin, getPx(7f), endMargin, getPx(7f))
        // New params are built on every bind so that a recycled holder does not keep the margins
        // of its previous position.
        brand?.layoutParams = guideViewParams
        ImageLoader.loadImageWithTransform(Glide.with(context), item?.roundedLogo, brand, CircleCrop())
    }

    private fun getPx(dp: Float): Int {
        return DeviceUtils.dpToPx(context, dp)
    }


}
