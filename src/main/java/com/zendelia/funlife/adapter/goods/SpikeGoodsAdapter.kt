/*
 * Horizontal row of spike goods: name, spike price, struck-through original price and a square
 * cover whose size depends on the uiOne flag.
 */
package com.zendelia.funlife.adapter.goods

import android.app.Activity
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsBean

/** Goods of the selected spike session, in a horizontal row; one session shows bigger cards. */
class SpikeGoodsAdapter(private val activity: Activity, data: ArrayList<GoodsBean>) :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_spike_goods, data) {

    /**
     * Set through isUiOne; it takes effect on rows bound afterwards.
     */
    private var uiOne = false

    fun isUiOne(uiOne: Boolean) {
        this.uiOne = uiOne
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBean) {
        helper.setText(R.id.tv_goods_name, item.goodsName)
            .setText(R.id.tv_price, "¥${item.seckillPrice ?: ""}")
            .setText(R.id.tv_original_price, "¥${item.originalPrice ?: ""}")
        // ORing the strike flag is harmless on recycled views that already carry it.
        helper.getView<TextView>(R.id.tv_original_price).run { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Converts dp to pixels: at a density of 3, 110 dp gives 330 px and 90 dp gives 270 px,
        // and toInt drops any fraction.
        val size = (if (uiOne) 110 else 90) * activity.resources.displayMetrics.density
        helper.getView<ImageView>(R.id.iv_goods).layoutParams.run {
            width = size.toInt()
            height = size.toInt()
        }
        Glide.with(activity).load(item.coverPic).into(helper.getView(R.id.iv_goods))
    }
}
