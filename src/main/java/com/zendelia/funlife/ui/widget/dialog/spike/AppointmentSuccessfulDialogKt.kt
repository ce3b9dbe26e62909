/*
 * Adds a View extension that pulses a view endlessly between full size and 90 percent around its
 * centre.
 */
@file:JvmName("AppointmentSuccessfulDialogKt")

package com.zendelia.funlife.ui.widget.dialog.spike

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/** 均匀缩放*/
fun View.scale() {
    // measure(0, 0) passes UNSPECIFIED specs, so the measured size is known before layout; a
    // 200x100 view pivots at (100, 50).
    this.measure(0, 0)
    val animation = ScaleAnimation(
        1.0f, 0.9f,
        1.0f, 0.9f,
        measuredWidth / 2f,
        measuredHeight / 2f

    )
    animation.repeatMode = Animation.REVERSE
    // With REVERSE and INFINITE the view shrinks for 400 ms and then grows for 400 ms, until
    // clearAnimation is called.
    animation.repeatCount = Animation.INFINITE
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.duration = 400
    this.startAnimation(animation)
}
