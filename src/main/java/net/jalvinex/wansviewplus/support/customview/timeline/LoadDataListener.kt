package net.jalvinex.wansviewplus.support.customview.timeline

/** Asked for the records of the day after or before the one a timeline shows. */
interface LoadDataListener {
    fun onNextDay()

    fun onPreviousDay()
}
