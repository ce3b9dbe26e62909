/*
 * Renders the head of a mall screen as a multi-type list in which each row type chosen by the
 * companion's type codes gets its own delegate layout and bind logic. Banner rows turn a list of
 * banner beans into an auto-playing carousel of cover pictures, the activity row lays the same
 * kind of list out as wrapping images, and the advert row fills a single bean into a title,
 * subtitle and two pictures. Every bound picture or row sends its bean through bannerClicked, so
 * taps from all row types end in the hosting activity's bannerJump. The factory builds a delegate
 * for each type it is asked for, and unknown type codes fall back to an empty-list layout.
 */
package com.zendelia.funlife.adapter.mall

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.base.BaseMultiTypeAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.StringUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class MallHeadBannerAdapter(val context: BaseActivity, val fragment: Fragment) :
    BaseMultiTypeAdapter() {
    override fun getDelegateFactory(): BaseMultiTypeAdapter.DelegateAdapterFactory {
        return object : BaseMultiTypeAdapter.DelegateAdapterFactory() {
            override fun getAdapter(type: Int): BaseMultiTypeAdapter.BaseDelegateAdapter {
                // Types 1 to 4 each get a delegate built here, and any other code gets the
                // empty-list layout with no extra binding.
                val delegateAdapter = when (type) {
                    TYPE_BANNER_ACTIVITY -> object :
                        BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.item_mall_activity_banner) {
                        override fun onBindViewHolder(
                            helper: BaseViewHolder,
                            position: Int,
                            data: Any?
                        ) {
                            super.onBindViewHolder(helper, position, data)
                            LogUtils.e("活动banner")
                            // The bind runs only for null or a list, and null reaches setNewData
                            // unchanged.
                            if (data == null || data is ArrayList<*>) {
                                val bannerList = data as ArrayList<BannerDataBean.DataBean>?
                                val rv = helper?.getView<RecyclerView>(R.id.rv_mall_activity_banner)
                                // A new inner adapter and layout manager are made on every bind,
                                // so a recycled row never keeps the previous row's items.
                                val activityAdapter =
                                    object : BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.item_wrap_img) {
                                        override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean?) {
                                            try {
                                                val url = item?.coverPic
                                                val ivWarp = helper.getView<ImageView>(R.id.iv_mall_banner)
                                                ImageLoader.load(
                                                    Glide.with(context),
                                                    url,
                                                    ivWarp
                                                )
                                                // The tap handler captures this item, so each image
                                                // opens its own banner and a null item makes the tap
                                                // do nothing.
                                                ivWarp?.setOnClickListener {
                                                    bannerClicked(item, context)
                                                }
                                            }catch (e:Exception){
                                                LogUtils.e("MallAdapter","图片加载异常")
                                            }


                                        }
                                    }

                                // Row direction with wrapping and start alignment lets the images
                                // flow left to right and break onto new lines when the row is
                                // full.
                                val layoutManager = FlexboxLayoutManager(context)
                                layoutManager.flexDirection = FlexDirection.ROW
                                layoutManager.flexWrap = FlexWrap.WRAP
                                layoutManager.justifyContent = JustifyContent.FLEX_START
                                rv?.layoutManager = layoutManager
                                rv?.adapter = activityAdapter
                                // Turning focus off keeps the inner list from taking focus away
                                // from the outer list.
                                rv?.isFocusable = false
                                rv?.isFocusableInTouchMode = false
                                activityAdapter.setNewData(bannerList)
                            }
                        }
                    }

                    TYPE_BANNER_TOP -> object :
                        BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_item_mall_banner_top) {

                        override fun onBindViewHolder(
                            helper: BaseViewHolder,
                            position: Int,
                            data: Any?
                        ) {
                            super.onBindViewHolder(helper, position, data)
                            setBannerDataShow(data, helper)
                        }
                    }

                    TYPE_ADV -> object :
                        BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_item_mall_adv) {
                        override fun onBindViewHolder(
                            helper: BaseViewHolder,
                            position: Int,
                            data: Any?
                        ) {
                            super.onBindViewHolder(helper, position, data)
                            // A single bean is expected here rather than a list, and with null
                            // every field below is set from null.
                            if (data == null || data is BannerDataBean.DataBean) {
                                helper?.setText(R.id.tv_adv_title, (data as BannerDataBean.DataBean?)?.title)
                                ImageLoader.loadImage(
                                    Glide.with(context),
                                    (data as BannerDataBean.DataBean?)?.coverPic,
                                    helper?.getView(R.id.iv_adv_mall)
                                )
                                ImageLoader.load(
                                    Glide.with(context),
                                    (data as BannerDataBean.DataBean?)?.labelPic,
                                    helper?.getView(R.id.iv_adv_label_mall)
                                )
                                // The subtitle is shown only when it has text, so an empty
                                // subtitle takes no space.
                                helper?.setText(R.id.tv_adv_subtitle, (data as BannerDataBean.DataBean?)?.subTitle)?.setGone(
                                    R.id.tv_adv_subtitle,
                                    !data?.subTitle.isNullOrEmpty()
                                )
                                helper?.itemView?.setOnClickListener {
                                    bannerClicked(data, context)
                                }
                            }
                        }
                    }

                    TYPE_BANNER_CENTER -> object :
                        BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_item_mall_banner_center) {
                        override fun onBindViewHolder(
                            helper: BaseViewHolder,
                            position: Int,
                            data: Any?
                        ) {
                            super.onBindViewHolder(helper, position, data)
                            setBannerDataShow(data, helper)
                        }
                    }

                    else -> BaseMultiTypeAdapter.BaseDelegateAdapter(R.layout.layout_empty_list)
                }
                return delegateAdapter
            }
        }
    }

    /**
     * 个别图片样式优化不友好,简单点，直接做宽高适应
     */
    private fun calculateWH(url: String?, imageView: ImageView?) {
        if (!StringUtils.isEmpty(url)) {
            val net = url?.substring(url.indexOf("?size="))
            if (StringUtils.isEmpty(net)) return
            val width = net?.substring(6, net.indexOf("x"))?.toInt()
            val height = net?.substring(net.indexOf("x"))?.replace("x", "")?.toInt()
            val lp = imageView?.layoutParams
            val realHeight = DeviceUtils.dpToPx(context, 98f)
            lp?.height = realHeight

            lp?.width = ((width?.times(realHeight))?.div(height!!))!!

            imageView?.layoutParams = lp
        }
    }

    /**
     * Shared by the top and center banner rows, it builds the carousel from a list of beans and
     * shows the banner view only when that list has items.
     */
    internal fun setBannerDataShow(data: Any?, helper: BaseViewHolder?) {
        if (data == null || data is ArrayList<*>) {
            try {
                val bannerList = data as ArrayList<BannerDataBean.DataBean>?

                val banner = helper?.getView<Banner<String, ImageAdapter>?>(R.id.banner_mall)
                val bannerImgList = java.util.ArrayList<String?>()
                // Each cover URL is added in list order, so index 2 in the image list is
                // bannerList[2] and the click position maps straight back to its bean.
                bannerList?.forEach {
                    bannerImgList.add(it.coverPic)
                }
                banner?.setAdapter(
                    ImageAdapter(
                        context,
                        bannerImgList
                    )
                )?.setOnBannerListener(OnBannerListener<String> { _, position ->
                    bannerClicked(bannerList?.get(position), context)
                })?.setIndicator(CircleIndicator(context))?.start()
                // The first child of ViewPager2 is its internal RecyclerView, and turning off its
                // nested scrolling stops it from driving the enclosing scroll.
                banner?.viewPager2?.getChildAt(0)?.isNestedScrollingEnabled = false
                // The banner's own touch interception is turned off here.
                banner?.setIntercept(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Visibility is set for every call, including null data, which hides the banner.
        helper?.setGone(R.id.banner_mall, CollectionUtils.isNotEmpty(data as ArrayList<*>?))
    }

    /**
     * A null bean is ignored, and any other bean is handed to the activity, which owns the jump
     * logic.
     */
    internal fun bannerClicked(data: BannerDataBean.DataBean?, context: BaseActivity) {
        data?.let {
            context.bannerJump(it)
        }
    }

    /**
     * Row type codes that the multi-type adapter matches in getAdapter.
     */
    companion object {
        const val TYPE_BANNER_ACTIVITY = 4
        const val TYPE_BANNER_TOP = 1
        const val TYPE_ADV = 2
        const val TYPE_BANNER_CENTER = 3
    }
}
