/*
 * Binds each category child to one row of the all-categories layout, setting its title as text and
 * loading its logo URL into the row's image through Glide, using the context given at
 * construction.
 */
package com.zendelia.funlife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendelia.funlife.R;
import com.zendelia.funlife.bean.CategoryDataBean;
import com.zendelia.funlife.utils.GlideApp;

import java.util.List;

public class AllCategoriesAdapter extends BaseQuickAdapter<CategoryDataBean.DataBean.ChildrenBean, BaseViewHolder> {
    private final Context context;

    public AllCategoriesAdapter(Context context, List<CategoryDataBean.DataBean.ChildrenBean> data) {
        super(R.layout.layout_all_categories_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDataBean.DataBean.ChildrenBean item) {
        // Any exception while binding is swallowed, so a row that fails keeps whatever was already
        // set on it.
        try {
            helper.setText(R.id.tv_adv_type, item.getTitle());
            GlideApp
                    .with(context)
                    .load(item.getLogoUrl())
                    .into((ImageView) helper.getView(R.id.iv_adv_type));

        } catch (Exception e) {
        }
    }

}
