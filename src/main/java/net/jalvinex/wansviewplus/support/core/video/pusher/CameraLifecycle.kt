/*
 * Gives the camera its own lifecycle owner whose state follows any host lifecycle it observes,
 * while the preview start and stop calls can move it between started and stopped on their own.
 */
package net.jalvinex.wansviewplus.support.core.video.pusher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import net.jalvinex.wansviewplus.support.tools.Logger
class CameraLifecycle : LifecycleOwner, LifecycleEventObserver {

    private var lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log(TAG, "==onStateChanged: ${event}==")
        // Replaying each host event keeps this registry in step with the host, including its
        // destruction.
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    fun startPreview() {
        Logger.log(TAG, "==startPreview==")
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    fun stopPreview() {
        Logger.log(TAG, "==stopPreview==")
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    companion object {
        private const val TAG = "CameraLifecycle"
    }
}
