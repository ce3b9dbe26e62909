/*
 * Draws a percentage bar. setProgress updates a label, a ProgressBar and the width of a second bar
 * view. It then places the label by switching between its original margins, a computed left margin
 * and right alignment. While the view is attached the second bar pulses sideways, and the owner
 * calls detach to stop it.
 */
package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.DeviceUtils

class SpikeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tvProgress: TextView? = null
    private var pbSpikeRate: ProgressBar? = null
    private var ivSpikeRight: View? = null
    private var vSecond: View? = null
    /**
     * A copy of the label's inflated margins, used to restore them when progress is below 12.
     */
    private var tvDefaultMargins: ViewGroup.MarginLayoutParams? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_spike_progress, this).apply {
            tvProgress = findViewById(R.id.tv_progress)
            pbSpikeRate = findViewById(R.id.pb_spike_rate)
            ivSpikeRight = findViewById(R.id.iv_spike_right)
            vSecond = findViewById(R.id.v_second)
            tvDefaultMargins = (tvProgress?.layoutParams as? RelativeLayout.LayoutParams)?.let { ViewGroup.MarginLayoutParams(it) }
        }
    }

    fun setProgress(progress: Int) {
        tvProgress?.text = "${progress}%"
        pbSpikeRate?.progress = progress
        vSecond?.layoutParams = (vSecond?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            this.height = DeviceUtils.dpToPx(context, 10f)
            // The full bar is 175 dp, so progress 50 gives 87.5 dp. Without FrameLayout params the
            // size stays unchanged.
            this.width = DeviceUtils.dpToPx(context, 175 * progress / 100f)
        }

        if (progress >= 12) {
            // Above 88 the label is pinned to the right edge instead of following the bar.
            if (progress > 88) {
                tvProgress?.layoutParams = (tvProgress?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            } else {
                // The margin grows 1.77 dp per point past 12: progress 50 gives 38 × 1.77 = 67.26
                // dp.
                val start = DeviceUtils.dpToPx(context, ((progress - 12) * 1.77).toFloat())
                tvProgress?.layoutParams = (tvProgress?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    // Passing 0 removes any right alignment added by a higher progress.
                    this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                    this.setMargins(start, 0, 0, 0)
                }
            }
        } else {
            tvProgress?.layoutParams = (tvProgress?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                this.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
                tvDefaultMargins?.let { this.setMargins(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scales only the x axis, from 1 to 1.4, around the default left-edge pivot. The bar
        // stretches rightward and back every 500 ms until the animation is cleared.
        val scaleAnimation = ScaleAnimation(
            1f, 1.4f, 1f, 1f
        )
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = AccelerateDecelerateInterpolator()
        scaleAnimation.duration = 500

        vSecond?.startAnimation(scaleAnimation)
    }

    fun detach() {
        vSecond?.clearAnimation()
    }
}
