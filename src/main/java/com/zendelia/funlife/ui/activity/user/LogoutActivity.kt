/*
 * Account deletion screen: it sets its title and back handling. The delete button opens a
 * DeleteAccountDialog whose click action is a LogoutClickAction built from this activity.
 */
package com.zendelia.funlife.ui.activity.user

import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.ui.widget.dialog.DeleteAccountDialog

/**
 * 账号注销
 */
class LogoutActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_logout
    }

    override fun initListener() {
        findViewById<TextView>(R.id.btn_delete_account)?.setOnClickListener {
            // A new dialog is created on each tap of the delete button.
            val dialog = DeleteAccountDialog()
            dialog.setClickListener(LogoutClickAction(this))
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun initData() {
        setMyTitle("账号注销")
        backActivity()
    }
}
