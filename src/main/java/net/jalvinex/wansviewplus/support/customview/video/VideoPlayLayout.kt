/*
 * A FrameLayout that sizes itself to a 16:9 box (capped at screen height), can draw a border, and
 * can be dragged around inside its parent when floatAble is true. In floating mode it claims the
 * gesture on ACTION_DOWN, and onTouchEvent then moves the view with layout(), clamped to the
 * parent's bounds. A release under 100 ms counts as a click. Content scrolling goes through a
 * Scroller: smoothScrollTo starts an animation that computeScroll applies frame by frame.
 * resetScroll and scaleScroll stop any running animation and jump straight to a new offset. The
 * movable flag gates every scroll entry point and whether computeScroll applies offsets.
 */
package net.jalvinex.wansviewplus.support.customview.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R

import net.jalvinex.wansviewplus.util.DensityUtils
import androidx.core.math.MathUtils
import net.jalvinex.wansviewplus.util.ScreenUtils

class VideoPlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var touchDownX = 0f
    var touchDownY = 0f
    var touchDownTime = 0L

    /**
     * The setter invalidates, so onDrawForeground draws or drops the border straight away.
     */
    var showStroke = false
    set(value) {
        field = value
        invalidate()
    }

    var movable = true

    private val scroller by lazy { Scroller(context) }
    private val strokePaint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(context, 4).toFloat()
            color = ContextCompat.getColor(context, R.color.m)
        }
    }
    private val strokeRect = Rect()

    /**
     * The initializer skips this setter, so the padding and background take effect only once the
     * property is assigned. True gives a 1px padded drawable frame; false gives a flat color with
     * no padding.
     */
    var floatAble = true
    set(value) {
        field = value
        if(value) {
            setPadding(1,1,1,1)
            background = ContextCompat.getDrawable(context, R.drawable.k9)
        } else {
            setPadding(0,0,0,0)
            background = ColorDrawable(ContextCompat.getColor(context, R.color.c))
        }
        invalidate()
    }

    /**
     * Runs on each draw pass. While the Scroller is active, it applies the next offset and posts
     * another invalidate to keep the animation going, but only when movable.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            if(movable) {
                scrollTo(scroller.currX, scroller.currY)
                postInvalidate()
            }
        }
    }

    fun setParentDisallowIntercept(disallow: Boolean) {
        var parent = parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow)
            parent = parent.parent
        }
    }

    fun resetScrollAsync() {
        if (!movable) {
            return
        }
        // Posting defers the reset to the UI thread's message queue, after work already queued
        // there.
        post {
            resetScroll(this)
        }
    }

    fun scaleScrollAsync(scale: Float) {
        if (!movable) {
            return
        }
        post {
            scaleScroll(this, scale)
        }
    }

    /**
     * Ends at scroll offset (-destX, -destY) over 1000 ms. For example, scrollX 0 and destX 100
     * give dx -100, so the view ends at scrollX -100 and the content shifts 100px right.
     */
    fun smoothScrollTo(destX: Int, destY: Int) {
        if (!movable) {
            return
        }
        val scrollX = scrollX
        val scrollY = scrollY
        val dx = -destX - scrollX
        val dy = -destY - scrollY
        scroller.startScroll(scrollX, scrollY, dx, dy, 1000)
        invalidate()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (showStroke) {
            canvas.drawRect(strokeRect, strokePaint)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Taking the down event when floatAble sends the whole gesture to this view's onTouchEvent
        // for dragging, so child views receive none of it.
        return if (ev?.action == MotionEvent.ACTION_DOWN && floatAble) {
            setParentDisallowIntercept(true)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A width of 1080 gives a height of 1080*9/16 = 607 after integer division; that height is
        // then capped at the screen height.
        val height = width * 9 / 16

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height.coerceAtMost(ScreenUtils.getScreenHeight(context)), MeasureSpec.EXACTLY)
        )
        strokeRect.set(0, 0, measuredWidth, measuredHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!floatAble) {
            return super.onTouchEvent(event)
        }

        val rootView = parent as View
        if (event?.action == MotionEvent.ACTION_DOWN) {
            setParentDisallowIntercept(true)
            touchDownX = event.x
            touchDownY = event.y
            touchDownTime = System.currentTimeMillis()
            return true
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            // Offsets are measured from the down point in view coordinates. Because the view moves
            // with the finger, each move adds only the newest delta.
            val disX = event.x - touchDownX
            val disY = event.y - touchDownY
            // Keeps the view inside its parent. With a parent width of 1080 and a view width of
            // 540, a left of 600 clamps to 540.
            layout(
                MathUtils.clamp((left + disX).toInt(), 0, rootView.width - width),
                MathUtils.clamp((top + disY).toInt(), 0, rootView.height - height),
                MathUtils.clamp((right + disX).toInt(), width, rootView.width),
                MathUtils.clamp((bottom + disY).toInt(), height, rootView.height)
            )
        } else if (event?.action == MotionEvent.ACTION_UP) {
            setParentDisallowIntercept(false)
            val time = System.currentTimeMillis() - touchDownTime
            // A release within 100 ms of the down counts as a tap.
            if (time < 100) {
                performClick()
            }
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
            setParentDisallowIntercept(false)
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    companion object {
        /**
         * Stops any running animation first; otherwise computeScroll would keep moving the content
         * after the jump to 0,0.
         */
        fun resetScroll(layout: VideoPlayLayout) {
            if (!(layout.scroller.isFinished)) {
                layout.scroller.abortAnimation()
            }
            layout.scrollTo(0, 0)
        }

        /**
         * Scales the current offset: scrollX 200 at scale 1.5 becomes 300, and toInt truncates any
         * fraction.
         */
        fun scaleScroll(layout: VideoPlayLayout, scale: Float) {
            if (!(layout.scroller.isFinished)) {
                layout.scroller.abortAnimation()
            }
            val scrollX = layout.scrollX
            val scrollY = layout.scrollY
            layout.scrollTo((scrollX * scale).toInt(), (scrollY * scale).toInt())
        }
    }
}
