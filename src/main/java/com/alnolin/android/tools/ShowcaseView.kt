/*
 * Draws a full-screen overlay that dims everything except a rounded cutout around one target view,
 * and places an inflated message bubble just above or below that view. setTarget stores the target
 * and the text, requests a redraw, and posts the bubble creation so that it runs after layout,
 * when this view has a width to measure against. onDraw paints the dim layer and then clears the
 * cutout. A tap outside the bubble removes the overlay from its parent. Target positions are read
 * in window coordinates and used directly as margins and drawing coordinates, so they line up when
 * the overlay starts at the window's top-left corner.
 */
package com.alnolin.android.tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alnolin.android.R

class ShowcaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var targetView: View? = null
    private var message: String = ""
    private var overlayPaint = Paint().apply {
        color = Color.parseColor("#AA000000") // semi-transparan
    }
    private val clearPaint = Paint().apply {
        // CLEAR mode erases pixels to transparent instead of painting them, which cuts the hole
        // through the dim layer.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private var bubbleView: View? = null
    init {
        setWillNotDraw(false) // agar onDraw dipanggil
    }

    fun setTarget(target: View, message: String) {
        targetView = target
        this.message = message
        invalidate()
        post {
            addBubbleMessage()
        }
    }

    private fun addBubbleMessage() {
        // Each call starts from an empty layout, so repeated setTarget calls leave only one
        // bubble.
        removeAllViews()

        val bubble = inflate(context, R.layout.showcase_bubble, null)
        val bubbleText = bubble.findViewById<TextView>(R.id.bubbleText)
        val arrowView = bubble.findViewById<ImageView>(R.id.arrowView)
        bubbleText.text = message

        val location = IntArray(2)
        targetView?.getLocationInWindow(location)
        val targetTop = location[1]
        val targetLeft = location[0]

        // The bubble goes above targets whose top lies in the lower half of the screen; on a
        // 2000-pixel display, a target at y=1200 gets it above.
        val showOnTop = targetTop > resources.displayMetrics.heightPixels / 2

        // Width is capped at this view's width and height is left unbounded, so measuredHeight is
        // known before placement.
        bubble.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        val bubbleHeight = bubble.measuredHeight
        val bubbleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        if (showOnTop) {
            // The bubble's bottom edge sits 4 pixels above the target: a target at y=1200 with a
            // 300-pixel bubble gives topMargin 896.
            bubbleParams.topMargin = targetTop - bubbleHeight - 4
            arrowView.rotation = 180f // panah ke bawah
        } else {
            bubbleParams.topMargin = targetTop + (targetView?.height ?: 0) + 4
            arrowView.rotation = 0f // panah ke atas
        }

        bubbleParams.leftMargin = targetLeft
        bubbleView = bubble
        addView(bubble, bubbleParams)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A software layer lets the CLEAR xfermode erase within this view's own drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Gambar overlay
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        // Gambar lubang transparan
        targetView?.let {
            val loc = IntArray(2)
            it.getLocationInWindow(loc)
            // The cutout extends 8 pixels past each side of the target, with 16-pixel corner
            // radii.
            val left = loc[0].toFloat() - 8
            val top = loc[1].toFloat() - 8
            val right = left + it.width + 16
            val bottom = top + it.height + 16
            canvas.drawRoundRect(left, top, right, bottom, 16f, 16f, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Cek apakah sentuhan berada dalam bubbleView
            val bubbleRect = Rect()
            // With no bubble the rect stays empty and contains no point, so any tap dismisses the
            // overlay.
            bubbleView?.getGlobalVisibleRect(bubbleRect)

            if (!bubbleRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                // Hapus ShowcaseView
                (parent as? ViewGroup)?.removeView(this)
            }
            // Consuming the down event keeps it from reaching the views beneath the overlay.
            return true
        }
        return false
    }
}
