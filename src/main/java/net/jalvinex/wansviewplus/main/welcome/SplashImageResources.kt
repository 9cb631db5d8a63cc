package net.jalvinex.wansviewplus.main.welcome

import net.jalvinex.wansviewplus.R

/**
 * The art of the ad splash: the app's logo over a plain background.
 */
class SplashImageResources {
    val logoResId: Int = R.mipmap.ic_launcher

    fun backgroundResId(): Int {
        return R.drawable.splash_background
    }
}
