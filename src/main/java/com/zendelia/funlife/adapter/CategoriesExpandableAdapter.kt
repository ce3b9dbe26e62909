package com.zendelia.funlife.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean

/**
 * The sub-category grid of a mall category: title and logo (the logo's URL, else its resource, as
 * on the "全部"/"收起" toggle tile).
 */
class CategoriesExpandableAdapter(data: ArrayList<ChildrenBean>) :
    BaseQuickAdapter<ChildrenBean, BaseViewHolder>(R.layout.layout_category_child_item, data) {

    override fun convert(helper: BaseViewHolder, item: ChildrenBean?) {
        helper.setText(R.id.tv_category_child_title, item?.title)
        val logo = helper.getView<ImageView>(R.id.iv_category_child)
        if (item?.logoResouce ?: 0 != 0) {
            logo.setImageResource(item!!.logoResouce)
        } else if (!item?.logoUrl.isNullOrEmpty()) {
            Glide.with(logo).load(item?.logoUrl).into(logo)
        }
    }
}
