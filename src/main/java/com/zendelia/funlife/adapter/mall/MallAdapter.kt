/*
 * Binds each row type of a shopping-mall home list: top and centre image banners, an advert card,
 * a wrapped grid of activity images, a brand carousel, a tabbed multi-topic pager, a single-topic
 * goods grid, a goods section title and goods cards. The multi-type base adapter asks
 * getDelegateFactory for one delegate per view-type id, and each delegate casts the row's untyped
 * data to the bean it expects before filling the views. Both image-banner types share
 * setBannerDataShow, and every banner or advert tap goes through bannerClicked to the hosting
 * activity. The multi-topic delegate refills the adapter-wide title list on each bind, and the
 * pager's tab strip reads that list.
 */
package com.zendelia.funlife.adapter.mall

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.HomeBrandBannerAdapter
import com.zendelia.funlife.adapter.HomeTopicGoodsAdapter
import com.zendelia.funlife.adapter.base.BaseMultiTypeAdapter
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.Brand
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.Many
import com.zendelia.funlife.bean.Single
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.goods.BrandListActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.fragment.home.MultiTopicFragment
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.ui.widget.view.MySimplePagerTitleView
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

/**
 * The activity is the host for most of the work here: Glide requests, activity starts, the
 * lifecycle observer for the brand carousel and the host of each multi-topic FragmentStateAdapter.
 */
class MallAdapter(
    val context: BaseActivity,
    val fragment: Fragment
) : BaseMultiTypeAdapter() {

    /**
     * View-type ids that the list data carries, matched in getAdapter below; TYPE_TIKTOK has no
     * branch there, so it gets the empty-list layout from the else branch.
     */
    companion object {
        const val TYPE_BANNER_TOP = 1
        const val TYPE_ADV = 2
        const val TYPE_BANNER_CENTER = 3
        const val TYPE_BANNER_ACTIVITY = 4
        const val TYPE_BRAND = 5
        const val TYPE_TIKTOK = 6
        const val TYPE_MULTI_TOPIC = 7
        const val TYPE_SINGLE_TOPIC = 8
        const val TYPE_GOODS_TITLE = 9
        const val TYPE_GOODS = 10
    }

    /**
     * Shared by every multi-topic row: it is cleared and refilled on each multi-topic bind, and
     * the tab title views built by that bind's navigator read their text from it by index.
     */
    val mTitleDataList: ArrayList<String?> = ArrayList()

    /**
     * Returns a new factory whose getAdapter builds one delegate per view type; each delegate
     * overrides onBindViewHolder and receives the row's data as Any?.
     */
    override fun getDelegateFactory(): DelegateAdapterFactory {
        return object : DelegateAdapterFactory() {
            override fun getAdapter(type: Int): BaseDelegateAdapter {
                return when (type) {
                    // Top banner: the data is expected to be a list of BannerDataBean.DataBean or
                    // null, and setBannerDataShow handles both cases.
                    TYPE_BANNER_TOP -> {
                        object :
                            BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_item_mall_banner_top) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                setBannerDataShow(data, holder)
                            }
                        }
                    }

                    TYPE_ADV -> {
                        return object : BaseDelegateAdapter(R.layout.layout_item_mall_adv) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                // Null data is let through, and the safe calls below then set
                                // empty text and null image sources. Any other data type skips the
                                // bind.
                                if (data == null || data is BannerDataBean.DataBean) {
                                    val bean = data as BannerDataBean.DataBean?
                                    holder?.setText(R.id.tv_adv_title, bean?.title)
                                    // The cover uses loadImage and the label uses load. Both are
                                    // ImageLoader helpers bound to the activity's Glide request
                                    // manager.
                                    ImageLoader.loadImage(
                                        Glide.with(context),
                                        bean?.coverPic,
                                        holder?.getView<ImageView>(R.id.iv_adv_mall)
                                    )
                                    ImageLoader.load(
                                        Glide.with(context),
                                        bean?.labelPic,
                                        holder?.getView<ImageView>(R.id.iv_adv_label_mall)
                                    )
                                    // The subtitle is only shown when it is non-empty.
                                    // BaseViewHolder.setGone shows the view when its second
                                    // argument is true.
                                    holder?.setText(R.id.tv_adv_subtitle, bean?.subTitle)
                                        ?.setGone(R.id.tv_adv_subtitle, !bean?.subTitle.isNullOrEmpty())
                                    // The whole card is tappable, and the tap is handed to
                                    // bannerClicked, which ignores a null bean.
                                    holder?.itemView?.setOnClickListener {
                                        bannerClicked(bean,context)
                                    }
                                }
                            }
                        }
                    }

                    // The centre banner uses its own layout but the same list-of-DataBean binding
                    // as the top banner.
                    TYPE_BANNER_CENTER -> {
                        return object : BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_item_mall_banner_center) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                setBannerDataShow(data, holder)
                            }
                        }
                    }


                    // Activity banner: a nested RecyclerView shows each DataBean cover as an image
                    // sized from its URL, laid out left to right and wrapped onto new lines.
                    TYPE_BANNER_ACTIVITY -> {
                        return object : BaseDelegateAdapter(R.layout.item_mall_activity_banner) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                LogUtils.e("活动banner")
                                if (data == null || data is ArrayList<*>) {
                                    // The safe cast yields null when data is null, and
                                    // setNewData(null) then leaves the inner list empty.
                                    val bannerList = data as? ArrayList<BannerDataBean.DataBean>
                                    val rvBanner = holder?.getView<RecyclerView>(R.id.rv_mall_activity_banner)
                                    val imageAdapter =
                                        object : BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.item_wrap_img) {
                                            override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean?) {
                                                try {
                                                    val picUrl = item?.coverPic
                                                    val img = helper.getView<ImageView>(R.id.iv_mall_banner)
                                                    // calculateWH must run before the load so the
                                                    // ImageView already has its final size. A malformed
                                                    // size query throws inside calculateWH, and the
                                                    // catch below then skips that image's load and click
                                                    // listener.
                                                    calculateWH(picUrl, img)
                                                    ImageLoader.load(Glide.with(context),picUrl,img)
                                                    img?.setOnClickListener{
                                                        bannerClicked(item,context)
                                                    }
                                                } catch (e: Exception) {
                                                    LogUtils.e("MallAdapter","图片加载异常")
                                                }
                                            }
                                        }
                                    // Flexbox with ROW direction, WRAP and FLEX_START puts images
                                    // of varying width side by side and starts a new line when the
                                    // row is full, aligned to the left.
                                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                                    flexboxLayoutManager.flexDirection = FlexDirection.ROW
                                    flexboxLayoutManager.flexWrap = FlexWrap.WRAP
                                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
                                    rvBanner?.layoutManager = flexboxLayoutManager
                                    rvBanner?.adapter = imageAdapter
                                    // Both focus flags are turned off, so the nested list does not
                                    // take focus when it is bound.
                                    rvBanner?.isFocusable = false
                                    rvBanner?.isFocusableInTouchMode = false
                                    imageAdapter.setNewData(bannerList)
                                }
                            }
                        }
                    }

                    // Brand carousel: the data is cast to a list of Brand; the carousel and the
                    // "more" link are only set up when the list has items.
                    TYPE_BRAND -> {
                        return object : BaseDelegateAdapter(R.layout.layout_home_big_brand) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                val bannerList = (data as ArrayList<Brand>)
                                if (CollectionUtils.isNotEmpty(bannerList)){
                                    // A new HomeBrandBannerAdapter is made each bind, while the
                                    // Banner view itself is reused with the recycled holder.
                                    val adapter = HomeBrandBannerAdapter(context, bannerList)
                                    val brandBanner = holder?.getView<Banner<Brand, HomeBrandBannerAdapter>>(R.id.banner_brand)
                                    // A tag on the banner view marks that the lifecycle observer
                                    // was already added, so a recycled view bound again does not
                                    // register it a second time.
                                    if (brandBanner != null && brandBanner.getTag(R.id.banner_brand) == null) {
                                        brandBanner.addBannerLifecycleObserver(context)
                                        brandBanner.setTag(R.id.banner_brand, true)
                                    }
                                    // Rectangle indicator sizes in dp: 13 wide when selected, 6
                                    // wide otherwise, 4 high with radius 2, grey when normal and
                                    // brown when selected. start() begins auto-play.
                                    brandBanner
                                        ?.setAdapter(adapter)
                                        ?.setIndicator(RectangleIndicator(context))
                                        ?.setIndicatorSelectedWidth(BannerUtils.dp2px(13f))
                                        ?.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                                        ?.setIndicatorHeight(BannerUtils.dp2px(4f))
                                        ?.setIndicatorRadius(BannerUtils.dp2px(2f))
                                        ?.setIndicatorNormalColor(Color.parseColor("#DDDDDD"))
                                        ?.setIndicatorSelectedColor(Color.parseColor("#78430D"))
                                        ?.start()
                                    // Tapping "more" is first filtered by AntiShakeUtils to drop
                                    // repeated taps. It then records the BRAND mall event and
                                    // opens the brand list for the first brand's id, or does
                                    // nothing if that id is null.
                                    holder?.getView<TextView>(R.id.tv_more_brand)?.setOnClickListener {
                                        if (AntiShakeUtils.isInvalidClick(it)) {
                                            return@setOnClickListener
                                        }
                                        // 品牌名片"更多"埋点
                                        ClickRecordUtil.mallEventRecord("BRAND")
                                        val id = bannerList[0].id
                                        if (id != null) {
                                            BrandListActivity.start(id)
                                        }
                                    }
                                }

                                // The whole brand block is shown only when the list is non-empty.
                                // A null list makes the safe cast give null, which hides the
                                // block.
                                holder?.setGone(R.id.ll_brand,CollectionUtils.isNotEmpty(data as? ArrayList<Brand>))

                            }
                        }
                    }

                    // Multi-topic: a card with a background image and colour holds a ViewPager2
                    // with one MultiTopicFragment per channel, plus a MagicIndicator tab strip
                    // kept in step with the pager.
                    TYPE_MULTI_TOPIC -> {
                        return object : BaseDelegateAdapter(R.layout.layout_multi_topic) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                // A null topic hides the card, and the code below then falls back
                                // to an empty background URL, white, and zero tabs.
                                val multiTopic = data as Many?
                                holder?.setGone(R.id.ll_multi_topic, multiTopic != null)
                                ImageLoader.load(
                                    Glide.with(context),
                                    multiTopic?.entryBackground ?: "",
                                    holder?.getView<ImageView>(R.id.img_multi_bg)
                                )
                                val llMultiTopic = holder?.getView<CardView>(R.id.ll_multi_topic)
                                // An unparsable colour string makes Color.parseColor throw
                                // IllegalArgumentException, and white is used instead. For
                                // example, "#FFF0E0" is applied as given, while "abc" gives white.
                                val pagerBg = try {
                                    Color.parseColor(multiTopic?.entryBackgroundColor ?: "#ffffff")
                                } catch (e: Exception) {
                                    Color.parseColor("#ffffff")
                                }
                                llMultiTopic?.setCardBackgroundColor(pagerBg)
                                val viewPagerMulti = holder?.getView<ViewPager2>(R.id.view_pager_multi)
                                val magicIndicator = holder?.getView<MagicIndicator>(R.id.magic_indicator)
                                // The titles come from specialChannel in order, so tab index i and
                                // pager page i refer to the same channel. A topic without channels
                                // gives size 0, an empty pager and no tabs.
                                mTitleDataList.clear()
                                multiTopic?.specialChannel?.forEach {
                                    mTitleDataList.add(it.title)
                                }
                                // The size is captured once, so both adapters below report the
                                // count from this bind even if mTitleDataList is refilled later.
                                val size = mTitleDataList.size
                                val chapterChooseAdapter = object : FragmentStateAdapter(context) {
                                    override fun getItemCount(): Int {
                                        return size
                                    }

                                    // Each page gets the topic's id, link URL, link type and
                                    // title, plus the id of the channel at its own position.
                                    override fun createFragment(position: Int): MultiTopicFragment {
                                        return MultiTopicFragment(
                                            multiTopic?.id,
                                            multiTopic?.linkUrl,
                                            multiTopic?.linkType,
                                            multiTopic?.title,
                                            multiTopic?.specialChannel?.get(position)?.id
                                        )
                                    }
                                }
                                viewPagerMulti?.adapter = chapterChooseAdapter
                                try {
                                    // A pager bound at a nonzero adapter position gets that
                                    // position as its view id. For example, a row at position 3
                                    // gets id 3, while a row at position 0 keeps the id from its
                                    // layout.
                                    if (holder?.adapterPosition != 0 && viewPagerMulti != null) {
                                        viewPagerMulti.id = holder?.adapterPosition ?: 1
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                val commonNavigator = CommonNavigator(context)
                                // With four tabs or fewer, adjust mode spreads the tabs across the
                                // width. With five or more they keep their own widths and the
                                // strip scrolls.
                                commonNavigator.isAdjustMode = size <= 4
                                // 12dp is converted to pixels for the strip's left and right
                                // padding.
                                commonNavigator.leftPadding = DeviceUtils.dpToPx(context, 12F)
                                commonNavigator.rightPadding = DeviceUtils.dpToPx(context, 12F)
                                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                                    override fun getCount(): Int {
                                        return size
                                    }

                                    // Each title view is told the total tab count and shows dark
                                    // grey text, turning red when selected. Tapping a title moves
                                    // the pager to that index.
                                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                                        val simplePagerTitleView = MySimplePagerTitleView(context)
                                        simplePagerTitleView.setTabCount(size)
                                        simplePagerTitleView.text = mTitleDataList[index]
                                        simplePagerTitleView.normalColor = Color.parseColor("#303030")
                                        simplePagerTitleView.selectedColor = Color.parseColor("#FF2F2F")
                                        simplePagerTitleView.setOnClickListener {
                                            viewPagerMulti?.currentItem = index
                                        }
                                        return simplePagerTitleView
                                    }

                                    override fun getIndicator(context: Context): IPagerIndicator? {
                                        // WrapPagerIndicator draws a white fill behind the
                                        // selected title.
                                        val indicator = WrapPagerIndicator(context)
                                        indicator.fillColor = Color.parseColor("#ffffff")
                                        return indicator
                                    }
                                }
                                magicIndicator?.navigator = commonNavigator
                                // The pager does not drive the MagicIndicator by itself, so this
                                // callback forwards selection, scroll offset and scroll state
                                // changes to it.
                                val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                                    override fun onPageSelected(position: Int) {
                                        super.onPageSelected(position)
                                        magicIndicator?.onPageSelected(position)
                                        viewPagerMulti?.currentItem = position
                                    }

                                    override fun onPageScrolled(
                                        position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int
                                    ) {
                                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                        magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {
                                        super.onPageScrollStateChanged(state)
                                        magicIndicator?.onPageScrollStateChanged(state)
                                    }
                                }
                                (viewPagerMulti?.getTag(R.id.view_pager_multi) as? ViewPager2.OnPageChangeCallback)?.let {
                                    viewPagerMulti?.unregisterOnPageChangeCallback(it)
                                }
                                viewPagerMulti?.registerOnPageChangeCallback(pageCallback)
                                viewPagerMulti?.setTag(R.id.view_pager_multi, pageCallback)

                            }
                        }
                    }

                    // Single topic: a card with a background image and colour, above a grid of the
                    // topic's goods. Tapping the background opens the topic's web page.
                    TYPE_SINGLE_TOPIC -> {
                        return object : BaseDelegateAdapter(R.layout.item_single_topic) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                val signleTopic = data as Single?
                                val rv = holder?.getView<RecyclerView>(R.id.rv_single_goods)
                                val imageBg = holder?.getView<ImageView>(R.id.iv_single_topic)
                                ImageLoader.load(
                                    Glide.with(context),
                                    signleTopic?.entryBackground ?: "",
                                    imageBg
                                )
                                val rootView = holder?.getView<CardView>(R.id.card_single_topic)
                                // The colour falls back to white in the same way as the
                                // multi-topic card, both for a null topic and for a string that
                                // cannot be parsed.
                                val pagerBg = try {
                                    Color.parseColor(signleTopic?.entryBackgroundColor ?: "#ffffff")
                                } catch (e: Exception) {
                                    Color.parseColor("#ffffff")
                                }
                                rootView?.setCardBackgroundColor(pagerBg)
                                val adapter = HomeTopicGoodsAdapter()
                                rv?.adapter = adapter
                                // The holder's RecyclerView keeps its decorations across binds, so
                                // the 5dp transparent spacing is added only when none is present
                                // yet.
                                if ((rv?.itemDecorationCount ?: 0) <= 0) {
                                    val keyHeight = GridItemDecoration.Builder(
                                        BaseApplication.getInstance().applicationContext
                                    )
                                        .setVerticalSpan(R.dimen.dp_5)
                                        .setHorizontalSpan(R.dimen.dp_5)
                                        .setColor(Color.TRANSPARENT)
                                        .setShowLastLine(false)
                                        .build()
                                    rv?.addItemDecoration(keyHeight)
                                }
                                // A null topic or a null goods list binds an empty list instead of
                                // null.
                                adapter.setNewData((signleTopic?.specialGoods) ?: ArrayList())
                                // A goods tap records the TOPIC event, then builds a minimal
                                // GoodsDataBean from the tapped item's source and id, with 0 when
                                // either is missing. It jumps to the item with its shopType,
                                // defaulting to 0.
                                adapter.setOnItemClickListener { adapter, view, position ->
                                    ClickRecordUtil.mallEventRecord("TOPIC")
                                    val goodsBean = GoodsDataBean()
                                    val good = adapter.getItem(position) as SpecialGood
                                    goodsBean.goodsSource = good.goodsSource ?: 0
                                    goodsBean.itemId = good.itemid?.toLong() ?: 0
                                    JumpUtils.start(
                                        context,
                                        goodsBean,
                                        good.shopType ?: 0
                                    )
                                }
                                // The background tap builds the H5 URL by hash routing: a linkUrl
                                // of "topic/12" becomes BASEURL_H5 + "#/topic/12". The link type
                                // is passed as a string extra, and shopType is always 1.
                                imageBg?.setOnClickListener {
                                    ClickRecordUtil.mallEventRecord("TOPIC")
                                    val intent = Intent(context, WebContentActivity::class.java)
                                    intent.putExtra("browse_task", signleTopic?.linkType?.toString())
                                    intent.putExtra("Title", signleTopic?.title)
                                    intent.putExtra(
                                        "URL",
                                        UrlPath.BASEURL_H5 + "#/" + signleTopic?.linkUrl
                                    )
                                    intent.putExtra("shopType", 1)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }

                    // The goods title row is static: the base delegate only inflates its layout,
                    // and nothing is bound.
                    TYPE_GOODS_TITLE -> {
                        val adapter = BaseDelegateAdapter(R.layout.layout_item_mall_goods_title)
                        return adapter
                    }

                    // Goods card: fills name, source text, original price, coupon, VIP price and
                    // rebate, images, free tag, shop name and monthly sales. Any exception is
                    // caught and logged, so one bad item does not stop the list binding.
                    TYPE_GOODS -> {
                        return object : BaseDelegateAdapter(R.layout.layout_detail_recom_item) {
                            override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
                                super.onBindViewHolder(holder, position, data)
                                if (data == null || data is GoodsDataBean) {
                                    try {
                                        val bean = data as? GoodsDataBean
                                        holder?.setText(com.zendelia.funlife.xmyp.R.id.tv_goods_name, bean?.goodsTitle)
                                            ?.setText(R.id.title_original_price, bean?.goodsSourceMsg)
                                            ?.setText(com.zendelia.funlife.xmyp.R.id.tv_original_price, "¥" + bean?.originalPrice)
                                        // The coupon shows only when its amount is above 0. For
                                        // example, an amount of 5 shows "5元券", while a null amount
                                        // counts as 0 and stays hidden.
                                        if (bean?.couponInfo != null) {
                                            holder
                                                ?.setGone(R.id.tv_coupon, (bean.couponInfo?.amount ?: 0) > 0)
                                                ?.setText(R.id.tv_coupon, "${bean.couponInfo?.amount}元券")
                                        } else {
                                            holder?.setGone(R.id.tv_coupon, false)
                                        }

                                        // The rebate visibility is set twice. The final state
                                        // comes from the numeric check below, so a rebatePrice of
                                        // "0" or "0.00" hides the label even though it is
                                        // non-empty. A null rebatePrice counts as "0".
                                        if (bean?.vipPrice != null) {
                                            holder?.setText(com.zendelia.funlife.xmyp.R.id.tv_price, bean.vipPrice?.finalPrice)
                                                ?.setGone(R.id.tv_rebate, !StringUtils.isEmpty(bean.vipPrice?.rebatePrice))
                                                ?.setText(R.id.tv_rebate, "最高返${bean.vipPrice?.rebatePrice}元")
                                            val tvRebate = holder?.itemView?.findViewById<TextView>(R.id.tv_rebate)
                                            val isShowHighUserService = (bean.vipPrice?.rebatePrice ?: "0").toDouble() != 0.0
                                            tvRebate?.visibility = if (isShowHighUserService) View.VISIBLE else View.GONE
                                        }

                                        ImageLoader.loadImage(
                                            Glide.with(context),
                                            bean?.coverPic,
                                            holder?.getView<ImageView>(com.zendelia.funlife.xmyp.R.id.iv_goods)
                                        )
                                        ImageLoader.load(
                                            Glide.with(context),
                                            bean?.goodsSourceLogo,
                                            holder?.getView<ImageView>(R.id.iv_shop_logo)
                                        )
                                        // activityFlag 1 shows the free tag and switches the price
                                        // badge to the free icon. Any other value, or null, hides
                                        // the tag and uses the normal badge.
                                        holder?.setGone(R.id.iv_tag_free,bean?.activityFlag == 1)?.setImageResource(R.id.iv_price_type,
                                            if (bean?.activityFlag == 1) R.mipmap.icon_biaoqian_free else R.mipmap.biaoqian_bg
                                        )
                                        // 店铺名称
                                        val shopTitle = if (!StringUtils.isEmpty(bean?.shopInfo?.shopTitle)) {
                                            bean?.shopInfo?.shopTitle!!
                                        } else {
                                            ""
                                        }

                                        // The shop row is only shown when the shop title is
                                        // non-empty, so the fallback "" above never reaches the
                                        // view.
                                        if (!StringUtils.isEmpty(bean?.shopInfo?.shopTitle)) {
                                            holder
                                                ?.setText(R.id.tv_shop, shopTitle)
                                                ?.setGone(R.id.layout_shop, !StringUtils.isEmpty(bean?.shopInfo?.shopTitle))
                                        } else {
                                            holder?.setGone(R.id.layout_shop, false)
                                        }

                                        // 月销量
                                        val volume = bean?.volume ?: 0
                                        // Sales of 10000 or more are shown in units of 万 with one
                                        // decimal: 12345 gives "1.2万". Smaller counts are shown as
                                        // plain digits, such as 9999. Zero or a missing count
                                        // gives an empty label with no "月销" prefix.
                                        val sele = if (volume != 0) {
                                            if (volume >= 10000) {
                                                val f = volume.toFloat() / 10000f
                                                String.format("%.1f", f) + "万"
                                            } else {
                                                volume.toString()
                                            }
                                        } else {
                                            ""
                                        }
                                        if (sele == "") {
                                            holder?.setText(com.zendelia.funlife.xmyp.R.id.tv_sales, "")
                                        } else {
                                            holder?.setText(com.zendelia.funlife.xmyp.R.id.tv_sales, "月销$sele")
                                        }

                                        // The card tap is debounced by AntiShakeUtils and then
                                        // hands the full bean to JumpUtils. The bean may be null
                                        // when data was null.
                                        holder?.itemView?.setOnClickListener {
                                            if (AntiShakeUtils.isInvalidClick(it)) {
                                                return@setOnClickListener
                                            }
                                            JumpUtils.start(context,bean)
                                        }
                                    } catch (e: Exception) {
                                        LogUtils.e("商品列表数据展示异常")
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Any unmatched type, including TYPE_TIKTOK, is rendered with the
                        // empty-list layout and no binding.
                        return BaseDelegateAdapter(R.layout.layout_empty_list)
                    }
                }
            }
        }
    }

    /**
     * 计算封面宽高
     */
    private fun calculateWH(picUrl: String?, img: ImageView?) {
        // Sizes the image from a "?size=WxH" query in its URL: the height is fixed at 98dp, and
        // the width is scaled to keep the ratio.
        if (StringUtils.isEmpty(picUrl)) {
            return
        }
        // Only a URL that contains "?size=" goes on. Without it the ImageView keeps its layout
        // size.
        val sizeIndex = picUrl?.indexOf("?size=") ?: -1
        val subStr = if (sizeIndex >= 0) picUrl?.substring(sizeIndex) ?: "" else ""
        if (StringUtils.isEmpty(subStr)) {
            return
        }

        // Index 6 is just past "?size=". For "...?size=300x150", subStr is "?size=300x150", so the
        // width is "300" and the text from "x" onward, "x150", becomes the height 150.
        val subWidth = subStr.substring(6, subStr.indexOf("x"))
        val width = subWidth.toInt()
        val height = subStr.substring(subStr.indexOf("x")).replace("x", "").toInt()
        val layoutParams = img?.layoutParams
        // Continuing the example, with h as 98dp in pixels, the width becomes h * 300 / 150 = 2h.
        // Integer division truncates any fraction.
        val h = DeviceUtils.dpToPx(context, 98F)
        layoutParams?.apply {
            this.height = h
        }
        layoutParams?.apply {
            this.width = h * width / height
        }
        // The params are assigned back so the new size takes effect.
        img?.layoutParams = layoutParams
    }

    /**
     * banner数据展示
     */
    private fun setBannerDataShow(data: Any?, holder: BaseViewHolder?) {
        // Null or a list goes through. Each element is cast to BannerDataBean.DataBean, and its
        // cover URL feeds the ImageAdapter, so list positions match banner positions.
        if (data == null || data is ArrayList<*>) {
            try {
                val bannerList = data as? ArrayList<*>
                val banner: Banner<String?, ImageAdapter>? = holder?.getView<Banner<String?, ImageAdapter>>(R.id.banner_mall)
                val bannerImgList: ArrayList<String?> = arrayListOf()
                bannerList?.forEach {
                    val dataBean = it as BannerDataBean.DataBean
                    bannerImgList.add(dataBean.coverPic)
                }
                banner?.setAdapter(ImageAdapter(context, bannerImgList))
                    ?.setOnBannerListener { _, position ->
                        val indexData = bannerList?.get(position) as BannerDataBean.DataBean?
                        bannerClicked(indexData, context)
                    }
                    ?.setIndicator(CircleIndicator(context))
                    ?.start()

                // Child 0 of the banner's ViewPager2 is its internal RecyclerView. Nested
                // scrolling is turned off there, and setIntercept(false) is applied to the banner.
                val viewPager2 = banner?.viewPager2?.getChildAt(0)
                viewPager2?.apply {
                    this.isNestedScrollingEnabled = false
                }
                banner?.setIntercept(false)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The banner is shown only when the data list is non-empty; null hides it.
        holder?.setGone(R.id.banner_mall, CollectionUtils.isNotEmpty(data as ArrayList<*>?))
    }

    /**
     * banner点击事件
     */
    private fun bannerClicked(data: BannerDataBean.DataBean?, context: BaseActivity) {
        // A null bean is ignored. Otherwise the target is chosen by the hosting activity's
        // bannerJump.
        if (data != null) {
            context.bannerJump(data)
        }

    }


}
