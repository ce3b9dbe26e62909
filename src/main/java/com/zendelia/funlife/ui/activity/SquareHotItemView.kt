package com.zendelia.funlife.ui.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.SquareHot

/**
 * One post of the order-show square: the goods it shows and the button to take part for one yuan,
 * which reads "已参与" once the user has.
 */
class SquareHotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvGoods = TextView(context)
    private val btnJoin = TextView(context).apply { id = R.id.btn_square_join }

    init {
        orientation = HORIZONTAL
        addView(tvGoods, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(btnJoin)
    }

    fun setData(item: SquareHot) {
        tvGoods.text = "商品 ${item.goodsId ?: 0}"
        btnJoin.text = if (item.flag == true) "已参与" else "1元参与"
    }
}
