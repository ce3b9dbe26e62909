/*
 * Lists goods for the coupon id stored by start, page by page, and turns a tap on an item child
 * into a coupon link request. The tap first shows DetailJumpDialog2, and one second later
 * requestCouponGoodsLink asks for the link. An empty reply or "no" closes the dialog. Any other
 * reply is opened through AlibcFlagshipUtils and reveals the find-order button. The handler holds
 * the delayed request, so onDestroy can cancel it.
 */
package com.zendelia.funlife.ui.activity.phonebill

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.PhoneBillListAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.PhoneBillGoodsBean
import com.zendelia.funlife.databinding.ActivityPhoneBillListBinding
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.user.FindOrderActivity
import com.zendelia.funlife.ui.widget.dialog.DetailJumpDialog2
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.handleSuccessResult
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import com.zendelia.funlife.utils.ext.showToast

class PhoneBillListActivity : BaseActivity() {
    /**
     * couponId is a companion value that every instance shares. start must set it before launch,
     * and a null argument becomes 0.
     */
    companion object {
        private var couponId = 0
        fun start(couponId: Int?) {
            this.couponId = couponId ?: 0
            ActivityUtils.startActivity(PhoneBillListActivity::class.java)
        }
    }

    private var jumpDialog2: DetailJumpDialog2? = null

    /**
     * Uses the main looper, so the delayed link request runs on the UI thread and onDestroy can
     * clear it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val binding: ActivityPhoneBillListBinding by ActivityViewBinding(ActivityPhoneBillListBinding::class.java, this)
    private val adapter: PhoneBillListAdapter by lazy { PhoneBillListAdapter() }
    override fun getLayoutId() = R.layout.activity_phone_bill_list

    /**
     * The next page to request: refresh resets it to 1, and load-more increments it before the
     * call.
     */
    private var page = 1

    override fun initData() {
        binding.include.tvTitle.text = "商品列表"
        binding.include.btnBack.setOnClickListener { finish() }
        binding.rvGoodsList.adapter = adapter
        // Only the first load shows the loading view; refresh and load-more rely on the refresh
        // layout's own indicators.
        binding.multiView.showLoadingView()
        getGoodsList(page)
    }

    /**
     * The page parameter shadows the field, so the callbacks judge page 1 by the page this request
     * was sent for, not by the field's later value.
     */
    private fun getGoodsList(page: Int) {
        val params = ArrayMap<String, Any>()
        params["pageNumber"] = page
        params["pageSize"] = 10
        params["couponId"] = couponId
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
            .getPhoneBillGoodsList(params)
            .enqueue(object : MyCallBack<List<PhoneBillGoodsBean>>() {
                override fun onSuccess(response: List<PhoneBillGoodsBean>?) =
                    handleSuccessResult(
                        page == 1,
                        adapter,
                        binding.refreshLayout,
                        response ?: ArrayList(),
                        binding.multiView
                    )

                override fun onFail(code: Int, message: String?, errorData: String?) {
                    // A failure ends refresh and load-more with no more data. Page 1 then shows
                    // the error view, and later pages show only a toast.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    binding.refreshLayout.finishRefresh()
                    if (page == 1) binding.multiView.showErrorView() else showToast(message)
                }
            })
    }

    override fun initListener() {

        binding.btnFindOrder.setOnClickListener { showActivity(FindOrderActivity::class.java) }

        binding.refreshLayout.run {
            setOnRefreshListener {
                page = 1
                getGoodsList(page)
            }
            setOnLoadMoreListener {
                page++
                getGoodsList(page)
            }
        }
        adapter.setOnItemChildClickListener { adt, _, position ->
            val data = adt.getItem(position) as? PhoneBillGoodsBean
            showCpsJumpDialog()
            // The one-second delay leaves the dialog on screen before the link request is sent.
            handler.postDelayed({ requestCouponGoodsLink(data) }, 1000)
        }
    }

    private fun showCpsJumpDialog() {
        // Dismisses any earlier dialog first, so jumpDialog2 refers to the one dialog now shown.
        dismissCpsJumpDialog()
        jumpDialog2 = DetailJumpDialog2(0)
        jumpDialog2!!.show(supportFragmentManager, "")
    }

    private fun dismissCpsJumpDialog() {
        jumpDialog2?.dismiss()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, so no link request starts after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun requestCouponGoodsLink(data: PhoneBillGoodsBean?) {
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java)
            .getCouponGoodsLink(data?.itemId.toString(), data?.couponId.toString())
            .enqueue(object : MyCallBack<String>() {
                override fun onFail(code: Int, message: String?, errorData: String?) {
                    dismissCpsJumpDialog()
                    showToast(message)
                }

                override fun onSuccess(response: String?) {
                    // A null or empty link closes the dialog and shows a toast.
                    if (TextUtils.isEmpty(response)) {
                        dismissCpsJumpDialog()
                        showToast("地址为空")
                    } else {
                        // The reply "no" closes the dialog and calls memberAuth instead of opening
                        // a link. Any other non-empty reply is treated as a URL.
                        if (response == "no") {
                            dismissCpsJumpDialog()
                            AlibcFlagshipUtils.getInstance().memberAuth(this@PhoneBillListActivity, "")
                        } else {
                            AlibcFlagshipUtils.getInstance()
                                .openAlibcByUrl(this@PhoneBillListActivity, response)
                            // The find-order button appears only after a link has been opened,
                            // giving a way to FindOrderActivity.
                            binding.btnFindOrder.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }
}
