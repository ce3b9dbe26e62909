/*
 * Non-cancelable dialog fragment that shows an amount. Its main button runs click and then
 * dismisses, and the close icon only dismisses.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

/**
 * @功能:解锁提现额度成功
 */
class GetWithdrawQuotaDialog(private val amount: String? = "", val click: () -> Unit) :
    BaseDialogFragment() {

    /**
     * With the no-arg constructor, a fragment re-created by the framework shows an empty amount,
     * and its button only closes.
     */
    constructor() : this("", {})

    override fun getLayoutResource(): Int {
        return R.layout.dialog_withdraw_quota_get
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.findViewById<TextView?>(R.id.tv_money)?.text = amount
        view.findViewById<TextView?>(R.id.tv_go_see)?.setOnNotMultiClickListener {
            click()
            dismiss()
        }
        view.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }
}
