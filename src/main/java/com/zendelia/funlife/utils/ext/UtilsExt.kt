/*
 * Shared top-level helpers for screens. A group of mutable globals holds the back-intercept
 * result: getInvalidUserInfo fills them, and the JvmName getters read them. The other helpers copy
 * text and launch external apps, run looping view animations, and fetch ad code seats through
 * Retrofit to hand to the TopOn managers. Others report ad rewards without reading the reply,
 * count a button down with RxJava, post sticky EventBus messages, run an Alipay payment off the
 * main thread, and paint gradient text. Network helpers return at once and report later through
 * MyCallBack callbacks, so the globals only reflect a response after getInvalidUserInfo's success
 * callback has run.
 */
package com.zendelia.funlife.utils.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker

import com.alipay.sdk.app.PayTask
import com.anythink.core.api.ATAdInfo
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.AliPay
import com.zendelia.funlife.bean.BackBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.fragment.mine.SpeedWithdrawalFragment
import com.zendelia.funlife.utils.AppVersionInfoUtils
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.advert.BaseAdManager
import com.zendelia.funlife.utils.advert.TopOnAdManager
import com.zendelia.funlife.utils.advert.flowad.InfoFlowAdvertView
import com.zendelia.funlife.utils.advert.tableplaque.AdConstant
import com.zendelia.funlife.utils.advert.tableplaque.BaseTablePlaqueManager
import com.zendelia.funlife.utils.advert.tableplaque.TablePlaqueBean
import com.zendelia.funlife.utils.advert.tableplaque.TopOnTablePlaqueAd

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Set by getInvalidUserInfo from the response's appCodeSeat; null until a success arrives, or when
 * the response has no code seat.
 */
var backAd: AdvertCodeBean? = null
var invalidPopup: List<PopupNewVo>? = null
/**
 * Derived in getInvalidUserInfo as userType != 10, so it is true for any user type other than the
 * default.
 */
var isInvalidPopup = false
var isShowInvalidDialog = false
/**
 * Filled from the response's backType through toString(), so a null response or field stores the
 * text "null", not "0".
 */
var backType = "0"
/**
 * 10 is the fallback kept when the response or its userType is null, and the value that makes
 * isInvalidPopup false.
 */
var userType = 10

// Getter-style reads (MainActivity)
@JvmName("backAdOf") fun getBackAd() = backAd
/**
 * Each getter needs its own JvmName because a top-level function named getX or isX would clash on
 * the JVM with the accessor generated for property x. Kotlin callers still use the Kotlin names.
 */
@JvmName("backTypeOf") fun getBackType() = backType
@JvmName("invalidPopupOf") fun getInvalidPopup() = invalidPopup
@JvmName("userTypeOf") fun getUserType() = userType
@JvmName("invalidPopupFlag") fun isInvalidPopup() = isInvalidPopup
@JvmName("showInvalidDialogFlag") fun isShowInvalidDialog() = isShowInvalidDialog

/**
 * @param activity context
 * @param text text 复制的内容
 */
fun copyTextToWx(activity: Activity?, text: String) {
    // Only ActivityNotFoundException is caught. The clipboard copy happens before the launch, so
    // the text stays copied even when the launch fails. A null activity skips both the copy and
    // the launch, and shows no toast.
    try {

        // 得到剪贴板管理器
        val cm = activity?.getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager?
        cm?.setPrimaryClip(ClipData.newPlainText("Label", text))

        // Builds an explicit launcher intent for the com.tencent.mm package's LauncherUI activity;
        // the result comes back to the activity under Constants.REQUEST_WEXIN.
        val intent = Intent(Intent.ACTION_MAIN)
        val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = cmp
        activity?.startActivityForResult(intent, Constants.REQUEST_WEXIN)

    } catch (e: ActivityNotFoundException) {
        // Reached when no activity matches that component, which startActivityForResult reports as
        // ActivityNotFoundException.
        showToast("检查到您手机没有安装微信，请安装后使用该功能")
    }
}

/**
 * Receiver form of copyTextToWx; a null receiver is passed through, so nothing is copied or
 * launched.
 */
@JvmName("copyTextToWxExt") fun Activity?.copyTextToWx(text: String) = copyTextToWx(this, text)

/**
 * Creates a new IWXAPI from the application context on every call and sends a launch request for
 * the release build of the mini program named by userName. The boolean returned by sendReq is not
 * checked.
 */
fun openWxApp(userName: String?, path: String?) {
    val api: IWXAPI = WXAPIFactory.createWXAPI(Utils.getApp(), "YOUR_WECHAT_APP_ID")
    val req = WXLaunchMiniProgram.Req()
    req.userName = userName// 填小程序原始id

    req.path = path//拉起小程序页面的可带参路径，不填默认拉起小程序首页
    //可选打开 开发版，体验版和正式版
    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    api.sendReq(req)
}

/**
 * Reads the current clip and sets it again, then overwrites it with an empty plain-text clip with
 * a null label. Any exception is printed and swallowed, and a missing ClipboardManager does
 * nothing.
 */
fun clearClipboard() {
    val clipboard =
        BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    if (clipboard != null) {
        try {
            val data = clipboard.primaryClip
            if (data != null) {
                clipboard.setPrimaryClip(data)
            }
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Converts with the system display metrics rather than an app context, and toInt() truncates. For
 * example, 5.dp at density 2.75 gives 13.75, which becomes 13.
 */
val Int.dp: Int
    get() {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
            .toInt()
    }

/**
 * Java-visible aliases of the dp property; both return the same truncated pixel value.
 */
@JvmName("getDpOf") fun Int.getDp(): Int = dp
@JvmName("getDpPlain") fun getDp(value: Int): Int = value.dp

/**
 * The view is measured with UNSPECIFIED specs first, so the pivot uses its wrap-content size even
 * before layout. For example, a 200×80 view pivots at (100, 40). It shrinks to 90% and grows back
 * forever, 500 ms each way, until the caller clears the animation.
 */
fun View?.scale() {
    this?.run {
        this.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val scaleAnimation = ScaleAnimation(
            1.0f,
            0.90f, // 在水平方向上起点缩放系数为1，终点缩放系数为0.9f
            1.0f,
            0.90f, // 在垂直方向上起点缩放系数为1，终点缩放系数为0.9f
            this.measuredWidth / 2.0f, // 缩放的起点在 View 宽度的一半。
            this.measuredHeight / 2.0f // 缩放的起点在 View 高度的一半。
        )
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()

        scaleAnimation.duration = 500L
        this.startAnimation(scaleAnimation)
    }
}

/**
 * Slides the view right by 104 dp over 1.5 s, speeding up, then jumps back to 0 and repeats
 * forever. The set's duration applies to the child translation. With a null receiver, the
 * animation is built but never started.
 */
fun View?.transX() {
    val trans: TranslateAnimation = TranslateAnimation(
        0.0f,
        104.dp.toFloat(),
        0.0f,
        0.0f
    )
    trans.run {
        repeatMode = Animation.RESTART
        repeatCount = Animation.INFINITE
    }
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(trans)
    animationSet.interpolator = AccelerateInterpolator()
    animationSet.duration = 1500L
    this?.startAnimation(animationSet)
}

/**
 * Bobs the view down 5 dp and back up, 1 s each way, repeating forever with ease-in-out.
 */
fun View?.transYtoTask() {
    val trans: TranslateAnimation = TranslateAnimation(
        0.0f, 0.0f, 0.0f, 5.dp.toFloat()
    )
    trans.run {
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
    val animationSet = AnimationSet(false)
    animationSet.addAnimation(trans)
    animationSet.interpolator = AccelerateDecelerateInterpolator()
    animationSet.duration = 1_000L
    this?.startAnimation(animationSet)
}

/**
 * 检测应用是否有权限
 * @param context Context
 * @param permission String
 * @return Boolean
 */
fun hasPermission(context: Context, permission: String): Boolean {
    // Both checks must pass. PermissionChecker also reports denied when the permission's app op is
    // disallowed, so a runtime grant that has been switched off through app ops still returns
    // false.
    return ContextCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
            && PermissionChecker.checkSelfPermission(
        context,
        permission
    ) == PermissionChecker.PERMISSION_GRANTED
}

/**
 * The request argument is 1 while BaseApplication.withdrawQuota is false, and 0 otherwise. On
 * success, the globals are written before success runs, so the callback sees the new values. A
 * null response still calls success, leaving userType 10, isInvalidPopup false, backType "null"
 * and backAd null. Failure leaves the globals unchanged.
 */
fun getInvalidUserInfo(context: Activity, success: () -> Unit, failed: () -> Unit) {
    val request = if (!BaseApplication.withdrawQuota) 1 else 0
    RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java)
        .getBackIntercept(request)
        .enqueue(object :
            MyCallBack<BackBean>() {
            override fun onSuccess(response: BackBean?) {

                userType = response?.userType ?: 10
                isInvalidPopup = userType != 10
                backType = response?.backType.toString()
                backAd = response?.appCodeSeat
                success.invoke()
            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
                failed.invoke()
            }
        })
}

/**
 * Fire-and-forget report; both callbacks are empty, so the outcome is never seen. A null scene or
 * extra is sent as the text "null". doubleVideoCount is added only when
 * SpeedWithdrawalFragment.watchVideoCount is non-zero.
 */
fun postAdReward(codeSeatNum: String?, scene: Int?, extra: String?) {
    val map = ArrayMap<String, String>()
    map["codeSeatNum"] = codeSeatNum
    map["scene"] = scene.toString()
    map["extra"] = extra.toString()
    if (SpeedWithdrawalFragment.watchVideoCount != 0)
        map["doubleVideoCount"] = SpeedWithdrawalFragment.watchVideoCount.toString()
    RequestAgent.getRetrofit()
        .create(UrlPath.EarnCash::class.java)
        .postAdReward(map)
        .enqueue(object : MyCallBack<String>() {

            override fun onSuccess(response: String?) {

            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
            }
        })
}

/**
 * Same form fields and silent handling as postAdReward, but with no doubleVideoCount, sent to
 * postOneAdReward.
 */
fun postOneAdReward(codeSeatNum: String?, scene: Int?, extra: String?) {
    val map = ArrayMap<String, String>()
    map["codeSeatNum"] = codeSeatNum
    map["scene"] = scene.toString()
    map["extra"] = extra.toString()
    RequestAgent.getRetrofit()
        .create(UrlPath.EarnCash::class.java)
        .postOneAdReward(map)
        .enqueue(object : MyCallBack<String>() {

            override fun onSuccess(response: String?) {

            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
            }
        })
}

/**
 * Same fields as postOneAdReward, sent to the postAdRewardNotLogin endpoint; the outcome is also
 * ignored.
 */
fun postAdRewardNotLogin(codeSeatNum: String?, scene: Int?, extra: String?) {
    val map = ArrayMap<String, String>()
    map["codeSeatNum"] = codeSeatNum
    map["scene"] = scene.toString()
    map["extra"] = extra.toString()
    RequestAgent.getRetrofit()
        .create(UrlPath.EarnCash::class.java)
        .postAdRewardNotLogin(map)
        .enqueue(object : MyCallBack<String>() {

            override fun onSuccess(response: String?) {

            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
            }
        })
}

fun getPlatform(context: Context): String? {
    return AppVersionInfoUtils.getAppMetaData(context)
}

/**
 * Exact, case-sensitive match on the channel meta-data value, so "HuaWei" returns false.
 */
fun isHuaWei(context: Context): Boolean {
    return getPlatform(context) == "huawei"
}

/**
 * 加载广告 TopOn
 * @param activity Activity
 * @param codeBean AdvertCodeBean
 */
fun loadAd(activity: Activity?, codeBean: AdvertCodeBean?, advertType: Int?,extra:String?) {
    // Only adId 3 maps to a manager. Any other id, or a null bean, shows the toast and returns no
    // manager. For example, adId 5 shows the toast, sets isPreLoadAd to false, and loads nothing.
    // With a null codeBean, the isPreLoadAd write is skipped.
    val adManager: BaseAdManager? = when (codeBean?.adId) {
        3 -> TopOnAdManager()
        else -> {
            showToast("暂无法播放广告")
            codeBean?.isPreLoadAd = false
            null
        }
    }
    adManager?.loadAd(activity, codeBean, advertType,extra)
}

@JvmName("loadAdExt") fun Activity?.loadAd(codeBean: AdvertCodeBean?, advertType: Int?, extra: String?) = loadAd(this, codeBean, advertType, extra)

/**
 * Same id mapping as loadAd, but unknown ids return null silently, with no toast and no flag
 * change.
 */
private fun getAdManager(tablePlaqueBean: TablePlaqueBean): BaseTablePlaqueManager? {
    val adManager: BaseTablePlaqueManager? = when (tablePlaqueBean.codeSeat.adId) {
        3 -> TopOnTablePlaqueAd()
        else -> null
    }
    return adManager
}

fun loadTablePlaqueAd(tablePlaqueBean: TablePlaqueBean) {
    getAdManager(tablePlaqueBean)?.loadTablePlaqueAd(tablePlaqueBean)
}

/**
 * @param context AppCompatActivity
 * @param scene Int
 * @param close Function0<Unit>
 */
fun getTableAd(context: AppCompatActivity, scene: Int, close: (() -> Unit)? = null) {
    // No request is made once the stored show count reaches 30, or while AdConstant.isShow()
    // reports true. Once a seat arrives, its scene is stamped before the bean is built. An empty
    // seat or a failed request ends silently, and close is never invoked in that case.
    if (Settings.AdConfiguration.tableShowCount >= 30)
        return
    if (AdConstant.isShow()) {
        return
    }
    RequestAgent.getRetrofit()
        .create(UrlPath.Ad::class.java)
        .getAdCode(3)
        .enqueue(object :
            MyCallBack<AdvertCodeBean>() {
            override fun onSuccess(response: AdvertCodeBean?) {
                if (response?.codeSeatNum?.isNotEmpty() == true) {
                    response.scene = scene
                    loadTablePlaqueAd(
                        TablePlaqueBean(
                            context = context,
                            codeSeat = response,
                            show = false,
                            closeListener = { close?.invoke() }
                        )
                    )
                }
            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
            }
        })
}

/**
 * 按钮倒计时
 * @param view TextView?
 * @param baseText String
 * @param count Long
 */
fun btnCountDown(view: TextView?, baseText: String, count: Long) {

    // Disables the button and swaps its background before counting. interval emits 0, 1, 2… and
    // take(count + 1) with count - it yields count down to 0. For example, count 3 shows 3s, 2s,
    // 1s and 0s, then completion restores the background, text and enabled state. An error is
    // ignored, which leaves the button disabled.
    view?.setBackgroundResource(R.drawable.corner_ebddc4_20dp)
    view?.isEnabled = false
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(count + 1)
        .map { count - it }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            view?.text = "$baseText(${it}s)"
        }, {

        }, {
            view?.setBackgroundResource(R.drawable.corner_gradient_ff4a1a_20dp)
            view?.text = baseText
            view?.isEnabled = true
        })
}

@JvmName("btnCountDownExt") fun TextView?.btnCountDown(baseText: String, count: Long) = btnCountDown(this, baseText, count)

/**
 * 信息流 预加载
 * @param context Context
 * @param mWidth Int
 * @param info Function1<InfoFlowAdvertView?, Unit>
 */
fun preLoadInfoAd(
    context: Context,
    mWidth: Int = DeviceUtils.dpToPx(Utils.getApp(), 280F),
    info: (view: InfoFlowAdvertView?) -> Unit
) {
    // Requests code seat type 1. Each call ends in exactly one invocation of info: a built view
    // when the seat is non-empty, otherwise null.
    RequestAgent.getRetrofit()
        .create(UrlPath.Ad::class.java)
        .getAdCode(1)
        .enqueue(object :
            MyCallBack<AdvertCodeBean>() {
            override fun onSuccess(response: AdvertCodeBean?) {
                // An empty code seat or a failed request gives info(null).
                if (response?.codeSeatNum?.isNotEmpty() == true) {
                    // The view uses the caller's context and the given width, which defaults to
                    // 280 dp converted to pixels, and is laid out as not full screen.
                    val infoFlowAdvertView =
                        InfoFlowAdvertView(context)
                    infoFlowAdvertView.setAdvertView(
                        response,
                        isFullScreen = false,
                        mWidth = mWidth
                    )
                    info.invoke(infoFlowAdvertView)
                    // This return stops the success path from also invoking info(null) below.
                    return
                }
                info.invoke(null)
            }

            override fun onFail(
                code: Int, message: String?,
                errorData: String?
            ) {
                info.invoke(null)
            }
        })
}

/**
 * The default width is evaluated at each call, from the application context.
 */
@JvmName("preLoadInfoAdExt") fun Context.preLoadInfoAd(mWidth: Int = DeviceUtils.dpToPx(Utils.getApp(), 280F), callback: (view: InfoFlowAdvertView?) -> Unit) = preLoadInfoAd(this, mWidth, callback)


/**
 * Exact comparison of the channel meta-data value; a null value makes this false.
 */
fun isMainApp(): Boolean {
    return AppVersionInfoUtils.getAppMetaData(Utils.getApp()) == "ttshengbei"
}

fun isViVo(): Boolean {
    return AppVersionInfoUtils.getAppMetaData(Utils.getApp()) == "VIVO"
}

/**
 * A null context does nothing. Title and URL go into the extras under the keys "Title" and "URL".
 */
fun goToWeb(context: Context?,url: String,title: String = "") {
    context?.run {
        val intent = Intent(context, WebContentActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Title", title)
        bundle.putString("URL", url)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}

/**
 * The receiver form always passes the default title.
 */
@JvmName("goToWebExt") fun Context.goToWeb(url: String) = goToWeb(this, url)

/**
 * Both arguments must be non-null, otherwise nothing changes. The network placement id, firm id
 * and ecpm of the ad overwrite the bean's sub-seat, sub-provider and cpm fields.
 */
fun setAdInfoData(codeSeat: AdvertCodeBean?, atAdInfo: ATAdInfo?) {
    codeSeat?:return
    atAdInfo?:return
    codeSeat.subCodeSeatNum = atAdInfo.networkPlacementId
    codeSeat.subProvider = atAdInfo.networkFirmId
    codeSeat.cpm = atAdInfo.ecpm
}

@JvmName("setAdInfoDataExt") fun AdvertCodeBean?.setAdInfoData(atAdInfo: ATAdInfo?) = setAdInfoData(this, atAdInfo)

/**
 * True only when the stored VIP level is exactly 2.
 */
fun isVip() = ConfigUtils.getVipLevel(Utils.getApp()) == 2


/**
 * A null URL always needs login. Otherwise login is needed unless the URL contains ONE_SPIKE_URL,
 * "airtimeSubsidies" or "withoutLogin". For example, any URL containing "withoutLogin" returns
 * false.
 */
fun String?.webIsNeedLogin() =
    if (this == null) true
    else !(this.contains(UrlPath.ONE_SPIKE_URL)
            || this.contains("airtimeSubsidies")
            || this.contains("withoutLogin"))

/**
 * Posted as sticky, so subscribers that register later still get the latest event. Only mCode is
 * set, so mData keeps whatever the object returned by getInstance already holds.
 */
fun sendMessage(code: Int){
    val instance = MessageEvent.getInstance()
    instance.mCode = code
    EventBus.getDefault().postSticky(instance)
}

fun sendMessageWithData(code: Int,data: Any?){
    val instance = MessageEvent.getInstance()
    instance.mCode = code
    instance.mData = data
    EventBus.getDefault().postSticky(instance)
}

fun Activity.aliPayment(orderInfo: String,
               success: (aliTradeNo: String) -> Unit,
               cancel: () -> Unit,
               error: (msg: String?) -> Unit) {


    // payV2 blocks until the payment UI finishes, so it runs on the IO scheduler and the result is
    // delivered on the main thread. The Activity receiver is the one PayTask is built with.
    Flowable.create(FlowableOnSubscribe<Map<String, String>> { e ->
        val alipay = PayTask(this)
        val result = alipay.payV2(orderInfo, true)
        e.onNext(result)
    }, BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<Map<String, String>> {
            override fun onSubscribe(s: Subscription?) {
                // Requests without limit, so the BUFFER strategy never has to hold the single
                // result back.
                s?.request(Long.MAX_VALUE)
            }

            override fun onNext(payResult: Map<String, String>) {
                Log.d("payResult",payResult.toString())
                // A missing resultStatus becomes "0", which falls through to the error branch.
                val resultStatus: String = payResult["resultStatus"] ?: "0"
                when (resultStatus) {
                    "9000" -> {
                        // Status 9000 parses the "result" JSON into AliPay. trade_no is read
                        // through null-safe calls, so a missing result, a missing field or a blank
                        // string gives an empty trade number instead of throwing.
                        var aliTradeNo = ""
                        val result = payResult["result"] ?: ""
                        val aliPay = Gson().fromJson(
                            result, AliPay::class.java
                        )
                        aliTradeNo = aliPay?.alipay_trade_app_pay_response?.trade_no ?: ""
                        Log.e("aliTradeNo",aliTradeNo)
                        success.invoke(aliTradeNo)
                    }
                    "6001" -> {
                        cancel.invoke()
                    }
                    else -> {
                        error.invoke(resultStatus)
                    }
                }
            }

            // A stream failure reports the fixed text "error" rather than a status code.
            override fun onError(t: Throwable?) {
                error.invoke("error")
            }


            override fun onComplete() {

            }

        })
}

/**
 * A colour string that parseColor rejects throws inside runCatching, so the trace is printed and
 * no shader is set. The text width is measured now, and the shader is built in post so that width,
 * height and lineCount reflect layout.
 */
fun TextView.setGradientStyle(
    direction: Int = 0,
    startColor: String = "#FE9B5D",
    endColor: String = "#F90A5A"
    ) {

    runCatching {
        val x1: Float = paint.measureText(text.toString())
        val y1: Float = paint.textSize
        val c1: Int = Color.parseColor(startColor)
        val c2: Int = Color.parseColor(endColor)

        post {
            // direction indexes compoundDrawablesRelative, where 0 is the start drawable and 1 is
            // the top. The offset is the drawable padding plus that drawable's width for direction
            // 0 or its height otherwise, or just the padding when there is no drawable.
            val setX = compoundDrawablePadding + (compoundDrawablesRelative[direction]?.let { if (direction == 0) it.intrinsicWidth else it.intrinsicHeight } ?: 0)
            // Horizontal case: the gradient spans the centred text. For example, width 300 and
            // text width 100 with no drawable run from x 100 to 200. Vertical case: height 120,
            // text size 40 and one line run from y 40 to 80.
            paint.shader = if (direction == 0) {
                LinearGradient(
                    (width - x1) / 2 + setX,
                    0f,
                    (width - x1) / 2 + x1 + setX,
                    0f,
                    c1, c2,
                    Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    0f,
                    (height - y1 * lineCount) / 2 + setX,
                    0f,
                    (height - y1 * lineCount) / 2 + y1 * lineCount + setX,
                    c1, c2,
                    Shader.TileMode.CLAMP
                )
            }

            // Redraws so the new shader takes effect on text that was already drawn.
            invalidate()
        }
    }.exceptionOrNull()?.printStackTrace()

}
