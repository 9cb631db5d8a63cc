/*
 * Draws a mask that fills the whole view and cuts a circular hole around the spotlight. The
 * overlay passes the hole's geometry through setSpotlight, which stores it and requests a redraw.
 * While the radius is zero or below, which is the state before the first setSpotlight call, the
 * mask is drawn solid with no hole.
 */
package net.jalvinex.wansviewplus.support.customview.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R

class SpotlightMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.R)
        style = Paint.Style.FILL
    }
    /**
     * Reused on every draw and reset each time, so each draw builds a new path.
     */
    private val maskPath = Path()
    private val spotlightRect = RectF()
    private var radius = 0f

    /**
     * Copies the rect into its own field, so later changes to the caller's RectF do not move the
     * hole.
     */
    fun setSpotlight(rect: RectF, radius: Float) {
        spotlightRect.set(rect)
        this.radius = radius
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (radius <= 0f) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return
        }

        // Even-odd fill cuts the circle out of the full-size rectangle.
        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addCircle(spotlightRect.centerX(), spotlightRect.centerY(), radius, Path.Direction.CW)
        canvas.drawPath(maskPath, paint)
    }
}
