/*
 * Hosts a WebView page and links it to native features: a subclass supplies the address through
 * initUrl, initData installs the clients and listeners, and switchNetWork loads the checked
 * address. The JsIntegration object is exposed to the page as "android" only while the page is on
 * the app's own host, so every navigation path calls offerBridgeTo before the WebView moves.
 * Results go back to the page by loading "javascript:" calls such as callWeb, showVideoAdCallBack
 * or getPhoneNumber. These calls are made from onActivityResult, from the EventBus handlers
 * getCode and onPayEvent, and from network callbacks. Fields such as callBackId, outTradeNo,
 * adType, advertBean and isOpenWeChat are written by one bridge call or navigation and read by a
 * later callback, so the order of those calls matters.
 */
package com.zendelia.funlife.ui.activity.web

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.Settings
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind
import com.hjq.gson.factory.GsonFactory
import com.pic.choose.MultiImageSelector
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.LotteryOneBean
import com.zendelia.funlife.bean.PayParamBean
import com.zendelia.funlife.bean.ShareBean
import com.zendelia.funlife.bean.seckill.SeckillBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivityWebContentBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.receiver.DownloadCompleteReceiver
import com.zendelia.funlife.ui.activity.EquityActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.widget.dialog.LotteryLoadingDialog
import com.zendelia.funlife.ui.widget.dialog.VideoLoadingDialog2
import com.zendelia.funlife.ui.widget.dialog.spike.SpikeLoadingDialog
import com.zendelia.funlife.ui.widget.view.LollipopFixedWebView
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.CalendarReminderUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.ImgDownloadUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.PermissionHelper
import com.zendelia.funlife.utils.PermissionUtils
import com.zendelia.funlife.utils.ShareUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.WXPayUtil
import com.zendelia.funlife.utils.WebUtils
import com.zendelia.funlife.utils.advert.tableplaque.AdConstant
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import com.zendelia.funlife.utils.ext.aliPayment
import com.zendelia.funlife.utils.ext.copyTextToWx
import com.zendelia.funlife.utils.ext.getTableAd
import com.zendelia.funlife.utils.ext.hasPermission
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.openWxApp
import com.zendelia.funlife.utils.ext.preLoadInfoAd
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.ext.yes
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.getRequestBody
import com.zendelia.funlife.utils.jdsdk.KeplerUtils
import com.zendelia.funlife.utils.saveAndShareImg
import com.zendelia.funlife.utils.saveCacheData
import com.zendelia.funlife.utils.switchStatus
import com.zendelia.funlife.wxapi.WxPayEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 网页跳转页面
 */
open class BaseWebActivity : BaseActivity() {

    /**
     * The view binding is created lazily by viewbind, and initData copies its webView into the
     * lateinit webView field before anything else uses it.
     */
    private val binding by viewbind<ActivityWebContentBinding>()
    /**
     * Set only when a main-frame request fails. Nothing in this class clears it, so after one such
     * failure every back press finishes the activity instead of stepping back through the page
     * history.
     */
    private var isLoadError = false
    /**
     * Set by onShowFileChooser and handed a result exactly where it is cleared: in
     * onActivityResult for GET_HEAD, or with null when storage permission is denied in getImage.
     */
    private var mUploadCallbackAbove: ValueCallback<Array<Uri>>? = null
    /**
     * linkUrl, linkType and needLocation are stored by internalJump so that getCode can replay
     * redirectJump with the same arguments after LOGIN_SUCCEED.
     */
    private var linkUrl: String? = null
    private var linkType = 0
    /**
     * Written by setScheduleReminder and sent to spikeUpRate when a rewarded video finishes with
     * adType 1000.
     */
    var spikeId = 0
    /**
     * goLogin sets this to true and internalLinkJump sets it to false. On LOGIN_SUCCEED, true
     * pushes the new token to the page through updateUser; false replays the stored internal jump
     * instead.
     */
    var needUpdateWeb = false
    /**
     * Also filled by getCalenderPermission, so that the calendar permission callback can read it
     * later.
     */
    var startTime: Long = 0//预约提醒时间
    /**
     * adExtra and advertBean are filled by loadVideoAd from the page's advert JSON;
     * handleAdCallback reads them to choose the reward request and to build the payload it sends
     * back.
     */
    var adExtra: String? = null
    var advertBean: AdvertCodeBean? = null
    /**
     * Holds the visit countdown started by startTask; onStop disposes it.
     */
    private var disposable: Disposable? = null
    private var needLocation = 0
    private var isCustomViewShow = false//webView是否在全屏模式下
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null//webView进入全屏模式的回调
    private var mCustomView: View? = null//WebView全屏模式下显示的布局
    /**
     * Set by loadNewUrl. The next doUpdateVisitedHistory clears the history once and resets the
     * flag, so back cannot return to pages from before that load.
     */
    private var isNeedClear = false
    /**
     * Created anew in each onResume and unregistered in onPause, so it is only registered while
     * the activity is in the foreground.
     */
    private var receiver: DownloadCompleteReceiver? = null//下载回调广播接收器接口

    /**
     * Sent with taskTarget when the visit countdown completes.
     */
    @JvmField
    protected var recordId = 0
    private var locationClient: AMapLocationClient? = null

    var showSubTitle = false //是否显示半透明状头部的title

    /**
     * After the WeChat pay intent starts, this flag makes shouldOverrideUrlLoading swallow every
     * navigation and store the last one in urlPayResult. onActivityResult for REQUEST_WECHAT then
     * loads that address and resets the flag.
     */
    private var isOpenWeChat = false
    private var urlPayResult = ""

    /**
     * apkUrl, apkContentDisposition and apkMimetype keep the download details until the
     * asynchronous storage-permission grant hands them to downloadBySystem.
     */
    private var apkUrl = ""
    private var apkContentDisposition = ""
    private var apkMimetype = ""
    override fun getLayoutId(): Int = R.layout.activity_web_content

    /**
     * Assigned first in initData; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var webView: LollipopFixedWebView

    /**
     * Filled by a subclass in initUrl. It drives the header style, checkUrl, the first-load task
     * choice, the one-pay call and the close event; pages reached later do not change it.
     */
    @JvmField
    protected var mUrl: String? = ""

    /**
     * Used as the title of system download notifications.
     */
    @JvmField
    protected var mTitle = ""
    /**
     * ConfigUtils.checkUrl applied to mUrl; this, not mUrl, is the address that switchNetWork
     * actually loads.
     */
    private var checkUrl = ""

    /**
     * When non-empty at the first full page load, it starts the visit countdown. The free-goods
     * page fills it with "ZERO" when it is empty.
     */
    @JvmField
    protected var taskTarget = ""

    /**
     * Length of the visit countdown in seconds; a value of 0 or less means startTask shows no
     * timer.
     */
    @JvmField
    protected var visitTime = 0
    /**
     * Makes the task-start checks in onProgressChanged run only the first time any page reaches
     * 100 percent.
     */
    private var flag = true

    /**
     * The video type parsed from the page's advert JSON. It is matched against the
     * VIDEO_ADVERT_FINISHED event, selects the branch in handleAdCallback, and is reset to 0 after
     * each callback. A value of 1005 switches loadingDialog to the lottery dialog.
     */
    var adType: Int? = 0
    /**
     * onePayUrl, payType and currentGoods are placed into the payMoney call on the one-pay page.
     * Only payType is wrapped in quotes, so the other two must already be valid JavaScript
     * expressions.
     */
    protected var onePayUrl = ""

    protected var payType = 1

    protected var currentGoods = ""

    private val videoLoading by lazy {
        VideoLoadingDialog2(this)
    }

    private val lotteryLoading by lazy {
        LotteryLoadingDialog(this)
    }

    /**
     * Lets payMoney be called only once per activity, even though progress reaches 100 on every
     * reload.
     */
    var open = true

    private val firstOneLoading by lazy {
        SpikeLoadingDialog(this)
    }

    /**
     * Maps each page address to the back-button visibility that page asked for through
     * backBtnShow; onPageFinished applies it again, and an address that is absent means shown.
     */
    private val arrayMap = ArrayMap<String?, Boolean>()

    /**
     * Order matters here. webView must be assigned first, and initUrl must run before
     * setHeaderStyle and ConfigUtils.checkUrl because both read mUrl. The clients are installed
     * before switchNetWork starts the first load, so its callbacks are not missed.
     */
    override fun initData() {
        webView = binding.webView
        EventBus.getDefault().register(this)
        KeyboardUtils.fixAndroidBug5497(this)
        // The location client exists only after the user has accepted the protocol; otherwise the
        // safe call below skips assistant location.
        if (ConfigUtils.haveAgreeProtocol(this)) {
            locationClient = AMapLocationClient(applicationContext)
        }
        locationClient?.startAssistantLocation(webView)

        binding.includeNoNet.tvRetry.setOnClickListener {
            switchNetWork()
        }
        binding.includeWeb.btnQuestion.setOnClickListener {
            webView.loadUrl("javascript:gotoProblemList()")
        }

        binding.includeWeb.ivQuestion.setOnClickListener {
            questionClick()
        }
        binding.ivQuestion1.setOnClickListener {
            questionClick()
        }
        StatusBarUtil.setLightMode(this)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // Subclasses fill mUrl and related fields here; the base implementation leaves mUrl as an
        // empty string.
        initUrl()

        //设置标题样式
        setHeaderStyle(mUrl)
        //设置标题栏背景(透明)
        setHeaderColor(0f)
        LogUtils.e("WebContentActivity初始url：$mUrl")
        //设置WebView属性
        WebUtils.setDefaultWebSettings(webView, mContext)
        // Everything that loads below uses this checked address, not the raw mUrl.
        checkUrl = ConfigUtils.checkUrl(mContext, mUrl)
        setWebChromeClient()
        setWebViewClient()
        setDownloadListener()
        setLongClickListener()
        switchNetWork()
    }

    /** The JS bridge is offered only to the app's own pages; a page of another site gets none. */
    private fun offerBridgeTo(url: String?) {
        if (Uri.parse(url ?: "").host == Uri.parse(UrlPath.BASEURL).host) webView.addJavascriptInterface(JsIntegration(), "android")
        else webView.removeJavascriptInterface("android")
    }

    /**
     * Shared by the question icon in the normal title bar and the one in the translucent
     * full-screen header; both call the page's goLotteryRule.
     */
    private fun questionClick() {
        webView.loadUrl("javascript:goLotteryRule()")
    }

    /**
     * Hook for subclasses to set mUrl and any task, pay or title fields before initData uses them.
     */
    protected open fun initUrl() {

    }

    /**
     * Gives the WebView the measured title-bar height and passes each fraction it reports to
     * setHeaderColor, which fades the translucent header in as the page scrolls.
     */
    private fun setScrollChangeListener() {
        webView.apply {
            setHeaderHeight(binding.layoutWebTitle.measuredHeight)
            setOnScrollChangedColorListener {
                setHeaderColor(it)
            }
        }
    }

    /**
     * Maps a scroll fraction to header opacity, treating anything above 0.9 as fully opaque.
     * Example: at 0.5 the white background, the dark title and btnBack1 get alpha
     * (255*0.5).toInt() = 127 and btnBackWhite gets 127. At 0.95 the first three become 255 and
     * btnBackWhite becomes 0.
     */
    private fun setHeaderColor(percentage: Float) {
        val backgroundColor = Color.argb(
            (255 * if (percentage > 0.9f) 1f else percentage).toInt(),
            255,
            255,
            255
        )
        binding.layoutWebTitle.background = ColorDrawable(backgroundColor)
        // In lottery mode the title colour flips from white to black past 0.4 rather than fading.
        if (showSubTitle) {
            binding.tvTitle1.setTextColor(resources.getColor(if (percentage > 0.4f) R.color.black else R.color.white))
        } else {
            binding.tvTitle1.setTextColor(
                Color.argb(
                    (255 * if (percentage > 0.9f) 1f else percentage).toInt(),
                    51,
                    51,
                    51
                )
            )
        }
        binding.btnBack1.imageAlpha = (255 * if (percentage > 0.9f) 1f else percentage).toInt()
        binding.btnBackWhite.imageAlpha =
            (255 * if (percentage > 0.9f) 0f else 1 - percentage).toInt()
        // The white back button's view alpha drops to 0 once the fraction passes 0.4.
        binding.btnBackWhite.alpha = 255f * (if (percentage > 0.4f) 0f else 0.4f)
    }


    /**
     * 长按图片保存分享
     */
    private fun setLongClickListener() {
        // Only long presses on images are handled and consumed (true). Any other hit type returns
        // false, so the WebView keeps its default long-press behaviour. The result is returned at
        // once, before the permission outcome is known.
        webView.setOnLongClickListener { _ ->
            var result = false
            val hitTestResult = webView.hitTestResult
            if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                //获取图片地址
                LogUtils.e("图片地址：" + hitTestResult.extra)
                PermissionHelper.requestStorage(object : PermissionHelper.OnPermissionGrantedListener {
                    override fun onPermissionGranted() {
                        // A valid URL is fetched and shared through saveAndShareImg. Any other
                        // image source is given to ImgDownloadUtils.savePicture, and a non-empty
                        // returned path is reported as saved.
                        if (URLUtil.isValidUrl(hitTestResult.extra)) {
                            val extra = hitTestResult.extra
                            saveAndShareImg(extra ?: "") { }
                        } else {
                            val savePicture = ImgDownloadUtils.savePicture(hitTestResult.extra)
                            if (!TextUtils.isEmpty(savePicture)) {
                                ToastUtils.shortToast("图片保存成功")
                                LogUtils.e("图片保存成功：$savePicture")
                            }
                        }
                    }

                }, object : PermissionHelper.OnPermissionDeniedListener {
                    override fun onPermissionDenied() {
                    }
                })
                result = true
            }
            result
        }
    }

    /**
     * 监听下载事件
     */
    private fun setDownloadListener() {
        // The user agent and content length are ignored; the other values are stored in fields
        // because the permission callback runs later.
        webView.setDownloadListener { url: String?, _: String?, contentDisposition: String?, mimetype: String?, _: Long ->
            Log.e("DownloadListener", url ?: "")
            apkUrl = url ?: ""
            apkContentDisposition = contentDisposition ?: ""
            apkMimetype = mimetype ?: ""
            //申请存储权限
            PermissionHelper.requestStorage(
                object : PermissionHelper.OnPermissionGrantedListener {
                    override fun onPermissionGranted() {
                        downloadBySystem(apkUrl, apkContentDisposition, apkMimetype)
                    }
                },
                object : PermissionHelper.OnPermissionDeniedListener {
                    override fun onPermissionDenied() {
                    }
                }
            )
        }
    }

    /**
     * switchStatus receives two actions. The first attaches or removes the bridge according to the
     * host of checkUrl and then loads it; the second briefly shows the loading window and cancels
     * it. The retry button and the IS_NET_AVAILABLE event call this as well.
     */
    private fun switchNetWork() {
        switchStatus(mContext, webView, binding.includeNoNet.layoutNoNet, {
            offerBridgeTo(checkUrl)
            webView.loadUrl(checkUrl)
        }, {
            showLoadingWindowForSecond()
            getLoadingWindow()?.cancel()
        })
    }

    private fun setWebChromeClient() {
        webView.webChromeClient = object : WebChromeClient() {

            // Returning true tells the WebView that the result will come through filePathCallback,
            // which is stored until the image selector returns.
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                mUploadCallbackAbove = filePathCallback
                getImage()
                return true
            }

            // At 100 percent this hides whichever loading dialog is showing, turns image loading
            // back on, runs the first-load task choice once, and sends the one-pay call once.
            // Below 100 it shows the loading dialog.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The companion flag showLoadingText chooses the spike loading dialog instead of
                // the normal one, and it is cleared the first time a page finishes.
                if (newProgress == 100) {
                    if (showLoadingText) {
                        firstOneLoading.cancel()
                        showLoadingText = false
                    } else {
                        getLoadingWindow()?.cancel()
                    }
                    LogUtils.e("progress" + newProgress)
                    webView.settings.blockNetworkImage = false
                    // Priority: an explicit taskTarget starts the countdown; otherwise the
                    // free-goods page sets "ZERO" and starts it; otherwise the strategy page asks
                    // DoTaskUtils to start task 100 without a countdown.
                    if (flag) {
                        if (!StringUtils.isEmpty(taskTarget)) {
                            startTask()
                        } else if (!StringUtils.isEmpty(mUrl) && mUrl?.contains(UrlPath.URL_FREE_GOODS) == true) {
                            taskTarget = "ZERO"
                            startTask()
                        } else if (!StringUtils.isEmpty(mUrl) && mUrl?.contains(UrlPath.URL_STRATEGY) == true) {
                            DoTaskUtils.requestStartTask(this@BaseWebActivity, 100, null, 0)
                        }
                        flag = false
                    }
                    // Example: with onePayUrl "123", payType 1 and currentGoods "{}", the page
                    // runs payMoney(123,"1",{}).
                    if (mUrl?.startsWith(UrlPath.ONE_PAY_URL) == true && open) {
                        open = false
                        runOnUiThread {
                            val url = "javascript:payMoney($onePayUrl,\"${payType}\",$currentGoods)"
                            LogUtils.e("支付方法--->$url")
                            webView.loadUrl(url)
                        }
                    }
                } else {
                    // Showing a dialog is skipped while the activity is being destroyed, so no
                    // window is added for an activity that is going away.
                    if (!ActivityUtil.isDestroy(this@BaseWebActivity)) {
                        if (showLoadingText) {
                            firstOneLoading.show()
                        } else {
                            getLoadingWindow()?.show()
                        }
                    }
                }
            }


            // Empty titles are ignored so the previous title stays, and both the normal and the
            // translucent headers get the same text.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e("网页标题-----》$title")
                if (!TextUtils.isEmpty(title)) {
                    binding.includeWeb.tvTitle.text = title
                    binding.tvTitle1.text = title
                }

            }

            override fun onGeolocationPermissionsShowPrompt(
                s: String?,
                geolocationPermissionsCallback: GeolocationPermissions.Callback?
            ) {
                // Both answers pass retain = false, so the page's origin is asked again the next
                // time it requests location.
                AlertDialog.Builder(this@BaseWebActivity)
                    .setMessage("是否允许该网页获取您的位置信息？")
                    .setPositiveButton("允许") { _, _ -> geolocationPermissionsCallback?.invoke(s, true, false) }
                    .setNegativeButton("拒绝") { _, _ -> geolocationPermissionsCallback?.invoke(s, false, false) }
                    .setCancelable(false)
                    .show()
                super.onGeolocationPermissionsShowPrompt(s, geolocationPermissionsCallback)
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                showCustomView(view, callback)
            }

            override fun onHideCustomView() {
                if (hideCustomView()) return
                super.onHideCustomView()
            }
        }
    }

    /**
     * The WebView is always made visible again. The method returns true when no custom view was
     * showing, so onHideCustomView skips the super call in that case. Otherwise it removes the
     * full-screen view, notifies its callback, resets orientation and isCustomViewShow, and
     * returns false.
     */
    private fun hideCustomView(): Boolean {
        webView.visibility = View.VISIBLE
        if (mCustomView == null) return true
        mCustomView?.visibility = View.GONE
        binding.layoutParent.removeView(mCustomView)
        mCustomViewCallback?.onCustomViewHidden()
        mCustomView = null

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isCustomViewShow = false
        return false
    }

    /**
     * Only one full-screen view is kept; a second request is refused at once by telling its
     * callback that it was hidden. The WebView is hidden while the custom view is in layoutParent.
     */
    private fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        if (mCustomView != null) {
            callback?.onCustomViewHidden()
            return
        }
        mCustomView = view
        binding.layoutParent.addView(mCustomView)
        mCustomViewCallback = callback
        webView.visibility = View.GONE

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isCustomViewShow = true
    }

    var appointTitle = ""
    var content = ""

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. getCalenderPermission fills startTime,
     * appointTitle and content before launching it.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            var result = false
            // result ends up as the grant state of whichever entry comes last in the map, not as
            // the state of both calendar permissions together.
            isGranted.values.forEach { r -> result = r }
            if (result) {
                CalendarReminderUtils.addCalendarEvent(
                    mContext,
                    appointTitle,
                    content,
                    startTime,
                    3,
                    0,
                    "",
                    true
                )
            } else {
                "日历权限拒绝，无法开启提醒".showToast()
            }

        }

    /**
     * The checks run in order. First, while WeChat pay is open, every address is held back. Next
     * come the WeChat pay scheme, then the Alipay schemes, then any other non-http scheme, which
     * is opened only if some activity resolves it. Each of these returns true so the WebView does
     * not load it. A null url fails all the checks and falls through to be loaded normally.
     */
    private fun setWebViewClient() {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                LogUtils.e("shouldOverrideUrlLoading--->：$url")
                // Example: a redirect to a pay-result page that arrives after WeChat was launched
                // is stored in urlPayResult and loaded only once onActivityResult runs.
                if (isOpenWeChat) {//如果已经跳转到微信
                    urlPayResult = url ?: ""
                    LogUtils.e("urlPayResult--->$urlPayResult")
                    return true
                } else if (url?.startsWith("weixin://wap/pay?") == true) { //如果没有跳转到微信 去微信支付
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivityForResult(intent, Constants.REQUEST_WECHAT)
                        isOpenWeChat = true
                    } catch (e: Exception) {
                        ToastUtils.showMessage(mContext, "调起微信支付失败")
                    }
                    return true
                } else if (url?.startsWith("alipays:") == true || url?.startsWith("alipay") == true) {
                    try {
                        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    } catch (e: Exception) {
                        ToastUtils.showMessage(mContext, "未检测到支付宝客户端，请安装后重试")
                    }
                    return true
                } else if (url?.startsWith("http") == false) {
                    try {
                        Log.e("test", "非http开头..url:$url")
                        val intent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(url)
                        )
                        var isInstall = false
                        if (packageManager.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            ).size > 0
                        ) {
                            isInstall = true
                        }
                        Log.e(
                            "test",
                            "是否安装要跳转的app:$isInstall"
                        )
                        if (isInstall) {
                            startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    return true
                }
                // http and https addresses load in the WebView; the bridge is attached or removed
                // for the destination host before the load starts.
                offerBridgeTo(url)
                return false
            }


            // Every SSL error cancels the request, so a page with a certificate problem does not
            // load.
            override fun onReceivedSslError(
                view: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                sslErrorHandler?.cancel()
            }

            // Only main-frame failures count; failed images, scripts and other subresources leave
            // isLoadError unchanged.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == true) {
                    isLoadError = true
                }
            }

            // The progress check filters out intermediate onPageFinished calls. The header style
            // and the back-button visibility stored for this url are applied again, defaulting to
            // shown.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (view != null && view.progress == 100) {
                    LogUtils.e("onPageFinished---->${url}")
                    setHeaderStyle(url)
                    showBackBtn(arrayMap[url] ?: true)
                }
            }

            // When loadNewUrl asked for it, history is cleared once as soon as the new entry is
            // recorded, so that entry becomes the only one.
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                if (isNeedClear) {
                    view?.clearHistory()
                    isNeedClear = false
                }
            }
        }
    }

    /**
     * 设置头部样式
     */
    private fun setHeaderStyle(url: String?){
        try {
            // Only "/fullscreen/" with both slashes matches here, so "fullscreenLottery" pages
            // fall through to the next branch.
            if(url?.contains("/fullscreen/") == true){
                setHeaderColor(0f)
                binding.includeWeb.titleLayout.visibility = View.GONE
                binding.layoutWebTitle.visibility = View.VISIBLE
                setScrollChangeListener()
                binding.includeWeb.ivQuestion.visibility = View.GONE
                binding.ivQuestion1.visibility = View.GONE
                showSubTitle = false
            }else if(url?.contains("fullscreenLottery") == true){
                setHeaderColor(0f)
                binding.includeWeb.titleLayout.visibility = View.GONE
                binding.layoutWebTitle.visibility = View.VISIBLE
                setScrollChangeListener()
                binding.includeWeb.ivQuestion.visibility = View.VISIBLE
                binding.ivQuestion1.visibility = View.VISIBLE
                showSubTitle = true
                binding.tvTitle1.setTextColor(resources.getColor(R.color.white))
            }else{
                binding.includeWeb.titleLayout.visibility = View.VISIBLE
                binding.layoutWebTitle.visibility = View.GONE
                binding.includeWeb.ivQuestion.visibility = View.GONE
                binding.ivQuestion1.visibility = View.GONE
                showSubTitle = false
                webView.setOnScrollChangedColorListener(null)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The three back buttons go through close, which respects page-managed back; the close button
     * always finishes directly.
     */
    override fun initListener() {
        binding.includeWeb.btnBack.setOnClickListener {
            close()
        }
        binding.btnBack1.setOnClickListener {
            close()
        }
        binding.btnBackWhite.setOnClickListener {
            close()
        }
        binding.includeWeb.btnClose.setOnClickListener {
            finish()
        }
    }

    /**
     * The banner advert is closed on every back press before the back action is decided.
     */
    private fun back() {
        binding.frameAdvert.close()
        val webUrl = this.webView.url ?: ""
        // A full-screen video is dismissed first, before any page or history handling.
        if (isCustomViewShow) {
            hideCustomView()
        } else if (!StringUtils.isEmpty(webUrl) &&
            (webUrl.contains(UrlPath.URL_FREE_GOODS)
                    || webUrl.contains(UrlPath.URL_FIRST_ACTIVE)
                    || webUrl.contains("/fullscreen/activitydailyVideoTask")
                    || webUrl.contains("/fullscreen/firstActiveMore")
                    || webUrl.contains("/payOrderResult")
                    || webUrl.contains("/payAffirm")
                    || webUrl.contains("/paySuccess")
                    || webUrl.contains("/spike")
                    || webUrl.contains("/phoneCharge/payOrderTele")
                    || webUrl.contains("/phoneCharge/rechargeTele")
                    || webUrl.contains("/phoneCharge/mainTelephone")//话费页面
                    || webUrl.contains("/operation/doubleElevenMain")
                    || webUrl.contains("customBack"))
            && !webUrl.contains("wx.tenpay.com")
        ) {
            // Listed pages handle back themselves through webViewBack(), except when the current
            // address is on wx.tenpay.com.
            LogUtils.e("backPressed")
            webView.loadUrl("javascript:webViewBack()")
        } else if (!webView.canGoBack()
            || webUrl.contains(UrlPath.URL_MEMBER_CENTER)
        ) {
            if (!StringUtils.isEmpty(webUrl)
                && webUrl.contains(UrlPath.URL_FIRST_ORDER_BAG)
            ) {
                ClickRecordUtil.firstOrderBackRecord()
            }
            // Reached when there is no history, or on the member-center page whatever the history;
            // the first-order-bag page records the exit before finishing.
            finish()
        } else {
            // The previous history entry's url is read before goBack so that the bridge matches
            // the page being returned to. Example: history [A, B] at index 1 reads A.
            offerBridgeTo(webView.copyBackForwardList().run { getItemAtIndex(currentIndex - 1)?.url })
            webView.goBack() //goBack()表示返回WebView的上一页面
        }
    }

    override fun onBackPressed() {
        close()
    }

    /**
     * A failed main-frame load skips all page-aware back handling and closes the screen.
     */
    private fun close() {
        if (isLoadError) {
            finish()
        } else {
            back()
        }
    }

    /**
     * Leaving the screen cancels the visit countdown and hides its label; startTask is not run
     * again when the activity returns, because flag is already false.
     */
    override fun onStop() {
        disposable?.dispose()
        binding.tvTimeDown.visibility = View.GONE
        super.onStop()
    }

    /**
     * EventBus is unregistered first so that late events cannot reach a WebView that is being
     * destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        //清除网页访问留下的缓存
        webView.stopLoading()
        webView.settings.javaScriptEnabled = false
        webView.removeAllViews()
        webView.clearDisappearingChildren()
        webView.clearFormData()
        webView.clearHistory()
        // JavaScript is off and the WebView is emptied before destroy, so no page script keeps
        // running during teardown.
        webView.loadUrl("about:blank")
        webView.destroy()
        // Removes the WebView database files from the app's storage after each web screen closes.
        applicationContext.deleteDatabase("webview.db")
        applicationContext.deleteDatabase("webviewCache.db")
        getLoadingWindow()?.cancel()
        locationClient?.stopAssistantLocation()
        binding.frameAdvert.destroy()
        super.onDestroy()
    }

    /**
     * Both header back buttons follow the same visibility; the normal title bar's back button is
     * left unchanged.
     */
    private fun showBackBtn(isShow: Boolean) {
        binding.btnBackWhite.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.btnBack1.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * outTradeNo and callBackId are written by evokeAlipay. handleOauth also writes callBackId,
     * and the login events in getCode read it.
     */
    var outTradeNo = ""
    var callBackId = ""

    /**
     * 微信-支付回调状态
     */
    @Subscribe
    fun onPayEvent(event: WxPayEvent) {
        // Only the pay result for the order started from this screen is passed on. Example:
        // callBackId "7" and result 0 load callWeb(7,0); both values are inserted without quotes.
        if (event.type == outTradeNo) {
            webView.loadUrl("javascript:callWeb($callBackId,${event.result})")
        }
    }

    /**
     * The chosen contact comes back through onActivityResult with REQUEST_CONTACTS and is read by
     * getPhoneContacts.
     */
    private fun openContacts() {
        val i1 = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        startActivityForResult(i1, Constants.REQUEST_CONTACTS)
    }

    /**
     * On return, onActivityResult with REQUEST_LOCATION reports isLocServiceEnable to the page
     * through setLocServiceBack.
     */
    private fun openLocServiceSettings() {
        runOnUiThread {
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            // Android O and later take EXTRA_APP_PACKAGE; older versions get the package and uid
            // as plain string extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            } else {
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            startActivityForResult(intent, Constants.REQUEST_LOCATION)
        }
    }

    /**
     * On return, onActivityResult with REQUEST_PERMISSION sends the current location-permission
     * state to the page's getLocationPermission.
     */
    private fun openDetailsSettings() {
        runOnUiThread {
            val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            localIntent.data = Uri.parse("package:$packageName")
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(localIntent, Constants.REQUEST_PERMISSION)
        }
    }

    /**
     * 跳转权益回调
     */
    protected open fun showVipEquityPage() {
        // By default reaching the equity page counts as a finished upgrade; subclasses can
        // override this.
        LogUtils.e("购卡成功返回会员中心")
        upgradeSucceed()
    }

    /**
     * 根据type跳转不同的页面
     */
    private fun internalJump(linkType: Int, linkUrl: String, needLocation: Int) {
        // The arguments are stored before the login check, so a jump blocked by shouldLoginFirst
        // can be replayed from getCode after LOGIN_SUCCEED.
        this.linkType = linkType
        this.linkUrl = linkUrl
        this.needLocation = needLocation
        if (!shouldLoginFirst()) {
            if (linkType == 1 && "privatePower" == linkUrl) {
                showActivity(EquityActivity::class.java)
            } else {
                redirectJump(linkType, "", linkUrl, needLocation, 0)
            }
        }
    }

    /**
     * 跳转权益页
     */
    private fun jumpToEquityFragment() {
        // Users at VIP level 2 go to MainActivity with JumpPage 4; everyone else goes to
        // EquityActivity.
        runOnUiThread {
            if (2 == ConfigUtils.getVipLevel(application)) {
                val bundle = Bundle()
                bundle.putInt("JumpPage", 4)
                showActivity(MainActivity::class.java, bundle)
            } else {
                showActivity(EquityActivity::class.java)
            }
        }
    }

    /**
     * 升级成功
     */
    private fun upgradeSucceed() {
        // Asks for task 106 to be checked, stores VIP level 2, and broadcasts UPGRADE_VIP_SUCCEED,
        // which getCode sends on to eventCodeUpgradeSucceed.
        runOnUiThread {
            DoTaskUtils.requestCheckTask(this, 106, null, 0)
            ConfigUtils.setVipLevel(mContext, 2)
            sendMessage(Constants.UPGRADE_VIP_SUCCEED)
        }
    }

    /**
     * shopType comes from this activity's launch intent, and goodsFrom is set to 1000 before
     * JumpUtils starts the detail screen; a null bean is passed on as it is.
     */
    fun jumpToGoodsDetailActivity(goodsBean: GoodsDataBean?) {
        shopType = intent.getIntExtra("shopType", 0)
        goodsBean?.goodsFrom = 1000
        JumpUtils.start(this, goodsBean, shopType)
    }

    private var shopType = 0

    /**
     * Every result goes to the share SDK first, then is dispatched by request code to the pay,
     * image-chooser, settings or contacts handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("onActivityResult$data")
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // On the one-pay page with no captured address, the page goes to URL_PAY_RESULT. Otherwise
        // a captured address is loaded if there is one. isOpenWeChat is reset on both paths so
        // later navigation is not swallowed.
        if (requestCode == Constants.REQUEST_WECHAT && isOpenWeChat) {
            if (urlPayResult.length == 0 && mUrl?.startsWith(UrlPath.ONE_PAY_URL) == true
            ) {
                urlPayResult = UrlPath.URL_PAY_RESULT
                offerBridgeTo(urlPayResult)
                webView.loadUrl(urlPayResult)
                isOpenWeChat = false
                return
            }
            if (urlPayResult.isNotEmpty()) {
                offerBridgeTo(urlPayResult)
                webView.loadUrl(urlPayResult)
            }
            isOpenWeChat = false
        } else if (requestCode == GET_HEAD) {//选择图片界面回调
            var imgHead = ""
            var results: Array<Uri>? = null
            // Only the first selected path is used. A cancelled selection leaves results null, and
            // null is still delivered so the page's file chooser is closed.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val paths =
                        Objects.requireNonNull(data.getStringArrayListExtra("select_result"))
                    imgHead = paths?.get(0) ?: ""
                }
                val data1 =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(mContext, "$packageName.fileprovider", File(imgHead))
                    } else {
                        Uri.fromFile(
                            File(
                                imgHead
                            )
                        )
                    }
                results = arrayOf(data1)
            }
            // Each stored chooser callback receives exactly one value and is then dropped.
            if (mUploadCallbackAbove != null) {
                mUploadCallbackAbove!!.onReceiveValue(results)
                mUploadCallbackAbove = null
            }
        } else if (requestCode == Constants.REQUEST_PERMISSION) { //权限
            // The Boolean is formatted into the call without quotes, for example
            // getLocationPermission(true).
            val functionName = String.format(
                "javascript:getLocationPermission(%s)",
                PermissionHelper.checkLocation()
            )
            webView.loadUrl(functionName)
        } else if (requestCode == Constants.REQUEST_LOCATION) {
            LogUtils.e("定位服务设置回调：" + PermissionHelper.isLocServiceEnable(this))
            val functionName = String.format(
                "javascript:setLocServiceBack(%s)",
                PermissionHelper.isLocServiceEnable(this)
            )
            webView.loadUrl(functionName)
        } else if (requestCode == Constants.REQUEST_CONTACTS_PERMISSION) {
            // After the user returns from settings, the picker opens if contacts permission is now
            // held; otherwise the settings prompt is shown again.
            if (hasPermission(mContext, Manifest.permission.READ_CONTACTS)) {
                openContacts()
            } else {
                PermissionUtils.openSettingActivity(this, "熊猫有品需要访问您的通讯录，以便您正常通过通讯录拨打电话", Constants.REQUEST_CONTACTS_PERMISSION)
            }
        } else if (requestCode == Constants.REQUEST_CONTACTS) {
            // A cancelled picker returns null data and nothing is sent to the page.
            if (data == null) return
            try {
                val uri = data.data
                val phoneNumber = getPhoneContacts(uri)
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Dashes become spaces and all spaces are then removed. Example: "138-0000
                    // 0000" becomes "13800000000", which is sent as getPhoneNumber("13800000000").
                    // An empty number is treated as missing permission.
                    val phoneNum = phoneNumber?.replace("-", " ")?.replace(" ", "")?.trim()
                    LogUtils.e("phoneNumber:$phoneNum")
                    val functionName = String.format("javascript:getPhoneNumber(\"%s\")", phoneNum)
                    webView.loadUrl(functionName)
                } else {
                    PermissionUtils.openSettingActivity(this, "熊猫有品需要访问您的通讯录，以便您正常通过通讯录拨打电话", Constants.REQUEST_CONTACTS_PERMISSION)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the picked contact's _ID, then queries the phone table for that contact id and returns
     * DATA1 of the first row. Both cursors are closed in finally blocks. An empty cursor throws on
     * getString, and the caller's catch absorbs it.
     */
    private fun getPhoneContacts(uri: Uri?): String? {
        var phoneNumber: String? = null
        var cursor: Cursor? = null
        if (uri != null) {
            val cr = contentResolver
            cursor = cr.query(uri, null, null, null, null)
        }
        if (cursor != null) {
            try {
                cursor.moveToFirst()
                val cId =
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + cId, null, null
                ) //根据联系人id查电话
                try {
                    if (phone != null) {
                        phone.moveToFirst()
                        phoneNumber =
                            phone.getString(phone.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA1))
                    }
                } finally {
                    phone?.close()
                }
            } finally {
                cursor.close()
            }
        }
        return phoneNumber
    }

    /**
     * Each method here can be called from page JavaScript and runs on a WebView background thread,
     * not the main thread, so methods that touch views or dialogs wrap that work in runOnUiThread.
     */
    inner class JsIntegration {

        /**
         * 跳转到指定页面
         *
         * @param url
         */
        @JavascriptInterface
        fun jumpUrl(url: String) {
            // Each non-empty address opens a new web screen through jumpToWebContentActivity
            // instead of loading in this WebView.
            LogUtils.e("跳转url:$url")
            if (!StringUtils.isEmpty(url)) {
                jumpToWebContentActivity("", url)
            }
        }


        @JavascriptInterface
        fun logOut() {
            ConfigUtils.logout(mContext)
            // Login data is cleared first, then the login screen opens and this screen closes.
            runOnUiThread { showLoginActivity(); finish() }
        }

        /**
         * 返回首页
         */
        @JavascriptInterface
        fun backToHome() {
            LogUtils.e("backToHome")
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }

        /**
         * 京东跳转
         *
         * @param url
         */
        @JavascriptInterface
        fun jumpJingdong(url: String) {
            LogUtils.e("jumpJingdong", "url>>>>>$url")
            KeplerUtils.getInstance().openAppByUrl(this@BaseWebActivity, url)
        }


        /**
         * 淘宝跳转
         *
         * @param url
         */
        @JavascriptInterface
        fun jumpTaobao(url: String) {
            LogUtils.e("jumpTaobao", "url>>>>>$url")
            AlibcFlagshipUtils.getInstance().openAlibcByUrl(this@BaseWebActivity, url)
        }

        /**
         * 淘宝会员授权
         */
        @JavascriptInterface
        fun taobaoAuth() {
            AlibcFlagshipUtils.getInstance().memberAuth(this@BaseWebActivity, "goodsDetail")
        }

        /**
         * 跳转新人0元购
         */
        @JavascriptInterface
        fun showFreeGoods() {
            LogUtils.e("showFreeGoods")
            jumpToWebContentActivity("新人0元购", UrlPath.URL_FREE_GOODS)
        }

        /**
         * 跳转权益页
         */
        @JavascriptInterface
        fun showVipEquity() {
            showVipEquityPage()
        }

        /**
         * 升级成功
         */
        @JavascriptInterface
        fun upgradeSuccess() {
            upgradeSucceed()
        }

        /**
         * 权益完成回调
         */
        @JavascriptInterface
        fun checkTask(ruleId: Int) {
            LogUtils.e("权益任务完成" + ruleId)
            DoTaskUtils.requestCheckTask(this@BaseWebActivity, ruleId, null, 0)
        }

        /**
         * 升级大会员引导弹窗
         */
        @JavascriptInterface
        fun showUpgradeDialog() {
            showUpgradeVipLevelDialog(false)
        }

        @JavascriptInterface
        fun closeWeb() {
            LogUtils.e("closeWeb")
            if (mUrl?.contains(UrlPath.URL_FREE_GOODS) == true) {
                setResult(RESULT_OK)
            }
            finish()
        }

        /**
         * 跳转商品详情页
         */
        @JavascriptInterface
        fun showGoodsDetail(source: Int, goodsId: String, sgId: Int) {
            // The overload is chosen by argument count, so a page passing three values reaches
            // this version and one passing a single JSON string reaches the other.
            LogUtils.e("source--->$source--->sourceId-->${goodsId}--->sgId--->$sgId")
            val goodsBean =
                GoodsDataBean()
            goodsBean.goodsSource = source
            // A goodsId that is not numeric throws NumberFormatException, and no detail screen
            // opens.
            goodsBean.itemId = goodsId.toLong()
            val activityBean =
                GoodsDataBean.ActivityBean()
            activityBean.id = sgId
            goodsBean.activity = activityBean
            jumpToGoodsDetailActivity(goodsBean)
        }


        /**
         * 跳转返利订单
         */
        @JavascriptInterface
        fun showRebateOrderList(tabType: Int) {
            val bundle = Bundle()
            bundle.putInt("earningType", tabType)
            showActivity(
                MyEarningsActivity::class.java, bundle
            )
        }

        /**
         * 分享
         */
        @JavascriptInterface
        fun share(shareTitle: String, shareDesc: String, sharePic: String, shareLinkUrl: String, shareType: Int) {
            LogUtils.e("share：$shareDesc")
            // shareType 1 shares to WEIXIN_CIRCLE; any other value shares to WEIXIN.
            ShareUtils.getInstance().shareByPlatform(
                this@BaseWebActivity, if (1 == shareType) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN,
                ShareBean(shareTitle, shareDesc, sharePic, shareLinkUrl)
            )
        }

        /**
         * 保存或分享图片
         */
        @JavascriptInterface
        fun shareOnlyImg(imageUrl: String) {
            LogUtils.e("imageUrl：$imageUrl")
            PermissionHelper.requestStorage(
                object : PermissionHelper.OnPermissionGrantedListener {
                    override fun onPermissionGranted() {
                        saveAndShareImg(imageUrl) { }
                    }
                },
                object : PermissionHelper.OnPermissionDeniedListener {
                    override fun onPermissionDenied() {
                    }
                }
            )
        }

        @JavascriptInterface
        fun shareCopyText(text: String?) {
            ShareUtils.getInstance().shareTextToWeChat(this@BaseWebActivity, text)
        }

        @JavascriptInterface
        fun openWechat(text: String?) {
            copyTextToWx(this@BaseWebActivity, text ?: "")
        }

        /**
         * 跳转商品详情页
         */
        @JavascriptInterface
        fun showGoodsDetail(goodsDataBean: String?) {
            LogUtils.e("source>>>>>${goodsDataBean}")
            goodsDataBean?.let {
                jumpToGoodsDetailActivity(
                    GsonFactory.getSingletonGson().fromJson(
                        it,
                        GoodsDataBean::class.java
                    )
                )
            }
        }


        /**
         * 非会员点击开通会员
         */
        @JavascriptInterface
        fun buyVipCard() {
            // Opens the member center with scenes=3 in a NonVipWebActivity rather than in this
            // screen.
            startActivity(
                Intent(this@BaseWebActivity, NonVipWebActivity::class.java)
                    .putExtra("linkUrl", UrlPath.URL_MEMBER_CENTER + "?scenes=3")
            )
        }

        /**
         * 预约提醒
         */
        @JavascriptInterface
        fun setScheduleReminder(itemId: String, seckillId: Int, startTime: String, endTime: String) {
            LogUtils.e("预约抢购：$seckillId")
            spikeId = seckillId
            // Both time strings are parsed as Long on the main thread, and a parse failure is
            // caught, so nothing is scheduled.
            runOnUiThread {
                try {
                    addScheduleReminder(
                        itemId, seckillId, startTime.toLong(), endTime.toLong(), getString(R.string.calender_notice),
                        3, true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 新的预约提醒
         * 活动预约提醒
         */
        @JavascriptInterface
        fun setNewScheduleReminder(startTime: String, previousMinutes: Int, appointTitle: String, eventId: String) {
            LogUtils.e("活动预约：$appointTitle")
            runOnUiThread {
                try {
                    // Activity reminders use seckillId 0 and the same time as both start and end,
                    // with the lead time the page passes.
                    addScheduleReminder(
                        eventId, 0, startTime.toLong(), startTime.toLong(),
                        appointTitle, previousMinutes, true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * 是否有日历权限
         */
        @JavascriptInterface
        fun hasCalenderPermission(): Boolean {
            return hasPermission(this@BaseWebActivity, Manifest.permission.WRITE_CALENDAR)
        }

        /**
         * 申请日历权限
         */
        @JavascriptInterface
        fun getCalenderPermission(startTime: String, appointTitle: String, content: String) {
            LogUtils.e("整点提醒：$appointTitle")
            // The reminder details are stored before the launch because the launcher's result
            // callback reads these fields.
            this@BaseWebActivity.startTime = startTime.toLong()
            this@BaseWebActivity.appointTitle = appointTitle
            this@BaseWebActivity.content = content
            runOnUiThread {
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                )
            }
        }

        /**
         * 跳转权益页面
         */
        @JavascriptInterface
        fun showEquityPage() {
            Log.e("webFragment", "跳转权益页")
            jumpToEquityFragment()
        }

        /**
         * 打开客服
         */
        @JavascriptInterface
        fun contactUs() {
            contactKefu()
        }

        /**
         * 内链跳转h5调用
         */
        @JavascriptInterface
        fun internalLinkJump(linkType: Int, linkUrl: String, needLocation: Int) {
            LogUtils.e("内链跳转：$linkType>>>$linkUrl")
            // Clearing needUpdateWeb means a login triggered by this jump replays the jump instead
            // of calling updateUser.
            needUpdateWeb = false
            runOnUiThread { internalJump(linkType, linkUrl, needLocation) }
        }

        /**
         * 预加载广告
         */
        @JavascriptInterface
        fun preloadAd(videoAdvertBean: String) {
            LogUtils.e("预加载激励视频广告:$videoAdvertBean")
            loadVideoAd(videoAdvertBean, true)
        }

        /**
         * Parses the advert JSON, keeps extra and videoType in adExtra and adType, and then loads
         * the advert on the main thread. A JSON error is caught and nothing loads.
         */
        private fun loadVideoAd(videoAdvertBean: String, isPreLoad: Boolean) {
            if (!TextUtils.isEmpty(videoAdvertBean)) {
                try {
                    advertBean = GsonFactory.getSingletonGson()
                        .fromJson(videoAdvertBean, AdvertCodeBean::class.java)
                    adExtra = advertBean?.extra
                    adType = advertBean?.videoType
                    runOnUiThread {
                        // A missing adId falls back to advProvider.
                        if (advertBean?.adId == null) {
                            advertBean?.adId = advertBean?.advProvider
                        }
                        // Both the load-state and show callbacks dismiss loadingDialog, whose
                        // choice depends on adType at the moment it is read.
                        advertBean?.run {
                            this.isPreLoadAd = isPreLoad
                            this.adLoadState = { loadingDialog.dismiss() }
                            this.adShow = { loadingDialog.dismiss() }
                        }
                        loadAd(this@BaseWebActivity, advertBean, adType ?: 0, advertBean?.extra)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 展示激励视频广告
         */
        @JavascriptInterface
        fun showRewardVideoAdvert(videoAdvertBean: String) {
            LogUtils.e("观看激励视频广告:$videoAdvertBean")
            // A preloaded advert is used when isPreLoadAd is true or null. Example: preloadAd
            // followed by showRewardVideoAdvert shows the cached advert; a second
            // showRewardVideoAdvert finds false and loads a fresh advert.
            if (advertBean != null && advertBean?.isPreLoadAd != false) {
                runOnUiThread { loadingDialog.show() }
                advertBean?.adPreShow?.invoke()
                advertBean?.isPreLoadAd = false
                return
            }
            loadVideoAd(videoAdvertBean, false)
        }


        @JavascriptInterface
        fun showBannerAdvert(advertType: Int) {
            LogUtils.e("banner广告：$advertType")
            runOnUiThread {
                // Types 1 and 2 load the banner; any other value closes it.
                when (advertType) {
                    1, 2 -> {
                        binding.frameAdvert.load(this@BaseWebActivity)
                    }

                    else -> {
                        binding.frameAdvert.close()
                    }
                }
            }
        }

        @JavascriptInterface
        fun showFlowAdvert(show: Int, adWidthScale: Float) {
            LogUtils.e("加载信息流广告：$show----->adWidth=$adWidthScale")

            runOnUiThread {
                if (show == 1) {// 开启
                    // Example: a screen width of 1080 and an adWidthScale of 0.9 give 972 pixels,
                    // which is used both as the container width and as the advert's requested
                    // width.
                    val width = (ScreenUtils.getScreenWidth() * adWidthScale).toInt()
                    binding.flFlowAd.run {
                        visibility = View.VISIBLE
                        layoutParams.apply {
                            this.width = width
                            layoutParams = this
                        }
                    }
                    preLoadInfoAd(mContext, width) {
                        binding.flFlowAd.removeAllViews()
                        binding.flFlowAd.addView(it)
                    }
                } else {
                    binding.flFlowAd.removeAllViews()
                    binding.flFlowAd.visibility = View.GONE
                }
            }
        }


        @JavascriptInterface
        fun showTableAdvertNext(scene: Int) {
            runOnUiThread {
                // The interstitial shows only when this activity is on top, and pageOnShow is
                // called after it.
                if (ActivityUtils.getTopActivity() == this@BaseWebActivity) {
                    getTableAd(this@BaseWebActivity, scene) {
                        webView.loadUrl("javascript:pageOnShow()")
                    }
                }
            }
        }

        /**
         * 判断定位权限
         */
        @JavascriptInterface
        fun haveLocationPermission(): Boolean {
            return PermissionHelper.checkLocation()
        }

        @JavascriptInterface
        fun isLocServiceEnable(): Boolean {
            return PermissionHelper.isLocServiceEnable(this@BaseWebActivity)
        }

        @JavascriptInterface
        fun setAppPermission() {
            LogUtils.e("跳转应用权限页")
            openDetailsSettings()
        }

        @JavascriptInterface
        fun setAppLocService() {
            openLocServiceSettings()
        }

        @JavascriptInterface
        fun showQuestionButton(show: Boolean) {
            LogUtils.e("showQuestionButton:$show")
            showNavRightButton("常见问题", show)
        }

        @JavascriptInterface
        fun showNavRightButton(title: String, show: Boolean) {
            LogUtils.e("showNavRightButton:$title" + "___show:" + show)
            runOnUiThread {
                binding.includeWeb.btnQuestion.text = title
                binding.includeWeb.btnQuestion.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        @JavascriptInterface
        fun showTextRightButton(show: Boolean) {
            LogUtils.e("显示标题右侧按钮")
            runOnUiThread {
                binding.includeWeb.ivQuestion.visibility = if (show) View.VISIBLE else View.GONE
            }

        }

        /**
         * The title-bar height is converted from pixels to dp so the page can lay out below it.
         */
        @JavascriptInterface
        fun getNavHeight() = DeviceUtils.pxToDp(baseContext, binding.layoutWebTitle.measuredHeight)

        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return DeviceUtils.pxToDp(this@BaseWebActivity, StatusBarUtil.getStatusBarHeight(this@BaseWebActivity))
        }


        /**
         * web页面加载新url
         */
        @JavascriptInterface
        fun loadNewUrl(url: String) {
            LogUtils.e("loadNewUrl:$url")
            runOnUiThread {
                // Setting isNeedClear before the load makes the new page the only history entry.
                isNeedClear = true
                offerBridgeTo(url)
                webView.loadUrl(ConfigUtils.checkUrl(mContext, url))
            }
        }

        /**
         * 获取通讯录
         */
        @get:JavascriptInterface
        val contacts: Unit
            get() {
                // Because the annotation is on the getter, the page calls getContacts(). It
                // returns nothing, and the picked number arrives later through getPhoneNumber.
                PermissionHelper.request(
                    object : PermissionHelper.OnPermissionGrantedListener {
                        override fun onPermissionGranted() {
                            openContacts()
                        }
                    },
                    object : PermissionHelper.OnPermissionDeniedListener {
                        override fun onPermissionDenied() {
                            PermissionUtils.openSettingActivity(
                                this@BaseWebActivity,
                                "熊猫有品需要访问您的通讯录，以便您正常通过通讯录拨打电话",
                                Constants.REQUEST_CONTACTS_PERMISSION
                            )
                        }
                    }, "CONTACTS"
                )
            }

        /**
         * 微信授权
         */
        @JavascriptInterface
        fun authWechat() {
            ShareUtils.getInstance().sendSendAuth()
        }

        /**
         * 抽奖
         */
        @JavascriptInterface
        fun lottery() {
            // Asks for the lottery result with "0" and passes its JSON to showVideoAdCallBack;
            // failures send nothing to the page.
            RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java)
                .getAd2("0").enqueue(object : MyCallBack<LotteryOneBean>() {
                    override fun onSuccess(response: LotteryOneBean?) {
                        loadWebAdCallback(GsonFactory.getSingletonGson().toJson(response))
                    }

                    override fun onFail(code: Int, message: String?, errorData: String?) {
                    }
                })
        }

        /**
         * 唤起微信小程序
         */
        @JavascriptInterface
        fun openWxApplets(userName: String, path: String) {
            openWxApp(userName, path)
        }

        @JavascriptInterface
        fun saveAppCache(key: String, value: String){
            try {
                saveCacheData(key, value)
            }catch (e:Exception){
            }
        }

        @JavascriptInterface
        fun getAppCache(key: String) : String?{
            return try {
                getCacheData(key, String::class.java)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
        }

        @JvmOverloads
        @JavascriptInterface
        fun goLogin(isPoint: Boolean = false) {
            Companion.isPoint = isPoint
            needUpdateWeb = true
            runOnUiThread { showLoginActivity() }
        }

        /**
         * 微信支付宝支付
         */
        @JavascriptInterface
        fun evokeAlipay(id: String?, payParam: String?) {
            // Gson returns null for a null payParam string, which leads to the empty-parameters
            // toast.
            val payParamBean = GsonFactory.getSingletonGson().fromJson(payParam, PayParamBean::class.java)
            if (payParamBean != null) {
                callBackId = id ?: ""
                outTradeNo = payParamBean.outTradeNo ?: ""
                // tradeType 1 runs Alipay and reports through callWeb, with "cancel" sent on
                // cancellation. tradeType 2 starts WeChat pay, whose result arrives later through
                // onPayEvent, matched by outTradeNo.
                when (payParamBean.tradeType) {
                    1 -> {
                        this@BaseWebActivity.aliPayment(
                            payParamBean.orderInfo ?: "",
                            { webView.loadUrl("javascript:callWeb($id,$it)") },
                            { webView.loadUrl("javascript:callWeb($id,\"cancel\")") },
                            { webView.loadUrl("javascript:callWeb($id,$it)") }
                        )
                    }
                    2 -> {
                        WXPayUtil.pay(payParamBean)
                    }
                    else -> {
                        "未知支付类型".showToast()
                    }
                }
            } else {
                "支付参数为空".showToast()
            }
        }

        @JavascriptInterface
        fun handleOauth(id: String?) {
            callBackId = id ?: ""
            Log.e("web", "handleOauth: $callBackId")
            // The login outcome arrives later as a LOGIN_SUCCEED or LOGIN_CANCEL event, which
            // getCode sends to callWeb with this callBackId.
            runOnUiThread { WebOneKeyLoginDialog().oneKeyLogin(this@BaseWebActivity) }
        }

        /**
         * 此方法为系统返回按钮的显隐
         */
        @JavascriptInterface
        fun backBtnShow(isShow:Boolean = true){
            // The default value is not visible to the JVM without @JvmOverloads, so the page must
            // pass isShow.
            Log.e(this@BaseWebActivity::class.java.simpleName, "backBtnShow: $isShow")
            runOnUiThread {
                // The choice is stored under the current address so that onPageFinished applies it
                // again when the page reloads.
                arrayMap[webView.url] = isShow
                showBackBtn(isShow)
            }
        }
    }

    /**
     * 接收消息
     */
    @Subscribe
    fun getCode(event: MessageEvent) {
        // Each message code turns into a page call or a native action; most write JavaScript into
        // the current page.
        when (event.mCode) {
            Constants.IS_NET_AVAILABLE -> {
                switchNetWork()
            }
            Constants.UPGRADE_VIP_SUCCEED -> {
                eventCodeUpgradeSucceed()
            }

            // The page receives the JSON of LoginParam("cancel") under the callBackId stored by
            // handleOauth.
            Constants.LOGIN_CANCEL -> {
                val param = "javascript:callWeb($callBackId,${GsonFactory.getSingletonGson().toJson(LoginParam("cancel"))})"
                Log.e("web", "dispatch: $param")
                webView.loadUrl(param)
            }

            // The token update or the replayed jump runs first. The login details then go to
            // callWeb only when handleOauth has stored a callBackId.
            Constants.LOGIN_SUCCEED -> {
                if (needUpdateWeb) {
                    val funs = "javascript:updateUser(\"${ConfigUtils.getUserToken(this)}\")"
                    webView.loadUrl(funs)
                    LogUtils.e("执行方法--->updateUser")
                } else if (linkType != 0 && !TextUtils.isEmpty(linkUrl)) {
                    redirectJump(linkType, "", linkUrl, needLocation, 0)
                }
                val param = LoginParam(
                    token = ConfigUtils.getUserToken(this),
                    phone = ConfigUtils.getMobileNo(this),
                    isVip = ConfigUtils.getVipLevel(this)
                )
                // The empty check skips this callback when no one-key login was requested from the
                // page.
                callBackId.isNotEmpty().yes {
                    val web = "javascript:callWeb($callBackId,${GsonFactory.getSingletonGson().toJson(param)})"
                    Log.e("web", "dispatch: callWeb($callBackId)")
                    webView.loadUrl(web)
                }
            }

            Constants.SHOW_SEARCH_DIALOG -> {
                LogUtils.e("复制淘宝商品成功")
                webView.loadUrl("javascript:refreshPage()")
            }
            Constants.SUBSCRIBE_SUCCESS -> {
                LogUtils.e("秒杀预约成功")
                // Posting queues the page call to run on the main thread.
                webView.post {
                    webView.loadUrl("javascript:appointmentSuccess(${event.mData})")
                }
            }
            Constants.SUBSCRIBE_ACTIVITY_SUCCESS -> {
                LogUtils.e("活动预约成功")
                webView.loadUrl("javascript:scheduleCallBack(${event.mData})")
            }
            Constants.VIDEO_ADVERT_FINISHED -> {
                LogUtils.e("H5看视频任务完成--->${event.mData}" + "H5 adType--->" + adType)
                // The cast throws if mData is not an Int. Only a finish whose type matches the
                // advert this screen requested triggers the reward.
                if (adType == event.mData as Int) {
                    handleAdCallback()
                }
            }
            Constants.VIDEO_ADVERT_FAILED -> {
                val function = String.format("javascript:showVideoAdCallBack(\"%s\")", "failed")
                webView.loadUrl(function)
            }
            Constants.UPDATE_WX -> {
                LogUtils.e("updateWechatUserInfo")
                val function = String.format("javascript:updateWechatUserInfo(%s)", event.mData)
                webView.loadUrl(function)
            }
            // Only screens opened on a codeLotteryHome address close on this event.
            Constants.close -> {
                if (mUrl?.contains("codeLotteryHome") == true) {
                    finish()
                }
            }
            Constants.SHARE_COMPLETE -> {
                LogUtils.e("分享成功")
                webView.loadUrl("javascript:shareCallBack()")
            }
        }
    }

    /**
     * Chooses the reward request by adType and sends its result to showVideoAdCallBack. adType is
     * reset to 0 as soon as the request is started, before any network callback arrives.
     */
    private fun handleAdCallback() {
        when (adType) {
            1000 -> {
                RequestAgent.getRetrofit().create(UrlPath.Spike::class.java).spikeUpRate(spikeId)
                    .enqueue(object : MyCallBack<SeckillBean>() {
                        override fun onSuccess(response: SeckillBean?) {
                            LogUtils.e("秒杀预约看视频完成")
                            loadWebAdCallback(GsonFactory.getSingletonGson().toJson(response))
                        }

                        override fun onFail(code: Int, message: String?, errorData: String?) {
                            ToastUtils.shortToast(message)
                        }
                    })
            }

            1001 -> {
                // For adExtra "0", getAd4 runs first. A response of "0" leads to getAd2 and its
                // JSON; any other response is passed on as it is. "100" goes straight to getAd2,
                // and any other value goes to getAd3.
                when (adExtra) {
                    "0" -> {
                        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getAd4()
                            .enqueue(object : MyCallBack<String>() {
                                override fun onSuccess(response: String?) {
                                    LogUtils.e("特权看视频完成")
                                    // Example: getAd4 answering "0" triggers getAd2("0");
                                    // answering a JSON object sends that object unchanged.
                                    if (response == "0") {
                                        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java)
                                            .getAd2(adExtra)
                                            .enqueue(object : MyCallBack<LotteryOneBean>() {
                                                override fun onSuccess(response: LotteryOneBean?) {
                                                    loadWebAdCallback(GsonFactory.getSingletonGson().toJson(response))
                                                }

                                                override fun onFail(code: Int, message: String?, errorData: String?) {
                                                }
                                            })
                                    } else {
                                        loadWebAdCallback(response)
                                    }
                                }

                                override fun onFail(code: Int, message: String?, errorData: String?) {
                                    LogUtils.e("转盘看视频完成  $message")
                                }
                            })
                    }

                    "100" -> {
                        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getAd2(adExtra)
                            .enqueue(object : MyCallBack<LotteryOneBean>() {
                                override fun onSuccess(response: LotteryOneBean?) {
                                    LogUtils.e("转盘看视频完成")
                                    loadWebAdCallback(GsonFactory.getSingletonGson().toJson(response))
                                }

                                override fun onFail(code: Int, message: String?, errorData: String?) {
                                    LogUtils.e("转盘看视频完成  $message")
                                }
                            })
                    }

                    else -> {
                        RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getAd3(adExtra)
                            .enqueue(object : MyCallBack<LotteryOneBean>() {
                                override fun onSuccess(response: LotteryOneBean?) {
                                    LogUtils.e("转盘弹窗看视频完成")
                                    loadWebAdCallback(GsonFactory.getSingletonGson().toJson(response))
                                }

                                override fun onFail(code: Int, message: String?, errorData: String?) {}
                            })
                    }
                }
            }

            1002 -> {
                RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getAd()
                    .enqueue(object : MyCallBack<String>() {
                        override fun onSuccess(response: String?) {
                            LogUtils.e("打电话看视频完成")
                            loadWebAdCallback(response)
                        }

                        override fun onFail(code: Int, message: String?, errorData: String?) {
                            ToastUtils.shortToast(message)
                        }
                    })
            }

            // Types 1003 and 1004 need no request; adExtra itself is sent back.
            1003, 1004 -> {
                LogUtils.e("整点看视频完成")
                loadWebAdCallback(adExtra)
            }

            // The lottery body is built from advertBean's fields and posted only for a logged-in
            // user. In both cases the page receives advertBean's JSON, while a failed post shows a
            // toast instead.
            1005 -> {
                val map = HashMap<String, Any?>()
                if (advertBean != null) {
                    map["goodsId"] = advertBean?.goodsId
                    map["issueNumber"] = advertBean?.issueNumber
                    map["deviceId"] = advertBean?.deviceId
                    map["channelCode"] = advertBean?.channelCode
                    map["codeSeatNum"] = advertBean?.codeSeatNum
                }
                LogUtils.e("抽奖看视频完成--->$advertBean")
                // A user who is not logged in gets advertBean's JSON without the lottery request.
                if (isLogged()) {
                    val body = getRequestBody(map)
                    RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).lottery(body)
                        .enqueue(object : MyCallBack<String>() {
                            override fun onSuccess(response: String?) {
                                loadWebAdCallback(GsonFactory.getSingletonGson().toJson(advertBean))
                            }

                            override fun onFail(code: Int, message: String?, errorData: String?) {
                                ToastUtils.shortToast(message)
                            }
                        })
                } else {
                    loadWebAdCallback(GsonFactory.getSingletonGson().toJson(advertBean))
                }
            }

            else -> {
                loadWebAdCallback(adExtra)
            }
        }
        // The reset makes loadingDialog choose the video dialog and keeps repeated finish events
        // for the same type from being matched again.
        adType = 0
    }

    /**
     * The response is inserted without quotes. Example: {"a":1} gives
     * showVideoAdCallBack({"a":1}), and a null response gives showVideoAdCallBack(null).
     */
    private fun loadWebAdCallback(response: String?) {
        val function = String.format("javascript:showVideoAdCallBack(%s)", response)
        webView.loadUrl(function)
    }

    /**
     * Used by loadingDialog to show the lottery dialog while adType is 1005.
     */
    private val isLottery get() = adType == 1005

    /**
     * Chosen again on every read, so a change to adType changes which dialog is dismissed.
     */
    val loadingDialog: Dialog get() = if (isLottery) lotteryLoading else videoLoading

    /**
     * 升级成功事件回调
     */
    protected open fun eventCodeUpgradeSucceed() {

    }

    override fun onPause() {
        super.onPause()
        // Matches the registration in onResume, keeping the download receiver registered only
        // while the screen is in the foreground.
        receiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        // A new receiver is created on each resume, so the instance unregistered in onPause is
        // always the latest one registered.
        receiver = DownloadCompleteReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(receiver, intentFilter)
        // A flag set when an external shopping app was opened makes the page show its find-order
        // view once, and the flag is then cleared.
        if (BaseApplication.getInstance().isOpenAliOrKepler) {
            LogUtils.e("跳转淘宝回来")
            webView.loadUrl("javascript:displayFindOrder()")
            BaseApplication.getInstance().isOpenAliOrKepler = false
        }
        // After an advert has shown, one resume skips pageOnShow and clears the flag; later
        // resumes call it again.
        if (AdConstant.hasShow) {
            AdConstant.hasShow = false
        } else {
            webView.loadUrl("javascript:pageOnShow()")
        }
    }

    /**
     * Hands the file to the system DownloadManager, which saves it to the public Downloads folder
     * and shows a notification that stays until completion, using mTitle as the notification
     * title.
     */
    private fun downloadBySystem(url: String, contentDisposition: String, mimeType: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(mTitle)
        request.setDescription("正在下载...")
        request.setAllowedOverMetered(true)
        request.setVisibleInDownloadsUi(true)
        request.setAllowedOverRoaming(true)
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
        val intentFilter = IntentFilter()
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(receiver, intentFilter)
    }


    /**
     * Shows a per-second countdown from visitTime to 0 and asks for task 104 to be checked with
     * taskTarget and recordId when it finishes. Errors from the timer are ignored.
     */
    private fun startTask() {
        try {
            if (visitTime > 0) {
                binding.tvTimeDown.visibility = View.VISIBLE
                // take(visitTime + 1) with the mapping visitTime - tick counts down. Example: a
                // visitTime of 3 emits 0,1,2,3, shown as "3s","2s","1s","0s".
                disposable = Observable.interval(
                    0,
                    1,
                    TimeUnit.SECONDS
                ).take((visitTime + 1).toLong())
                    .map { aLong -> visitTime - aLong }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ aLong ->
                        binding.tvTimeDown.text = String.format(
                            "%ss",
                            aLong
                        )
                    }, { }, {
                        // Completion happens only after the last tick; disposing in onStop
                        // prevents it, so no task check is sent.
                        binding.tvTimeDown.visibility = View.GONE
                        DoTaskUtils.requestCheckTask(
                            this,
                            104,
                            taskTarget,
                            recordId
                        )
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a single-image selector with a camera option, asking for storage permission first when
     * it is missing. Denial sends null to the stored chooser callback so the page's file input is
     * released.
     */
    private fun getImage() {
        if (hasPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            MultiImageSelector.create()
                .showCamera(true) // 是否显示相机
                .count(1) // 最大选择图片数量
                .multi() // 多选模式
                .start(this, GET_HEAD)
        } else {
            PermissionHelper.requestStorage(object :
                PermissionHelper.OnPermissionGrantedListener {
                override fun onPermissionGranted() {
                    MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .count(1) // 最大选择图片数量
                        .multi() // 多选模式
                        .start(this@BaseWebActivity, GET_HEAD)
                }
            }, object : PermissionHelper.OnPermissionDeniedListener {
                override fun onPermissionDenied() {
                    ToastUtils.shortToast("确少相关权限，不能添加图片")
                    if (mUploadCallbackAbove != null) {
                        mUploadCallbackAbove!!.onReceiveValue(null)
                        mUploadCallbackAbove = null
                    }
                }
            })
        }
    }

    /**
     * When this is the only activity and MainActivity is not in the stack, MainActivity is started
     * first, so closing a web screen opened directly lands on the main screen.
     */
    override fun finish() {
        val activityList = ActivityUtils.getActivityList()
        LogUtils.d(activityList)
        // Example: a web screen that is the only activity starts MainActivity before finishing;
        // with MainActivity already in the stack it just finishes.
        if (activityList.size == 1 && !ActivityUtils.isActivityExistsInStack(
                MainActivity::class.java
            )
        ) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }

    /**
     * These are shared by all web screens in the process; GET_HEAD is the request code of the
     * image selector.
     */
    companion object {
        private const val GET_HEAD = 0x165
        /**
         * Set from outside this class; onProgressChanged uses the spike dialog while it is true
         * and clears it after the first completed load.
         */
        var showLoadingText = false
        var isPoint = false

    }

}
