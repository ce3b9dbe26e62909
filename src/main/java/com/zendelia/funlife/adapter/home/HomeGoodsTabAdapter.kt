/*
 * Goods tabs on home: each tab's title color and flag view follow isChecked, red with the flag
 * shown when checked, dark grey without it otherwise.
 */
package com.zendelia.funlife.adapter.home

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean

/** The home's goods tabs; the checked one shows its flag. */
class HomeGoodsTabAdapter(data: ArrayList<HomeGoodsTabsBean>) :
    BaseQuickAdapter<HomeGoodsTabsBean, BaseViewHolder>(R.layout.item_home_goods_tab, data) {

    override fun convert(helper: BaseViewHolder, item: HomeGoodsTabsBean) {
        // A change to isChecked shows only once the row is rebound.
        helper.setText(R.id.tv_tab_title, item.title)
            .setGone(R.id.v_flag, item.isChecked)
        helper.getView<TextView>(R.id.tv_tab_title)
            .setTextColor(if (item.isChecked) Color.RED else Color.DKGRAY)
    }
}
