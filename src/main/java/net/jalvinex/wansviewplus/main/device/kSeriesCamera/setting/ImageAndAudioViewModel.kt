/*
 * Holds the image and audio settings for one camera taken from the application's device cache,
 * exposing a loading flag, the screen-off interval and the swap flag to the UI. init must run
 * first, because it creates the lateinit DeviceApiUnit and looks up the camera that both save
 * methods use. Each save method sets showLoading, sends its request through DeviceApiUnit, and
 * clears the flag in both callbacks. Only on success does it write the new value to its own state
 * and to the cached Camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.ScreenConfig
import net.jalvinex.wansviewplus.support.core.device.Camera

class ImageAndAudioViewModel: ViewModel() {

    /**
     * Calling saveSwap or screenConfig before init throws UninitializedPropertyAccessException.
     */
    lateinit var deviceApiUnit: DeviceApiUnit
    var showLoading by mutableStateOf(false)
    /**
     * The 60 only lasts until init, which sets 0 when the camera or its screenConfig is missing.
     */
    var offInterval by mutableIntStateOf(60)
    private var _swap = MutableStateFlow(false)
    /**
     * A read-only view of _swap, which only changes in init and in saveSwap's onSuccess.
     */
    var swap: StateFlow<Boolean> = _swap

    private var camera: Camera? = null
    fun init(context: Context, deviceId: String?) {
        deviceApiUnit = DeviceApiUnit(context)
        // A null or uncached deviceId leaves camera null, so later requests go out with null
        // gatewayUrl and deviceId.
        camera = MainApplication.getInstance().deviceCache.get(deviceId)
        offInterval = camera?.screenConfig?.offInterval ?: 0
        _swap.value = camera?.isSwap == true
    }

    fun saveSwap(swapped: Boolean) {
        // For example, if the current value is false and swapped is false, no request is sent and
        // the loading flag stays off.
        if (_swap.value != swapped) {
            showLoading = true
            deviceApiUnit.updateSwap(camera?.gatewayUrl, camera?.deviceId, swapped, object: ApiCallback<Any> {
                override fun onSuccess(result: Any?) {
                    showLoading = false
                    camera?.isSwap = swapped
                    // Collectors of swap see the new value only after the device confirms it.
                    _swap.update {
                        return@update swapped
                    }
                }
                override fun onFail(code: Int, msg: String?) {
                    showLoading = false
                }
            })
        }
    }

    /**
     * Unlike saveSwap, this sends even when interval equals offInterval. The state changes only in
     * onSuccess.
     */
    fun screenConfig(interval: Int) {
        showLoading = true
        deviceApiUnit.updateScreenConfig(camera?.deviceId, ScreenConfig(interval), object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                showLoading = false
                offInterval = interval
                camera?.screenConfig?.offInterval = interval
            }

            override fun onFail(code: Int, msg: String) {
                showLoading = false
            }
        })
    }
}
