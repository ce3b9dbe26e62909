/*
 * The Builder writes every setting straight into one GuideView, and build stacks the cancel view,
 * text guide and custom button in a vertical column. show attaches the view to the activity's
 * decor view; after layout, placeGuides measures the target relative to this view, stores the hole
 * and places the column under it. onDraw fills the whole view with the background color and erases
 * the hole with a CLEAR paint, so the screen shows through there.
 */
package com.zendelia.funlife.ui.widget.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A new-user guide over the whole screen: the screen is dimmed except a hole around the target
 * view, and the guide pictures are shown next to the hole. Made with [Builder].
 */
class GuideView private constructor(context: Context) : FrameLayout(context) {

    enum class Direction { BOTTOM }

    enum class MyShape { RECTANGULAR }

    private var targetView: View? = null
    private var textGuideView: View? = null
    private var customGuideView: View? = null
    private var cancelView: View? = null
    private var offsetX = 0
    private var offsetY = 0
    private var direction = Direction.BOTTOM
    private var shape = MyShape.RECTANGULAR
    private var radius = 0
    private var contain = false
    private var bgColor = 0
    private var onCancel: (() -> Unit)? = null
    private var onBtn: (() -> Unit)? = null

    private val hole = RectF()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val guides = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    init {
        // A FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false)
        // A software layer keeps the CLEAR paint erasing only this view's own pixels, leaving the
        // screen below visible through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The dimmed screen takes every touch, so only the guide's own buttons respond.
        isClickable = true
    }

    /** Adds the guide over the activity's content; it follows the target once laid out. */
    fun show() {
        // Nothing is shown unless the context is an Activity.
        val activity = context as? Activity ?: return
        // Adding only when detached lets show be called again after hide, or on a guide already
        // showing, where it just re-places the column.
        if (parent == null) {
            val decor = activity.window.decorView as ViewGroup
            decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        visibility = View.VISIBLE
        // Posted so the target and this view have been laid out and their positions are known.
        post { placeGuides() }
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun placeGuides() {
        val target = targetView ?: return
        val mine = IntArray(2).also { getLocationInWindow(it) }
        val its = IntArray(2).also { target.getLocationInWindow(it) }
        // The difference of the two window positions places the hole: a target at (40, 300) under
        // a guide at (0, 72) gives a hole starting at (40, 228).
        val left = (its[0] - mine[0]).toFloat()
        val top = (its[1] - mine[1]).toFloat()
        hole.set(left, top, left + target.width, top + target.height)
        // Negative insets grow the hole by half the radius on each side: radius 20 turns a 100 by
        // 50 target into a 120 by 70 hole.
        if (contain) hole.inset(-radius / 2f, -radius / 2f)
        when (direction) {
            Direction.BOTTOM -> guides.layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    // The column starts offsetY below the hole: a hole bottom of 350 with offsetY
                    // 20 gives a top margin of 370.
                    topMargin = hole.bottom.toInt() + offsetY
                    leftMargin = offsetX
                }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        // Before placement, or with no target, the hole is empty and the whole screen is dimmed.
        if (!hole.isEmpty) {
            when (shape) {
                MyShape.RECTANGULAR -> canvas.drawRoundRect(hole, radius.toFloat(), radius.toFloat(), clearPaint)
            }
        }
        super.onDraw(canvas)
    }

    class Builder private constructor(context: Context) {
        private val guide = GuideView(context)

        companion object {
            @JvmStatic
            fun newInstance(context: Context) = Builder(context)
        }

        fun setTargetView(view: View?) = apply { guide.targetView = view }
        fun setTextGuideView(view: View?) = apply { guide.textGuideView = view }
        fun setCustomGuideView(view: View?) = apply { guide.customGuideView = view }
        fun setCancelView(view: View?) = apply { guide.cancelView = view }
        fun setOffset(x: Int, y: Int) = apply { guide.offsetX = x; guide.offsetY = y }
        fun setDirction(direction: Direction) = apply { guide.direction = direction }
        fun setShape(shape: MyShape) = apply { guide.shape = shape }
        fun setRadius(radius: Int) = apply { guide.radius = radius }
        fun setContain(contain: Boolean) = apply { guide.contain = contain }
        fun setBgColor(color: Int) = apply { guide.bgColor = color }
        fun setOnCancelClickListener(listener: () -> Unit) = apply { guide.onCancel = listener }
        fun setOnBtnClickListener(listener: () -> Unit) = apply { guide.onBtn = listener }

        fun build(): GuideView = guide.apply {
            // A cancel tap only runs the listener; nothing here hides the guide.
            cancelView?.let { cancel ->
                cancel.setOnClickListener { onCancel?.invoke() }
                guides.addView(cancel, LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.END })
            }
            textGuideView?.let { guides.addView(it) }
            customGuideView?.let { button ->
                button.setOnClickListener { onBtn?.invoke() }
                guides.addView(button)
            }
            // Added at its natural size; placeGuides later replaces its layout params.
            addView(guides, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
