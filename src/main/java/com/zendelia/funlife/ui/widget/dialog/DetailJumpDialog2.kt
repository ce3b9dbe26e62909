/*
 * Shows a notice while the user is sent from a product page to an external shop. The constructor's
 * source value selects the shop logo and shop name: 0, 1, 2 and 3 each choose their own pair.
 * onViewCreated starts an animated cart image through ImageLoader, then sets the logo and puts the
 * shop name into the heading text. Touching outside does not close it.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ImageLoader

/**
 * description :商品详情跳转提示
 */
class DetailJumpDialog2(
    private val source: Int = 0
) : DialogFragment() {
    /**
     * These hold the chosen logo and shop name; a source outside 0 to 3 leaves them at these
     * initial values.
     */
    private var logoRes: Int? = 0
    private var strShop: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.wechat_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_dialog_detail_jump_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDialog()?.setCanceledOnTouchOutside(false)

        // Binding Glide to this fragment ties the image load to the fragment's lifecycle.
        val ivGoShop = requireView().findViewById<ImageView>(R.id.iv_go)
        ImageLoader.load(
            Glide.with(this),
            R.mipmap.gif_shopping_cart,
            ivGoShop
        )

        when (source) {
            2 -> {
                logoRes = R.mipmap.logo_jd
                strShop = "京东"
            }
            3 -> {
                logoRes = R.mipmap.logo_pdd
                strShop = "拼多多"
            }
            1 -> {
                logoRes = R.mipmap.logo_tianmao_big
                strShop = "天猫"
            }
            0 -> {
                logoRes = R.mipmap.logo_taobao
                strShop = "淘宝"
            }
        }
        logoRes?.let {
            requireView().findViewById<ImageView>(R.id.iv_logo_shop)?.setImageResource(it)
        }

        // The shop name chosen above fills the placeholder in the heading format string.
        requireView().findViewById<TextView>(R.id.tv_jump_type)?.text = String.format("正在前往%s", strShop)
    }
}
