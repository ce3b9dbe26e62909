/*
 * A dialog that cannot be closed by back or outside touch, showing one of two panels: a carousel
 * of appointable items (ll_one), or, when that list is null or empty, a banner loaded from the
 * network (ll_two). onViewCreated wires the close buttons, picks the panel and renders the item at
 * `position` through setGoodsData. The previous and next buttons wrap `position` around the list
 * and re-render, and the book button hands the current item to accClick. initData fills two user
 * lists, and getBanner builds the banner in its asynchronous callback; a banner tap forwards the
 * matching entry to bannerClick and then closes the dialog.
 */
package com.zendelia.funlife.ui.widget.dialog.spike

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.SpikeUserAdapter
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GrabUserListDataBean
import com.zendelia.funlife.bean.ToAppointed
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.ui.widget.marqueeview.IWinNotice
import com.zendelia.funlife.ui.widget.marqueeview.MarqueeAdapter
import com.zendelia.funlife.ui.widget.marqueeview.MarqueeView
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.MyCallBack
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

class SpikeNoDialog(
    private val data:GrabUserListDataBean? = null,
    private val accClick:((ToAppointed?)->Unit)? = null,
    val bannerClick:((BannerDataBean.DataBean?)->Unit)? = null
    ):BaseDialogFragment() {


    override fun getLayoutResource(): Int =R.layout.dialog_no_spike

    /**
     * Index into data.toAppointed. It is shared by setGoodsData, the previous and next buttons and
     * the book button, and starts at the first item.
     */
    var position = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back and outside touches no longer close the dialog, so only tv_close, iv_close or a
        // banner tap dismiss it.
        isCancelable = false
        requireView().findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        // CollectionUtils.isEmpty is true for both a null list and an empty one. The banner
        // request is only issued in that case, when the carousel panel is hidden.
        if (CollectionUtils.isEmpty(data?.toAppointed)) {
            requireView().findViewById<LinearLayout>(R.id.ll_one)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_two)?.visibility = View.VISIBLE
            getBanner()
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_one)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_two)?.visibility = View.GONE
        }


        // Renders the initial item. With an empty list, getOrNull yields null, so the views
        // receive null values.
        setGoodsData()


        // Wraps backwards. For example, with 3 items a press at position 0 moves to 2. A null list
        // falls back to 0.
        requireView().findViewById<ImageView>(R.id.iv_pre)?.setOnClickListener {
            if (position ==0) {
                position = data?.toAppointed?.size?.minus(1) ?:0
            }else{
                position -= 1
            }
            setGoodsData()
        }

        // Wraps forwards. For example, with 3 items, positions go 0, 1, 2 and then back to 0.
        requireView().findViewById<ImageView>(R.id.iv_next)?.setOnClickListener {
            val max = data?.toAppointed?.size?.minus(1) ?:0
            if (position ==max) {
                position =0
            }else{
                position += 1
            }
            setGoodsData()
        }

        requireView().findViewById<TextView>(R.id.tv_book_now)?.setOnClickListener {
            accClick?.invoke(data?.toAppointed?.get(position))
        }


        initData()

    }

    /**
     * Shows at most the first three records. subList is a view over the source list, and the two
     * RecyclerViews get separate adapters over that same view. The tip texts appear only when the
     * source list holds 3 or more records. For example, 5 records show 3 rows with tips visible,
     * while 2 records show 2 rows with tips hidden.
     */
    private fun initData() {
        val lists = data?.userSeckillRecordVos
        if (!lists.isNullOrEmpty()) {
            val copyList = lists.subList(0,lists.size.coerceAtMost(3))
            val productAdapter = SpikeUserAdapter(copyList)
            val productAdapter2 = SpikeUserAdapter(copyList)
            requireView().findViewById<RecyclerView>(R.id.rv_user_one)?.adapter = productAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_user_two)?.adapter = productAdapter2
        }
        val isTips = !lists.isNullOrEmpty() && lists.size >= 3
        requireView().findViewById<TextView>(R.id.tv_spike_user_tips)?.visibility = if (isTips) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_spike_user_tips2)?.visibility = if (isTips) View.VISIBLE else View.GONE
    }

    /**
     * Requests banner entries for the fixed code. The callback checks `view`, so nothing is built
     * once the fragment's view is gone. Cover pictures are collected in response order, so a
     * banner index equals the matching response index.
     */
    private fun getBanner() {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .getBannerByCode("seckill_banner_result")
            .enqueue(object :MyCallBack<List<BannerDataBean.DataBean>>(){
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    view?.let {
                        val bannerImage = ArrayList<String?>()
                        response?.forEach {
                            bannerImage.add(it.coverPic)
                        }
                        val banner = it.findViewById<Banner<String?, ImageAdapter>?>(R.id.spike_banner)
                        banner?.apply {
                            //设置适配器Adapter
                            setAdapter(ImageAdapter(banner.context, bannerImage))
                            //添加指示器
                            setIndicator(CircleIndicator(banner.context))

                            // Turns off nested scrolling on the ViewPager2's first child.
                            viewPager2?.getChildAt(0)?.isNestedScrollingEnabled = false

                            setIndicator(RectangleIndicator(banner.context))
                            //设置指示器选中时与未选中时的样式进行配置
                            setIndicatorSelectedWidth(BannerUtils.dp2px(13f))
                            // Indicator sizes are given in dp and converted to pixels: 13 dp wide
                            // when selected, 6 dp otherwise, 4 dp tall, 2 dp corner radius.
                            setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                            setIndicatorHeight(BannerUtils.dp2px(4f))
                            setIndicatorRadius(BannerUtils.dp2px(2f))
                            setIndicatorNormalColor(Color.parseColor("#DDDDDD"))
                            setIndicatorSelectedColor(Color.parseColor("#FF3C14"))
                            setIntercept(false)
                            setOnBannerListener(object :OnBannerListener<String?>{
                                override fun OnBannerClick(data: String?, position: Int) {
                                    // `position` here is the banner page index, which lines up
                                    // with `response` because bannerImage was filled in the same
                                    // order.
                                    bannerClick?.invoke(response?.get(position))
                                    dismiss()

                                }
                            })

                        }?.start()
                    }
                }

                // A failed request is ignored, so the banner panel stays visible with no content.
                override fun onFail(code: Int, message: String?, errorData: String?) {

                }
            })
    }

    /**
     * Reads the item at `position` with getOrNull, so an index outside the list gives null instead
     * of throwing. It then loads the item's image through ImageLoader and fills the name, price
     * and start-time texts.
     */
    private fun setGoodsData() {
        val item = data?.toAppointed?.getOrNull(position)
        ImageLoader.loadImage(Glide.with(this), item?.img, requireView().findViewById(
            R.id.img_spike_goods))
        requireView().findViewById<TextView>(R.id.tv_goods_name)?.let {
            it.text = item?.goodsName
        }
        requireView().findViewById<TextView>(R.id.tv_spike_price)?.let {
            it.text = item?.seckillPrice
        }
        requireView().findViewById<TextView>(R.id.tv_time)?.let {
            it.text = "${item?.seckillTime}开抢"
        }

    }


    private fun setWinNotice(marqueeView:MarqueeView?,winData:List<IWinNotice>?) {
        var tempAdapter = marqueeView?.recyclerView?.adapter
        if (tempAdapter == null) {
            tempAdapter = MarqueeAdapter()
            marqueeView?.isUniform = true
            marqueeView?.recyclerView?.adapter = tempAdapter
        }
        if (tempAdapter is MarqueeAdapter) {
            tempAdapter.setData(winData)
        }
        marqueeView?.adapter = tempAdapter
        marqueeView?.startScroll()
    }
}
