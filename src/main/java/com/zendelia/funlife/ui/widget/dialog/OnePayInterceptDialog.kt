package com.zendelia.funlife.ui.widget.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Asked when the one-yuan payment did not go through: pay again with Alipay (1) or WeChat (2).
 * Recreated by the system, it has no onPay, so a choice only closes it.
 */
class OnePayInterceptDialog(private val onPay: (payType: Int) -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("支付未完成")
            .setItems(arrayOf("支付宝支付", "微信支付")) { _, which -> onPay(which + 1) }
            .setNegativeButton("取消", null)
            .create()
    }
}
