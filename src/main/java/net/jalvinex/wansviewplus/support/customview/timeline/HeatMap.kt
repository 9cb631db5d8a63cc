package net.jalvinex.wansviewplus.support.customview.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/** Told the time a tap on the heat map points at. */
interface HeatMapListener {
    fun onTimeChange(timestamp: Long)
}

/**
 * A strip over the day's records: each record group is drawn where it lies between the first
 * record's start and the last one's end, alarms stronger than plain recordings. A tap reports the
 * time under the finger.
 */
class HeatMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val records = ArrayList<GroupListBean.GroupInfo>()
    private var listener: HeatMapListener? = null
    private var start = 0L
    private var end = 0L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setData(list: List<GroupListBean.GroupInfo>) {
        records.clear()
        records.addAll(list)
        start = list.minOfOrNull { it.tsStart } ?: 0L
        end = list.maxOfOrNull { it.tsEnd } ?: 0L
        invalidate()
    }

    fun setListener(listener: HeatMapListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val span = end - start
        if (span <= 0) return
        for (info in records) {
            val left = width * (info.tsStart - start).toFloat() / span
            val right = width * (info.tsEnd - start).toFloat() / span
            paint.color = if (info.cognitives.isNullOrEmpty()) Color.argb(90, 255, 140, 0) else Color.argb(220, 255, 60, 0)
            canvas.drawRect(left, 0f, maxOf(right, left + 1f), height.toFloat(), paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val span = end - start
        if (span <= 0 || width == 0) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.coerceIn(0f, width.toFloat())
            listener?.onTimeChange(start + (span * x / width).toLong())
        }
        return true
    }
}
