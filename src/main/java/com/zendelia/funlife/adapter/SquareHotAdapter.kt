package com.zendelia.funlife.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.SquareHot
import com.zendelia.funlife.ui.activity.SquareHotItemView

/** The order-show square's posts; the join button is the item's child click. */
class SquareHotAdapter : BaseQuickAdapter<SquareHot, BaseViewHolder>(R.layout.layout_squarehot_item) {
    override fun convert(helper: BaseViewHolder, item: SquareHot) {
        (helper.itemView as SquareHotItemView).setData(item)
        helper.addOnClickListener(R.id.btn_square_join)
    }
}
