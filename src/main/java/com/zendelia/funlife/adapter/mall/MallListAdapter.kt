/*
 * Binds each mall tab item into a title and description, colored by whether the tab is disabled or
 * selected, with a start icon picked by the item id. Status 1 greys the tab out, and no selected
 * highlight is applied in that case.
 */
package com.zendelia.funlife.adapter.mall

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.MallDataBean
import com.zendelia.funlife.utils.clearDrawable
import com.zendelia.funlife.utils.setDrawableStart
import com.zendelia.funlife.utils.setTextColorc

class MallListAdapter(data: List<MallDataBean.DataBean>): BaseQuickAdapter<MallDataBean.DataBean, BaseViewHolder>(R.layout.item_mall_advert_tab,data) {
    override fun convert(helper: BaseViewHolder, item: MallDataBean.DataBean) {

       var tv_title =  helper.getView<TextView>(R.id.tv_advert_title)
        var tv_desc =  helper.getView<TextView>(R.id.tv_adv_subtitle)
        helper.setText(R.id.tv_advert_title,item.title)
            .setText(R.id.tv_adv_subtitle,item.description)
        // Every branch sets the colors and the description background, so a recycled view never
        // keeps the highlight from an earlier item.
        if (item.status == 1){
            tv_title.setTextColorc(R.color.color_8E8E8E)
            tv_desc.setTextColorc(R.color.color_8E8E8E)
            // A color of 0 is transparent and removes any earlier rounded background.
            tv_desc.setBackgroundColor(0)
        }else{
            tv_title.setTextColorc(R.color.color_303030)
            if (item.isSelected){
                tv_desc.setTextColorc(R.color.white)
                tv_desc.setBackgroundResource(R.drawable.shape_round_ff7001)
            }else{
                tv_desc.setTextColorc(R.color.color_A6A6A6)
                tv_desc.setBackgroundColor(0)
            }
        }

        // Only ids 1000 to 1003 have icons, and any other id clears the drawable so a reused view
        // drops its old icon.
        when(item.id){
            1000 -> tv_title.setDrawableStart(R.mipmap.ic_mall_tab_one)
            1001 -> tv_title.setDrawableStart(R.mipmap.ic_mall_tab_tb)
            1002 -> tv_title.setDrawableStart(R.mipmap.ic_mall_tab_jd)
            1003 -> tv_title.setDrawableStart(R.mipmap.ic_mall_tab_pdd)
            else -> tv_title.clearDrawable()
        }
    }

}
