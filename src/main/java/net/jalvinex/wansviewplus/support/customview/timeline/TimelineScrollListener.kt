package net.jalvinex.wansviewplus.support.customview.timeline

import android.view.View

/** Told where a timeline's middle mark stands: the time, its block and the fraction into it. */
interface TimelineScrollListener {
    fun onPositionChange(view: View, time: Long, data: TimelineModel, position: Float?)
}
