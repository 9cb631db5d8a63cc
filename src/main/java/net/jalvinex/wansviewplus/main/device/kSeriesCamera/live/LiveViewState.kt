package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore

/**
 * What the vertical live screen shows: the camera, live (mode 0) or cloud playback (mode 1), the
 * player's loading and end marks, the picture and sound settings, talking, recording and the tip
 * text.
 */
data class LiveViewState(
    val camera: Camera?,
    val sleeping: Boolean = false,
    val status: Int = 0,
    val mode: Int = 0,
    val quality: Int = 0,
    val muted: Boolean = true,
    val rate: Float = 1f,
    val loading: Boolean = false,
    val buffering: Boolean = false,
    val refreshing: Boolean = false,
    val playEnded: Boolean = false,
    val timelineEmpty: Boolean = false,
    val streaming: Boolean = false,
    val talking: Boolean = false,
    val touched: Boolean = false,
    val recordDuration: Long? = null,
    val abstime: Long = 0L,
    val text: StringBuilder? = null,
) {
    /** Talk state: 0 while live, as the player mutes itself for talking only when live. */
    val state: Int get() = mode

    companion object {
        /** The state of the cached camera, with the quality and mute stored for this account and device. */
        fun create(deviceId: String): LiveViewState {
            val camera = MainApplication.getInstance().deviceCache.get(deviceId)
            val prefs = PreferenceStore.getInstance(MainApplication.getInstance(), "DEVICE")
            val account = AccountManager.getCurrentAccount()
            val quality = prefs.get(String.format("DEVICE_QUALITY_%1\$s_%2\$s", account, deviceId), 0) as? Int ?: 0
            val muted = prefs.get(String.format("DEVICE_MUTE_%1\$s_%2\$s", account, deviceId), true) as? Boolean ?: true
            return LiveViewState(
                camera = camera,
                sleeping = camera?.hibernateConfig?.enable == 1,
                status = camera?.onlineStatus ?: 0,
                quality = quality,
                muted = muted,
            )
        }
    }
}
