/*
 * Draws the timeline around MultimediaAdapter's grid. It adds a wide outer gap to each column, a
 * vertical line in the left column's gap with a dot at each group title, and a sticky header at
 * the top showing the date of the first visible item. The next title pair pushes the header up as
 * it reaches it. It relies on the adapter's layout, where even positions are the left column and
 * titles come in pairs. It casts the adapter and layout manager, so it needs MultimediaAdapter
 * inside a GridLayoutManager.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.main.application.MainApplication

class MultimediaDecoration : RecyclerView.ItemDecoration() {

    /**
     * All sizes are converted from dp once, using the application instance, so that instance must
     * exist before this decoration is built.
     */
    private val headerHeight = DensityUtils.dp2px(MainApplication.getInstance(), 48)
    private val linePaint: Paint
    private val textPaint: Paint
    private val lineWidth = DensityUtils.dp2px(MainApplication.getInstance(), 1) / 2.0f

    private val dotRadius = DensityUtils.dp2px(MainApplication.getInstance(), 3)
    /**
     * Horizontal distance of the line and dot centers from the start of the wide gap; also the
     * radius of the translucent halo around the header dot.
     */
    private val dotOffset = DensityUtils.dp2px(MainApplication.getInstance(), 6)

    private val wideGap = DensityUtils.dp2px(MainApplication.getInstance(), 24)
    private val narrowGap = DensityUtils.dp2px(MainApplication.getInstance(), 8)


    init {
        //画线的画笔
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_line)
            style = Paint.Style.FILL
            strokeWidth = lineWidth
        }

        //画文字的画笔
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_first)
            style = Paint.Style.FILL
            textSize = DensityUtils.dp2px(MainApplication.getInstance(), 14f).toFloat()
        }
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Even positions are the left column and get the wide gap on their left, leaving room for
        // the line; odd ones get it on the right. The bottom gap spaces the rows.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.set(wideGap, 0, narrowGap, narrowGap)
        } else {
            outRect.set(narrowGap, 0, wideGap, narrowGap)
        }


    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val adapter = parent.adapter as MultimediaAdapter
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val viewType = adapter.getItemViewType(position)

            //竖线
            linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_line)
            if (position % 2 == 0) {
                // The line sits dotOffset inside the left column's wide gap and reaches narrowGap
                // above and below the cell, so the lines of stacked rows join across the row gaps.
                c.drawLine((view.left - wideGap + dotOffset).toFloat(), view.top.toFloat() - narrowGap, (view.left - wideGap + dotOffset).toFloat(), view.bottom.toFloat() + narrowGap, linePaint)
            }

            // Only the left title of each pair gets a dot, centered vertically on that cell.
            if (position % 2 == 0 && viewType == R.layout.item_multimedia_title) {
                //画点
                c.drawCircle((view.left - wideGap + dotOffset).toFloat(), view.top + (view.bottom - view.top) / 2.toFloat(), dotRadius.toFloat(), linePaint)
            }
        }

    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val parentTop = parent.top
        val adapter = parent.adapter as MultimediaAdapter
        val layoutManager = parent.layoutManager as GridLayoutManager
        // Returns early when no item is visible, for example when the list is empty.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()

        if (firstPosition < 0) {
            return
        }

        // firstView is null when no holder is bound at that position; the header text is then
        // skipped while the rest is still drawn.
        val firstVH = parent.findViewHolderForAdapterPosition(firstPosition)
        val firstView = firstVH?.itemView

        // Every cell of a group carries the group's headTime, so the first visible cell gives the
        // header date whatever its type.
        val headTitle = adapter.getHeadTitle(firstPosition)
        val fontMetrics = textPaint.fontMetrics

        // The next title starts the next group; its position decides whether the header rests in
        // place or is pushed up.
        val nextTittlePosition = adapter.findNextTitle(firstPosition)
        if (nextTittlePosition > -1) {
            val nextVH = parent.findViewHolderForAdapterPosition(nextTittlePosition)
            val nextView = nextVH?.itemView
            nextView?.let {
                //当下一个头部进入到顶部标题可视区的时候开始移动
                if (it.top <= parentTop + headerHeight) {

                    //擦除线
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.white)
                    // The white rect hides the items and line beneath the header. It ends at the
                    // next title's top, so that title stays visible.
                    c.drawRect(parent.paddingStart.toFloat(), parentTop.toFloat(), (parent.width - parent.paddingEnd).toFloat(), it.top.toFloat(), linePaint)

                    //竖线
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_line)
                    c.drawLine(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat(), parent.paddingStart + dotOffset.toFloat(), it.top.toFloat(), linePaint)

                    //画背景圆
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary_transparent)
                    // The center works out to it.top - headerHeight / 2, so it moves with the next
                    // title. With headerHeight 96 px and it.top 96 it is at 48, the resting center
                    // when parentTop is 0; at it.top 40 it is -8, mostly off the top.
                    c.drawCircle(parent.paddingStart + dotOffset.toFloat(), it.top.toFloat() / 2 - (headerHeight - it.top.toFloat()) / 2, dotOffset.toFloat(), linePaint)

                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary)
                    c.drawCircle(parent.paddingStart + dotOffset.toFloat(), it.top.toFloat() / 2 - (headerHeight - it.top.toFloat()) / 2, dotRadius.toFloat(), linePaint)

                    //画文字
                    headTitle?.let { tt ->
                        if (tt.isNotEmpty() && firstView != null) {
                            // This is the resting baseline shifted up by parentTop + headerHeight - it.top.
                            // Subtracting ascent, which is negative, moves from the top of the
                            // text box down to the baseline.
                            val baseLineY = (it.top - headerHeight).toFloat() + headerHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                            c.drawText(tt, firstView.left.toFloat(), baseLineY, textPaint)
                        }
                    }
                } else {
                    //擦除线
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.white)
                    // Resting header: a white band headerHeight tall from parentTop, covering the
                    // items scrolled beneath it.
                    c.drawRect(parent.paddingStart.toFloat(), parentTop.toFloat(), (parent.width - parent.paddingEnd).toFloat(), parentTop + headerHeight.toFloat(), linePaint)

                    //竖线
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_line)
                    c.drawLine(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat(), parent.paddingStart + dotOffset.toFloat(), parentTop + headerHeight.toFloat(), linePaint)

                    //画背景圆
                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary_transparent)
                    // The halo (radius dotOffset) and the smaller primary dot share the header's
                    // vertical center.
                    c.drawCircle(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat() + headerHeight / 2, dotOffset.toFloat(), linePaint)

                    linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary)
                    c.drawCircle(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat() + headerHeight / 2, dotRadius.toFloat(), linePaint)

                    //画文字
                    headTitle?.let { tt ->
                        if (tt.isNotEmpty() && firstView != null) {
                            // Puts the top of the text box half the text height above the header's
                            // middle, which centers the text vertically in the header.
                            val baseLineY = parentTop.toFloat() + headerHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                            c.drawText(tt, firstView.left.toFloat(), baseLineY, textPaint)
                        }
                    }
                }
            }

        } else {
            //擦除线
            linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.white)
            // With no later title, the last group's header never moves and is always drawn at
            // rest.
            c.drawRect(parent.paddingStart.toFloat(), parentTop.toFloat(), (parent.width - parent.paddingEnd).toFloat(), parentTop + headerHeight.toFloat(), linePaint)

            //竖线
            linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.gray_line)
            c.drawLine(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat(), parent.paddingStart + dotOffset.toFloat(), parentTop + headerHeight.toFloat(), linePaint)

            //画背景圆
            linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary_transparent)
            c.drawCircle(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat() + headerHeight / 2, dotOffset.toFloat(), linePaint)

            //画红点
            linePaint.color = ContextCompat.getColor(MainApplication.getInstance(), R.color.colorPrimary)
            c.drawCircle(parent.paddingStart + dotOffset.toFloat(), parentTop.toFloat() + headerHeight / 2, dotRadius.toFloat(), linePaint)

            //画文字
            headTitle?.let { tt ->
                if (tt.isNotEmpty() && firstView != null) {
                    val baseLineY = parentTop.toFloat() + headerHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                    c.drawText(tt, firstView.left.toFloat(), baseLineY, textPaint)
                }
            }
        }
    }
}
