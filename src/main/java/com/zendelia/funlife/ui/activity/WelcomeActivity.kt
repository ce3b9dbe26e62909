/*
 * Launch screen that picks the first destination. On creation it either shows the consent dialogs
 * or reads the launching intent: a deep link with query parameters, a push payload in the intent
 * data or extras, or neither, in which case it asks the view model for splash config. The view
 * model's splash and dialog LiveData feed setSplashImage and setDialog. Splash config either plays
 * a three-page first-launch banner that ends in firstGoApp, or loads a TopOn splash ad whose
 * callbacks end in nextStep. url and goLogin are set by setDialog and read later by firstGoApp, so
 * popup data has to arrive before the banner ends for it to take effect.
 */
package com.zendelia.funlife.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jpush.android.api.JPushInterface
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.blankj.utilcode.util.LogUtils
import com.hi.dhl.binding.viewbind
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.application.UMPushUtils
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.SplashBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.databinding.ActivityWelcomeBinding
import com.zendelia.funlife.databinding.LayoutWelcomeBannerBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.ui.activity.goods.GoodsDetailActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.activity.web.BaseWebActivity
import com.zendelia.funlife.ui.viewmodel.WelcomeViewModel
import com.zendelia.funlife.ui.widget.dialog.protocol.ProtocolPrivacyDialog
import com.zendelia.funlife.ui.widget.dialog.protocol.ProtocolPrivacySecDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ext.OperationClickUtils
import com.zendelia.funlife.utils.ext.clearClipboard
import com.zendelia.funlife.utils.ext.goToWeb
import com.zendelia.funlife.utils.ext.isMainApp
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import com.zendelia.funlife.utils.saveCacheData
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class WelcomeActivity : BaseActivity() {


    private val TAG = "WelcomeActivity"
    private val binding: ActivityWelcomeBinding by viewbind()

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    private val viewModel: WelcomeViewModel by viewModels()

    /**
     * Last splash config handed to setSplashImage.
     */
    var bean: SplashBean? = null
    /**
     * Ad slot config from the splash response; bannerContinueAd reads it, and the TopOn callbacks
     * fill in network details before each event record.
     */
    var codeBean: AdvertCodeBean? = null
    /**
     * Read from the "fromBackground" extra; when true, jumpToMainActivity only finishes this
     * screen, and requestSplash passes the flag to the view model.
     */
    private var isFromBackground //是否需要从后台跳转
            = false
    override fun initData() {
        setTheme(R.style.WelcomeStyle)
        BaseApplication.getInstance().setCanCheckClip(false)
        //禁止再次打开App
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action
            try {
                // A non-root launcher start means the app's task already exists, so finishing
                // brings that task forward instead of running the welcome flow again; a null
                // action makes action!! throw, which the catch below absorbs.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action!! == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Read before the consent branch because requestSplash and jumpToMainActivity depend on
        // it.
        isFromBackground = getBundleValueBoolean("fromBackground", false)
        // Without consent nothing else runs until confirm; the intent is only inspected once
        // consent already exists.
        if (!ConfigUtils.haveAgreeProtocol(mContext)) {
            showProtocolDialog()
        } else {
            checkIntentMessage()
        }

        // The observers are registered here, and LiveData delivers to them once the activity is
        // started, so values from requestSplash reach them.
        viewModel.dialog.observe(this) {
            setDialog(it)
        }
        viewModel.splash.observe(this) { splash ->
            setSplashImage(splash)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only logs; a new intent delivered to this instance is not routed through
        // checkIntentMessage.
        Log.e(TAG, "onNewIntent: ${intent.data}")
    }

    /**
     * Set on entering handleOpenClick so that the catch in checkIntentMessage does not run it a
     * second time.
     */
    private var openClickStarted = false
    /**
     * The payload comes either from the "JMessageExtra" extra (when "isFromJpuch" is true) or from
     * a JSON string in the intent data or extras, from which msg_id, rom_type and n_extras are
     * read and the open is reported to JPush. The extras JSON must contain skipType and skipData.
     * An empty payload or a JSONException falls back to requestSplash.
     */
    private fun handleOpenClick() {
        openClickStarted = true
        var content: String? = null
        try {
            isFromJpuch = getBundleValueBoolean("isFromJpuch", false)
            val extraKey: String
            if (isFromJpuch) {
                extraKey = getBundleValueString("JMessageExtra")
                LogUtils.e(TAG, "JMessageExtra:$extraKey")
            } else {
                if (intent.data != null) {
                    LogUtils.e(TAG, "intent:" + intent)
                    content =
                        intent.data.toString()
                }
                if (TextUtils.isEmpty(content) && intent.extras != null) {
                    LogUtils.e(TAG, "intent:" + intent)
                    LogUtils.e(TAG, "getExtras:" + intent.extras)
                    val bundle =
                        intent.extras
                    content = bundle?.getString("JMessageExtra")
                }
                LogUtils.e(TAG, "msg content is $content")
                if (TextUtils.isEmpty(content)) {
                    requestSplash()
                    return
                }

                // The emptiness check above means content is set here; non-JSON data such as a
                // plain URI makes JSONObject throw, which leads to the requestSplash fallback.
                val jsonObject = JSONObject(content ?: "")
                val msgId = jsonObject.optString(KEY_MSGID)
                // optInt gives 0 when the key is missing, and toByte narrows the value to the byte
                // that reportNotificationOpened takes.
                val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()

                extraKey = jsonObject.optString(KEY_EXTRAS)

                val sb = """
                    msgId:$msgId
                    extras:$extraKey
                    """.trimIndent()

                LogUtils.e(TAG, "msg JSONObject is :$sb")

                // 上报给极光推送
                JPushInterface.reportNotificationOpened(
                    this,
                    msgId,
                    whichPushSDK
                )
            }

            if (!StringUtils.isEmpty(extraKey)) {
                // getString throws JSONException when skipType or skipData is missing, which also
                // ends in requestSplash.
                val result = JSONObject(extraKey)
                LogUtils.e(TAG, "result: $result")
                val skipType = result.getString("skipType")
                val skipData = result.getString("skipData")
                val skipUrl = skipData.replace("\\", "").trim { it <= ' ' }
                LogUtils.e(TAG, "message取值: $skipType----$skipUrl")
                messageJump(skipType, skipUrl, result)
            } else {
                requestSplash()
            }
        } catch (e: JSONException) {
            LogUtils.e(TAG, "parse notification error")
            requestSplash()
        }
    }
    /**
     * The three fields keep the arguments of the last messageJump call.
     */
    private var mJumpType: String? = null
    private var mJumpUrl: String? = null
    private var mResult: JSONObject? = null
    /**
     * Types 2 to 10 are first gated by shouldLoginFirst: when it returns true, the method only
     * sets isNormalJump and stops. A non-numeric type such as "abc" stays 0, skips the gate and
     * reaches the else branch, which goes to the main screen.
     */
    private fun messageJump(jumpType: String?, jumpUrl: String?, result: JSONObject?) {
        mJumpType = jumpType
        mJumpUrl = jumpUrl
        mResult = result
        var type = 0
        try {
            // toInt throws NumberFormatException for non-numeric text; it is swallowed and type
            // stays 0.
            if (jumpType != null) type = jumpType.toInt()
        } catch (_: Exception) {

        }
        if (type in 2..10) {
            if (shouldLoginFirst()) {
                isNormalJump = true
                return
            }
        }
        if (jumpType != null) {
            when (jumpType) {
                "1"   -> {
                    jumpToMainActivity()
                }

                "2"   -> {
                    // "ele" opens EleMeActivity; any other value is sent to OperationClickUtils as
                    // a link request.
                    if ("ele" == jumpUrl) {
                        showActivity(EleMeActivity::class.java)
                    } else {
                        OperationClickUtils().requestLinkAddress(null, jumpUrl)
                    }
                }

                "3"   -> jumpToWebContentActivity(null, jumpUrl)
                "4"   -> {

                    // "share" and "concat" are passed to MainActivity as the JumpData extra; any
                    // other value is an inner jump, with an empty string when the URL is null.
                    if ("share" == jumpUrl) {
                        val bundle = Bundle()
                        bundle.putString("JumpData", "share")
                        showActivity(MainActivity::class.java, bundle)
                    } else if ("concat" == jumpUrl) {
                        val bundle = Bundle()
                        bundle.putString("JumpData", "concat")
                        showActivity(MainActivity::class.java, bundle)
                    } else {
                        OperationClickUtils().innerJump(jumpUrl ?: "")
                    }
                }

                "5"   -> jumpToWebContentActivity(null, jumpUrl)
                "6"   // 商品推荐
                -> try {
                    if (!StringUtils.isEmpty(jumpUrl)) {
                        // A missing goodsSource key or a non-numeric goodsSource or itemId throws
                        // and is caught below, and then no screen is started from this branch.
                        val goodsSource = result?.getString("goodsSource")
                        val dataBean = GoodsDataBean()
                        dataBean.goodsSource = (goodsSource?.toInt() ?: 0)
                        dataBean.itemId = jumpUrl?.toLong() ?: 0
                        val bundle = Bundle()
                        bundle.putSerializable("goodsBean", dataBean as Serializable)
                        showActivity(GoodsDetailActivity::class.java, bundle)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "获取商品信息异常")
                    e.printStackTrace()
                }

                "7"  -> redirectJump(4, null, jumpUrl, 0, 0)
                "8"  -> redirectJump(5, null, jumpUrl, 0, 0)
                "9"  -> redirectJump(7, null, jumpUrl, 0, 0)
                "10" -> redirectJump(8, null, jumpUrl, 0, 0)
                else -> jumpToMainActivity()
            }
        } else {
            jumpToMainActivity()
        }
    }

    /**
     * Set when a push jump is held back by shouldLoginFirst.
     */
    private var isNormalJump = false
    private var isFromJpuch = false

    /**
     * Target of firstGoApp; it starts as ONE_SPIKE_URL and is replaced by a type-5 popup's
     * redirectUrl.
     */
    private var url: String = UrlPath.ONE_SPIKE_URL

    override fun initListener() {

    }


    /**
     * 下一步
     */
    private fun nextStep() {
        if (!ConfigUtils.haveAgreeProtocol(mContext)) {
            showProtocolDialog()
        } else {

            jumpToMainActivity()
        }
    }

    /**
     * When offline, the splash request is skipped and the flow moves straight to nextStep.
     */
    private fun requestSplash() {
        if (NetUtils.isNetworkAvailable(this@WelcomeActivity)) {
            viewModel.requestSplash(isFromBackground)
        } else {
            nextStep()
        }
    }

    /**
     * A URI with isHelpUser=true opens the first-active web page when the user is logged in, and
     * otherwise opens login and finishes. A URI with both linkType and linkUrl is forwarded to
     * MainActivity. Anything else, or no URI at all, is treated as a push open.
     */
    private fun checkIntentMessage() {
        try {
            val uri = intent.data
            Log.e("UrlUtils", "uri: $uri")
            if (uri != null) {
                val isHelpUser = uri.getQueryParameter("isHelpUser")
                val linkType = uri.getQueryParameter("linkType")
                val linkUrl = uri.getQueryParameter("linkUrl")
                if (!TextUtils.isEmpty(isHelpUser) && "true" == isHelpUser) {
                    if (isLogged()) {
                        jumpToWebContentActivity("", UrlPath.URL_FIRST_ACTIVE)
                    } else {
                        showLoginActivity()
                        finish()
                    }
                } else if (!linkType.isNullOrEmpty()
                    && !linkUrl.isNullOrEmpty()
                ) {
                    // linkType must be numeric; "abc" throws NumberFormatException, and the catch
                    // below then runs handleOpenClick.
                    startActivity(Intent(this, MainActivity::class.java).putExtra("linkType", linkType.toInt())
                        .putExtra("name", "").putExtra("linkUrl", linkUrl))
                    finish()
                } else {
                    handleOpenClick()
                }
            } else {
                handleOpenClick()
            }
        } catch (e: Exception) {
            // Failures before handleOpenClick began retry it; anything thrown inside it other than
            // JSONException ends in requestSplash, unless the activity is already finishing.
            if (!openClickStarted) {
                handleOpenClick()
            } else if (!isFinishing) {
                LogUtils.e(TAG, "handle open click error")
                requestSplash()
            }
        }
    }

    /**
     * Minute values become milliseconds, so insertionScreenAdTriggerAfter = 3 gives 3 * 60 * 1000
     * = 180000 ms; missing values become 0.
     */
    private fun setSplashImage(data: SplashBean?) {
        bean = data
        // isCheck is true only when the android field equals "apple".
        BaseApplication.isCheck = data?.android == "apple"
        Settings.AdConfiguration.apply {
            triggerTime = (data?.insertionScreenAdTriggerAfter ?: 0) * 60 * 1000L
            batteryDecrease =
                data?.insertionScreenAdReducesPower ?: 0
            installCycleInterval =
                (data?.insertionScreenAdTriggerInterval
                    ?: 0) * 60 * 1000L
        }
        ConfigUtils.saveIntValue(applicationContext, ConfigUtils.LOGIN_TYPE, data?.flashMobileLogin ?: 0)
        ConfigUtils.saveIntValue(applicationContext, ConfigUtils.RED_FLAG, data?.redFlag ?: 0)
        ConfigUtils.saveIntValue(
            applicationContext, ConfigUtils.COUNT_DOWN_SECOND,
            data?.countDownSecond ?: 0
        )
        codeBean = data?.appCodeSeat
        // The flag is cleared before branching, so the banner plays at most on the first open;
        // when isCheck is set, even the first open goes to the ad path.
        if (Settings.AppState.firstOpen) { //第一次打开
            Settings.AppState.firstOpen = (false)
            binding.llAd.visibility = View.GONE
            if (BaseApplication.isCheck) {
                bannerContinueAd()
            } else {
                loadSplashBanner()
            }
        } else {
            bannerContinueAd()
        }
    }

    /**
     * Two coroutines run in lifecycleScope. One moves the pager to pages 0, 1 and 2 at two-second
     * steps. The other fills the progress bar from 0 to 100 at 50 ms per step, about five seconds
     * in all, and calls firstGoApp only when that flow completes normally (cause is null) rather
     * than being cancelled with the lifecycle. The skip button also calls firstGoApp.
     */
    private fun loadSplashBanner() {
        binding.let { item ->
            item.llSplash.visibility = View.VISIBLE
            item.flBanner.visibility = View.VISIBLE
            item.splashPager.adapter =
                object : FragmentStateAdapter(this@WelcomeActivity) {
                    override fun getItemCount() = bannerList.size
                    // Each page gets its position, which WelcomeBannerFragment uses as an index
                    // into bannerList.
                    override fun createFragment(position: Int) = WelcomeBannerFragment(position)
                }
            item.progressBar.visibility = View.VISIBLE
            item.tvText.visibility = View.VISIBLE
            lifecycleScope.launch {
                flow {
                    // The range 0..2 matches the three entries of bannerList.
                    for (i in 0..2) {
                        emit(i)
                        delay(2000)
                    }
                }.collect {
                    binding.splashPager.setCurrentItem(it)
                }
            }
            lifecycleScope.launch {
                flow {
                    for (i in 0..100) {
                        emit(i)
                        delay(50)
                    }
                }.onCompletion { cause ->
                    if (cause == null) firstGoApp()
                }.collect {
                    binding.progressBar.progress = it
                }
            }
            item.welcomeIndicator.bindIndicator(item.splashPager, bannerList.size)
            item.splashPager.offscreenPageLimit = 1
            // With swiping disabled, only the timer changes pages.
            item.splashPager.isUserInputEnabled = false
        }
        binding.btnOver.setOnNotMultiClickListener {
            firstGoApp()
        }
    }

    /**
     * Set by setDialog when the first popup has loginWay 1.
     */
    private var goLogin = false
    /**
     * Opens LoginActivity with url as "openUrl" when goLogin is set, otherwise opens url in the
     * web view; both cases finish this screen.
     */
    internal fun firstGoApp() {
        // The loading-text flag is set only while url is still the default.
        if (url == UrlPath.ONE_SPIKE_URL) {
            BaseWebActivity.showLoadingText = true
        }
        if (goLogin) {
            BaseWebActivity.isPoint = true
            ClickRecordUtil.loginBtnClick("loginWindow")
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .putExtra("openUrl", url)
            )
        } else {
            goToWeb(this, url)
        }
        finish()
    }

    /**
     * Hides the banner views and shows the ad area. TopOn is loaded only when codeBean exists,
     * codeSeatNum is non-empty, the device model check passes and adId is 3; every other case goes
     * to nextStep.
     */
    private fun bannerContinueAd() {
        val adNub = codeBean?.codeSeatNum
        binding.flBanner.visibility = View.GONE
        binding.llSplash.visibility = View.GONE
        binding.llAd.visibility = View.VISIBLE
        if (codeBean == null || adNub.isNullOrEmpty() || Build.MODEL == "007") {
            nextStep()
            return
        }
        when (codeBean?.adId) {
            3 -> loadTopOn(adNub)
            else -> nextStep()
        }
    }

    /**
     * Only the first popup is considered. When it is type 5, it sets url and goLogin and caches
     * the popup under "home_dialog"; return@forEachIndexed only skips to the next element.
     */
    private fun setDialog(response: AppDialogBean?) {
        response?.popupNewVos?.forEachIndexed { index, vo ->
            if (index == 0)
                if (vo.popupType == 5) {
                    url = vo.redirectUrl ?: UrlPath.ONE_SPIKE_URL
                    goLogin = vo.loginWay == 1
                    saveCacheData("home_dialog", vo)
                    return@forEachIndexed
                }
        }
    }

    /**
     * A background launch returns to the task underneath instead of starting MainActivity.
     */
    private fun jumpToMainActivity() {
        if (isFromBackground) {
            finish()
        } else {
            jumpToMain()
        }
    }

    private var mTopOnSplashAd: ATSplashAd? = null
    private fun jumpToMain() {
        val intentMain = Intent(this, MainActivity::class.java)
        // REORDER_TO_FRONT brings an existing MainActivity instance forward rather than stacking a
        // new one.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intentMain)
        finish()
    }

    override fun onDestroy() {
        // Clears the ad views out of the container before teardown.
        binding.splashContainer.removeAllViews()
        super.onDestroy()
    }

    /**
     * --------------------------------------------集成TopOn广告-------------start------------------
     */
    private fun loadTopOn(adNub: String) {
        ClickRecordUtil.advertEventRecord(codeBean, "request")
        val atMediationRequestInfo: ATMediationRequestInfo? = null
        mTopOnSplashAd = ATSplashAd(this, adNub, atMediationRequestInfo, object :
            ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                LogUtils.e("TopOn", "TopOn->onAdLoaded====isTimeout:$isTimeout")
                // An ad whose load reports isTimeout is not shown here.
                if (!isTimeout) {
                    binding.llSplash.visibility = View.VISIBLE
                    binding.splashContainer.removeAllViews()
                    mTopOnSplashAd?.show(this@WelcomeActivity, binding.splashContainer)
                    ClickRecordUtil.advertEventRecord(codeBean, "response")
                }
            }

            override fun onAdLoadTimeout() {
                LogUtils.e("TopOn", "TopOn->onAdLoadTimeout")
                nextStep()
            }

            override fun onNoAdError(adError: AdError?) {
                LogUtils.e(
                    "TopOn",
                    "onNoAdError:" + adError?.fullErrorInfo
                )
                nextStep()
            }

            override fun onAdShow(adInfo: ATAdInfo?) {
                LogUtils.e("TopOn", "onAdShow:$adInfo")
                // The network placement, firm and eCPM are copied into codeBean before the "show"
                // record, so that record carries them.
                codeBean?.apply {
                    subCodeSeatNum = adInfo?.networkPlacementId
                    subProvider = adInfo?.networkFirmId
                    cpm = adInfo?.ecpm
                }
                ClickRecordUtil.advertEventRecord(codeBean, "show")
            }

            override fun onAdClick(adInfo: ATAdInfo?) {
                LogUtils.e("TopOn", "onAdClick:$adInfo")
                ClickRecordUtil.advertEventRecord(codeBean, "click")
            }

            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                LogUtils.e("TopOn", "onAdDismiss:$adInfo")
                nextStep()
            }
        }, AD_TIME_OUT)

        //Call this method if you need to set localExtra width and height.
        val localMap: MutableMap<String, Any> = HashMap()
        // These are read when the method runs; before the container is laid out they are 0.
        localMap["key_width"] = binding.splashContainer.width
        localMap["key_height"] = binding.splashContainer.height
        mTopOnSplashAd?.setLocalExtra(localMap)

        LogUtils.e("TopOn", "SplashAd isn't ready to show, start to request.")
        LogUtils.e("宽---" + binding.splashContainer.width + "+-高---" + binding.splashContainer.height)
        mTopOnSplashAd?.loadAd()
        ATSplashAd.checkSplashDefaultConfigList(this, adNub, null)
    }

    /**
     * --------------------------------------集成TopOn广告-------------end----------------------------------
     */

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed so the splash can't be left; other keys return false without
        // calling the superclass.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            false
        }
    }

    /**
     * Keeps the consent dialog from being shown twice.
     */
    private var protocolDialogShow = false
    private fun showProtocolDialog() {
        if (protocolDialogShow) {
            return
        }
        protocolDialogShow = true
        // The first callback records NO_INSTALLS (only in the main app) and opens the secondary
        // dialog, whose second callback confirms and whose first does nothing; the second callback
        // of this dialog confirms directly.
        val dialog = ProtocolPrivacyDialog({
            if (isMainApp()) {
                ClickRecordUtil.recordAuth("NO_INSTALLS")
            }
            val secDialog = ProtocolPrivacySecDialog(
                { },
                {
                    confirm()
                })
            secDialog.show(supportFragmentManager, "")
        }, {
            confirm()
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Agreement is saved before requestSplash, so nextStep later sees consent and does not reopen
     * the dialog; the intent's deep link or push data is not read on this path.
     */
    internal fun confirm() {
        ConfigUtils.setAgreeProtocol(this, true)
        UMPushUtils.initPush(BaseApplication.getInstance())
        ClickRecordUtil.recordAuth("AGREE_INSTALLS")
        clearClipboard()
        requestSplash()
    }

    companion object {
        /**
         * Load timeout in milliseconds for ATSplashAd.
         */
        private const val AD_TIME_OUT = 5000
        /**
         * Keys read from the push payload JSON in handleOpenClick.
         */
        private const val KEY_EXTRAS = "n_extras"
        private const val KEY_MSGID = "msg_id"
        private const val KEY_WHICH_PUSH_SDK = "rom_type"
        /**
         * The three page images; their count drives the adapter, the indicator and the 0..2 page
         * timer.
         */
        private val bannerList = arrayListOf(
            R.mipmap.ic_splash_banner_one,
            R.mipmap.ic_splash_banner_two,
            R.mipmap.ic_splash_banner_three,
        )
    }

    /**
     * Shows bannerList[index] as one banner page.
     */
    class WelcomeBannerFragment(val index: Int = 0) : Fragment() {

        val binding: LayoutWelcomeBannerBinding by viewbind()

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View {
            // The view binding is created from the inflater on first access.
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // index has to be in 0..2 to stay inside bannerList.
            binding.ivImg.setImageResource(bannerList[index])
        }


    }
}
