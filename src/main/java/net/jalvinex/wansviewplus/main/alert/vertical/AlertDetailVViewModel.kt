/*
 * Backs the vertical alert detail screen by loading a device's alerts for one date, picking the
 * alert to show and driving a VideoPlayView for it. Date, time and FILTER_ONE live in the
 * SavedStateHandle, so they come back after the process is recreated. A new date or a bump of
 * refreshKey reloads the day's cloud records into alarms and fetches the alert list again. Alerts
 * deleted on this screen are dropped from that list, and its first entry is either played or only
 * shown as a cover. All screen state is one AlertDetailVUiState in uiState, replaced by copy both
 * by the commands and by the player's VideoChangeLitener callbacks. Player commands act through
 * videoViewRef, so they do nothing until the screen sets it or after its view is collected.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.common.event.AlarmChangedEvent
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * ViewModel of the vertical alert detail screen.
 *
 * Holds the UI state in StateFlows, loads the alarms and cloud records of the
 * device, and follows the video player through VideoChangeLitener.
 */
class AlertDetailVViewModel(private val savedState: SavedStateHandle) :
    ViewModel(), VideoChangeLitener {

    // ─── Device identity ────────────────────────────────────────────────────────

    val deviceId: String = checkNotNull(savedState.get<String>("DEVICE_ID"))
    /**
     * Read once when the ViewModel is built, so later changes to deviceCache are not seen here;
     * fetchRecordsForDate reads the camera held in uiState instead.
     */
    val camera: Camera = MainApplication.getInstance().deviceCache[deviceId]

    // ─── Persisted state (survives config change) ──────────────────────────────

    val dateState: StateFlow<String> = savedState.getStateFlow(
        "DATE",
        TimeUtils.getCurrentDate(
            MainApplication.getInstance(),
            MainApplication.getInstance().localInfo.timeZone.toString()
        )
    )

    /**
     * This default is computed from whatever dateState holds at construction, restored or current;
     * it only applies when TIME is absent, and no method here writes TIME.
     */
    val timeState: StateFlow<String> = savedState.getStateFlow(
        "TIME",
        TimeUtils.getCtime(dateState.value)
    )

    /**
     * Changes only through setFilterOne writing the same key into savedState.
     */
    val filterState: StateFlow<String?> = savedState.getStateFlow<String?>("FILTER_ONE", null)

    // ─── Selected type filter ─────────────────────────────────────────────────

    private val selectedTypesState: MutableStateFlow<List<AITag>> =
        MutableStateFlow(camera.alarmRekConfig?.getDefaultSelectedType() ?: emptyList())
    /**
     * Exposes the same flow without its mutable type; only setSelectedTypes changes it.
     */
    val selectedTypesFlow: StateFlow<List<AITag>> = selectedTypesState

    // ─── Refresh trigger ───────────────────────────────────────────────────────

    private val refreshKey = MutableStateFlow(0)

    // ─── Full UI state ────────────────────────────────────────────────────────

    internal val uiState = MutableStateFlow(AlertDetailVUiState.create(deviceId))
    val uiStateFlow: StateFlow<AlertDetailVUiState> = uiState.asStateFlow()

    // ─── Data state ────────────────────────────────────────────────────────────

    internal var alarms: List<GroupListBean.GroupInfo> = emptyList()

    // Alarms deleted on this screen; they are left out of the filtered list
    private val alarmsState: MutableStateFlow<List<AlarmEntity>> =
        MutableStateFlow(emptyList())

    /**
     * Fetches once each time collection starts, using the date held then. With
     * WhileSubscribed(5000) it fetches again only after more than five seconds without collectors,
     * so it does not follow date changes.
     */
    val alarmsFlow: StateFlow<List<AlarmEntity>> =
        flow { emit(fetchAlarms()) }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    /**
     * The date or a refresh reloads the cloud records into alarms, and flatMapLatest drops any
     * older load. The alarm list is fetched again for each date or refresh.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val filteredAlarmsFlow: StateFlow<List<AlarmEntity>> =
        combine(
            combine(refreshKey, dateState) { _, date -> date }
                .flatMapLatest { date ->
                    alarms = fetchRecordsForDate(date)
                    // alarms is assigned before this emits, so onEnd sees the records of the date
                    // whose alerts are about to be shown; fetchAlarms reads dateState.value, which
                    // this combine has just emitted.
                    flow { emit(fetchAlarms()) }
                },
            alarmsState
        ) { loaded, deleted ->
            val remaining = loaded.filter { alarm ->
                if (deleted.contains(alarm)) {
                    // the alarm shown first has been deleted
                    if (loaded.indexOf(alarm) == 0) {
                        // This runs on every pass of the combine, so it is posted again on later
                        // emissions while a deleted alert stays first in the loaded list.
                        EventBus.getDefault().post(AlarmChangedEvent(0))
                    }
                    false
                } else {
                    true
                }
            }
            // Moves the selection when the shown alert is gone. Example: loaded [A, B, C], deleted
            // [A], current A gives remaining [B, C] and selects B; with nothing left the alert
            // becomes null.
            if (!remaining.contains(uiState.value.alarm)) {
                uiState.update {
                    it.copy(alarm = if (remaining.isEmpty()) null else remaining[0])
                }
            }
            remaining
        }
            .map { list -> list.toList() }
            .transformLatest(FlatMapLatestFilterLambda(this))
            .onEach { list ->
                if (uiState.value.playing) {
                    // Stops the current video before a new first alert is chosen, so two alerts
                    // never play together.
                    setPlaying(false)
                }
                if (list.isNotEmpty()) {
                    val alarm = list[0]
                    // The !! requires uiState to hold a camera here. The answer decides whether
                    // the first alert starts playing or only shows its cover.
                    val cloudStorage = SharedMethod.hasCloudStorage(
                        MainApplication.getInstance(),
                        dateState.value,
                        uiState.value.camera!!
                    )
                    if (cloudStorage) {
                        playAlarm(alarm)
                    } else {
                        switchToAlarm(alarm)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    // ─── Helper for CloudRecordLoader ──────────────────────────────────────────

    private val helperLazy: Lazy<CloudRecordLoader> = lazy {
        // Created on first use, on the cloud records.
        CloudRecordLoader(MainApplication.getInstance()).apply {
            // Set once, when the loader is first created by the helper getter.
            setSourceType(CloudRecordLoader.SOURCE_CLOUD)
        }
    }
    val helper: CloudRecordLoader get() = helperLazy.value

    // ─── Video view reference ──────────────────────────────────────────────────

    var videoViewRef: WeakReference<VideoPlayView>? = null

    // ─── Data loading ──────────────────────────────────────────────────────────

    suspend fun fetchAlarms(): List<AlarmEntity> = suspendCancellableCoroutine { continuation ->
        val date = dateState.value
        // The day counts as today only if it matches the current date in the user's time zone;
        // that sets the flag passed as 1 instead of 0.
        val today = TimeUtils.getCurrentDate(
            MainApplication.getInstance(),
            MainApplication.getInstance().localInfo.timeZone.toString()
        )
        // The day's whole list (limit -1), newest first from timeState.
        AlertApiUnit(MainApplication.getInstance()).queryAlerts(deviceId, date, timeState.value,
            if (date == today) 1 else 0, 1, -1, object : ApiCallback<List<AlarmEntity>> {
            // Failures post the error message and resume with an empty list.
            override fun onFail(errCode: Int, errMsg: String) {
                // A new StringBuilder is never equal to the previous one, so the state changes and
                // is emitted even when the same error text repeats.
                uiState.update { it.copy(message = StringBuilder(errMsg)) }
                continuation.resume(emptyList())
            }

            override fun onSuccess(result: List<AlarmEntity>?) {
                // A null result is treated as an empty day.
                continuation.resume(result ?: emptyList())
            }
        })
    }

    /**
     * Resumes with an empty list whenever no records can be read, so the flow above always gets a
     * value to assign to alarms.
     */
    suspend fun fetchRecordsForDate(date: String): List<GroupListBean.GroupInfo> = suspendCancellableCoroutine { continuation ->
        val currentCamera = uiStateFlow.value.camera
        if (currentCamera != null) {
            val sharePermission = currentCamera.sharePermission
            if (currentCamera.isShare() && sharePermission != null &&
                !sharePermission.getCloudStorageRecord()
            ) {
                // A shared camera without cloud-record permission gets no records, and the loader
                // is never called.
                continuation.resume(emptyList()) { }
            } else {
                // The day bounds use the camera's time zone, not the user's zone behind the
                // default date.
                // Noon of the date stands for the day, which then runs midnight to midnight there.
                val localCal = TimeUtils.getDayStartTimestamp(date) + 12 * 3600_000L
                val calString = currentCamera.getCloudStorUrl()
                // Start and end both come from the same noon instant, converted in the camera's
                // tzName, so both bounds fall on the chosen day there.
                val start = TimeUtils.getDayStart(localCal, currentCamera.getTimeConfig().getTzName())
                val end = TimeUtils.getDayEnd(localCal, currentCamera.getTimeConfig().getTzName())
                helper.loadDayRecords(calString, currentCamera, localCal, start, end, object : ApiCallback<GroupListBean> {
                    override fun onFail(errCode: Int, errMsg: String?) {
                        // Unlike fetchAlarms, a failure here posts no message and just yields an
                        // empty list.
                        continuation.resume(emptyList())
                    }

                    override fun onSuccess(result: GroupListBean?) {
                        continuation.resume(result?.groups ?: emptyList())
                    }
                })
            }
        } else {
            continuation.resume(emptyList()) { }
        }
    }

    // ─── Video control ─────────────────────────────────────────────────────────

    // Returns whether a video is playing; if not, posts a hint message
    private fun resetStatusIfIdle(): Boolean {
        val isPlaying = uiState.value.playing
        if (!isPlaying) {
            // The loop writes the hint only onto the exact state it read, and retries if another
            // thread replaced uiState in between. The text is empty when the view is gone.
            while (true) {
                val current = uiState.value
                val view = videoViewRef?.get()
                val msg = view?.getContext()?.getString(R.string.video_not_playing) ?: ""
                if (uiState.compareAndSet(current, current.copy(message = StringBuilder(msg)))) break
            }
        }
        // Returns the playing flag read before the loop, not a fresh one.
        return isPlaying
    }

    fun setMuted(isMuted: Boolean) {
        // The muted flag changes only while a video is playing; otherwise the user gets the hint.
        if (!resetStatusIfIdle()) return
        uiState.update { it.copy(muted = isMuted) }
        // viewModelScope runs on the main dispatcher, so the view is touched on the main thread
        // even when the caller is not.
        viewModelScope.launch {
            videoViewRef?.get()?.setMute(isMuted)
        }
    }

    fun playAlarm(alarm: AlarmEntity) {
        // Called from the filtered flow on Dispatchers.IO. The state update runs at once on that
        // thread, while the player calls below are posted to the main thread.
        uiState.update {
            val imageUrl = alarm.images?.firstOrNull()?.url
            it.copy(
                buffering = true,
                playing = true,
                progress = 0f,
                showCover = true,
                coverUrl = imageUrl,
                alarm = alarm
            )
        }
        viewModelScope.launch {
            videoViewRef?.get()?.initPlayer(
                alarm.avs?.get(0)?.url
            )
            // Starts at position 0 with the muted value held at the time the coroutine runs.
            videoViewRef?.get()?.play(
                0,
                uiState.value.muted
            )
        }
    }

    /**
     * Passing true only changes the flag. Only false reaches the view, by stopping it.
     */
    fun setPlaying(playing: Boolean) {
        uiState.update { it.copy(playing = playing) }
        viewModelScope.launch {
            if (!playing) {
                videoViewRef?.get()?.stop()
            }
        }
    }

    fun incrementRefreshKey() {
        // Even when the date is unchanged, the new key makes the combine emit, which reloads
        // records and alerts.
        refreshKey.update { it + 1 }
    }

    fun releasePlayer() {
        // Dispatched to Main explicitly, as the player must be destroyed on the UI thread.
        viewModelScope.launch(Dispatchers.Main) {
            videoViewRef?.get()?.destroy()
        }
    }

    /**
     * Selects an alert and shows its cover without starting playback. Unlike playAlarm, the state
     * update runs inside the launched coroutine, after any stop.
     */
    fun switchToAlarm(alarm: AlarmEntity) {
        viewModelScope.launch {
            if (uiState.value.playing) {
                videoViewRef?.get()?.stop()
            }
            uiState.update {
                val imageUrl = alarm.images?.firstOrNull()?.url
                it.copy(
                    buffering = false,
                    playing = false,
                    progress = 0f,
                    showCover = true,
                    coverUrl = imageUrl,
                    alarm = alarm
                )
            }
        }
    }

    fun shareAlarm(context: Context, alarm: AlarmEntity?) {
        if (alarm == null) return
        // Uses the camera field and the current date; loading is set in onStart and cleared in
        // both outcomes.
        SharedMethod.shareAlarm(
            context,
            camera,
            dateState.value,
            alarm,
            object : SharedMethod.ShareListener {
                override fun onStart() {
                    uiState.update { it.copy(loading = true) }
                }

                override fun onFail(errMsg: String?) {
                    uiState.update {
                        it.copy(
                            loading = false,
                            message = StringBuilder(ContextCompat.getString(context, R.string.share_failed))
                        )
                    }
                }

                override fun onSuccess(entity: AlarmEntity) {
                    // Loading is cleared on success as well as on failure.
                    uiState.update { it.copy(loading = false) }
                }
            }
        )
    }

    fun takeSnapshot() {
        // Snapshots are only taken while a video is playing.
        if (!resetStatusIfIdle()) return
        viewModelScope.launch {
            val dir = File(MainApplication.assetLoader.getImageDir(
                AccountManager.getCurrentAccount()
            ))
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // If the view is gone, the whole call gives null, so no path is stored.
            val result = videoViewRef?.get()?.getCustomMedia()?.takeSnapShot(
                dir.getAbsolutePath() + File.separator,
                videoViewRef?.get()?.width ?: 0,
                videoViewRef?.get()?.height ?: 0
            )
            if (result == true) {
                // The new file is taken to be the first one by descending name, not by
                // modification time.
                val firstFile = findFirstFileOf(dir.getAbsolutePath())
                uiState.update { it.copy(snapshotPath = firstFile) }
            }
        }
    }

    fun delete(context: Context, alarm: AlarmEntity?) {
        if (alarm == null) return
        uiState.update { it.copy(loading = true) }
        val alertApiUnit = AlertApiUnit(context)
        val cts = alarm.cts
        // A null cts is sent as an empty string.
        alertApiUnit.deleteAlarms(
            deviceId,
            dateState.value,
            listOf(cts ?: ""),
            object : ApiCallback<Any> {
                override fun onFail(errCode: Int, errMsg: String) {
                    uiState.update { it.copy(loading = false, message = StringBuilder(errMsg)) }
                }

                override fun onSuccess(result: Any?) {
                    uiState.update {
                        // The success text is empty when the view is gone.
                        val msg = videoViewRef?.get()?.getContext()?.getString(R.string.delete_success) ?: ""
                        it.copy(loading = false, message = StringBuilder(msg))
                    }
                    // Adding the alert here makes filteredAlarmsFlow filter the list again without
                    // a network call. If it was the selected alert, the next remaining one becomes
                    // selected.
                    alarmsState.update { it + alarm }
                }
            }
        )
    }

    fun downloadAlarm(context: Context, alarm: AlarmEntity?) {
        viewModelScope.launch {
        }
    }

    // ─── State setters ─────────────────────────────────────────────────────────

    fun setDate(date: String) {
        // Writing the key pushes the value into dateState, which triggers a reload of records and
        // alerts for the new date.
        savedState.set("DATE", date)
    }

    fun setFilterOne(filterOne: String?) {
        savedState.set("FILTER_ONE", filterOne)
    }

    fun setSelectedTypes(types: List<AITag>) {
        // Stores a copy, so later changes to the caller's list do not reach the flow.
        selectedTypesState.update { types.toMutableList() }
    }

    fun setFullScreen(fullScreen: Boolean) {
        uiState.update { it.copy(fullScreen = fullScreen) }
    }

    // Path of the newest file in the directory, by descending name
    private fun findFirstFileOf(dirPath: String): String? {
        val children = File(dirPath).listFiles()
        if (children != null && children.isNotEmpty()) {
            val sorted = ArrayList(listOf(*children))
            // Sorts by name, descending and ignoring case. Example: b.jpg, A.jpg, c.jpg becomes
            // c.jpg, b.jpg, A.jpg, and c.jpg is returned.
            sorted.sortWith { first, second -> second.getName().compareTo(first.getName(), ignoreCase = true) }
            return sorted[0].getAbsolutePath()
        }
        return null
    }

    // ─── VideoChangeLitener ────────────────────────────────────────────────────

    override fun onBufferChanged(percent: Float) {
        uiState.update {
            // Example: 40 gives buffering and cover true; 100 or more clears both.
            it.copy(buffering = percent < 100f, showCover = percent < 100f)
        }
    }

    override fun onEnd() {
        uiState.update {
            it.copy(
                playing = false,
                progress = 1f,
                showCover = true,
                showEndTip = alarms.isEmpty()
            )
        }
        viewModelScope.launch {
            val view = videoViewRef?.get()
            if (view != null) {
                // Prepares the same alert's video again so it can be replayed. The !! requires an
                // alert to be selected.
                val alarm = uiState.value.alarm!!
                val url = alarm.avs?.get(0)?.url
                view.initPlayer(url)
            }
        }
    }

    override fun onError() {
        // no-op
    }

    override fun onFirstBufferChanged(percent: Float) {
        // no-op
    }

    override fun onLoadComplet() {
        // Loading finished, so the cover is hidden and the video is shown.
        uiState.update { it.copy(buffering = false, showCover = false) }
    }

    override fun onSurfaceChange() {
        // no-op
    }

    override fun onTimeChange(timeStamp: Long) {
        // Example: timeStamp 4500 and duration 9000 give 4.5 of 9 seconds, so progress 0.5.
        // Whole-second division makes 9999 ms count as 9 s. Under 1000 ms the total is 0, so
        // progress is never updated.
        val currentSec = timeStamp / 1000f
        val totalSec = (uiState.value.alarm?.duration ?: 0L) / 1000L
        if (totalSec > 0L) {
            uiState.update {
                val total = totalSec.toFloat()
                val percent = if (currentSec >= total) 1f else 1f * currentSec / total
                it.copy(progress = percent, showEndTip = false)
            }
        }
    }

    override fun onVideoStop() {
        // no-op
    }
}
