package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.wansviewplus.support.core.bean.BirdSummary

/** The species list of the last library load, kept for the screens opened from the library. */
object BirdSummaryCache {
    @Volatile
    var summaries: List<BirdSummary> = emptyList()
        private set

    fun update(list: List<BirdSummary>) {
        summaries = list
    }
}
