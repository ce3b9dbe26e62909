/*
 * Binds each PhoneBillBean coupon into an item_phone_bill row. Each row gets its amount, name,
 * validity range and detail text, a collapsible detail section, and either an action button or a
 * status image chosen by couponStatus. Rows are recycled, so each bind first cancels any running
 * arrow animation and collapses the detail. That way an expanded state never carries over to
 * another coupon. The use button passes couponId to PhoneBillListActivity.start.
 */
package com.zendelia.funlife.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.PhoneBillBean
import com.zendelia.funlife.ui.activity.phonebill.PhoneBillListActivity
import com.zendelia.funlife.utils.setTextColorc

/**
 * 话费券adapter
 */
class PhoneBillAdapter : BaseQuickAdapter<PhoneBillBean, BaseViewHolder>(R.layout.item_phone_bill) {

    override fun convert(helper: BaseViewHolder, item: PhoneBillBean?) {
        // A null item gives a null status, which matches neither 0 nor 1, so the row shows the
        // overdue image.
        val status = item?.couponStatus //0:已领取未使用；1:已使用；其他：已过期
        helper.setText(com.zendelia.funlife.xmyp.R.id.tv_amount, item?.couponAmount)
            .setText(com.zendelia.funlife.xmyp.R.id.tv_title, item?.couponName)
            .setText(com.zendelia.funlife.xmyp.R.id.tv_time, "${item?.effectiveTime}-${item?.invalidTime}")
            .setText(R.id.tv_des, item?.couponDetail?.replace("\\n", "\n"))

        val tvUse = helper.getView<TextView>(R.id.tv_use)
        val tvDes = helper.getView<TextView>(R.id.tv_des)
        val ivDown = helper.getView<View>(R.id.iv_down)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)

        // 图片旋转操作
        ivDown.animate().cancel()
        ivDown.rotation = 0f
        tvDes.visibility = View.GONE
        ivDown.setOnClickListener {
            // The target angle is read before visibility flips, so opening rotates the arrow to
            // 180 and closing rotates it back to 0.
            ivDown.animate().setDuration(500).rotation(if (tvDes.visibility == View.GONE) 180f else 0f)
            tvDes.visibility = if (tvDes.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        tvUse.setOnClickListener {
            PhoneBillListActivity.start(item?.couponId)
        }
        when (status) {
            0 -> {
                //0:已领取未使用-分两种情况：1、未生效，2、已生效
                // couponStatusType（0：已生效，其他：未生效）
                val isEffect = item?.couponStatusType == 0
                // Every branch sets tvUse and ivStatus visibility explicitly, because a recycled
                // row may still carry another status. A coupon that is not yet effective gets a
                // disabled gray button.
                tvUse.setBackgroundResource(if (isEffect) R.drawable.gradient_first_red_open else R.drawable.corner_f2f2f2_20dp)
                tvUse.setTextColorc(if (isEffect) R.color.color_6F3B06 else R.color.color_999999)
                tvUse.text = if (isEffect) "去使用" else "未生效"
                tvUse.isEnabled = isEffect
                tvUse.visibility = View.VISIBLE
                ivStatus.visibility = View.GONE
            }
            1 -> {
                tvUse.visibility = View.GONE
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.ic_used)
            }
            else -> {
                tvUse.visibility = View.GONE
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.mipmap.ic_overdue)
            }
        }
    }
}
