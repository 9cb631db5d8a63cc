/*
 * Hosts the video fragment with its toggle enabled and turns the toggle's callbacks into
 * orientation changes: fullscreen forces landscape, and exitFullscreen hands orientation back to
 * the system.
 */
package net.jalvinex.wansviewplus.main.device.guideVideo

import android.content.pm.ActivityInfo

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class GuideVideoActivity : BaseTittleActivity() {
    override fun hasTittle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.s0
    }

    private fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.c)
    }

    override fun initView() {
        window.statusBarColor = getStatusBarColor()
        // commitAllowingStateLoss lets the replace proceed even after state has been saved. The
        // cost is that this transaction may not be restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.Gh, ExoPlayerFragment.newInstance(true).apply {
                setFullscreenAction(::fullscreen)
                setWindowedAction(::exitFullscreen)
            }).commitAllowingStateLoss()

    }

    fun fullscreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun exitFullscreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
