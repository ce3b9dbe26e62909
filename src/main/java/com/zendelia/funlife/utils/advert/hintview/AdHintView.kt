package com.zendelia.funlife.utils.advert.hintview

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A strip laid over a rewarded ad telling the user what watching it earns; the text follows the
 * ad type set before the ad shows.
 */
class AdHintView(activity: Activity) : AppCompatTextView(activity) {

    init {
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        textSize = 13f
        gravity = Gravity.CENTER
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        text = if (adType == 1005) "看完视频即可获得抽奖机会" else "看完视频即可获得奖励"
    }

    companion object {
        /** The advert type of the ad being shown. */
        private var adType = 0

        @JvmStatic
        fun setType(advertType: Int) {
            adType = advertType
        }
    }
}
