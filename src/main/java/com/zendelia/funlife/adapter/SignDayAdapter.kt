/*
 * Binds the daily sign-in entries. Type 0 days show their amount over a fixed background. Other
 * days show a ¥ amount label and an image that depends on haveSigned. Every day switches between a
 * day-number label and a signed icon by haveSigned. Only the root at selectPos is enabled, and the
 * tint list colors that row differently from the rest.
 */
package com.zendelia.funlife.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoldBeanAccountBean

class SignDayAdapter : BaseQuickAdapter<GoldBeanAccountBean.SevenDaySignVos, BaseViewHolder>(R.layout.item_sign) {
    //当前选中的位置
    var selectPos: Int = 0

    override fun convert(helper: BaseViewHolder, item: GoldBeanAccountBean.SevenDaySignVos?) {
        val tvNumber = helper.getView<TextView>(com.zendelia.funlife.xmyp.R.id.tv_gold_nub)
        val ivBg = helper.getView<ImageView>(com.zendelia.funlife.xmyp.R.id.iv_type)
        tvNumber.text = item?.amount

        if (item?.type == 0) {
            ivBg.setImageResource(R.mipmap.ic_gold_bg)
            tvNumber.visibility = View.VISIBLE
            helper.setGone(R.id.tv_seven, false)
        } else {
            tvNumber.visibility = View.GONE
            helper.setGone(R.id.tv_seven, item?.haveSigned == 1)
            ivBg.setImageResource(if (item?.haveSigned == 0) R.mipmap.ic_task_red_seven else R.mipmap.ic_task_red_seven_kai)
            helper.setText(R.id.tv_seven, "¥${item?.amount}")
        }
        helper.setText(R.id.tv_day, "第${item?.signLevel}天")
            .setGone(R.id.tv_day, item?.haveSigned == 0)
            .setGone(R.id.iv_signed, item?.haveSigned == 1)


        val view = helper.getView<View>(R.id.root)
        // The list maps the disabled state to the first color and the enabled state to the second,
        // so the selected row gets #FFD865 and every other row gets #FFF7CE.
        view.backgroundTintList = createColorStateList(Color.parseColor("#FFF7CE"), Color.parseColor("#FFD865"))
        view.isEnabled = selectPos == helper.adapterPosition


    }

    private fun createColorStateList(selectColor: Int, unSelectColor: Int): ColorStateList {
        val colors = intArrayOf(selectColor, unSelectColor)
        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(-android.R.attr.state_enabled)
        states[1] = intArrayOf(android.R.attr.state_enabled)

        return ColorStateList(states, colors)
    }

}
