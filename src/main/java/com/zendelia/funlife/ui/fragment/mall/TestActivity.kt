package com.zendelia.funlife.ui.fragment.mall

import android.view.View
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.utils.ext.switchAppUrl

/**
 * Debug page, opened by a long press on the version in About us: switches the app's server.
 */
class TestActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_test

    override fun initData() {
        setMyTitle("测试")
        backActivity()
    }

    override fun initListener() {
        findViewById<View>(R.id.tv_switch_url)?.setOnClickListener { switchAppUrl() }
    }
}
