/*
 * Lists brands, each row showing logo, name and introduction above a nested goods list. Every bind
 * creates a new HomeTopicGoodsAdapter for the row's specialGoods and attaches the one shared grid
 * decoration built in init. Taps on goods go through a login check in the hosting activity before
 * reaching JumpUtils.
 */
package com.zendelia.funlife.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils

class BrandListAdapter(val context: BaseActivity, brands: List<BrandGoodsListBean?>) :
    BaseQuickAdapter<BrandGoodsListBean?, BaseViewHolder>(
        R.layout.layout_brand_list_item,
        brands
    ) {
    /**
     * One decoration is shared by all rows and built in init from the application context, with
     * 5dp spans, color 0 and no last line.
     */
    private val decoration: GridItemDecoration


    override fun convert(helper: BaseViewHolder, item: BrandGoodsListBean?) {
        ImageLoader.loadImage(Glide.with(context), item?.brandLogo, helper.getView(R.id.iv_brand))
        helper.setText(R.id.tv_brand_name, item?.tbBrandName)
            .setText(R.id.tv_brand_des, item?.introduce)
            .addOnClickListener(R.id.layout_brand)
        val adapter = HomeTopicGoodsAdapter()
        // A null specialGoods becomes an empty list, so a recycled row's nested list is cleared
        // instead of showing stale goods.
        adapter.setNewData(if (null != item?.specialGoods) item?.specialGoods else ArrayList())
        val rvBrand = helper.getView<RecyclerView>(R.id.rv_brand_goods)
        // Recycled RecyclerViews keep their decorations, so adding one only when none exists stops
        // spacing from stacking on each bind.
        if (rvBrand.itemDecorationCount <= 0) rvBrand.addItemDecoration(
            decoration
        )
        adapter.onItemClickListener = OnItemClickListener { adapter, view, position ->
            if (context.shouldLoginFirst()) return@OnItemClickListener
            val goodsBean = GoodsDataBean()
            val good = adapter.getItem(position) as SpecialGood
            goodsBean.goodsSource = good.goodsSource ?: 0
            goodsBean.itemId = good.itemid?.toLong() ?: 0
            run { JumpUtils.start(context as Activity, goodsBean, good.shopType ?: 0) }
        }
        rvBrand.adapter = adapter
    }

    init {
        decoration = GridItemDecoration.Builder(BaseApplication.getInstance().applicationContext)
            .setVerticalSpan(R.dimen.dp_5)
            .setHorizontalSpan(R.dimen.dp_5).setColor(0).setShowLastLine(false).build()
    }
}
