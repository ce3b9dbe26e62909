/*
 * Cart entry screen with two text buttons. One opens a cart through AlibcFlagshipUtils. The other
 * chooses a cart URL by build type and places it in a Bundle under the key "URL".
 */
package com.zendelia.funlife.ui.activity.user

import android.os.Bundle
import android.widget.TextView
import com.zendelia.funlife.BuildConfig
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils

class ShoppingCartActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_shopping_cart

    override fun initData() {
        // Sets the title and wires the back action through the base class helpers.
        setMyTitle("购物车")
        backActivity()
    }

    override fun initListener() {
        val bindingTbCart = findViewById<TextView?>(R.id.tv_tb_cart)
        bindingTbCart?.setOnClickListener {
            AlibcFlagshipUtils.getInstance().openCart(this@ShoppingCartActivity)
        }


        val bindingYzCart = findViewById<TextView?>(R.id.tv_yz_cart)
        bindingYzCart?.setOnClickListener {
            // Debug builds use the debug cart address; all other builds use the release one.
            val url: String = if (BuildConfig.DEBUG) {
                "https://cart-debug.example/wsctrade/cart?kdt_id=10000001"
            } else {
                "https://cart-release.example/wsctrade/cart?kdt_id=10000002"

            }
            val bundle = Bundle()
            bundle.putString("URL", url)
        }
    }
}
