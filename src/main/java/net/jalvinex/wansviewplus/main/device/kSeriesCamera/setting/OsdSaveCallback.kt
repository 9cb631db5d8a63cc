/*
 * Finishes a pending OSD save. Either way it clears the loading flag and closes the activity. Only
 * success copies the edited config onto the camera; failure shows the error message instead.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import androidx.compose.runtime.MutableState

import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

class OsdSaveCallback(private val isModifying: MutableState<Boolean>, private val activity: TimeFormatActivity) : ApiCallback<Any?> {
    override fun onFail(code: Int, msg: String) {
        isModifying.value = false
        ToastUtil.showShortToast(msg)
        activity.finish()
    }

    override fun onSuccess(result: Any?) {
        isModifying.value = false
        activity.camera.osdConfig = activity.osdConfig
        activity.finish()
    }
}
