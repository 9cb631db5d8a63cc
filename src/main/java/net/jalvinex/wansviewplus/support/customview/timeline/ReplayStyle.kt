package net.jalvinex.wansviewplus.support.customview.timeline

/**
 * How a timeline cell joins its neighbours: alone, part of a run (FULL), or the first or last
 * cell of a run.
 */
enum class ReplayStyle {
    NORMAL,
    FULL,
    FALL_START,
    FALL_END
}
