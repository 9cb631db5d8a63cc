/*
 * Switches the mute icon in both the portrait and landscape controls, then saves the mute flag in
 * the "DEVICE" preference store.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore

class MuteIconUpdater(private val activity: AIReplayActivity) {
    suspend operator fun invoke(isMuted: Boolean) {
        // When muted, both views show the audio-off drawable, and otherwise audio-on. The
        // preference is written on every call, even when the flag has not changed.
        if (isMuted) {
            activity.binding.imageMute.setImageResource(R.drawable.ic_replay_audio_off)
            activity.playAreaBinding.imageMuteLandscape.setImageResource(R.drawable.ic_replay_audio_off)
        } else {
            activity.binding.imageMute.setImageResource(R.drawable.ic_replay_audio_on)
            activity.playAreaBinding.imageMuteLandscape.setImageResource(R.drawable.ic_replay_audio_on)
        }
        // The mute state is remembered per account and device
        PreferenceStore.getInstance(activity, "DEVICE").put(
            "DEVICE_REPLAY_MUTE_%1\$s_%2\$s".format(AccountManager.getCurrentAccount(), activity.viewModel.deviceId),
            isMuted)
    }
}
