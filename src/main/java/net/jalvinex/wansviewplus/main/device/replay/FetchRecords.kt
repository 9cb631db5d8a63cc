/*
 * Suspends the caller until the playback manager's record-date query finishes, picking a loopback
 * relay address for local playback and the camera's cloud storage address for any other type.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.suspendCancellableCoroutine

import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader

/**
 * Suspends until the cloud/local record-list query returns.
 */
internal suspend fun AIReplayViewModel.fetchRecords(playbackType: Int): List<String>? {
    val recordUrl = if (playbackType == CloudRecordLoader.TYPE_LOCAL) {
        // Local record (host relay port)
        "127.0.0.1:$localRelayPort"
    } else {
        // Cloud record
        camera.cloudStorUrl
    }
    // The type is set before the query starts. FetchRecordsCallback resumes with a list, never
    // null, or with an exception.
    return suspendCancellableCoroutine { continuation ->
        playbackManager.setPlaybackType(playbackType)
        playbackManager.queryRecordDates(recordUrl, camera, FetchRecordsCallback(continuation))
    }
}
