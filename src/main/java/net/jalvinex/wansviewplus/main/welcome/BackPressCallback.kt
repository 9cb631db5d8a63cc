package net.jalvinex.wansviewplus.main.welcome

import androidx.activity.OnBackPressedCallback

/**
 * Passing true enables it at construction, so it intercepts every back press once it is
 * registered.
 */
class BackPressCallback() : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back presses are consumed and ignored while the splash is showing.
    }
}
