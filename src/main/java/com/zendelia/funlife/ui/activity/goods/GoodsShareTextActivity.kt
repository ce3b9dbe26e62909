/*
 * Loads share details for one goods item from the server and shows them, then lets the user copy a
 * share text or open image sharing. The start function stores the request parameters in companion
 * fields and launches the screen. initData then calls getShareData, which posts those parameters
 * and hands a successful response to setData. setData fills the views and keeps shareData and
 * originPriceStr, which the click handlers wired by initListener later read. The status view
 * switches between loading, content and error, and its retry button runs the request again.
 */
package com.zendelia.funlife.ui.activity.goods

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.GoodsShareTextBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.dialog.ShareCopyDialog
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.status_view.StatusViewBuilder
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ext.clearClipboard
import com.zendelia.funlife.utils.ext.copyTextToWx
import com.zendelia.funlife.utils.ext.showToast

class GoodsShareTextActivity : BaseActivity() {

    /**
     * Null until the first successful response; the click handlers read it, so the copied text and
     * image share use the most recently loaded data.
     */
    var shareData: GoodsShareTextBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_share_text
    }

    /**
     * Set in setData and reused unchanged as the second line of the copied text, so the screen and
     * the copy show the same label.
     */
    var originPriceStr = ""

    override fun initData() {
        setMyTitle("分享赚钱")
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            finish()
        }
        getShareData()
        // Only error retry is enabled, and it calls getShareData again, which re-shows the loading
        // view.
        findViewById<StatusView>(R.id.multiView)?.config(
            StatusViewBuilder.Builder()
                .showEmptyRetry(false)
                .showErrorRetry(true)
                .setOnErrorRetryClickListener {
                    getShareData()
                }.build()
        )
        BaseApplication.getInstance().setCanCheckClip(false)
    }

    private fun getShareData() {
        findViewById<StatusView>(R.id.multiView)?.showLoadingView()
        val map = HashMap<String, Any>()
        // These values come from the companion fields set by the most recent start call; null
        // fields are sent as 0 or "" so every key is always present.
        map["source"] = source
        map["itemId"] = itemId ?: 0L
        map["sgId"] = sgId ?: 0
        map["activityFlag"] = activityFlag ?: 0
        map["shopType"] = shopType ?: 0
        map["goodSign"] = goodSign ?: ""

        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java)
            .getShareText(map)
            .enqueue(object : MyCallBack<GoodsShareTextBean>() {
                override fun onSuccess(response: GoodsShareTextBean?) {
                    findViewById<StatusView>(R.id.multiView)?.showContentView()
                    setData(response)
                }

                // The error view stays up until a retry succeeds; the message toast can be null.
                override fun onFail(code: Int, message: String?, errorData: String?) {
                    findViewById<StatusView>(R.id.multiView)?.showErrorView()
                    showToast(message)
                }

            })
    }

    /**
     * The response may be null; the views are still filled from it through safe calls.
     */
    private fun setData(response: GoodsShareTextBean?) {
        shareData = response
        findViewById<TextView>(R.id.tv_share_money)?.text = "¥ ${response?.sharePrice}"
        findViewById<TextView>(R.id.tv_goods_name)?.text = response?.goodsTitle

        // Whether couponInfo is present decides both the label in brackets and whether the coupon
        // row is shown. For example, with a coupon and originalPrice 99.0 the text is the first
        // label followed by 99.0元.
        val isShowOriginPrice = shareData?.couponInfo != null
        originPriceStr =
            "【${if (isShowOriginPrice) "原价" else "抢购价"}】${shareData?.originalPrice}元"
        findViewById<TextView>(R.id.tv_original_price)?.text = originPriceStr

        val couponPriceStr = response?.finalPrice.toString()

        // Without a coupon the coupon row is hidden rather than filled.
        if (isShowOriginPrice) {
            findViewById<TextView>(R.id.tv_coupon_price)?.text = "${couponPriceStr}元"
        } else {
            findViewById<LinearLayout>(R.id.ll_coupon)?.visibility = View.GONE
        }
        val recomText = response?.circleText
        // When circleText is null or empty, both the title and the reason view are hidden.
        if (TextUtils.isEmpty(recomText)) {
            findViewById<TextView>(R.id.tv_recom_title)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_recommended_reason)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_recommended_reason)?.text = recomText
        }

        findViewById<TextView>(R.id.tv_order_price)?.text = "再返${response?.rebatePrice}元"

        val linkUrl = response?.linkUrl ?: ""
        val passwordSimple = response?.passwordSimple
        // A non-empty passwordSimple wins. Only when it is null or empty is linkUrl shown, as a
        // two-colour span of a fixed prefix plus the link. If both are empty, the field is
        // cleared.
        if (passwordSimple.isNullOrEmpty()) {
            if (linkUrl.isEmpty()) {
                findViewById<TextView>(R.id.tv_url)?.text = ""
            } else {
                SpanUtils.with(findViewById(R.id.tv_url))
                    .append("购买链接：").setForegroundColor(ContextCompat.getColor(this,R.color.color_333333))
                    .append(linkUrl).setForegroundColor(ContextCompat.getColor(this,R.color.blue))
                    .create()
            }
        } else {
            findViewById<TextView>(R.id.tv_url)?.text = passwordSimple
        }

        // Only the first banner is loaded, and only when the list is non-empty and the activity is
        // not destroyed, since Glide.with rejects a destroyed activity.
        if (CollectionUtils.isNotEmpty(response?.banners) && !isDestroyed) {
            ImageLoader.loadImage(
                Glide.with(this),
                response?.banners?.get(0),
                findViewById<ShapeableImageView>(R.id.iv_img)
            )
        }

        // Listeners are set again after each successful load, replacing the earlier ones on the
        // same views.
        initListener()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_share_text)?.setOnClickListener {
            ClickRecordUtil.shareRecord("COPYWRITING", source)
            ShareCopyDialog().apply {
                setClickListener(object : ShareCopyDialog.OnClickListener {
                    override fun confirm() {
                        LogUtils.e("微信复制confirmClick")
                        // Uses the same couponInfo test as setData, so the coupon price line
                        // appears only when the coupon row was shown.
                        val isClick = shareData?.couponInfo != null
                        val priceLayout = if (isClick) {
                            "【劵后价】" + shareData?.finalPrice + "元"
                        } else {
                            ""
                        }
                        // Order of the copied text is title, price label, coupon line (empty
                        // without a coupon) and then the code; a non-empty passwordSimple is used
                        // before linkUrl, and "" is used if both are null.
                        val text = shareData?.goodsTitle + "\n" +
                                originPriceStr + "\n" +
                                priceLayout + "\n" +
                                (shareData?.passwordSimple?.takeIf { it.isNotEmpty() } ?: shareData?.linkUrl ?: "")
                        // Only the confirm callback copies the text and records the second event;
                        // the click itself is recorded before the dialog opens.
                        copyTextToWx(this@GoodsShareTextActivity, text)
                        ClickRecordUtil.shareRecord("OPEN_WECHAT", source)
                    }
                })
            }.show(supportFragmentManager, "")
        }
        findViewById<TextView>(R.id.tv_share_img)?.setOnClickListener {
            // Passes the current shareData, which is still null if no load has succeeded.
            GoodsShareActivity.start(shareData, source)
            ClickRecordUtil.shareRecord("SHARE_IMG", source)
        }
    }

    /**
     * Parameters live in static fields, so they persist across instances and each start call
     * overwrites them for any screen that later reloads.
     */
    companion object {
        private var source: Int = 0
        private var itemId: Long? = 0
        private var sgId: Int? = 0
        private var activityFlag: Int? = 0
        private var shopType: Int? = 0
        private var goodSign: String? = ""
        fun start(
            source: Int?, itemId: Long?,
            sgId: Int?,
            activityFlag: Int?,
            shopType: Int? = 0, goodSign: String? = ""
        ) {
            this.source = source ?: 0
            this.itemId = itemId ?: 0L
            this.sgId = sgId ?: 0
            this.activityFlag = activityFlag ?: 0
            // Unlike the other fields, these keep a passed null; getShareData later replaces it
            // with 0 or "".
            this.shopType = shopType
            this.goodSign = goodSign
            ActivityUtils.startActivity(GoodsShareTextActivity::class.java)
        }
    }

    /**
     * Clears the clipboard on every path that goes through finish, including the back button set
     * in initData.
     */
    override fun finish() {
        clearClipboard()
        super.finish()
    }
}
