/*
 * An image view that draws a movable, resizable selection rectangle over its picture. Everything
 * outside the rectangle is dimmed by a translucent mask, and the rectangle gets a thin border plus
 * thicker corner brackets. On ACTION_DOWN, detectTouchArea decides whether the press grabbed a
 * corner, the interior or nothing. Later moves resize or shift targetRect, clamped to the size
 * recorded in onMeasure and to a minimum size, then redraw and notify the InverseBindingListener.
 * The companion's binding adapters let data binding read and write targetRect as "detectionArea";
 * clamping needs onMeasure to have run, since the stored width and height start at zero.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import kotlin.jvm.JvmStatic
import net.jalvinex.wansviewplus.util.DensityUtils

class AreaSelectionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Measured size from onMeasure; it is the outer bound for every drag and for resetArea, and
     * stays 0 until the first measure.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Smallest width and height a corner drag may leave; initDimens sets it to twice touchRadius,
     * so a touchRadius of 48 px gives 96 px.
     */
    private var minSize = 0
    private var strokeWidth = 0F
    private var lineWidth = 0F
    /**
     * Distance from a corner within which a press grabs that corner.
     */
    private var touchRadius = 0F

    /**
     * Pointer position at the previous event; each move applies only the change since then.
     */
    private var lastTouchX = 0F
    private var lastTouchY = 0F
    /**
     * Set through setAreaSelectedChangeListener and called after each drag step and resetArea, so
     * data binding reads targetRect back.
     */
    var inverseBindingListener: InverseBindingListener? = null

    private val paint = Paint()

    enum class TouchArea {
        LT, RT, LB, RB, IN, OUT
    }

    /**
     * Fixed at ACTION_DOWN and reset to OUT on ACTION_UP, so a gesture that starts outside the
     * rectangle moves nothing.
     */
    private var touchArea = TouchArea.OUT

    /**
     * Covers the whole view; it is sized in onMeasure and bounds both the offscreen layer and the
     * dim fill.
     */
    private val maskRect = RectF()
    /**
     * Selection in view pixels; getDetectionArea hands out this same live object.
     */
    val targetRect = RectF()
    /**
     * SRC_OUT keeps the mask only where the layer is still empty, which cuts a hole where the
     * rectangle was filled.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    /**
     * Nullable, but init always assigns both colors, so the !! reads in onDraw hold.
     */
    private var borderColor: Int? = null
    private var maskColor: Int? = null

    init {
        context.obtainStyledAttributes(
            attrs,
            net.jalvinex.wansviewplus.R.styleable.AreaSelectionImageView,
            defStyleAttr,
            0
        ).run {
            // Index 0 and index 1 are the first two entries of the styleable array; the
            // colorPrimary and white_40_per colors are the defaults.
            borderColor = getColor(
                0,
                ContextCompat.getColor(context, net.jalvinex.universal.R.color.colorPrimary)
            )
            maskColor = getColor(
                1,
                ContextCompat.getColor(context, net.jalvinex.universal.R.color.white_40_per)
            )
            // Reads must finish before recycle, because the TypedArray is returned to the pool.
            recycle()
        }
        initDimens()
    }

    /**
     * Corners are tested by squared distance, which avoids a square root, in the order LT, RT, LB,
     * RB, and the first hit wins. Example with touchRadius 48, left 0 and top 0: a press at (30,
     * 30) gives 900 + 900 = 1800 < 2304, so LT. When the rectangle is at least minSize, no point
     * lies within two circles. A smaller rectangle set through setArea can overlap them, and then
     * the earlier corner wins.
     */
    private fun detectTouchArea(x: Float, y: Float): TouchArea {
        val left = targetRect.left
        val top = targetRect.top
        val right = targetRect.right
        val bottom = targetRect.bottom
        val radius = touchRadius
        return when {
            (left - x) * (left - x) + (top - y) * (top - y) < radius * radius -> TouchArea.LT
            (right - x) * (right - x) + (top - y) * (top - y) < radius * radius -> TouchArea.RT
            (left - x) * (left - x) + (bottom - y) * (bottom - y) < radius * radius -> TouchArea.LB
            (right - x) * (right - x) + (bottom - y) * (bottom - y) < radius * radius -> TouchArea.RB
            // The comparisons are strict, so a press exactly on an edge and outside the corner
            // circles counts as OUT.
            x > left && x < right && y > top && y < bottom -> TouchArea.IN
            else -> TouchArea.OUT
        }
    }

    private fun initDimens() {
        paint.apply {
            // Assigning flags replaces them all, so dithering is the only flag set and
            // anti-aliasing is off.
            flags = Paint.DITHER_FLAG
        }
        strokeWidth = DensityUtils.dp2px(context, 1).toFloat()
        lineWidth = DensityUtils.dp2px(context, 2).toFloat()
        touchRadius = DensityUtils.dp2px(context, 24).toFloat()
        minSize = (touchRadius * 2).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            // The drawing goes into an offscreen layer so SRC_OUT clears only against the
            // rectangle drawn here, not the image underneath.
            val save = saveLayer(maskRect, paint, Canvas.ALL_SAVE_FLAG)
            // This fill serves only as the stencil for SRC_OUT; where the mask covers it, it is
            // removed, and only its alpha matters.
            paint.color = borderColor!!
            paint.style = Paint.Style.FILL
            drawRect(targetRect, paint)
            paint.color = maskColor!!
            paint.style = Paint.Style.FILL
            paint.xfermode = xfermode
            drawRect(maskRect, paint)
            // The xfermode must be cleared or the border strokes below would also punch through.
            paint.xfermode = null

            paint.color = borderColor!!
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            drawRect(targetRect, paint)

            // Each corner gets two 16 dp lines at lineWidth, inset by strokeWidth so they sit
            // along the inside of the border.
            paint.color = borderColor!!
            paint.strokeWidth = lineWidth
            paint.style = Paint.Style.STROKE
            //左上
            drawLine(
                targetRect.left + strokeWidth,
                targetRect.top,
                targetRect.left + strokeWidth,
                targetRect.top + DensityUtils.dp2px(context, 16),
                paint
            )
            drawLine(
                targetRect.left,
                targetRect.top + strokeWidth,
                targetRect.left + DensityUtils.dp2px(context, 16),
                targetRect.top + strokeWidth,
                paint
            )
            //左下
            drawLine(
                targetRect.left + strokeWidth,
                targetRect.bottom,
                targetRect.left + strokeWidth,
                targetRect.bottom - DensityUtils.dp2px(context, 16),
                paint
            )
            drawLine(
                targetRect.left,
                targetRect.bottom - strokeWidth,
                targetRect.left + DensityUtils.dp2px(context, 16),
                targetRect.bottom - strokeWidth,
                paint
            )
            //右上
            drawLine(
                targetRect.right - strokeWidth,
                targetRect.top,
                targetRect.right - strokeWidth,
                targetRect.top + DensityUtils.dp2px(context, 16),
                paint
            )
            drawLine(
                targetRect.right,
                targetRect.top + strokeWidth,
                targetRect.right - DensityUtils.dp2px(context, 16),
                targetRect.top + strokeWidth,
                paint
            )
            //右下
            drawLine(
                targetRect.right - strokeWidth,
                targetRect.bottom,
                targetRect.right - strokeWidth,
                targetRect.bottom - DensityUtils.dp2px(context, 16),
                paint
            )
            drawLine(
                targetRect.right,
                targetRect.bottom - strokeWidth,
                targetRect.right - DensityUtils.dp2px(context, 16),
                targetRect.bottom - strokeWidth,
                paint
            )
            // Restoring composites the layer (mask with its hole, border and brackets) onto the
            // view.
            restoreToCount(save)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only maskRect is resized here; targetRect keeps its values even if they now fall outside
        // the new size.
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        maskRect.set(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val touchX = x
            val touchY = y
            when (action) {
                // Returning true claims the gesture so the following MOVE and UP events arrive.
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = touchX
                    lastTouchY = touchY
                    touchArea = detectTouchArea(touchX, touchY)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val offsetX = touchX - lastTouchX
                    val offsetY = touchY - lastTouchY
                    when (touchArea) {
                        // Each edge is first kept minSize from the opposite edge, then kept inside
                        // the view; the view bound is applied last, so it wins. Example: right
                        // 200, minSize 96, left 50 and offsetX 80: 130 is capped to 104.
                        TouchArea.LT -> {
                            updateRect(
                                targetRect,
                                left = (targetRect.left + offsetX).coerceAtMost(
                                    targetRect.right - minSize
                                ).coerceAtLeast(0F),
                                top = (targetRect.top + offsetY).coerceAtMost(
                                    targetRect.bottom - minSize
                                ).coerceAtLeast(0F)
                            )
                        }
                        // Left and bottom move; bottom stays at least top + minSize and at most
                        // viewHeight.
                        TouchArea.LB -> {
                            updateRect(
                                targetRect,
                                left = (targetRect.left + offsetX).coerceAtMost(
                                    targetRect.right - minSize
                                ).coerceAtLeast(0F),
                                bottom = (targetRect.bottom + offsetY).coerceAtLeast(
                                    targetRect.top + minSize
                                ).coerceAtMost(viewHeight.toFloat())
                            )
                        }
                        // Right and top move; right stays at least left + minSize and at most
                        // viewWidth.
                        TouchArea.RT -> {
                            updateRect(
                                targetRect,
                                right = (targetRect.right + offsetX).coerceAtLeast(
                                    targetRect.left + minSize
                                ).coerceAtMost(viewWidth.toFloat()),
                                top = (targetRect.top + offsetY).coerceAtMost(
                                    targetRect.bottom - minSize
                                ).coerceAtLeast(0F)
                            )
                        }
                        // Right and bottom move, both bounded like the single-edge cases above.
                        TouchArea.RB -> {
                            updateRect(
                                targetRect,
                                right = (targetRect.right + offsetX).coerceAtLeast(
                                    targetRect.left + minSize
                                ).coerceAtMost(viewWidth.toFloat()),
                                bottom = (targetRect.bottom + offsetY).coerceAtLeast(
                                    targetRect.top + minSize
                                ).coerceAtMost(viewHeight.toFloat())
                            )
                        }
                        TouchArea.IN -> {
                            // A step that would cross an edge is dropped for that axis rather than
                            // clamped. Example: left 5 and offsetX -8 gives -3, so the x step is 0
                            // and the rectangle stays 5 px from the edge.
                            val appliedOffsetX =
                                if (targetRect.left + offsetX < 0 || targetRect.right + offsetX > viewWidth) 0F else offsetX
                            val appliedOffsetY =
                                if (targetRect.top + offsetY < 0 || targetRect.bottom + offsetY > viewHeight) 0F else offsetY
                            targetRect.offset(appliedOffsetX, appliedOffsetY)
                            invalidate()
                            inverseBindingListener?.onChange()
                        }
                        else -> {
                        }
                    }
                    // Updated even when nothing moved, so a blocked step is not carried into the
                    // next event.
                    lastTouchX = touchX
                    lastTouchY = touchY
                    return true
                }
                // UP clears the gesture, then falls through to the superclass result.
                MotionEvent.ACTION_UP -> {
                    lastTouchX = 0F
                    lastTouchY = 0F
                    touchArea = TouchArea.OUT
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Copies the values into targetRect and redraws without calling the listener, so values pushed
     * by binding are not echoed back.
     */
    fun setArea(rectF: RectF) {
        targetRect.set(rectF)
        invalidate()
    }

    /**
     * Mutates f in place; the defaults keep any edge not passed, and every call redraws and
     * notifies the listener.
     */
    private fun updateRect(
        f: RectF,
        left: Float = f.left,
        top: Float = f.top,
        right: Float = f.right,
        bottom: Float = f.bottom
    ) {
        f.left = left
        f.top = top
        f.right = right
        f.bottom = bottom
        invalidate()
        inverseBindingListener?.onChange()
    }

    /**
     * Selects the whole measured view; before the first measure this gives a zero-size rectangle.
     */
    fun resetArea() {
        updateRect(
            targetRect,
            left = 0F,
            top = 0F,
            right = viewWidth.toFloat(),
            bottom = viewHeight.toFloat()
        )
    }

    companion object {
        @JvmStatic
        @InverseBindingAdapter(attribute = "detectionArea", event = "areaSelectedChange")
        fun getDetectionArea(access: AreaSelectionImageView): RectF {
            // Returns the live rectangle, so later drags change the object binding already holds.
            return access.targetRect
        }

        @JvmStatic
        @BindingAdapter("detectionArea")
        fun setDetectionArea(access: AreaSelectionImageView, rectF: RectF?) {
            // A null area is ignored and the current selection stays.
            rectF?.apply {
                access.setArea(this)
            }
        }

        @JvmStatic
        @BindingAdapter("areaSelectedChange")
        fun setAreaSelectedChangeListener(
            access: AreaSelectionImageView,
            listener: InverseBindingListener?
        ) {
            // A null listener is ignored, so any earlier listener stays attached.
            listener?.apply {
                access.inverseBindingListener = this
            }
        }
    }
}
