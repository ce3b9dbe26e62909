package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.utils.ImageLoader

/**
 * An order's red packet: the normal and the VIP amount, "开" opens it; once opened it shows the
 * amount credited, the way to the earnings and the red-packet banner.
 */
class RedPacketDialog(context: Context) : Dialog(context, R.style.wechat_dialog) {
    private var onOpen: (() -> Unit)? = null
    private var onCheck: (() -> Unit)? = null
    private var onUpgrade: (() -> Unit)? = null
    private var onBanner: ((BannerDataBean.DataBean?) -> Unit)? = null

    init {
        setContentView(R.layout.dialog_red_packet)
        requireViewById<View>(R.id.btn_open_red).setOnClickListener { onOpen?.invoke() }
        requireViewById<View>(R.id.btn_check_earnings).setOnClickListener { onCheck?.invoke() }
        requireViewById<View>(R.id.btn_upgrade_vip).setOnClickListener { onUpgrade?.invoke() }
        requireViewById<View>(R.id.btn_close_red).setOnClickListener { cancel() }
    }

    fun setOnOpenClickListener(listener: () -> Unit) {
        onOpen = listener
    }

    fun setOnCheckClickListener(listener: () -> Unit) {
        onCheck = listener
    }

    fun setOnUpgradeClickListener(listener: () -> Unit) {
        onUpgrade = listener
    }

    fun setOnBannerClickListener(listener: (BannerDataBean.DataBean?) -> Unit) {
        onBanner = listener
    }

    /** isZero 1 is a zero-yuan order: it has no VIP amount to show. */
    fun showRedPack(normalAmount: String?, zunJueAmount: String?, isZero: Int) {
        requireViewById<TextView>(R.id.tv_red_normal).text = "普通用户返利 ¥${normalAmount ?: "0"}"
        requireViewById<TextView>(R.id.tv_red_vip).apply {
            text = "尊爵会员返利 ¥${zunJueAmount ?: "0"}"
            visibility = if (isZero == 1) View.GONE else View.VISIBLE
        }
        show()
    }

    /** The packet opened: the amount credited and, when the server has one, its banner. */
    fun openRedPack(amount: String?, banner: BannerDataBean.DataBean?) {
        requireViewById<View>(R.id.btn_open_red).visibility = View.GONE
        requireViewById<TextView>(R.id.tv_open_amount).apply {
            text = "¥${amount ?: "0"}"
            visibility = View.VISIBLE
        }
        requireViewById<View>(R.id.btn_check_earnings).visibility = View.VISIBLE
        requireViewById<ImageView>(R.id.iv_red_banner).apply {
            visibility = if (banner == null) View.GONE else View.VISIBLE
            if (banner != null) ImageLoader.load(Glide.with(context), banner.coverPic, this)
            setOnClickListener { onBanner?.invoke(banner) }
        }
        if (!isShowing) show()
    }
}
