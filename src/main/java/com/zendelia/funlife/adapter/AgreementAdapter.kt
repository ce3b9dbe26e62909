/*
 * Writes each agreement entry's agreementTitle into the title text view of its list row.
 */
package com.zendelia.funlife.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.AgreementBean

class AgreementAdapter(data: MutableList<AgreementBean>) :
    BaseQuickAdapter<AgreementBean, BaseViewHolder>(R.layout.layout_agreement_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: AgreementBean?) {
        // A null item passes a null title. The view id is taken from a different R class than the
        // layout.
        helper.setText(com.zendelia.funlife.xmyp.R.id.tv_agreement_title, item?.agreementTitle)
    }


}
