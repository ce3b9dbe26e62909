/*
 * Hosts one EquityFragment in frame_layout, added through a transaction that initData commits. No
 * listeners are set.
 */
package com.zendelia.funlife.ui.activity

import androidx.fragment.app.FragmentTransaction
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.ui.fragment.EquityFragment

/**
 * @describe 权益界面
 */
class EquityActivity:BaseActivity() {
    private var fragmentTransaction: FragmentTransaction? = null
    override fun getLayoutId(): Int =R.layout.activity_equity

    override fun initData() {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.add(R.id.frame_layout, EquityFragment(this, true))
            ?.commit()
    }

    override fun initListener() {
    }
}
