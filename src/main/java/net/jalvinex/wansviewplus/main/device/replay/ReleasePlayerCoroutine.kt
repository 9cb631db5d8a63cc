/*
 * Releases the activity's player if one exists; a null player does nothing.
 */
package net.jalvinex.wansviewplus.main.device.replay

internal class ReleasePlayerCoroutine(private val activity: AIReplayActivity) {
    suspend operator fun invoke() {
        activity.player?.release()
    }
}
