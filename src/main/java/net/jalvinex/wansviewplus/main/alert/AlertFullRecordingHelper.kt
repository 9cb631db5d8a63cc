package net.jalvinex.wansviewplus.main.alert

import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.GroupFetchBean
import net.jalvinex.network2.model.request.GroupFetchRequest
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import org.videolan.libvlc.util.AndroidUtil

/**
 * Fetches the full recording of an alarm event.
 *
 * This singleton owns:
 * - the `groupFetch` request chain ([fetchSegments])
 * - M3U8 file writes ([writeM3u8])
 * - duration fallback ([computeDuration])
 * - state enums shared between banner renderer and fetch chain
 */
object AlertFullRecordingHelper {

    /** Banner visual state for when the user taps "Full recording" tab. */
    enum class BannerState { IDLE, NORMAL, LOADING, ERROR, EMPTY }

    /** Outcome of a single fetch attempt — used by [FetchListener]. */
    enum class FetchResult { SUCCESS, EMPTY, ERROR }

    /** Holds the URIs of up to three M3U8 files of a full video (primary / secondary / tertiary) and its duration. */
    class FetchSegments(
        val primaryUrl: String,
        val secondaryUrl: String?,
        val tertiaryUrl: String?,
        val durationMs: Int
    )

    /**
     * Called by [startFetch] after a fetch attempt completes (or fails).
     */
    interface FetchListener {
        /**
         * Called on the main thread, because the scope runs on Dispatchers.Main.immediate.
         */
        fun onFetched(result: FetchResult, segments: FetchSegments?)
    }

    /**
     * Long-lived scope on the main dispatcher, independent of any Activity/Fragment lifecycle.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Coroutine handle; cancelled on [cancelFetch]. */
    private var fetchJob: Job? = null

    /** Cancel any in-flight fetch. */
    fun cancelFetch() {
        fetchJob?.cancel()
        fetchJob = null
    }

    /**
     * Launch a full-recording fetch for the given alarm card.
     * Cancels any running fetch before starting a new one.
     */
    fun startFetch(camera: Camera, alarm: AlarmEntity, listener: FetchListener) {
        // Only one job is tracked, so the previous one is cancelled before its handle is replaced.
        cancelFetch()
        fetchJob = scope.launch {
            // Any exception other than cancellation thrown by the request, file write or parsing
            // reaches the listener as ERROR with null segments.
            val (result, segments) = try {
                fetchSegments(camera, alarm)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                FetchResult.ERROR to null
            }
            listener.onFetched(result, segments)
        }
    }

    /**
     * Fetch the M3U8 segments for a given alarm card, write them to disk,
     * and compute the duration. Returns `FetchResult` plus the resulting
     * [FetchSegments] (null unless `SUCCESS`).
     */
    private suspend fun fetchSegments(
        camera: Camera,
        alarm: AlarmEntity
    ): Pair<FetchResult, FetchSegments?> = withContext(Dispatchers.IO) {
        val cloudUrl = camera.cloudStorUrl
        // Without a cloud storage URL no request is sent, and the result is ERROR rather than
        // EMPTY.
        if (cloudUrl.isNullOrBlank()) {
            return@withContext FetchResult.ERROR to null
        }
        val tsStart = alarm.tsStart
        // A shared camera is queried with the master account's uid; an owned camera passes null.
        val request = GroupFetchRequest(
            camera.deviceId!!,
            tsStart,
            if (camera.isShare) camera.masterUid else null
        )
        val repository = NetworkRepositories.cloudStorage
        when (val result = repository.groupFetch(cloudUrl, request).execute()) {
            is NetworkResult.Success -> {
                // Only the first group is used. No group, or a blank primary playlist, counts as
                // EMPTY.
                val bean = result.data?.groups?.firstOrNull()
                if (bean == null) {
                    return@withContext FetchResult.EMPTY to null
                }
                val primary = bean.segmentsContent
                if (primary.isNullOrBlank()) {
                    return@withContext FetchResult.EMPTY to null
                }
                // The primary file is required, so a failed write means ERROR. The second and
                // third playlists are optional: a null or failed write only leaves that URL null.
                val primaryFile = writeM3u8(tsStart, 0, primary)
                    ?: return@withContext FetchResult.ERROR to null
                val primaryUrl = AndroidUtil.FileToUri(primaryFile).toString()
                val secondaryUrl = bean.segments2Content
                    ?.let { writeM3u8(tsStart, 2, it) }
                    ?.let { AndroidUtil.FileToUri(it).toString() }
                val tertiaryUrl = bean.segments3Content
                    ?.let { writeM3u8(tsStart, 3, it) }
                    ?.let { AndroidUtil.FileToUri(it).toString() }
                val duration = computeDuration(bean)
                FetchResult.SUCCESS to FetchSegments(
                    primaryUrl,
                    secondaryUrl,
                    tertiaryUrl,
                    duration
                )
            }
            is NetworkResult.Error -> FetchResult.ERROR to null
        }
    }

    /** Write M3U8 content to a file under the `mergeM3u8` directory. Returns null on failure or blank content. */
    fun writeM3u8(tsStart: Long, type: Int, content: String): File? {
        if (content.isBlank()) return null
        return try {
            // Mode 0 is a private app directory, created if it does not exist.
            val path = MainApplication.getInstance().applicationContext.getDir("mergeM3u8", 0)
            // For tsStart 1000, type 0 writes "1000_full.m3u8" and type 2 writes
            // "1000_full_2.m3u8". A later fetch for the same tsStart overwrites the file.
            val suffix = if (type == 0) "" else "_$type"
            val file = File(path, "${tsStart}_full$suffix.m3u8")
            file.outputStream().use { it.write(content.toByteArray(Charsets.UTF_8)) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Compute duration from bean.tsEnd/tsStart, falling back to bean.duration (not below 0) when tsEnd is not after tsStart. */
    private fun computeDuration(bean: GroupFetchBean): Int {
        val tsStart = bean.tsStart ?: 0L
        val tsEnd = bean.tsEnd ?: 0L
        // For example, tsStart 1000 and tsEnd 31000 give 30000. If tsEnd is missing or not later
        // than tsStart, duration is used instead: -5 becomes 0, and null gives 0.
        return if (tsEnd > tsStart) {
            (tsEnd - tsStart).toInt()
        } else {
            bean.duration?.let { it.coerceAtLeast(0) } ?: 0
        }
    }
}
