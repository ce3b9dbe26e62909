/*
 * Non-cancelable dialog fragment that shows a reward amount. Its continue button passes the
 * reward's appCodeSeat to loadAd on the given Activity and then closes; the close icon only
 * closes. When isDouble is set, the title, tip and button switch to doubling wording, and the
 * amount picks the title.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.CashRewardBean
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

/**
 * @功能:提现获取到钱之后的提示·
 */
class GetWithdrawMoneyDialog(
    private val mContext: Activity? = null,
    private val rewardBean: CashRewardBean? = null,
    private val isDouble: Boolean = false
) : BaseDialogFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.dialog_withdraw_get
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close it, so only the two buttons dismiss it.
        isCancelable = false
        view.findViewById<TextView?>(R.id.tv_money)?.text = rewardBean?.amount
        view.findViewById<TextView?>(R.id.tv_go_on)?.setOnNotMultiClickListener {
            mContext.loadAd(rewardBean?.appCodeSeat, 106, "")
            dismiss()
        }

        view.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        if (isDouble) {
            view.findViewById<TextView?>(R.id.tv_title)?.text =
                if ((rewardBean?.amount?.toDouble() ?: 0.0) <= 0.0) "翻倍失败" else "恭喜翻倍成功"
            view.findViewById<TextView?>(R.id.tv_tips)?.text = "看视频继续翻倍"
            view.findViewById<TextView?>(R.id.tv_go_on)?.text = "再翻两倍"
        }
    }
}
