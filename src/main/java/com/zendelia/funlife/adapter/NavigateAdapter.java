/*
 * Binds navigation banner items to rows of the home navigate layout. Each row gets an icon sized
 * in code, a title, an optional label image and a subtitle with one coloured span. The icon size
 * comes from setImageWidth when that holds a non-zero dp value, and otherwise from the
 * isMineFragment flag fixed at construction. Images load through Glide with the given context.
 */
package com.zendelia.funlife.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendelia.funlife.R;
import com.zendelia.funlife.application.BaseApplication;
import com.zendelia.funlife.bean.BannerDataBean;
import com.zendelia.funlife.utils.DeviceUtils;
import com.zendelia.funlife.utils.GlideApp;
import com.zendelia.funlife.utils.StringUtils;

import java.util.List;

public class NavigateAdapter extends BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder> {
    private final Context context;
    private final boolean isMineFragment;
    /**
     * Icon size in dp; 0 means no override, so the default picked by isMineFragment applies.
     */
    private int mineWidth = 0;

    public NavigateAdapter(Context context, List<BannerDataBean.DataBean> data, boolean isMineFragment) {
        super(R.layout.layout_navigate_item_home, data);
        this.context = context;
        this.isMineFragment = isMineFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerDataBean.DataBean item) {
        try {
            int width = 0;
            // Sizes are kept in dp and converted to pixels with the application context on every
            // bind. For example, with no override the icon is 36 dp square in the mine fragment
            // and 40 dp elsewhere.
            if (mineWidth != 0) {
                width = DeviceUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), mineWidth);
            } else {
                width = DeviceUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), isMineFragment ? 36.0F : 40.0F);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.topMargin = DeviceUtils.dpToPx(BaseApplication.getInstance().getApplicationContext(), 7.0F);
            helper.getView(R.id.iv_adv_type).setLayoutParams(layoutParams);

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

            String subTitle = item.getSubTitle();
            // Each '#' opens a font tag in the item's colour and each '&' closes it. So 'Get #5x&
            // points' with colour red becomes 'Get <font color='red'>5x</font> points' before HTML
            // parsing.
            subTitle = subTitle.replace("#", "<font color='" + item.getColor() + "'>");
            subTitle = subTitle.replace("&", "</font>");
            helper.setText(R.id.tv_adv_subtitle, Html.fromHtml(subTitle));
        } catch (Exception e) {
        }
    }

    /**
     * Only rows bound after this call use the new size; rows already on screen keep theirs until
     * they are rebound.
     */
    public void setImageWidth(int imageWidth) {
        mineWidth = imageWidth;
    }
}
