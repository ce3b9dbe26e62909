/*
 * Displays one matched goods item (title, price, cover) and passes the two choices to their
 * listeners. Neither choice closes the dialog; only the close button cancels it.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.utils.ImageLoader

/** The goods that the copied text matched: "查看详情" opens it, "搜索更多" searches for more. */
class SearchDialog(private val activity: Activity, private val goodsBean: GoodsDataBean) :
    Dialog(activity) {
    private var searchMore: (() -> Unit)? = null
    private var showDetail: (() -> Unit)? = null

    fun setOnSearchMoreClickListener(listener: () -> Unit) {
        searchMore = listener
    }

    fun setOnShowDetailClickListener(listener: () -> Unit) {
        showDetail = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_search)
        findViewById<TextView>(R.id.tv_goods_title)?.text = goodsBean.goodsTitle
        // The price falls back from vipPrice.finalPrice to originalPrice to an empty string. With
        // no vipPrice and originalPrice 9.9 the text is ¥9.9; with neither it is just ¥.
        findViewById<TextView>(R.id.tv_price)?.text = "¥${goodsBean.vipPrice?.finalPrice ?: goodsBean.originalPrice ?: ""}"
        ImageLoader.load(Glide.with(activity), goodsBean.coverPic, findViewById<ImageView>(R.id.iv_goods))
        // Listeners are read at click time, so they may be set before or after show.
        findViewById<TextView>(R.id.btn_show_detail)?.setOnClickListener { showDetail?.invoke() }
        findViewById<TextView>(R.id.btn_search_more)?.setOnClickListener { searchMore?.invoke() }
        findViewById<TextView>(R.id.btn_close_search)?.setOnClickListener { cancel() }
    }
}
