/*
 * Lists equity categories, each row showing a title and a nested list of that category's items.
 * Taps on nested items are forwarded, as the tapped Item or null, to the outer listener set
 * through setOnChildPositionListener. When no listener is set, taps are ignored.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsCategoryDataBean
import com.zendelia.funlife.bean.Item

class EquityCategoryAdapter(private val context: Context, data: List<GoodsCategoryDataBean>?) :
    BaseQuickAdapter<GoodsCategoryDataBean, BaseViewHolder>(R.layout.layout_equity_category_item, data) {
    private var onItemClickListener: OnChildClickListener? = null

    override fun convert(helper: BaseViewHolder, item: GoodsCategoryDataBean) {
        // Any exception during binding is printed and swallowed, so a failing row may stay partly
        // filled while the list keeps rendering.
        try {
            helper.setText(R.id.tv_category_title, item.title)
            helper.addOnClickListener(R.id.rv_equity)
            initChildRecyclerView(helper, item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绘制分类下的权益列表
     */
    private fun initChildRecyclerView(helper: BaseViewHolder, item: GoodsCategoryDataBean) {
        val rvEquity = helper.getView<RecyclerView>(R.id.rv_equity)
        // A new child adapter is made on every bind, so a recycled row always shows the current
        // category's items.
        val childAdapter = EquityChildAdapter(context, item.items)
        rvEquity?.adapter = childAdapter
        // The outer listener field is read at tap time, so a listener set after binding still
        // receives taps.
        childAdapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            if (onItemClickListener != null) {
                // The safe cast yields null for an entry that is not an Item, instead of throwing.
                onItemClickListener!!.childClick(adapter.getItem(position) as? Item)
            }
        }
    }

    fun setOnChildPositionListener(onItemClickListener: OnChildClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnChildClickListener {
        fun childClick(item: Item?)
    }
}
