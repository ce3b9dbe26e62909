/*
 * Advert tabs on home: the checked tab's title is fake-bold and black with its split line shown,
 * and the others are grey with the line gone.
 */
package com.zendelia.funlife.adapter.home

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.home.HomeTopAdvBean

/** The home's advert tabs; the checked one is bold with its split line shown. */
class HomeAdvTabAdapter(data: ArrayList<HomeTopAdvBean>) :
    BaseQuickAdapter<HomeTopAdvBean, BaseViewHolder>(R.layout.item_home_advert_tab, data) {

    override fun convert(helper: BaseViewHolder, item: HomeTopAdvBean) {
        helper.setText(R.id.tv_advert_title, item.title)
            .setGone(R.id.split_line, item.isChecked)
        helper.getView<TextView>(R.id.tv_advert_title).run {
            // Fake bold thickens the strokes of the current typeface, so no bold font is needed.
            paint.isFakeBoldText = item.isChecked
            setTextColor(if (item.isChecked) Color.BLACK else Color.GRAY)
        }
    }
}
