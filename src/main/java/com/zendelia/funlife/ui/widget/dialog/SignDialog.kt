/*
 * Shows the sign-in reward dialog and runs it in two stages: first the initial reward, then an
 * optional video ad, then the doubled result. onCreate binds the views, fills them from
 * goldBeanData according to its type, and schedules the feed ad into flView. The continue button
 * fetches an ad code and plays the ad, while preloading a second feed ad into infoAdDouble.
 * setDoubleGoldBean then rewrites the texts, swaps the top images, shows that second ad and clears
 * canContinue, so the next click only cancels. Cancelling the dialog also runs the cancel callback
 * passed to the constructor.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.advert.flowad.InfoFlowAdvertView
import com.zendelia.funlife.utils.ext.btnCountDown
import com.zendelia.funlife.utils.ext.isHuaWei
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.preLoadInfoAd
import com.zendelia.funlife.utils.ext.showToast

/**
 * isHome is only ever compared with true, so a null isHome behaves like false everywhere in this
 * class.
 */
class SignDialog(
    val mContext: AppCompatActivity,
    private val goldBeanData: GoldBeanAccountBean?,
    private val infoAd: InfoFlowAdvertView? = null,
    private val isHome: Boolean? = true,
    private val cancel: (() -> Unit)?,
) :
    Dialog(mContext, R.style.wechat_dialog) {

    private var tvGold: TextView? = null
    private var tvBean: TextView? = null
    private var tvSignDay: TextView? = null
    private var btnContinue: TextView? = null
    private var btnClose: TextView? = null
    private var ivTop1: ImageView? = null
    private var ivTop2: ImageView? = null
    private var frameAdvert: FrameLayout? = null
    private var titleAdvert: LinearLayout? = null
    /**
     * True until setDoubleGoldBean runs. While it is true, the continue button starts the ad flow;
     * after that, the button only cancels.
     */
    private var canContinue = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_sign)
        setCanceledOnTouchOutside(false)

        // initView must run first, because initData and the delayed ad attach both read the view
        // fields it assigns.
        initView()
        initData()
        loadBannerAd()
    }

    private fun loadBannerAd() {
        // The ad is skipped only when isHuaWei and BaseApplication.isCheck are both true. The
        // attach is delayed 200 ms on the home screen and 1000 ms otherwise, including when isHome
        // is null.
        if (!isHuaWei(context) || !BaseApplication.isCheck) {
            Handler(Looper.getMainLooper()).postDelayed({
                infoAd?.addParentView(flView, mContext.lifecycle)
            }, if (isHome == true) 200 else 1000)

        }
    }

    internal var flView: FrameLayout? = null

    /**
     * Filled by the preload started on the continue click. If that preload has not delivered, it
     * stays null and setDoubleGoldBean shows no second ad.
     */
    var infoAdDouble: InfoFlowAdvertView? = null

    private fun initView() {
        flView = findViewById(R.id.fl_flow_ad)
        tvGold = findViewById(R.id.tv_gold)
        tvBean = findViewById(R.id.tv_bean)
        tvSignDay = findViewById(R.id.tv_sign_day)
        btnContinue = findViewById(com.zendelia.funlife.xmyp.R.id.btn_continue)
        btnClose = findViewById(com.zendelia.funlife.xmyp.R.id.btn_close)
        ivTop1 = findViewById(R.id.iv_top_1)
        ivTop2 = findViewById(R.id.iv_top_2)
        titleAdvert = findViewById(R.id.title_advert)
        frameAdvert = findViewById(com.zendelia.funlife.xmyp.R.id.frame_ad)

        btnContinue?.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            // With no reward data, or once the doubled result is shown, the button just cancels
            // instead of requesting an ad.
            if (canContinue && goldBeanData != null) {
                //去看看广告
                RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getSignCode("")
                    .enqueue(object : MyCallBack<AdvertCodeBean>() {
                        override fun onSuccess(response: AdvertCodeBean?) {
                            if (response != null) {

                                // Hides the first feed ad 5 s after the code arrives, and
                                // meanwhile preloads the ad that setDoubleGoldBean later shows.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    flView?.visibility = View.GONE
                                }, 5000)
                                preLoadInfoAd(mContext){
                                    infoAdDouble=it
                                }
                                loadAd(mContext, response, 101, "")

                            } else {
                                // A null body or a failed request shows a toast and cancels the
                                // dialog, which also fires the cancel callback.
                                showToast("暂无法播放广告")
                                cancel()
                            }
                        }

                        override fun onFail(code: Int, message: String?, errorData: String?) {
                            showToast(message)
                            cancel()
                        }
                    })
            } else {
                cancel()
            }
        }

        btnClose?.setOnClickListener {
            cancel()
        }
        // The close button is revealed after 1 s only on the home screen; elsewhere it keeps the
        // visibility set in the layout.
        if (isHome == true) {
            Handler(Looper.getMainLooper()).postDelayed({
                btnClose?.visibility = View.VISIBLE
            }, 1000)
        }

    }

    private fun initData() {
        try {
            tvGold?.visibility = View.VISIBLE
            // A type of 0 implies goldBeanData is non-null, so that branch reads it directly. Any
            // other type, or missing data, takes the else branch, which hides the rate text and
            // tv_bi.
            if (goldBeanData?.type == 0) {
                //金币
                tvBean?.text = "+" + goldBeanData.amount
                tvGold?.text = String.format(
                    "满%s金币可兑换%s元现金",
                    goldBeanData.cashRate,
                    goldBeanData.moneyRate
                )
                // Builds the sign-day line from three spans, with the remaining-day count coloured
                // differently from the text around it.
                tvSignDay?.let { view ->
                    SpanUtils.with(view)
                        .append("再签到")
                        .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_995511))
                        .append("${goldBeanData.remainSignDay}")
                        .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_FF3C14))
                        .append("天必得现金！")
                        .setForegroundColor(ContextCompat.getColor(view.context, R.color.color_995511))
                        .create()

                }

                btnContinue?.text = "看视频金币翻倍"


            } else {
                btnContinue?.text = "看视频现金翻倍"
                tvSignDay?.text = "恭喜获得现金奖励"
                tvBean?.text = "¥" + goldBeanData?.amount
                tvGold?.visibility = View.GONE
                findViewById<View>(R.id.tv_bi)?.visibility = View.GONE
            }
            ivTop1?.visibility = View.VISIBLE
            ivTop2?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDoubleGoldBean(amount: String?) {
        try {
            // A non-numeric amount throws NumberFormatException here, which is caught below, so
            // none of the view changes after this line run.
            val amountValue: Double? = amount?.toDouble()
            // A missing amount or an exact zero counts as no reward.
            if (amountValue != null && amountValue != 0.0) {
                tvSignDay?.apply {

                    text = if (goldBeanData?.type == 0) {
                        "恭喜获得翻倍奖励"
                    } else {
                        "恭喜再获得现金奖励"
                    }

                }
                tvBean?.apply {
                    // Type 0 truncates to a whole number, so "12.7" shows as +12. Other types keep
                    // the double, so "12" shows as ¥12.0.
                    text = if (goldBeanData?.type == 0) {
                        "+" + amountValue?.toInt()
                    } else {
                        "¥" + amountValue
                    }
                }
            } else {
                tvSignDay?.text = "抱歉，暂未获得奖励"
            }

            ivTop2?.setImageResource(if (goldBeanData?.type == 0) R.mipmap.icon_sign_top_1 else R.mipmap.ic_sign_cash)
            tvGold?.visibility = if (goldBeanData?.type == 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.tv_bi)?.visibility =
                if (goldBeanData?.type == 0) View.VISIBLE else View.GONE
            // Switches to the result state: the close button and first top image are hidden, the
            // second top image is shown, and the continue button gets a 2-count countdown through
            // btnCountDown.
            btnClose?.visibility = View.GONE
            ivTop1?.visibility = View.GONE
            ivTop2?.visibility = View.VISIBLE
            btnContinue.btnCountDown("我知道啦", 2)
            canContinue = false
            infoAdDouble?.let { flow ->
                flView?.removeAllViews()
                Handler(Looper.getMainLooper()).postDelayed({
                    flView?.visibility = View.VISIBLE
                    flow.addParentView(flView, mContext.lifecycle)
                }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cancel() {
        // super.cancel runs first, so the dialog is closed before the constructor callback is
        // invoked. Every cancel() call in the button handlers goes through here.
        super.cancel()
        //取消执行动作
        cancel?.invoke()
    }

    override fun show() {
        super.show()
        // The visit record is sent only when the dialog is shown from the home screen.
        if (isHome == true) {
            //签到dialog首页打点
            ClickRecordUtil.adVisit(5)
        }
    }


}
