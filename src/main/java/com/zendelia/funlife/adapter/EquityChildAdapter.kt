/*
 * Binds each overlay-privilege Item to a row: cover image, title, an optional label image and an
 * optional subtitle whose marked segments are colored through HTML. Any exception during binding
 * is printed and swallowed, so one bad item leaves its row partly filled instead of crashing the
 * list.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import android.text.Html
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.Item
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.StringUtils

/**
 * description: 叠加特权
 */
class EquityChildAdapter(private val context: Context, data: MutableList<Item>) :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.layout_equity_child_item, data) {

    override fun convert(helper: BaseViewHolder, item: Item) {
        try {
            ImageLoader.load(Glide.with(context), item.coverPic, helper.getView(R.id.iv_equity_child))
            // The subtitle and label views are shown or hidden by whether their fields are
            // non-empty, so rows without them collapse those views.
            helper.setText(R.id.tv_equity_title, item.title)
                .setGone(R.id.tv_equity_subtitle, !StringUtils.isEmpty(item.subTitle))
                .setGone(R.id.iv_label, !StringUtils.isEmpty(item.labelPic))
            if (!StringUtils.isEmpty(item.labelPic)) {
                ImageLoader.load(Glide.with(context), item.labelPic, helper.getView(R.id.iv_label))
            }
            var subTitle = item.subTitle
            // Example: subTitle "省#5元&" with subTitleColor "red" becomes 省<font
            // color='red'>5元</font>, and only 5元 is drawn in that color.
            if (!StringUtils.isEmpty(subTitle)) {
                // "#" opens and "&" closes a colored span
                subTitle = subTitle?.replace("#", "<font color='" + item.subTitleColor + "'>")
                subTitle = subTitle?.replace("&", "</font>")
                helper.setText(R.id.tv_equity_subtitle, Html.fromHtml(subTitle))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
