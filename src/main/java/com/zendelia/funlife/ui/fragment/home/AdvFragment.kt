/*
 * Shows the banner entries of one home advert tab in a four-column grid. onViewCreated binds the
 * tap handler and sends one banner request by code, and the response replaces the adapter's data.
 * A tap records the click before any login check, then hands the entry to the activity's
 * bannerJump.
 */
package com.zendelia.funlife.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.home.HomeTopAdvBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.MyCallBack

/** One page of the home's advert tabs: the entries of banner code "home_adv_<tab id>", four a row. */
class AdvFragment(private val tab: HomeTopAdvBean?, private val index: Int) : Fragment() {

    /**
     * No-argument constructor for when the system recreates the fragment; with tab null, the click
     * record and the banner code use id 0, so the request is for home_adv_0.
     */
    constructor() : this(null, 0)

    private val advAdapter = object :
        BaseQuickAdapter<BannerDataBean.DataBean, BaseViewHolder>(R.layout.item_home_adv, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: BannerDataBean.DataBean) {
            helper.setText(R.id.tv_adv_title, item.title).setText(R.id.tv_adv_subtitle, item.subTitle)
            ImageLoader.load(Glide.with(mContext), item.coverPic, helper.getView<ImageView>(R.id.iv_adv_type))
            ImageLoader.load(Glide.with(mContext), item.labelPic, helper.getView<ImageView>(R.id.iv_adv_label))
        }
    }

    /**
     * The RecyclerView itself is the root view, so no layout file is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(inflater.context, 4)
            adapter = advAdapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is bound before the request goes out, so taps work as soon as items appear.
        advAdapter.setOnItemClickListener { adapter, _, position ->
            val activity = activity as? BaseActivity ?: return@setOnItemClickListener
            val bean = adapter.getItem(position) as? BannerDataBean.DataBean ?: return@setOnItemClickListener
            // The click is recorded even when the login check below then stops the jump; a missing
            // tab records id 0.
            ClickRecordUtil.homeAdvEventRecord(activity, tab?.id ?: 0, bean.id)
            if (activity.shouldLoginFirst()) return@setOnItemClickListener
            activity.bannerJump(bean)
        }
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
            .getBannerByCode("home_adv_${tab?.id ?: 0}")
            .enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
                override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                    // A null response becomes an empty list, so the grid is cleared rather than
                    // left with older entries.
                    advAdapter.setNewData(ArrayList(response ?: emptyList()))
                }

                // A failed request leaves the grid as it was, which is empty on first load, and
                // nothing is shown to the user.
                override fun onFail(errorCode: Int, msg: String?, response: String?) {}
            })
    }
}
