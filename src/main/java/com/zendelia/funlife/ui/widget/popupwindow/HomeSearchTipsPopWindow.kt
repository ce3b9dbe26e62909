/*
 * Shows a tips popup that closes itself. A 4-second countdown ticking every 500 ms starts when the
 * window is constructed, not when it is shown. The first tick that finds under one second left
 * dismisses the popup if it is showing. Callers show it through showAsDropDown and can stop the
 * countdown with cancelTimer.
 */
package com.zendelia.funlife.ui.widget.popupwindow

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.DeviceUtils

class HomeSearchTipsPopWindow(val context: Activity) : PopupWindow(context) {

    private val countTimer = CountTimer(4000,500)

    init {
        val mPopupView: View = LayoutInflater.from(context).inflate(R.layout.layout_home_tips_pop, null)
        contentView = mPopupView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true  //设置PopupWindow可获得焦点
        // A fully transparent background, so only the inflated layout is visible.
        val colorDrawable = ColorDrawable(0x00000000)
        setBackgroundDrawable(colorDrawable)
        countTimer.start()
    }

    fun cancelTimer() {
        countTimer.cancel()
    }

    // Dismisses the popup shortly before the countdown ends
    private inner class CountTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished < 1000 && isShowing) {
                dismiss()
            }
        }
    }

    override fun showAsDropDown(anchor: View?) {
        // A null anchor shows nothing; otherwise the popup is shifted 25 dp right and 6 dp up from
        // the default drop-down position.
        if (anchor == null) return
        super.showAsDropDown(anchor, DeviceUtils.dpToPx(context, 25F), -DeviceUtils.dpToPx(context, 6F))
    }
}
