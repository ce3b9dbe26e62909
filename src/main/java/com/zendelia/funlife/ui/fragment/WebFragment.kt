/*
 * Hosts a WebView that shows the member-center page inside MainActivity and links it to native
 * screens. initData registers for EventBus events, shows the loading window and the no-network
 * layout as needed, and calls addWebView to load the home URL and install the WebView and Chrome
 * clients. The WebViewClient hands payment and other non-http links to external apps and re-gates
 * the "android" JavaScript bridge on each http navigation. Page scripts call JsIntegration to open
 * goods, equity, login and other native screens. The fields url, urlPayResult, isOpenWeChat and
 * isNeedClear are shared between these callbacks, and onDestroy unregisters from EventBus and
 * tears the WebView down.
 */
package com.zendelia.funlife.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.GeolocationPermissions
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.gson.factory.GsonFactory
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseMvpFragment
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivityWebContentBinding
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.EquityActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.contract.WebFragmentContract
import com.zendelia.funlife.ui.presenter.WebFragmentPresenter
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.WebUtils
import com.zendelia.funlife.utils.getCacheData
import com.zendelia.funlife.utils.switchStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the WebFragmentView contract so that WebFragmentPresenter can hand operate-dialog
 * data back through showOperateDialog.
 */
class WebFragment : BaseMvpFragment<WebFragmentContract.WebFragmentView, WebFragmentPresenter>, WebFragmentContract.WebFragmentView {

    /**
     * Set by the second constructor. When the no-argument constructor is used, onCreateView fills
     * it from the host activity, and it stays null if that host is not a MainActivity, so most
     * uses null-check it.
     */
    private var mContext: MainActivity? = null
    private val binding by FragmentViewBinding(ActivityWebContentBinding::class.java, this)
    /**
     * The fragment's home page: addWebView sets it, and back() and UPGRADE_VIP_SUCCEED reload it.
     * Navigation inside the WebView never changes it.
     */
    private var url = ""
    /**
     * The last URL the page tried to open while WeChat payment was pending; onActivityResult loads
     * it only when it is non-empty.
     */
    private var urlPayResult = ""
    /**
     * True from a successful WeChat pay launch until onActivityResult receives REQUEST_WECHAT.
     * While it is true, every navigation is stored and swallowed.
     */
    private var isOpenWeChat = false
    /**
     * One-shot flag set by loadNewUrl; the next doUpdateVisitedHistory clears the history and
     * resets the flag.
     */
    private var isNeedClear = false
    constructor() : super()

    constructor(mContext: MainActivity) : super() {
        this.mContext = mContext
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout? {
        // The fallback uses a safe cast, so mContext stays null if the fragment is attached to any
        // other activity type.
        if (mContext == null) mContext = activity as? MainActivity
        return binding.root
    }

    /**
     * Runs initData before initListener, so the WebView and the click handlers exist before any
     * listener setup.
     */
    override fun initStatusView() {
        super.initStatusView()
        initData()
        initListener()
    }

    override fun createPresenter(): WebFragmentPresenter {
        return WebFragmentPresenter(mActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_content
    }

    /**
     * The no-network layout reflects the connection at this moment; later changes arrive as the
     * IS_NET_AVAILABLE event.
     */
    override fun initData() {
        if (NetUtils.isNetworkAvailable(mContext)){
            binding.includeNoNet.layoutNoNet.visibility = View.GONE
        } else {
            binding.includeNoNet.layoutNoNet.visibility = View.VISIBLE
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initData runs again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding.btnBack1.visibility = View.GONE
        binding.btnBackWhite.visibility = View.GONE
        // The loading window opened here is closed either when page progress reaches 100 or by the
        // second callback of switchNetWork.
        loadingWindow?.show()
        addWebView()
        switchNetWork()
        binding. includeNoNet.tvRetry.setOnClickListener {
            loadingWindow?.show()
            switchNetWork()
        }

        binding.includeWeb.btnBack.setOnClickListener {
            back()
        }

        binding.btnBack1.setOnClickListener {
            back()
        }

        binding.btnBackWhite.setOnClickListener {
            back()
        }
    }

    /**
     * Does not step back through WebView history. It reloads the home url through
     * ConfigUtils.checkUrl, after first re-gating the bridge for that host.
     */
    private fun back() {
        offerBridgeTo(url)
        binding.webView.loadUrl(ConfigUtils.checkUrl(mContext, url))
    }

    /** The JS bridge is offered only to the app's own pages; a page of another site gets none. */
    private fun offerBridgeTo(url: String?) {
        // Only the hosts are compared, so any scheme, path or query on the BASEURL host receives
        // the bridge; every other host has it removed.
        if (Uri.parse(url ?: "").host == Uri.parse(UrlPath.BASEURL).host) binding.webView.addJavascriptInterface(JsIntegration(), "android")
        else binding.webView.removeJavascriptInterface("android")
    }

    private fun switchNetWork(){
        // switchStatus receives two callbacks: the first requests the operate dialog and reloads
        // the page, the second shows the timed loading window and closes this one.
        switchStatus(mActivity, binding.webView, binding.includeNoNet.layoutNoNet, {
            // Reading this property runs its getter, which asks the presenter for the operate
            // dialog using the cached "vip_dialog" data.
            dialog
            binding.webView.reload()
        }, {
            mActivity.showLoadingWindowForSecond()
            loadingWindow?.dismiss()
        })
    }

    override fun initListener() {
    }

    private fun setScrollChangeListener(){
        // Uses the overlay header's measured height, which is 0 if the header has not been laid
        // out yet.
        binding.webView.setHeaderHeight(binding.layoutWebTitle.measuredHeight)
        binding.webView.setOnScrollChangedColorListener{ percentage -> setHeaderColor(percentage) }
    }

    /**
     * Maps scroll progress to header opacity, with anything above 0.9 snapped to fully opaque. For
     * example, 0.5 gives alpha (0.5*255).toInt() = 127, while 0.95 becomes 1 and gives 255.
     */
    private fun setHeaderColor(percentage: Float) {
        var percentage = percentage
        if (percentage > 0.9) {
            percentage = 1f
        }
        val color = Color.argb((percentage * 255).toInt(), 255, 255, 255)
        binding.layoutWebTitle.background = ColorDrawable(color)
        if (percentage > 0.9) {
            percentage = 1f
        }
        // The title text fades in with the same alpha as the background, in gray 51,51,51, so it
        // is invisible at 0 and solid at full scroll.
        binding.tvTitle1.setTextColor(
            Color.argb(
                (percentage * 255).toInt(),
                51,
                51,
                51
            )
        )
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun addWebView() {
        // The loading window is shown only while the activity is alive and the window is not
        // already visible.
        if (!ActivityUtil.isDestroy(mContext)){
            if (loadingWindow != null && !loadingWindow!!.isShowing){
                loadingWindow?.show()
            }
        }
        // Resets url on every call, so a REFRESH_WEBVIEW event always returns the fragment to the
        // member-center home page.
        url = UrlPath.URL_MEMBER_CENTER + "?isPopup=disabled&isHome=1"

        setHeaderStyle(url)
        // Starts the overlay header fully transparent, with its title hidden.
        setHeaderColor(0f)
        WebUtils.setDefaultWebSettings(binding.webView, mContext)
        binding.webView.loadUrl(ConfigUtils.checkUrl(mContext, url))
        setWebViewClient()
        setWebChromeClient()
        binding.webView.addJavascriptInterface(
            JsIntegration(),
            "android"
        ) //与js交互
    }

    private fun setWebChromeClient() {
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100% the page re-enables network image loading and cancels the loading
                // window, unless the activity is finishing.
                if (newProgress == 100) {
                    binding.webView.getSettings().setBlockNetworkImage(false)
                    if (mContext != null) {
                        if (!mContext!!.isFinishing) {
                            if (loadingWindow != null) {
                                loadingWindow!!.cancel()
                            }
                        }
                    }
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Here url is the fragment's home field, not the page's own URL. The title is
                // shown only when both strings are non-empty, the home url does not contain
                // URL_ORDER_PAY, and the title does not start with "http", which skips titles that
                // are just URLs.
                if (!(TextUtils.isEmpty(title) || TextUtils.isEmpty(url))&& !url.contains(UrlPath.URL_ORDER_PAY)) {
                    if (!title.startsWith("http")) {
                        binding.tvTitle1.text = title
                    }
                }
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                // Geolocation is granted only when the requesting origin's host equals the host of
                // URL_MEMBER_CENTER, and the grant is not retained. A null origin is denied.
                val trusted = origin != null && Uri.parse(origin).host == Uri.parse(UrlPath.URL_MEMBER_CENTER).host
                callback.invoke(origin, trusted, false)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }
        })
    }

    private fun setWebViewClient() {
        binding.webView.setWebViewClient(object : WebViewClient() {
            // The checks run in order: pending WeChat payment, WeChat pay link, Alipay link, other
            // non-http scheme, then the default load. The first branch therefore swallows even
            // http links while payment is pending.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                LogUtils.e(tag, "shouldOverrideUrlLoading：$url")
                //微信支付已调起时记录跳转地址，返回后再加载
                if (isOpenWeChat) {
                    urlPayResult = if (url == null) "" else url
                    LogUtils.e("urlPayResult--->$urlPayResult")
                    return true
                }

                // 拦截微信支付的跳转
                if (url != null && url.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivityForResult(intent, Constants.REQUEST_WECHAT)
                        isOpenWeChat = true
                        return true
                    } catch (e: java.lang.Exception) {
                        ToastUtils.showMessage(mContext, "调起微信支付失败")
                    }
                }
                //支付宝支付
                if (url != null && url.startsWith("alipays:") || (url != null && url.startsWith("alipay"))) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                        )
                    } catch (e: Exception) {
                        //  未安装支付宝 就提示
                        ToastUtils.showMessage(mContext, "未检测到支付宝客户端，请安装后重试")
                    }
                    return true
                }
                //调起app中没有继续有h5的链接则停留在当前h5

                if (url != null && !url.startsWith("http")) {
                    try {
                        Log.e("test", "非http开头..url:$url")
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        val infos = mContext?.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        val isInstall = (infos?.size ?: 0) > 0
                        Log.e("test", "是否安装要跳转的app:$isInstall")
                        if (isInstall) {
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        //防止报错
                    }
                    return true
                }
                // Before an http(s) load proceeds, the bridge is added or removed for the target
                // host. The default return value lets the WebView load the URL itself.
                offerBridgeTo(url)
                return super.shouldOverrideUrlLoading(view, url)

            }

            override fun onReceivedSslError(
                webView: WebView,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError
            ) {
                // Every certificate error cancels the load, so such a page is never shown.
                sslErrorHandler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The header style is recomputed for each finished page, so it switches between
                // the normal and overlay headers as the URL path changes.
                setHeaderStyle(url ?: "")
                super.onPageFinished(view, url)
                LogUtils.e(
                    tag,
                    "onPageFinished:url--->:" + url + "title--->" + view?.title
                )
            }

            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)

                // Clearing history here, after the new entry has been recorded, removes the pages
                // that came before a loadNewUrl call.
                if (isNeedClear) {
                    view?.clearHistory()
                    isNeedClear = false
                }
            }
        })
    }

    private fun setHeaderStyle(url: String){
        // Paths containing "/fullscreen/" use the overlay header with scroll fading. The scroll
        // listener is attached only in this branch and is not removed in the other one.
        if (url.contains("/fullscreen/")) {
            binding.includeWeb.titleLayout.visibility = View.GONE
            binding.layoutWebTitle.visibility = View.VISIBLE
            setScrollChangeListener()
        } else {
            binding.includeWeb.titleLayout.visibility = View.VISIBLE
            binding.layoutWebTitle.visibility = View.GONE
        }
    }

    /**
     * Handles app-wide MessageEvent codes by mCode; any other code is ignored.
     */
    @Subscribe
    fun getCode(event: MessageEvent) {
        when (event.mCode) {
            Constants.IS_NET_AVAILABLE -> switchNetWork()
            Constants.UPGRADE_VIP_SUCCEED -> {
                offerBridgeTo(url)
                binding.webView.loadUrl(ConfigUtils.checkUrl(mContext, url))
            }
            Constants.REFRESH_WEBVIEW -> {
                addWebView()
            }
        }
    }

    /**
     * Unregisters before tearing down the WebView, so no event can reach a destroyed view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        removeAllWebViewCache()
        super.onDestroy()
    }

    /**
     * CookieManager is a process-wide singleton, so removeAllCookie clears cookies for every
     * WebView in the app, not just this one.
     */
    private fun removeAllWebViewCache() {
        CookieSyncManager.createInstance(BaseApplication.getInstance().getApplicationContext())
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        // destroy() comes last because the WebView cannot be used after it. Stopping the load,
        // disabling JavaScript and loading about:blank happen first.
        binding.webView.apply {
            stopLoading()
            settings.javaScriptEnabled = false
            removeAllViews()
            clearDisappearingChildren()
            clearFormData()
            clearHistory()
            loadUrl("about:blank")
            destroy()
        }
        // Deletes the named databases from the application context; deleteDatabase simply returns
        // false if a file does not exist.
        BaseApplication.getInstance().getApplicationContext()
            .deleteDatabase("webview.db")
        BaseApplication.getInstance().getApplicationContext()
            .deleteDatabase("webviewCache.db")
    }

    /**
     * Bridge methods are called on a WebView background thread, so the activity switch is posted
     * to the UI thread. VIP level 2 opens MainActivity with JumpPage 4; any other level opens
     * EquityActivity.
     */
    private fun jumpToEquityFragment() {
        ThreadUtils.runOnUiThread {
            if (2 == ConfigUtils.getVipLevel(Utils.getApp())) {
                val bundle = Bundle()
                bundle.putInt("JumpPage", 4)
                mContext?.showActivity(MainActivity::class.java, bundle)
            } else {
                mContext?.showActivity(EquityActivity::class.java)
            }
        }
    }

    fun jumpToGoodsDetailActivity(bean: GoodsDataBean) {
        JumpUtils.start(mActivity, bean)
    }

    /**
     * Stops when there is no activity or when shouldLoginFirst returns true. Only linkType 1 with
     * "privatePower" opens EquityActivity; everything else goes to redirectJump with an empty
     * second argument and 0 as the last one.
     */
    private fun internalJump(linkType: Int, linkUrl: String, needLocation: Int) {
        if (mContext == null)return
        if (mContext!!.shouldLoginFirst())return
        if (linkType == 1 && "privatePower" == linkUrl) {
            mContext?.showActivity(EquityActivity::class.java)
        } else {
            mContext?.redirectJump(linkType, "", linkUrl, needLocation, 0)
        }
    }

    /**
     * Runs in a fixed order on the UI thread: it requests task check 106, records VIP level 2,
     * then sends UPGRADE_VIP_SUCCEED.
     */
    private fun upgradeSucceed() {
        //购卡成功后重新请求任务列表
        mContext?.apply {
            runOnUiThread {
                DoTaskUtils.requestCheckTask(mContext, 106, null, 0)
                ConfigUtils.setVipLevel(mContext, 2)
                this.sendMessage(Constants.UPGRADE_VIP_SUCCEED)
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Reapplies the light status bar each time the fragment becomes visible.
        StatusBarUtil.setLightMode(mContext)
    }

    @SuppressLint("JavascriptInterface")
    inner class JsIntegration {
        //跳转h5页面

        @JavascriptInterface
        fun jumpUrl(url: String) {
            // 跳转到h5
            LogUtils.e(tag, "跳转url:$url")
            if (mActivity != null) {
                if (!StringUtils.isEmpty(url)) {
                    // Blank URLs are ignored; anything else opens in a separate web content screen
                    // with an empty title.
                    mActivity.jumpToWebContentActivity("", url)
                }
            }
        }

        @JavascriptInterface
        fun logOut() {
            if (mContext != null) {
                ConfigUtils.logout(mContext)
                mContext!!.runOnUiThread { mContext!!.showLoginActivity() }
            }
        }

        /**
         * 提升等级
         */
        @JavascriptInterface
        fun showUpgradeDialog(){
            mActivity.showUpgradeVipLevelDialog(true)
        }

        /**
         * 根据商品来源和商品id跳转到商品详情
         */
        @JavascriptInterface
        fun showGoodsDetail(source: Int, goodsId: String) {
            LogUtils.e("showGoodsDetail", "source>>>>>$source>>>>>sourceId>>>>>$goodsId")
            val bean = GoodsDataBean()
            bean.goodsSource = source
            // A goodsId that is not a whole number makes toLong throw NumberFormatException before
            // any navigation happens.
            bean.itemId = goodsId.toLong()
            jumpToGoodsDetailActivity(bean)
        }

        @JavascriptInterface
        fun showGoodsDetail(goodsDataBean: String?) {
            LogUtils.e("showGoodsDetail", "source>>>>>$goodsDataBean")
            if (goodsDataBean != null) {
                // The JSON string is parsed into a GoodsDataBean; a null argument does nothing.
                jumpToGoodsDetailActivity(GsonFactory.getSingletonGson().fromJson(goodsDataBean, GoodsDataBean::class.java))
            }
        }

        /*** 购卡成功返回会员中心  */
        @JavascriptInterface
        fun showVipEquity() {
            LogUtils.e("购卡成功返回会员中心")
            upgradeSucceed()
        }

        /**
         * 内链跳转
         *
         * @param linkType  页面链接跳转类型
         * @param linkUrl   跳转链接，linkType=1 且为 privatePower 时跳转会员权益
         * @param needLocation 透传给 redirectJump
         */
        @JavascriptInterface
        fun internalLinkJump(linkType: Int, linkUrl: String, needLocation: Int) {
            LogUtils.e("内链跳转：$linkType>>>$linkUrl")
            internalJump(linkType, linkUrl, needLocation)
        }

        /**
         * Because the annotation targets the getter, scripts call it as getNavHeight(). It returns
         * the overlay header height converted from px to dp, which is 0 before layout.
         */
        @get:JavascriptInterface
        val navHeight: Int
            get() = DeviceUtils.pxToDp(
                context, binding.layoutWebTitle.measuredHeight
            )

        /***
         * 跳转到权益页
         */
        @JavascriptInterface
        fun showEquityPage() {
            Log.e("webFragment", "跳转权益页")
            jumpToEquityFragment()
        }

        /**
         * 刷新网页
         * @param url 新的url
         */
        @JavascriptInterface
        fun loadNewUrl(url: String) {
            LogUtils.e(tag, "loadNewUrl:$url")
            // isNeedClear is set before the load so that the new page's history update clears what
            // came before. The URL goes through ConfigUtils.checkUrl like the home page does.
            ThreadUtils.runOnUiThread {
                //清除历史记录，不然点击返回按钮会回到刷新接口之前的url
                isNeedClear = true
                offerBridgeTo(url)
                binding.webView.loadUrl(ConfigUtils.checkUrl(mContext, url))
            }
        }

        @JavascriptInterface
        fun contactUs(){
            mActivity?.contactKefu()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on REQUEST_WECHAT while a payment is pending. It loads the stored URL as-is,
        // without checkUrl, and resets the flag whatever the resultCode is.
        if (requestCode == Constants.REQUEST_WECHAT && isOpenWeChat) {
            if (urlPayResult.length > 0) {
                offerBridgeTo(urlPayResult)
                binding.webView.loadUrl(urlPayResult)
            }
            isOpenWeChat = false
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showOperateDialog(key: String, logicType: AppDialogBean?) {
        // Forwards the presenter's dialog key and bean to AppDialogUtils, which shows it with the
        // host activity.
        AppDialogUtils.setDialogBean(mActivity,key,logicType)
    }

    /**
     * A getter with side effects: it reads the cached PopupNewVo under "vip_dialog" and requests
     * the operate dialog. A missing cache or missing fields fall back to 0 and empty strings.
     */
    private val dialog: Unit
        get() {
            val splashCache = getCacheData("vip_dialog", PopupNewVo::class.java)
            mPresenter?.requestOperateDialog(splashCache?.positionSort ?: 0, splashCache?.version ?: "", splashCache?.popupTime ?: "", splashCache?.popupUserLevel ?: 0)
        }
}
