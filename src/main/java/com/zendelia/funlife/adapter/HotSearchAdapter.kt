/*
 * Styles a search tag for the hot and history lists, switching its icon, background and text color
 * by the item's hotWord value.
 */
package com.zendelia.funlife.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.utils.clearDrawable
import com.zendelia.funlife.utils.setDrawableStart
import com.zendelia.funlife.utils.setTextColorc

/**
 * 热门搜索和历史搜索的TAG
*/
class HotSearchAdapter : BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.layout_search_hot_item) {

    override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean?) {
        val tv = helper.itemView.findViewById<TextView>(R.id.tv_history)!!
        tv.text = item?.name
        //是否是热门搜索
        when (item?.hotWord) {
            // hotWord 0 gets icon_hot, the shape_pink_bg background and color_FF3C14 text. Any
            // other value, including a null item, gets the corner_f5f5f5_20dp background and
            // color_8c8c8c text.
            0 -> {
                tv.setDrawableStart(R.mipmap.icon_hot)
                tv.setBackgroundResource(R.drawable.shape_pink_bg)
                tv.setTextColorc(R.color.color_FF3C14)
            }
            else -> {
                // Clearing the drawable is needed because a recycled view may still carry the hot
                // icon.
                tv.clearDrawable()
                tv.setBackgroundResource(R.drawable.corner_f5f5f5_20dp)
                tv.setTextColorc(R.color.color_8c8c8c)
            }
        }
    }
}
