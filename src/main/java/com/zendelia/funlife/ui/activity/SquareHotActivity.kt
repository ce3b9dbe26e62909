/*
 * Shows SquareHot items in a list that can be refreshed and paged, and lets the user start a
 * payment for an item's goods. initData wires refresh, load-more and the status view, then asks
 * SquareHotPresenter for the first page. The presenter replies through setNewData and setMoreData.
 * Tapping an item child with a flag that is not true requests a pay URL, and setPayUrl either
 * shows a toast or opens WebContentActivity and closes this screen. When the presenter reports
 * type 4 through checkPayStatus, OnePayInterceptDialog lets the user pick a pay type, which
 * triggers a new pay URL request.
 */
package com.zendelia.funlife.ui.activity

import android.content.Intent
import com.hi.dhl.binding.viewbind
import com.hjq.gson.factory.GsonFactory
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.SquareHotAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.SquareHot
import com.zendelia.funlife.bean.onepay.CurrentGoodsBean
import com.zendelia.funlife.bean.onepay.PayUrlBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.databinding.ActivityListBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.contract.SquareHotContract
import com.zendelia.funlife.ui.presenter.SquareHotPresenter
import com.zendelia.funlife.ui.widget.dialog.OnePayInterceptDialog
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.getToday2
import com.zendelia.funlife.utils.ext.showToast

class SquareHotActivity : BaseMvpActivity<SquareHotContract.ISquareHotView, SquareHotContract.AbsSquareHotPresenter>(),
    SquareHotContract.ISquareHotView {
    private val binding by viewbind<ActivityListBinding>()
    override fun createPresenter(): SquareHotPresenter {
        return SquareHotPresenter(this)
    }


    override fun getLayoutId() = R.layout.activity_list
    /**
     * Holds the item tapped most recently; setPayUrl and the dialog path read its goodsId, using 0
     * when it is null.
     */
    var squareData: SquareHot? = null

    private val adapter: SquareHotAdapter by lazy { SquareHotAdapter() }

    /**
     * Set to 1 on a direct tap and replaced by the dialog's choice; it is sent to getPayUrl and
     * passed on as the "payType" extra.
     */
    var payType = 1
    override fun initData() {
        binding.includeBar.btnBack.setOnClickListener { finish() }
        binding.includeBar.tvTitle.text = "晒单广场"

        binding.includeList.refreshLayout.apply {
            setOnRefreshListener {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                resetNoMoreData();
                mPresenter?.getNewData()
            }
            setOnLoadMoreListener { mPresenter?.getMoreData() }
        }
        // Error and no-network states offer a retry that reruns initDataList, meaning the loading
        // view plus the first page; the empty state has no retry.
        binding.includeList.multiView.config(StatusViewBuilder.Builder()
            .showEmptyRetry(false)
            .showErrorRetry(true).setOnErrorRetryClickListener { initDataList() }
            .showNoNetRetry(true).setOnNoNetRetryClickListener { initDataList() }
            .build())

        binding.includeList.recyclerView.adapter = adapter
        initDataList()
        // Records a "presetPub" square event each time this screen is set up.
        ClickRecordUtil.postSquareEvent("presetPub")

    }

    /**
     * 设置点击事件
     */
    override fun initListener() {
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as SquareHot?
            squareData = data
            // Items whose flag is true are ignored: no loading window appears and no request is
            // made.
            if (data?.flag == true) return@setOnItemChildClickListener
            // This loading window is dismissed when the presenter answers in setPayUrl.
            loadingWindow?.show()
            payType = 1
            mPresenter?.getPayUrl(squareData,payType)
        }
    }

    private fun initDataList() {
        binding.includeList.multiView.showLoadingView()
        mPresenter?.getNewData()
    }

    /**
     * The refresh always ends here. A failure shows the error view, and a success with a null or
     * empty list shows the empty view; the adapter receives the data in every case.
     */
    override fun setNewData(data: java.util.ArrayList<SquareHot>?, isSuccess: Boolean) {
        binding.includeList.refreshLayout.finishRefresh()
        if (!isSuccess) binding.includeList.multiView.showErrorView()
        else {
            if (data.isNullOrEmpty()) binding.includeList.multiView.showEmptyView()
            else binding.includeList.multiView.showContentView()
        }
        adapter.setNewData(data)
    }

    override fun setMoreData(data: java.util.ArrayList<SquareHot>?, isSuccess: Boolean) {
        if (isSuccess){
            // A successful page that comes back null or empty marks the end of the data; every
            // other result just ends the load.
            if (data.isNullOrEmpty()) binding.includeList.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.includeList.refreshLayout.finishLoadMore()
        }else  binding.includeList.refreshLayout.finishLoadMore()
        binding.includeList.refreshLayout.finishLoadMore()
        // A null page is added as an empty list, so the adapter never receives null.
        adapter.addData(data ?: arrayListOf())
    }

    override fun setPayUrl(payBean: PayUrlBean?) {
        loadingWindow?.dismiss()
        // A type of 3 or a missing payUrl stops here with a toast; the loading window is already
        // closed.
        val checkPayStatusFlag = payBean?.type == 3
        if (checkPayStatusFlag || (payBean?.payUrl ==null)){
            showToast("您已支付，请看视频获取更多抽奖码")
            return
        }
        val gson = GsonFactory.getSingletonGson()
        val currentGoodsBean = CurrentGoodsBean()
        // The goods id comes from the tapped item, or 0 when there is none, and the issue number
        // comes from getToday2.
        currentGoodsBean.id = squareData?.goodsId ?: 0
        currentGoodsBean.issueNumber = getToday2()
        startActivity(Intent(this, WebContentActivity::class.java).apply {
            // The pay URL and the goods bean both travel as Gson JSON strings, next to the fixed
            // ONE_PAY_URL page address.
            putExtra("onePayUrl", gson.toJson(payBean.payUrl))
            putExtra("URL", UrlPath.ONE_PAY_URL)
            putExtra("goodsItem", gson.toJson(currentGoodsBean))
            putExtra("payType", payType)
        })
        // Sends Constants.close through sendMessage, then finishes, so the payment page replaces
        // this screen.
        sendMessage(Constants.close)
        finish()
    }

    override fun checkPayStatus(payBean: PayUrlBean?) {
        // Only type 4 opens the dialog; any other value, including a null bean, does nothing.
        val checkPayStatusFlag = payBean?.type == 4
        if (checkPayStatusFlag){
            // The dialog returns the chosen pay type, which replaces payType and triggers a new
            // pay URL request for the same item with the loading window shown.
            val dialog = OnePayInterceptDialog {
                payType = it
                loadingWindow?.show()

                mPresenter?.getPayUrl(squareData,payType)

            }
            dialog.show(supportFragmentManager, "")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 检测支付状态
     */
    private fun checkPayStatus() {
        // Asks the presenter about the payment state of the tapped item's goods, sending 0 when
        // nothing has been tapped.
        mPresenter?.checkPayStatus(squareData?.goodsId ?: 0)

    }


}
