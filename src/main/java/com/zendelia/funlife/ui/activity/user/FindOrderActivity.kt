/*
 * Lets the user enter an order number and claim a red packet for it. The find button sends the
 * trimmed number to the presenter's requestRedPocket. The presenter answers through showRedPocket,
 * which builds a RedPacketDialog, and through openRedPocket, which fills that same dialog after
 * its open button calls requestFindOrder. orderNo is shared by these paths and by the EventBus
 * handler, which repeats the request after a VIP upgrade. Registration in initData is paired with
 * unregistration in onDestroy.
 */
package com.zendelia.funlife.ui.activity.user

import android.graphics.Paint
import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.RebatePackDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivityFindOrderBinding
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.contract.FindOrderContract
import com.zendelia.funlife.ui.presenter.FindOrderPresenter
import com.zendelia.funlife.ui.widget.dialog.RedPacketDialog
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.jdsdk.KeplerUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindOrderActivity : BaseMvpActivity<FindOrderContract.FindOrderView, FindOrderPresenter>(),
    FindOrderContract.FindOrderView {

    private val binding: ActivityFindOrderBinding by ActivityViewBinding<ActivityFindOrderBinding>(
        ActivityFindOrderBinding::class.java,
        this
    )

    /**
     * Only one dialog is kept: showRedPocket cancels the previous one before replacing it, and
     * openRedPocket writes into whichever one is current.
     */
    private var redPacketDialog: RedPacketDialog? = null
    /**
     * Holds the last number sent to the presenter, later replaced by the orderId the server
     * returns, so that a VIP upgrade can replay the request.
     */
    private var orderNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_find_order
    }

    override fun createPresenter(): FindOrderPresenter {
        return FindOrderPresenter(this as BaseActivity)
    }

    override fun initData() {
        //注册事件
        EventBus.getDefault().register(this)
        binding.title.tvTitle.text = "找回订单"
        //给复制按钮加下划线
        binding.btnCopyKepler.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.btnCopyKepler.paint.isAntiAlias = true//抗锯齿
        binding.btnCopyAlibc.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.btnCopyAlibc.paint.isAntiAlias = true//抗锯齿
    }

    override fun initListener() {
        binding.title.btnBack.setOnClickListener { finish() }
        binding.btnCopyKepler.setOnClickListener {
            KeplerUtils.getInstance().openAppByUrl(
                this,
                "https://wqs.jd.com/order/orderlist_merge.shtml?tab=1&ptag=7155.1.11&sceneval=2"
            )
        }

        binding.btnFindOrder.setOnClickListener {
            if (!StringUtils.isEmpty(binding.edtOrderNumber.text.toString())) {
                orderNo = binding.edtOrderNumber.text.toString().trim()
                mPresenter?.requestRedPocket(orderNo)
            } else {
                ToastUtils.shortToast("订单号不能为空")
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Only the upgrade-succeeded code triggers a retry, and only when an order number has
        // already been stored.
        if (event.mCode == Constants.UPGRADE_VIP_SUCCEED) {
            if (!StringUtils.isEmpty(orderNo)) {
                mPresenter?.requestRedPocket(orderNo)
            }
        }
    }

    override fun showRedPocket(packData: RebatePackDataBean?) {
        if (packData != null) {
            try {
                orderNo = packData.orderId
                if (redPacketDialog != null) {
                    redPacketDialog!!.cancel()
                }
                redPacketDialog = RedPacketDialog(mContext)
                redPacketDialog!!.setOnOpenClickListener {
                    mPresenter?.requestFindOrder(packData.orderId)
                }
                redPacketDialog!!.setOnCheckClickListener {
                    val bundle = Bundle()
                    bundle.putInt("earningType", 1)
                    showActivity(MyEarningsActivity::class.java, bundle)
                    redPacketDialog?.cancel()
                }
                redPacketDialog!!.setOnUpgradeClickListener {
                    showActivity(NonVipWebActivity::class.java)
                    redPacketDialog?.cancel()
                }

                redPacketDialog!!.setOnBannerClickListener {
                        bannerBean -> bannerJump(bannerBean)
                }

                // Showing is skipped once the activity is destroyed, since the dialog would have
                // no live window to attach to.
                if (!ActivityUtil.isDestroy(this)) {
                    if (!redPacketDialog!!.isShowing) {
                        redPacketDialog!!.showRedPack(packData.normalAmount, packData.zunJueAmount, packData.isZero)
                    }
                }
            } catch (e: Exception) {
                // Any exception while building or showing the dialog is only printed, and the
                // screen is left without a dialog.
                e.printStackTrace()

            }
        }
    }

    /**
     * Receives the result of requestFindOrder; it does nothing if no dialog has been created yet.
     */
    override fun openRedPocket(data: String?, dataBean: BannerDataBean.DataBean?) {
        redPacketDialog?.openRedPack(data, dataBean)
    }
}
