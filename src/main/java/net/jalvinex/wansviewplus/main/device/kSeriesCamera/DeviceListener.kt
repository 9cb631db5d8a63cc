package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.app.Activity
import android.widget.FrameLayout
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Fits the live screen's function panel to the orientation: full screen closes an open control
 * view, back in portrait the panel takes the new height once the root has been laid out again.
 */
class DeviceListener(private val activity: Activity, private val root: FrameLayout) {

    fun onPortrait(camera: Camera, controller: FunctionViewController) {
        controller.setCamera(camera)
        root.post {
            if (activity.isFinishing) return@post
            controller.resize()
            controller.fixControlViewHeight()
        }
    }

    fun onLandscape(camera: Camera, controller: FunctionViewController) {
        controller.setCamera(camera)
        controller.onCloseClicked()
    }
}
