/*
 * Winners of a sold-out spike: each row shows the user's head picture and the win text parsed from
 * HTML.
 */
package com.zendelia.funlife.adapter

import android.text.Html
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GrabUserListDataBean
import com.zendelia.funlife.utils.ImageLoader

/**
 * The winners of a sold-out spike: head picture and the win text (HTML).
 */
class SpikeUserAdapter(data: List<GrabUserListDataBean.UserSeckillRecordVo>) :
    BaseQuickAdapter<GrabUserListDataBean.UserSeckillRecordVo, BaseViewHolder>(R.layout.layout_spike_user_item, data) {

    override fun convert(helper: BaseViewHolder, item: GrabUserListDataBean.UserSeckillRecordVo?) {
        // A null item or winInfo is parsed as empty text.
        helper.setText(R.id.tv_phone, Html.fromHtml(item?.winInfo ?: "", Html.FROM_HTML_MODE_LEGACY))
        // Without a userUrl, the default head resource is loaded instead.
        ImageLoader.load(Glide.with(mContext), item?.userUrl ?: R.mipmap.ic_head_normal, helper.getView<ImageView>(R.id.iv_header))
    }
}
