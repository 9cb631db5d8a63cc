package net.jalvinex.wansviewplus.main.alert.vertical

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

/**
 * What the vertical alert screen shows: the device, the selected alarm and the state of its clip
 * (cover, buffering, playing, progress 0..1, muted, end tip), full screen, a busy flag, the last
 * message for a toast and the path of the last snapshot.
 */
data class AlertDetailVUiState(
    val camera: Camera? = null,
    val alarm: AlarmEntity? = null,
    val playing: Boolean = false,
    val buffering: Boolean = false,
    val progress: Float = 0f,
    val muted: Boolean = false,
    val showCover: Boolean = true,
    val coverUrl: String? = null,
    val showEndTip: Boolean = false,
    val fullScreen: Boolean = false,
    val loading: Boolean = false,
    val message: StringBuilder? = null,
    val snapshotPath: String? = null,
) {
    companion object {
        fun create(deviceId: String): AlertDetailVUiState =
            AlertDetailVUiState(camera = MainApplication.getInstance().deviceCache[deviceId])
    }
}
