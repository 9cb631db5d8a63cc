package net.jalvinex.wansviewplus.main.home

import androidx.annotation.DrawableRes

/**
 * One tab of the home bottom bar. With no selected icon (0) the unselected one is tinted with the
 * label colour instead.
 */
data class TabSpec(
    val tab: HomeTab,
    val label: CharSequence,
    @DrawableRes val unselectedIconRes: Int,
    @DrawableRes val selectedIconRes: Int = 0,
)
