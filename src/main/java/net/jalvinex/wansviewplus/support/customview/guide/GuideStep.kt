package net.jalvinex.wansviewplus.support.customview.guide

import androidx.annotation.DrawableRes

/** One step of the spotlight guide: its texts, its icon and whether it can be skipped. */
data class GuideStep(
    val title: CharSequence,
    val description: CharSequence,
    @DrawableRes val iconRes: Int,
    val primaryLabel: CharSequence,
    val showSkip: Boolean,
)
