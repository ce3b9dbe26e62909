package com.zendelia.funlife.ui.widget.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * A new-user guide over the whole window: a dimmed background with a window cut out around the
 * target view, the guide picture and a button below (or above) it, and an optional close view in
 * the top right corner. Built with Builder, shown with show(), removed with hide().
 */
class GuideView private constructor(context: Context) : RelativeLayout(context) {

    enum class Direction { LEFT, TOP, RIGHT, BOTTOM }
    enum class MyShape { CIRCULAR, ELLIPSE, RECTANGULAR }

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
    private var bgColor = 0xB3000000.toInt()
    private var onCancel: (() -> Unit)? = null
    private var onBtn: (() -> Unit)? = null
    private val hole = RectF()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The guide takes every touch so the page below cannot be used meanwhile.
        isClickable = true
    }

    fun show() {
        val decor = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        hide()
        val target = targetView
        if (target != null) {
            val r = Rect()
            target.getGlobalVisibleRect(r)
            val origin = IntArray(2)
            decor.getLocationOnScreen(origin)
            hole.set((r.left - origin[0]).toFloat(), (r.top - origin[1]).toFloat(), (r.right - origin[0]).toFloat(), (r.bottom - origin[1]).toFloat())
        }
        removeAllViews()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            textGuideView?.let { addView(detach(it)) }
            customGuideView?.let { btn -> addView(detach(btn)); btn.setOnClickListener { onBtn?.invoke() } }
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.leftMargin = hole.left.toInt() + offsetX
        when (direction) {
            Direction.TOP -> { lp.addRule(ALIGN_PARENT_BOTTOM); lp.bottomMargin = (decor.height - hole.top).toInt() + offsetY }
            else -> lp.topMargin = hole.bottom.toInt() + offsetY
        }
        addView(column, lp)
        cancelView?.let { close ->
            val clp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            clp.addRule(ALIGN_PARENT_END)
            clp.topMargin = hole.top.toInt().coerceAtLeast(0) / 2
            addView(detach(close), clp)
            close.setOnClickListener { onCancel?.invoke() }
        }
        decor.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun detach(v: View): View {
        (v.parent as? ViewGroup)?.removeView(v)
        return v
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(bgColor)
        if (hole.isEmpty) return
        val r = if (contain) RectF(hole).apply { inset(-radius / 2f, -radius / 2f) } else hole
        when (shape) {
            MyShape.CIRCULAR -> canvas.drawCircle(r.centerX(), r.centerY(), maxOf(r.width(), r.height()) / 2, clearPaint)
            MyShape.ELLIPSE -> canvas.drawOval(r, clearPaint)
            MyShape.RECTANGULAR -> canvas.drawRoundRect(r, radius.toFloat(), radius.toFloat(), clearPaint)
        }
    }

    class Builder private constructor(context: Context) {
        private val guide = GuideView(context)

        fun setTargetView(v: View?) = apply { guide.targetView = v }
        fun setTextGuideView(v: View?) = apply { guide.textGuideView = v }
        fun setCustomGuideView(v: View?) = apply { guide.customGuideView = v }
        fun setCancelView(v: View?) = apply { guide.cancelView = v }
        fun setOffset(x: Int, y: Int) = apply { guide.offsetX = x; guide.offsetY = y }
        fun setDirction(d: Direction) = apply { guide.direction = d }
        fun setShape(s: MyShape) = apply { guide.shape = s }
        fun setRadius(r: Int) = apply { guide.radius = r }
        fun setContain(c: Boolean) = apply { guide.contain = c }
        fun setBgColor(color: Int) = apply { guide.bgColor = color }
        fun setOnCancelClickListener(l: () -> Unit) = apply { guide.onCancel = l }
        fun setOnBtnClickListener(l: () -> Unit) = apply { guide.onBtn = l }
        fun build(): GuideView = guide

        companion object {
            @JvmStatic
            fun newInstance(context: Context) = Builder(context)
        }
    }
}
