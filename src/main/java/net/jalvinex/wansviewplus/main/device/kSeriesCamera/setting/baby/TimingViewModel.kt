package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.app.Activity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.Timings
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * One timing of a device being edited: a night-light schedule (type 0) or a feeding reminder
 * (type 1). The screen edits currentTimings(); submit puts it into the device's list in place of
 * the one with its number (or adds it) and sends the whole list.
 */
class TimingViewModel : ViewModel() {
    private var deviceId: String = ""
    private var type = 0
    private var timings: Timings? = null
    private var saved: Timings? = null
    private val loading = MutableStateFlow(false)

    /** Reads the device and the timing (none means a new one) from the screen's extras. */
    fun init(activity: Activity, type: Int) {
        this.type = type
        deviceId = activity.intent.getStringExtra("P_DEVICE_ID") ?: ""
        val given = activity.intent.getSerializableExtra("P_TIMING") as Timings?
        val edited = given?.copy() ?: newTimings()
        timings = edited
        saved = edited.copy()
    }

    fun currentTimings(): Timings? = timings

    fun loadingFlow(): StateFlow<Boolean> = loading

    fun isUnchanged(): Boolean = timings == saved

    /** The callback gets null once the device took the list, or the error message. */
    fun submit(callback: (String?) -> Unit) {
        val edited = timings ?: return
        val camera: Camera? = MainApplication.getInstance().deviceCache[deviceId]
        if (camera == null) {
            callback("no device $deviceId")
            return
        }
        val list = ArrayList(savedList(camera))
        val index = list.indexOfFirst { it.no == edited.no }
        if (index >= 0) list[index] = edited.copy() else list.add(edited.copy())
        loading.value = true
        val done = object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                loading.value = false
                if (type == 1) {
                    camera.babyFeedConfig = (camera.babyFeedConfig ?: BabyFeedConfig()).also { it.timings = list }
                } else {
                    camera.nightlightConfig = (camera.nightlightConfig ?: NightlightConfig()).also { it.timings = list }
                }
                saved = edited.copy()
                callback(null)
            }

            override fun onFail(code: Int, msg: String?) {
                loading.value = false
                callback(msg ?: code.toString())
            }
        }
        val api = DeviceApiUnit(MainApplication.getInstance())
        if (type == 1) {
            api.setBabyFeed(camera.gatewayUrl, deviceId, list, done)
        } else {
            api.setNightlight(camera.gatewayUrl, deviceId, camera.nightlightConfig?.state ?: "off", list, done)
        }
    }

    private fun savedList(camera: Camera): List<Timings> =
        (if (type == 1) camera.babyFeedConfig?.timings else camera.nightlightConfig?.timings) ?: emptyList()

    /** A default timing under the lowest number the device's list does not use yet. */
    private fun newTimings(): Timings {
        val fresh = if (type == 1) Timings.defaultFeed() else Timings.defaultLight()
        val camera: Camera? = MainApplication.getInstance().deviceCache[deviceId]
        val used = camera?.let { savedList(it).map { t -> t.no }.toSet() } ?: emptySet()
        var no = 1
        while (no in used) no++
        fresh.no = no
        return fresh
    }
}
