/*
 * Draws a timeline rail in the left gutter of the feed record list. getItemOffsets reserves a 36dp
 * left inset for every item. onDraw then paints a vertical line and a dot for each visible child,
 * centred on the row height. All shapes sit on one x, which lies mMargin plus mCircleRadius left
 * of the child's left edge. Adapter position 0 gets a larger ringed marker and a line that starts
 * at its centre, so the rail begins there.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import net.jalvinex.wansviewplus.util.DensityUtils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

class FeedAdapterDecoration : RecyclerView.ItemDecoration() {

    /**
     * The stroke width of the rail is half of one dp in pixels.
     */
    private val mLineWidth = DensityUtils.dp2px(MainApplication.getInstance(),1) / 2f
    private val mSmallCircleRadius = DensityUtils.dp2px(MainApplication.getInstance(),3)
    private val mCircleRadius = DensityUtils.dp2px(MainApplication.getInstance(),6)
    private val mColumnOutMargin = DensityUtils.dp2px(MainApplication.getInstance(),36)
    private val mMargin = DensityUtils.dp2px(MainApplication.getInstance(),8)

    /**
     * One paint is shared by every shape, and onDraw changes its color between shapes. Each draw
     * therefore depends on the color set just before it.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        // 设置样式
        color = ContextCompat.getColor(MainApplication.getInstance(), R.color.color_divider)
        style = Paint.Style.FILL
        // 设置画笔宽度
        strokeWidth = mLineWidth
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 设置item 左间隙
        outRect.set(mColumnOutMargin,0,0,0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // 遍历所有view
        for (i in 0 until parent.childCount) {
            // Example: at a density where 8dp is 16px and 6dp is 12px, a child whose left edge is
            // at 200px puts the rail at x = 172. That is inside the 36dp inset.
            val child: View = parent.getChildAt(i)
            // 获取子view的位置
            val position = parent.getChildAdapterPosition(child)
            // 绘制主竖线和外部的圆
            mPaint.color = ContextCompat.getColor(MainApplication.getInstance(),R.color.color_divider)
            // 获取第一个
            if (position == 0){
                // 绘制从圆心向下的竖线
                c.drawLine((child.left - mMargin - mCircleRadius).toFloat(),  child.top + (child.bottom - child.top) / 2f,  (child.left - mMargin - mCircleRadius).toFloat(), child.bottom.toFloat() + mMargin, mPaint)

                // 设置圆的颜色
                mPaint.color = ContextCompat.getColor(MainApplication.getInstance(),R.color.color_F5F5F5)
                // 绘制灰色的圆
                c.drawCircle((child.left - mMargin - mCircleRadius).toFloat(), (child.top + (child.bottom - child.top) / 2f), mCircleRadius.toFloat(), mPaint)
                // A darker inner dot over the light disc gives the first row a ring-shaped marker.
                mPaint.color = ContextCompat.getColor(MainApplication.getInstance(),R.color.color_DDDDDD)
                // 绘制小的圆
                c.drawCircle((child.left - mMargin - mCircleRadius).toFloat(), (child.top + (child.bottom - child.top) / 2f), mSmallCircleRadius.toFloat(), mPaint)
            }else{
                // 绘制两头超出margin的灰色竖线
                c.drawLine((child.left - mMargin - mCircleRadius).toFloat(),  child.top.toFloat() - mMargin,  (child.left - mMargin - mCircleRadius).toFloat(), child.bottom.toFloat() + mMargin, mPaint)
                // On other rows the line reaches mMargin beyond the top and bottom. The small dot
                // reuses the divider color still set on the paint.
                c.drawCircle((child.left - mMargin - mCircleRadius).toFloat(), (child.top + (child.bottom - child.top) / 2f), mSmallCircleRadius.toFloat(), mPaint)
            }
        }
    }

}
