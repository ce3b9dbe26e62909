/*
 * Shows a centred, full-width dialog with a countdown and a buy button for a first-order offer.
 * The remaining time in milliseconds comes from the constructor. initData shows that time at once
 * and starts a CountDownTimer that refreshes the countdown view every second. Buy clicks pass an
 * anti-repeat check before they reach the registered listener. dismiss cancels the timer and stops
 * the view, and show does nothing when the host activity is destroyed.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.utils.ActivityUtil
import com.zendelia.funlife.utils.AntiShakeUtils

class FirstOrderBagDialog2(private val context: BaseActivity, private val time: Long? = 0L) :
    Dialog(context, R.style.wechat_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_first_order_bag_2)
        val dialogWindow: Window? = window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        dialogWindow?.setGravity(Gravity.CENTER)
        val d = dialogWindow?.windowManager

        // The width matches the screen and the height fits the content, and the changed attributes
        // are set back on the window so they take effect.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        this.setCanceledOnTouchOutside(true)
        initView()
        initData()
    }

    private fun initData() {
        // A time of 0 shows zero and starts a timer that finishes at once; a negative time shows
        // nothing and starts no timer.
        val countTime = time!!
        if (countTime >= 0) {
            findViewById<CountdownView>(R.id.tv_time_down)?.updateShow(countTime)

            // Ticks every 1000 ms, and onTick receives the milliseconds that remain.
            downTimer = object : CountDownTimer(countTime, 1000) {
                override fun onTick(k: Long) {
                    findViewById<CountdownView>(R.id.tv_time_down)?.updateShow(k)
                }

                override fun onFinish() {
                    // Sets zero explicitly so the view ends at zero even when the last tick
                    // reported a higher value.
                    findViewById<CountdownView>(R.id.tv_time_down)?.updateShow(0)
                }
            }.start()

        }
    }

    private fun initView() {
        findViewById<TextView>(R.id.btn_bag_dialog_buy)?.setOnClickListener {
            // 防止快速点击
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            mBuyClickListener?.buyClick(it)
        }

    }

    override fun dismiss() {
        // Cancelling stops later ticks from updating the view after the dialog has closed.
        downTimer?.cancel()
        findViewById<CountdownView>(R.id.tv_time_down)?.stop()
        super.dismiss()
    }

    override fun show() {
        // 判断当前Activity是否已经销毁
        if (ActivityUtil.isDestroy(context)) {
            return
        }
        super.show()
    }

    interface OnBuyClickListener {
        /**
         * 购买点击回调方法
         */
        fun buyClick(v: View)
    }

    // 声明一个OnBuyClickListener对象
    private var mBuyClickListener: OnBuyClickListener? = null
    fun setOnBuyClickListener(onBuyClickListener: OnBuyClickListener) {
        this.mBuyClickListener = onBuyClickListener
    }

    /**
     * Set only in initData when the time is not negative; otherwise it stays null.
     */
    private var downTimer: CountDownTimer? = null
}
