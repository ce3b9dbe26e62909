/*
 * Builds its content once: a titled layout holding a four-column grid of the categories. An item
 * tap passes the adapter position to the listener set by setOnClick and then closes the window.
 * The window spans the full width, wraps its height and is focusable.
 */
package com.zendelia.funlife.ui.widget.popupwindow

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.AllCategoriesAdapter
import com.zendelia.funlife.bean.CategoryDataBean.DataBean.ChildrenBean

/** Drops down every category of a mall; a tap reports the category's index and closes it. */
class AllCategoriesPopupWindow(activity: Activity, categories: List<ChildrenBean>) : PopupWindow(activity) {

    private var onClick: ((Int) -> Unit)? = null

    init {
        // Inflated without a parent; the window's size comes from the width and height set below.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_mall_category_item, null)
        view.findViewById<TextView>(R.id.tv_category_title)?.text = "全部分类"
        val adapter = AllCategoriesAdapter(activity, categories)
        adapter.setOnItemClickListener { _, _, position ->
            onClick?.invoke(position)
            // Closes after the callback, so the listener runs while the window is still showing;
            // with no listener a tap only closes it.
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_categories)?.apply {
            layoutManager = GridLayoutManager(activity, 4)
            this.adapter = adapter
        }
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    fun setOnClick(listener: (pos: Int) -> Unit) {
        onClick = listener
    }
}
