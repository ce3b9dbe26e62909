/*
 * Home operation area on BaseMultiTypeAdapter: every view type gets the same entry delegate, which
 * shows the item's cover and, on tap, hands the item to the activity's bannerJump unless a login
 * comes first.
 */
package com.zendelia.funlife.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.base.BaseMultiTypeAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.utils.ImageLoader

/**
 * The home's operation area: type 1 a full-width banner, type 2 a recommended entry; a tap
 * follows the entry's link (after login).
 */
class HomeRecommendAdapter(private val activity: BaseActivity) : BaseMultiTypeAdapter() {

    override fun getDelegateFactory(): DelegateAdapterFactory = object : DelegateAdapterFactory() {
        // The type is ignored, so banner and entry items share one layout.
        override fun getAdapter(type: Int): BaseDelegateAdapter = EntryDelegate()
    }

    private inner class EntryDelegate : BaseDelegateAdapter(R.layout.layout_goods_recommend_item) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
            // Data of any other type leaves the row as it was last bound.
            val bean = data as? BannerDataBean.DataBean ?: return
            val image = holder.getView<ImageView>(R.id.iv_recom_logo)
            image.contentDescription = bean.title
            ImageLoader.load(Glide.with(activity), bean.coverPic, image)
            image.setOnClickListener {
                // When shouldLoginFirst answers true, the tap stops here.
                if (activity.shouldLoginFirst()) return@setOnClickListener
                activity.bannerJump(bean)
            }
        }
    }
}
