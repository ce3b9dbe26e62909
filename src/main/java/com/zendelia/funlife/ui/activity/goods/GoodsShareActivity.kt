/*
 * Shows a goods poster built from statically stored share data, lets the user pick which banner
 * image fills it, and then saves the poster view as an image file or passes that file to WeChat
 * sharing. The companion's start stores the data and source in static fields before launching.
 * initData reads them back, so they must be set before the activity is created. setShareImgData
 * fills in the prices, the coupon or sales block, the QR code and the thumbnail picker, and
 * loadRoundImage redraws the main image whenever the picked thumbnail changes. Every save or share
 * first asks for storage permission, and a denial opens a dialog that can retry the same request.
 */
package com.zendelia.funlife.ui.activity.goods

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.GoodsShareTextBean
import com.zendelia.funlife.bean.ShareImgSelectBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.dialog.TipsDialog
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.ImgDownloadUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.PermissionHelper
import com.zendelia.funlife.utils.ShareUtils
import com.zendelia.funlife.utils.ext.dp
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.zxing.QRCodeEncoder
import java.io.File
import kotlin.concurrent.thread

/**
 * 商品海报分享弹窗
 */
class GoodsShareActivity : BaseActivity() {

    companion object {
        /**
         * Values go into companion fields rather than intent extras; a null source becomes 0, and
         * that value is sent with every click record from this screen.
         */
        fun start(shareData: GoodsShareTextBean?, source: Int?) {
            GoodsShareActivity.source = source ?: 0
            GoodsShareActivity.shareData = shareData
            ActivityUtils.startActivity(GoodsShareActivity::class.java)
        }

        /**
         * These fields are shared by all instances, so a later start call replaces the data that
         * any open instance reads on its next access.
         */
        private var shareData: GoodsShareTextBean? = null
        private var source = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_share
    }

    override fun initData() {
        setMyTitle("分享赚钱")
        backActivity()
        // Turns off clipboard checking on the application object while this screen is shown;
        // nothing in this class turns it back on.
        BaseApplication.getInstance().canCheckClip = false
        setShareImgData()
    }

    private fun setShareImgData() {
        findViewById<TextView>(R.id.tv_name)?.text = shareData?.goodsTitle


        // The main image is loaded from the first banner only when the list has items, because
        // loadRoundImage indexes straight into banners.
        if (CollectionUtils.isNotEmpty(shareData?.banners)) {
            loadRoundImage(0)
        }

        var souseStr = ""
        var shareUrl = ""
        // Sources 0 and 1 build the QR link from the H5 base plus shareUrl, while 2 and 3 use
        // linkUrl directly. Any other value, or missing share data, leaves both the source label
        // and the link as empty strings.
        when (shareData?.goodsSource) {
            0 -> {
                souseStr = "淘宝"
                shareUrl = UrlPath.BASEURL_H5 + shareData?.shareUrl
            }
            1 -> {
                souseStr = "天猫"
                shareUrl = UrlPath.BASEURL_H5 + shareData?.shareUrl
            }
            2 -> {
                souseStr = "京东"
                shareUrl = shareData?.linkUrl ?: ""
            }
            3 -> {
                souseStr = "拼多多"
                shareUrl = shareData?.linkUrl ?: ""
            }
        }
        //总参考价格
        findViewById<TextView>(R.id.tv_price)?.text = "¥" + shareData?.originalPrice + "  ${souseStr}参考价"
        //券后价格
        val finalPrice = shareData?.finalPrice
        // A final price that is null, empty or the literal "0" falls back to the original price,
        // so the coupon price never shows ¥0.
        if (finalPrice.isNullOrEmpty() || finalPrice == "0") {
            findViewById<TextView>(R.id.tv_coupon_price)?.text = "¥" + shareData?.originalPrice
        } else {
            findViewById<TextView>(R.id.tv_coupon_price)?.text = "¥" + finalPrice
        }
        //券面值或者已售数量
        if (shareData?.couponInfo == null) {
            // Without coupon info the coupon block is hidden and the sold count is shown in its
            // place.
            findViewById<LinearLayout>(R.id.ll_coupon)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_sales)?.visibility = View.VISIBLE

            val sales = shareData?.volume ?: 0
            // Counts of 10000 or more are shown in units of ten thousand with one decimal. For
            // example, 12345 becomes 12345 / 10000f = 1.2345, which is formatted as "1.2" plus the
            // suffix. Smaller counts are printed as they are.
            var salesStr = if (sales >= 10000) {
                String.format("%.1f", (sales / 10000f)) + "万+"
            } else {
                sales.toString()
            }

            findViewById<TextView>(R.id.tv_sales)?.text = "已售\n$salesStr"
        } else {
            findViewById<LinearLayout>(R.id.ll_coupon)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_sales)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_coupons)?.text = shareData?.couponInfo?.amount?.toString()
        }

        //生成二维码
        thread {
            // The QR code is encoded off the main thread at 100dp square, and the bitmap is posted
            // back with runOnUiThread because views may only be touched on the main thread. If
            // encoding returns null, the error is only logged and the QR view keeps its layout
            // default.
            val syncEncodeQRCode = QRCodeEncoder.syncEncodeQRCode(
                shareUrl,
                DeviceUtils.dpToPx(this , 100F)
            )
            if (syncEncodeQRCode != null) {
                runOnUiThread {
                    findViewById<ImageView>(R.id.iv_code)?.setImageBitmap(syncEncodeQRCode)
                }
            } else {
                LogUtils.e("生成二维码失败")
            }
        }

        //初始化图片选择器
        val imgData = arrayListOf<ShareImgSelectBean>()
        // Each banner becomes one selectable entry, and only the first starts out selected,
        // matching the main image loaded above.
        shareData?.banners?.forEach {
            imgData.add(ShareImgSelectBean(false, it))
        }
        if (CollectionUtils.isNotEmpty(imgData)) {
            imgData[0].select = true
        }

        val findViewById = findViewById<RecyclerView>(R.id.rv_share)
        val adapter = object : BaseQuickAdapter<ShareImgSelectBean, BaseViewHolder>(
            R.layout.item_share_img,
            imgData
        ) {
            // A selected item shows the check mark and a 2dp stroke; every other item hides the
            // mark and has no stroke.
            override fun convert(helper: BaseViewHolder, item: ShareImgSelectBean?) {
                val view = helper.getView<ShapeableImageView>(R.id.iv_img)
                ImageLoader.loadImage(Glide.with(this@GoodsShareActivity), item?.img, view)
                helper.getView<View>(R.id.iv_select).visibility = if (item?.select == true) View.VISIBLE else View.GONE
                view.setStrokeWidthResource(if (item?.select == true) R.dimen.dp_2 else R.dimen.dp_0)
            }
        }
        findViewById?.adapter = adapter
        // A tap marks only the tapped position as selected and redraws all rows. It then reloads
        // the main image from the same banner index and scrolls the strip toward the tapped item.
        adapter.setOnItemClickListener { adapter1, _, position ->
            for (i in 0 until imgData.size) {
                (adapter1.getItem(i) as ShareImgSelectBean).select = i == position
            }
            adapter1.notifyDataSetChanged()
            //加载商品主图
            loadRoundImage(position)

            findViewById?.apply {
                layoutManager?.smoothScrollToPosition(
                    this,
                    RecyclerView.State(),
                    position
                )
            }

        }

    }

    /**
     * position must be a valid index into banners, or get throws. Callers pass 0 only after a
     * non-empty check, or an adapter position taken from a list built from those same banners.
     */
    private fun loadRoundImage(position: Int) {
        ImageLoader.loadImageWithTransform(
            Glide.with(this),
            shareData?.banners?.get(position),
            findViewById(R.id.iv_goods),
            RoundedCorners(8.dp),
        )
    }

    override fun initListener() {
        // The click is recorded right after saveAndShare returns, whatever the outcome of the
        // permission request or the save.
        findViewById<TextView>(R.id.btn_save_code)?.setOnClickListener {
            saveAndShare(true)
            ClickRecordUtil.shareRecord("SAVE_IMG", source)
        }
        findViewById<TextView>(R.id.btn_share_wx)?.setOnClickListener {
            // The two share buttons differ only in isFriend: false uses the default share target,
            // and true sends to WEIXIN_CIRCLE.
            saveAndShare(false, false)
            ClickRecordUtil.shareRecord("SHARE_WECHAT", source)
        }
        findViewById<TextView>(R.id.btn_share_friend)?.setOnClickListener {
            saveAndShare(false, true)
            ClickRecordUtil.shareRecord("SHARE_FRIEND", source)
        }
        findViewById<LinearLayout>(R.id.ll_bg)?.setOnClickListener {
            finish()
        }
        // 拦截海报区域的点击，避免触发背景关闭
        findViewById<LinearLayout>(R.id.ll_share_img)?.setOnClickListener {

        }
    }

    /**
     * 是否是仅保存
     */
    private fun saveAndShare(onlySave: Boolean, isFriend: Boolean = false) {

        PermissionHelper.requestStorage(
            object : PermissionHelper.OnPermissionGrantedListener {
                override fun onPermissionGranted() {

                    // Captures the poster layout as it looks now, with the selected image and the
                    // QR code if it has loaded, then saves it. The returned path is checked for
                    // emptiness, and an empty result is treated as a failed save.
                    val result =
                        ImgDownloadUtils.saveBitmap(
                            ImgDownloadUtils.getViewBp(
                                findViewById<LinearLayout>(
                                    R.id.ll_share_img
                                )
                            )
                        )
                    if (result.isNotEmpty()) {
                        if (onlySave) {
                            showToast("保存成功")
                        } else {
                            // Share requests also save first, so a file exists to hand over.
                            // Because the WeChat install check comes after saving, a missing app
                            // still leaves the image saved, and the return only ends this
                            // callback.
                            val wxapi = WXAPIFactory.createWXAPI(this@GoodsShareActivity , "YOUR_WX_APP_ID")
                            val wxInstall =
                                wxapi.isWXAppInstalled
                            if (!wxInstall) {
                                showToast("未安装微信")
                                return
                            }
                            if (isFriend) {
                                ShareUtils.getInstance().shareImageToWeChat(
                                    this@GoodsShareActivity,
                                    File(result),
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                )
                            } else {
                                ShareUtils.getInstance().shareImageToWeChat(
                                    this@GoodsShareActivity,
                                    File(result)
                                )
                            }
                        }
                    } else {
                        showToast("保存失败")
                    }
                }
            }, object : PermissionHelper.OnPermissionDeniedListener {
                override fun onPermissionDenied() {
                    // The background container is hidden while the dialog is shown, and both
                    // dialog buttons make it visible again.
                    findViewById<LinearLayout>(R.id.ll_bg)?.visibility = View.GONE
                    try {
                        TipsDialog(
                            mContext, "温馨提示",
                            "尊敬的用户您需要开启熊猫有品储存权限才能使用保存图片功能", true
                        ).apply {
                            showBtnCancel(true)
                            setOnCancelClickLister("我再想想") {
                                this.cancel()
                                this@GoodsShareActivity.findViewById<LinearLayout>(R.id.ll_bg)?.visibility = View.VISIBLE
                            }
                            setOnContinueClickLister("立即开启") {
                                this.cancel()
                                this@GoodsShareActivity.findViewById<LinearLayout>(R.id.ll_bg)?.visibility = View.VISIBLE
                                // The retry calls saveAndShare with the same flags, which asks for
                                // storage permission again.
                                saveAndShare(onlySave, isFriend)
                            }
                            show()
                        }
                    } catch (e: Exception) {
                        // Any exception from building or showing the dialog is only logged, and no
                        // dialog appears.
                        Log.e("======", "$e")
                    }
                }
            })

    }
}
