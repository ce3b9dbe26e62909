/*
 * Shows an FAQ list numbered from adapterPosition, so the first row reads Q1:. Each item's isFold
 * flag hides or shows its answer and picks the arrow icon, and taps on layout_quest are reported
 * as child clicks.
 */
package com.zendelia.funlife.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.QuestionsDataBean

class QuestionsAdapter(data: MutableList<QuestionsDataBean>) :
    BaseQuickAdapter<QuestionsDataBean, BaseViewHolder>(R.layout.layout_questions_item, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionsDataBean?) {

        helper.setText(R.id.tv_faq_number, "Q" + (helper.adapterPosition + 1) + ":")
            .setText(R.id.tv_faq_title, item?.title)
            .setText(R.id.tv_faq_content, item?.content)
            .setGone(R.id.tv_faq_content, item?.let { !it.isFold } ?: false)
            .setImageResource(R.id.iv_faq, if (item?.isFold == true) R.mipmap.icon_questions_down else R.mipmap.icon_questions_up)


        helper.addOnClickListener(R.id.layout_quest)
    }

}
