/*
 * Binds navigation banner items to rows of the task navigate layout. It handles the title,
 * optional label image and coloured subtitle the same way as the home navigate adapter, but it
 * does not size the icon in code, so the layout's own icon size applies.
 */
package com.zendelia.funlife.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendelia.funlife.R;
import com.zendelia.funlife.bean.BannerDataBean;
import com.zendelia.funlife.utils.GlideApp;
import com.zendelia.funlife.utils.StringUtils;

import java.util.List;

public class NavigateTaskAdapter extends BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder> {
    private final Context context;

    public NavigateTaskAdapter(Context context, List<BannerDataBean.DataBean> data) {
        super(R.layout.layout_navigate_item_task, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDataBean.DataBean item) {
        try {
            // The subtitle and label views are shown only when their values are non-empty.
            helper.setText(R.id.tv_adv_type, item.getTitle())
                    .setGone(R.id.tv_adv_subtitle, !StringUtils.isEmpty(item.getSubTitle()))
                    .setGone(R.id.iv_adv_label, !StringUtils.isEmpty(item.getLabelPic()));
            GlideApp
                    .with(context)
                    .load(item.getCoverPic())
                    .into((ImageView) helper.getView(R.id.iv_adv_type));
            if (!StringUtils.isEmpty(item.getLabelPic())) {
                GlideApp
                        .with(context)
                        .load(item.getLabelPic())
                        .into((ImageView) helper.getView(R.id.iv_adv_label));
            }

            // A null subtitle throws at this replace; its view was already hidden above, and the
            // exception is only printed.
            String subTitle = item.getSubTitle();
            // '#' becomes an opening font tag in the item's colour and '&' becomes its closing
            // tag, turning the marked span coloured once parsed as HTML.
            subTitle = subTitle.replace("#", "<font color='" + item.getColor() + "'>");
            subTitle = subTitle.replace("&", "</font>");
            helper.setText(R.id.tv_adv_subtitle, Html.fromHtml(subTitle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
