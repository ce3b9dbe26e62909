/*
 * Collects an account number and a real name for the caller. Both fields start with the values
 * passed in, and commit hands the trimmed pair to the commit listener only when both are
 * non-empty.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ToastUtils

/** Binds or changes the Alipay account: account number and real name, both required. */
class BindAccountNoDialog(context: Context, private val accountNo: String?, private val realName: String?) :
    Dialog(context, R.style.wechat_dialog) {

    private var commitListener: ((String, String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_account)
        // requireViewById throws if the layout lacks the id, so a missing field fails at creation
        // rather than leaving a null view.
        val etAccount = requireViewById<EditText>(R.id.et_account)
        val etName = requireViewById<EditText>(R.id.et_name)
        etAccount.setText(accountNo)
        etName.setText(realName)
        requireViewById<View>(R.id.btn_cancel).setOnClickListener { cancel() }
        // Trimming happens first, so input of only spaces counts as empty and shows the toast.
        // Commit does not close the dialog itself; only the cancel button does.
        requireViewById<View>(R.id.btn_commit).setOnClickListener {
            val account = etAccount.text.toString().trim()
            val name = etName.text.toString().trim()
            if (account.isEmpty() || name.isEmpty()) {
                ToastUtils.shortToast("请输入支付宝账号和真实姓名")
                return@setOnClickListener
            }
            commitListener?.invoke(account, name)
        }
    }

    fun setOnCommitClickListener(listener: (accountNo: String, realName: String) -> Unit) {
        commitListener = listener
    }
}
