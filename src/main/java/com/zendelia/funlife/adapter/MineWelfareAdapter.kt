/*
 * Shows each welfare entry on the mine page as just its cover picture, loaded into iv_welfare; no
 * text or click handling is bound here.
 */
package com.zendelia.funlife.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.utils.ImageLoader

/**
 * 我的页面福利tab
 */
class MineWelfareAdapter : BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.item_mine_welfare){
    override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean?) {
        ImageLoader.loadImage(Glide.with(mContext),item?.coverPic, helper.getView<ImageView>(R.id.iv_welfare))
    }
}
