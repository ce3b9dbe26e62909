/*
 * Shows one brand's header (logo, name, introduction) above a two-column grid of its goods,
 * loading the goods page by page through the presenter. The brand to show reaches the screen
 * through the static companion field set by start(), which initData copies into the instance
 * before the first request. Pull-to-refresh, load-more and error retry all change the shared page
 * counter and call requestBrandDetail. The presenter then calls back into setBrandDetailShow on
 * success or setListError on failure. A tapped goods item is turned into a GoodsDataBean and
 * handed to JumpUtils.
 */
package com.zendelia.funlife.ui.activity.goods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.goods.BrandGoodsAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.SpecialGood
import com.zendelia.funlife.ui.contract.BrandDetailContract
import com.zendelia.funlife.ui.presenter.BrandDetailPresenter
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.ui.widget.view.ExpandTextView
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.handleSuccessResult

class BrandDetailActivity : BaseMvpActivity<BrandDetailContract.BrandDetailView, BrandDetailPresenter>(), BrandDetailContract.BrandDetailView {

    /**
     * Created in initData; the click listener below is attached only if it already exists when
     * initListener runs.
     */
    private var goodsAdapter: BrandGoodsAdapter? = null
    private var brandBean: BrandGoodsListBean? = null
    /**
     * Page number of the last request; setBrandDetailShow reads it to tell a first page (page ==
     * 1) from a later one.
     */
    private var page = 1
    private lateinit var headView: View
    private lateinit var ivBrandLogo: ImageView
    private lateinit var tvBrandTitle: TextView
    private lateinit var tvBrandContent: ExpandTextView

    override fun getLayoutId(): Int {
        return R.layout.activity_brand_detail
    }

    override fun createPresenter(): BrandDetailPresenter {
        return BrandDetailPresenter(this)
    }

    override fun initListener() {

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.also {
            it.setOnRefreshListener {
                // Refresh always restarts from page 1, e.g. after two load-mores page goes from 3
                // back to 1.
                page = 1
                mPresenter?.requestBrandDetail(brandBean?.bid, page)
            }
            it.setOnLoadMoreListener {
                // Load-more increments before requesting, so the first load-more asks for page 2.
                page += 1
                mPresenter?.requestBrandDetail(brandBean?.bid, page)
            }
        }

        goodsAdapter?.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                return@setOnItemClickListener
            }

            // Missing fields on the tapped item fall back to 0 before the jump.
            val get = adapter.data[position] as SpecialGood?
            val itemGoodsSources = get?.goodsSource ?: 0
            val itemGoodSourceId = get?.itemid?.toLong() ?: 0L
            val shopType = get?.shopType ?: 0

            val goodsBean = GoodsDataBean()
            goodsBean.goodsSource = itemGoodsSources
            goodsBean.itemId = itemGoodSourceId
            JumpUtils.start(this@BrandDetailActivity, goodsBean, shopType)

        }

    }


    companion object {


        /**
         * Held statically: start() stores it before launching, and the new screen reads it in
         * initData. A later start() replaces it here; each screen keeps its own copy from initData.
         */
        private var brandBean: BrandGoodsListBean? = null

        fun start(brandBean: BrandGoodsListBean?) {
            Companion.brandBean = brandBean
            ActivityUtils.startActivity(BrandDetailActivity::class.java)
        }
    }

    override fun initData() {

        findViewById<StatusView>(R.id.multiView)?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    page = 1
                    mPresenter?.requestBrandDetail(brandBean?.bid, page)
                }.build()
        )

        // Two vertical columns with uneven item heights; the 12dp side padding below applies to
        // the whole list, not to each item.
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        goodsAdapter = BrandGoodsAdapter(mContext, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = goodsAdapter
        findViewById<RecyclerView>(R.id.recyclerView)?.setPadding(DeviceUtils.dpToPx(mContext, 12F), 0, DeviceUtils.dpToPx(mContext, 12F), 0)

        // Inflated with no parent and added as an adapter header, so it scrolls with the goods
        // list.
        headView = layoutInflater.inflate(R.layout.layout_head_brand_detail, null)
        ivBrandLogo = headView.requireViewById(R.id.iv_brand_logo)
        tvBrandTitle = headView.requireViewById(R.id.tv_brand_title)
        tvBrandContent = headView.requireViewById(R.id.tv_brand_content)
        goodsAdapter?.addHeaderView(headView)

        backActivity()
        setMyTitle("品牌详情")


        // Copies the statically passed brand into this screen so later start() calls don't change
        // it; the header and first goods are drawn from it before the network reply arrives.
        brandBean = Companion.brandBean
        setBrandDetailShow(brandBean)
        findViewById<StatusView>(R.id.multiView)?.showLoadingView()
        mPresenter?.requestBrandDetail(brandBean?.bid, page)

    }

    override fun setBrandDetailShow(response: BrandGoodsListBean?) {

        // A null response leaves the header, list and refresh state as they were.
        if (response == null) {
            return
        }

        brandBean = response

        ImageLoader.loadImage(Glide.with(applicationContext), brandBean?.brandLogo, ivBrandLogo)
        tvBrandTitle.text = brandBean?.tbBrandName
        tvBrandContent.text = brandBean?.introduce
        // page == 1 lets the helper treat a first page differently from later ones; a missing
        // goods list is passed as an empty one.
        handleSuccessResult(page == 1, goodsAdapter, findViewById(R.id.refreshLayout), brandBean?.specialGoods
                ?: ArrayList<SpecialGood>(), findViewById(R.id.multiView))

    }

    override fun setListError() {
        // Both refresh and load-more are finished because either may have started the failed
        // request.
        findViewById<StatusView>(R.id.multiView)?.showErrorView()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }


}
