/*
 * Shows up to six goods from one special topic in a grid, and opens either a single item or the
 * topic's full web page. lazyLoad fetches the first page for said and topicId, and its callback
 * either fills the shared adapter or switches multiView to the empty view. initData binds that
 * adapter and handles item taps, while initListener handles the see-more link. Both actions first
 * pass the login check. reLoad repeats lazyLoad only while the adapter holds no items.
 */
package com.zendelia.funlife.ui.fragment.home

import android.os.Bundle
import android.util.ArrayMap
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.HomeTopicGoodsAdapter
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseFragmentV2
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.HomeTopicGoodsBean
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.view.GridItemDecoration
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.MyCallBack
import kotlinx.android.synthetic.main.fragment_multi_topic.*

class MultiTopicFragment(
    private val said: Int? = 0,
    val linkUrl: String? = "",
    val linkType: Int? = 0,
    val title: String? = "",
    private val topicId: Int? = 0
) : BaseFragmentV2() {

    // Created on first use and kept for the fragment's lifetime, so the tap handler, lazyLoad and
    // reLoad all read and fill the same list.
    private val adapter: HomeTopicGoodsAdapter by lazy {
        HomeTopicGoodsAdapter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_multi_topic
    }

    override fun initView() {
    }

    override fun initData() {
        rv_multi_goods?.adapter = adapter
        val space = GridItemDecoration.Builder(BaseApplication.getInstance().applicationContext)
            .setVerticalSpan(R.dimen.dp_5)
            .setHorizontalSpan(R.dimen.dp_5)
            .setColor(0)
            .setShowLastLine(false)
            .build()
        // The spacing is added only when the list has no decoration yet, so running initData again
        // on the same view does not stack another 5dp gap.
        if ((rv_multi_goods?.itemDecorationCount ?: 0) <= 0) {
            rv_multi_goods?.addItemDecoration(space)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!mActivity.shouldLoginFirst()) {
                ClickRecordUtil.mallEventRecord("TOPIC")
                // Converts the tapped topic item into the GoodsDataBean shape that JumpUtils
                // takes. A missing source, id, coupon amount or shop type falls back to 0.
                val dataBean = this@MultiTopicFragment.adapter.data[position] as SpecialGood?
                val goodsBean = GoodsDataBean()
                goodsBean.goodsSource= dataBean?.goodsSource ?:0
                goodsBean.itemId = dataBean?.itemid?.toLong() ?: 0
                goodsBean.originalPrice = dataBean?.originalPrice.toString()
                goodsBean.vipPrice = GoodsDataBean.PriceBean()
                goodsBean.vipPrice.rebatePrice = dataBean?.rebatePrice.toString()
                goodsBean.couponInfo = GoodsDataBean.CouponInfoBean()
                goodsBean.couponInfo.amount = dataBean?.couponPrice ?: 0
                JumpUtils.start(activity,goodsBean,dataBean?.shopType?:0)
            }
        }
    }

    override fun initListener() {
        tv_see_more?.setOnClickListener {
            if (!mActivity.shouldLoginFirst()){
                ClickRecordUtil.mallEventRecord("TOPIC")
                val bundle = Bundle()
                bundle.putString("browse_task", linkType.toString())
                bundle.putString("Title",title)
                // The route is placed after the hash and the topic id is joined with an ampersand,
                // so linkUrl "a?b=1" with topicId 3 gives BASEURL_H5 +
                // "#/a?b=1&specialChannelId=3".
                bundle.putString("URL", UrlPath.BASEURL_H5 + "#/" + linkUrl+"&specialChannelId="+topicId)
                bundle.putInt("shopType", 1)
                mActivity.showActivity(WebContentActivity::class.java, bundle)
            }
        }
    }

    override fun lazyLoad() {
        multiView?.showLoadingView()
        val map = ArrayMap<String?, Any?>()
        map["said"] = said
        map["specialChannelId"] = topicId
        map["pageNumber"] = 1
        // Only the first page of six is ever requested, because this fragment does no paging.
        map["pageSize"] = 6
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getHomeTopicGoods(map)
            .enqueue(object : MyCallBack<HomeTopicGoodsBean?>() {
                override fun onSuccess(response: HomeTopicGoodsBean?) {
                    if(response!=null && !response.specialGoods.isNullOrEmpty()){
                        multiView?.showContentView()
                        val topicGoods = response.specialGoods
                        // The server can still return more than was asked for, so a reply of 9
                        // items shows only the first 6.
                        val data = if (topicGoods.size > 6) topicGoods.subList(0, 6) else topicGoods
                        adapter.setNewData(data)
                    }else{
                        multiView?.showEmptyView()
                    }
                }

                // A failed request shows the same empty view as an empty result, with no separate
                // error state.
                override fun onFail(code: Int, message: String?, errorData: String?) {
                    multiView?.showEmptyView()
                }
            })
    }

    override fun reLoad() {
        super.reLoad()
        // Because the request is skipped when items already exist, reLoad never refreshes a list
        // that is already filled.
        val data = adapter.data
        if (data.isNullOrEmpty()) lazyLoad() //控制加载网络 这样防止重复请求
    }

}
