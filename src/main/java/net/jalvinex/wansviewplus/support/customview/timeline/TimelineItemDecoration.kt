/*
 * Draws a scrolling day timeline over a RecyclerView whose adapter must be a TimelineAdapter.
 * initData must run first with the list the adapter shows, because it decides by item id which
 * data items get a start-time label. getItemOffsets pads both ends of the strip. On each frame,
 * onDraw paints divider ticks under the items, and onDrawOver paints fixed centre arrows and the
 * labels on top. Both drawing paths share one Paint, so each path sets its colour before use.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.DensityUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

class TimelineItemDecoration(
    private val context: Context,
    timelineMode: Int = 0
) : RecyclerView.ItemDecoration() {

    private val unit = 30
    /**
     * Gives 48 slots: 24 hours divided by half an hour per slot.
     */
    private val timeCount = (24 / (unit / 60f)).toInt()

    private var unitTimestampList: List<Long> = ArrayList()

    private var date: String? = null

    private val arrowWidth = DensityUtils.dp2px(context, 12).toFloat()

    private val arrowHeight = DensityUtils.dp2px(context, 5).toFloat()

    private val timescaleLineHeight = DensityUtils.dp2px(MainApplication.getInstance(), 12)

    private val timescaleTextHeight = DensityUtils.dp2px(MainApplication.getInstance(), 8)

    /**
     * Shared by the divider ticks and the arrow bitmaps. drawMidBitmap switches it to white and
     * adds a colour filter, so other users set the colour first.
     */
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = DensityUtils.dp2px(MainApplication.getInstance(), 1).toFloat()
            color = ContextCompat.getColor(context, R.color.similar_text_lt)
        }
    }

    private val mTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            style = Paint.Style.FILL
            textSize = DensityUtils.sp2px(MainApplication.getInstance(), 10f)
            color = ContextCompat.getColor(context, R.color.com_text_gray)
        }
    }

    private val topArrowDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.triangle_down) as BitmapDrawable
    }

    private val bottomArrowDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.triangle_up) as BitmapDrawable
    }

    /**
     * Reused for every label's text bounds rather than allocated on each draw.
     */
    private val midTextRect = Rect()

    private val topArrowRect = RectF()

    private val bottomArrowRect = RectF()

    private val timeTextSpacingBottom = DensityUtils.dp2px(context, if (timelineMode == 0) 8 else 6).toFloat()

    /**
     * Keyed by item id. True means drawTimeScale prints that item's start time, and a missing
     * entry means no label. Only initData fills it.
     */
    private var drawTimeFlagHelper = ArrayMap<String, Boolean>()

    private fun drawMidBitmap(parent: View, c: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.com_text_white)

        topArrowRect.set(
            parent.width / 2 - arrowWidth / 2,
            0f,
            parent.width / 2 + arrowWidth / 2,
            arrowHeight
        )
        bottomArrowRect.set(
            parent.width / 2 - arrowWidth / 2,
            parent.height - arrowHeight,
            parent.width / 2 + arrowWidth / 2,
            parent.height.toFloat()
        )

        val arrowColor = ContextCompat.getColor(context, R.color.com_text_white)
        // SRC_IN keeps each arrow bitmap's shape but fills it with the arrow colour. The filter is
        // cleared straight after so the divider lines are not tinted.
        mPaint.colorFilter = PorterDuffColorFilter(arrowColor, PorterDuff.Mode.SRC_IN)
        c.drawBitmap(topArrowDrawable.bitmap, null, topArrowRect, mPaint)
        c.drawBitmap(bottomArrowDrawable.bitmap, null, bottomArrowRect, mPaint)
        mPaint.colorFilter = null
    }

    private fun drawTimeScale(parent: RecyclerView, c: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.similar_text_lt)
        // The cast fails unless the adapter is a TimelineAdapter. Labels are looked up in
        // adapter.currentList, so it must hold the items passed to initData.
        val adapter = parent.adapter as TimelineAdapter
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(child)
            // A child with no adapter position ends the loop, so children after it get no label in
            // this frame.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                break
            }
            val item = adapter.currentList[childAdapterPosition]

            if (item.isData && drawTimeFlagHelper[item.id] == true) {
                val fontMetrics = mTextPaint.fontMetrics
                val text = TimeUtils.formatTime(item.startTime)
                mTextPaint.getTextBounds(text, 0, text.length, midTextRect)
                val textWidth = midTextRect.width()
                // x centres the text on the child's left edge, marking where the item starts. y
                // puts the glyph box's middle at height − spacing − textHeight/2. For example,
                // with that point at 88, ascent −10 and descent 3, the baseline is 88 − 6.5 + 10 =
                // 91.5.
                c.drawText(
                    text,
                    child.left.toFloat() - textWidth * 1.0f / 2,
                    parent.height - timeTextSpacingBottom - timescaleTextHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent,
                    mTextPaint
                )
            }
        }
    }

    // Half-hour timestamps across the day; the last one is moved one second back.
    private fun getTimeOfUnit(date: String): List<Long> {
        val list = mutableListOf<Long>()
        val startTimestampOnDay = TimeUtils.getDayStartTimestamp(date)
        // The range is inclusive, so it yields 49 entries. For i = 48 the value is day start +
        // 86,400,000 − 1000 ms.
        for (i in 0..timeCount) {
            list += startTimestampOnDay + i * 30 * 60 * 1000 - if (i == timeCount) 1000 else 0
        }
        return list
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val adapter = (parent.adapter) as TimelineAdapter
        // A full-width gap before the first item and after the last lets either end of the strip
        // scroll past the centre arrows.
        if (childAdapterPosition == 0) {
            outRect.set(parent.width, 0, 0, 0)
        }
        if (childAdapterPosition == adapter.itemCount - 1) {
            outRect.set(0, 0, parent.width, 0)
        }

    }

    // Marks which data items show their start time, skipping labels that would crowd the previous one.
    fun initData(date: String, data: List<TimelineModel>) {
        this.date = date
        unitTimestampList = getTimeOfUnit(date)
        // Cleared so that ids from an earlier list do not keep their labels.
        drawTimeFlagHelper.clear()
        // A data item is flagged when the item before it is data with level above 1, non-data with
        // level above 0, or level-0 non-data following a level-above-1 item. Otherwise it is
        // flagged only if the last candidate label was not drawn. The first data item is always
        // flagged, and three level-1 data items in a row come out labelled, unlabelled, labelled.
        data.forEachIndexed { index, itemService ->
            if (!itemService.isData) {
                return@forEachIndexed
            }
            val previous = data.getOrNull(index - 1)
            val beforePrevious = data.getOrNull(index - 2)
            val isSetDrawFlag = previous != null && (
                    (previous.isData && previous.level > 1) ||
                            (!previous.isData && previous.level > 0) ||
                            (!previous.isData && previous.level == 0 && beforePrevious != null && beforePrevious.level > 1)
                    )
            if (isSetDrawFlag) {
                drawTimeFlagHelper[itemService.id] = true
            } else {
                val lastDrawFlag =
                    if (previous?.isData == true) {
                        drawTimeFlagHelper[previous.id]
                    } else {
                        if (beforePrevious != null) {
                            drawTimeFlagHelper[beforePrevious.id]
                        } else false
                    }
                if (lastDrawFlag == null || lastDrawFlag == false) {
                    drawTimeFlagHelper[itemService.id] = true
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Reset on each frame because drawMidBitmap leaves the shared paint white.
        mPaint.color = ContextCompat.getColor(context, R.color.similar_text_lt)

        val adapter = parent.adapter as TimelineAdapter
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childAdapterPosition = parent.getChildAdapterPosition(child)
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                break
            }
            val item = adapter.currentList[childAdapterPosition]
            // An item of level n gets n − 1 ticks that split its width into n parts. Each tick is
            // timescaleLineHeight tall and vertically centred. For example, width 100 and level 3
            // give a step of 33 and ticks at left + 33 and left + 66.
            if (item.level > 1) {
                val paddingVertical = (child.height - timescaleLineHeight) / 2
                val step = child.width / item.level

                for (j in 1..item.level - 1) {
                    c.drawLine(
                        (child.left + step * j).toFloat(),
                        (child.top + paddingVertical).toFloat(),
                        (child.left + step * j).toFloat(),
                        (child.bottom - paddingVertical).toFloat(),
                        mPaint
                    )
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Drawn after the children, so the arrows and labels sit over the items, with the labels
        // painted last.
        super.onDrawOver(c, parent, state)
        drawMidBitmap(parent, c)
        drawTimeScale(parent, c)
    }
}
