/*
 * Drives the vertical live screen for one camera: live streaming, cloud-record playback on a
 * timeline, pan-tilt control, talk, mute, quality and snapshots. All UI state sits in one
 * LiveViewState flow that the screen collects, and every change goes through viewStateFlow.update.
 * The player view is held weakly and also feeds player events back into this model through the
 * VideoChangeLitener callbacks. Live playback goes through LinkManager.connect and then
 * customMedia.play, while recorded playback goes through playRecord. A switch flag and a
 * generation counter, set by beginSwitch and cleared by finishSwitch, stop late connect callbacks
 * from starting playback during or after a switch.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView
import net.jalvinex.wansviewplus.support.customview.video.VideoView4to3
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import android.os.Bundle
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.common.event.DeviceRefreshEvent
import net.jalvinex.wansviewplus.common.event.DeviceHibernateEvent
import org.greenrobot.eventbus.EventBus
import net.jalvinex.wansviewplus.webrtc.EventRepository
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.util.BitmapLoader
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * Serves as the player view's change and touch listener and as the direction pad's listener, so
 * these overrides run when the view or the pad calls back.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LiveVerticalViewModel(savedStateHandle: SavedStateHandle) :
    ViewModel(),
    VideoChangeLitener,
    CloudDirectionLayout.DirectionListener,
    VideoView4to3.VideoTouchListener {

    /**
     * The navigation arguments must carry DEVICE_ID, and checkNotNull throws IllegalStateException
     * at construction if they do not.
     */
    val deviceId: String = checkNotNull(savedStateHandle.get<String>("DEVICE_ID"))
    /**
     * The cached camera supplies the time zone, the device id used in alert queries and the cloud
     * storage URL for record loading.
     */
    private val camera: Camera = MainApplication.getInstance().deviceCache.get(deviceId)
    /**
     * The selected day for alert and record queries is read from this calendar's timeInMillis, in
     * the camera's own zone and not the phone's.
     */
    internal val calendar: Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(camera.timeConfig.tzName))
    private val mCloudRecordLoader: CloudRecordLoader =
        CloudRecordLoader(Objects.requireNonNull(MainApplication.getInstance())).apply {
            setSourceType(CloudRecordLoader.SOURCE_CLOUD)
        }
    private val mAlertApiUnit: AlertApiUnit = AlertApiUnit(MainApplication.getInstance())

    /**
     * Single source of UI state; the screen only sees the read-only view below.
     */
    private val viewStateFlow = MutableStateFlow(LiveViewState.create(deviceId))
    val viewStateReadOnly: StateFlow<LiveViewState> = viewStateFlow.asStateFlow()

    /**
     * Held weakly so the view model does not keep a destroyed view alive; every use goes through
     * ?.get(), so calls become no-ops once the view is gone.
     */
    var viewReference: WeakReference<VideoPlayView>? = null
    /**
     * Compared with equals in playTimeline to tell a seek inside the loaded timeline from loading
     * a new one.
     */
    private var currentTimeline: TimelineModel? = null
    /**
     * Offset in seconds that onTimeChange adds to the player's own clock to get the absolute
     * timeline time.
     */
    private var baseSecond: Int = 0
    private var lastSecond: Int = 0
    private var playIndex: Int = 0
    /**
     * Seek position held until the first onTimeChange after a new source starts, because seeking
     * before playback begins has nothing to act on.
     */
    private var pendingPosition: Float? = null

    private var durationJob: Job? = null
    private var directionJob: Job? = null
    /**
     * Set by beginSwitch and cleared by finishSwitch; while true, startLiveStream and playRecord
     * return at once and unmuting is refused.
     */
    @Volatile internal var switchingInProgress: Boolean = false
    /**
     * Incremented on each switch; callbacks compare it with the value captured when they were
     * started, so a callback from before a switch is ignored even after the flag clears.
     */
    @Volatile private var switchGeneration: Int = 0

    val liveDataFlow = EventRepository.getEventLiveData().asFlow()
    val deviceApi: DeviceApiUnit by lazy { DeviceApiUnit(MainApplication.getInstance()) }

    private val _selectedChannel = MutableStateFlow(0)
    private val selectedChannel: StateFlow<Int> = _selectedChannel

    /**
     * flatMapLatest cancels an unfinished load when a new channel value arrives, so only the
     * newest channel's groups are emitted; the load runs on IO.
     */
    private val channelFlow: Flow<List<GroupListBean.GroupInfo>> =
        selectedChannel
            .flatMapLatest { flow { emit(loadRecordGroups()) } }
            .flowOn(Dispatchers.IO)

    // =================== 工具方法 ===================

    private fun checkCameraReady(): Boolean {
        // Ready means a camera is present, it reports online, and the state is not sleeping;
        // otherwise the unavailable tip is shown, or an empty text if the view is already gone.
        val camera = viewStateFlow.value.camera
        val ok = camera != null && camera.isOnline() && !viewStateFlow.value.sleeping
        if (!ok) {
            viewStateFlow.update {
                val tip = viewReference?.get()?.context?.getString(R.string.camera_unavailable_tip) ?: ""
                it.copy(text = StringBuilder(tip))
            }
        }
        return ok
    }

    /**
     * Returns null when the folder is missing, unreadable or empty.
     */
    private fun findLatestFile(folderPath: String): String? {
        val files = File(folderPath).listFiles()
        if (files != null && files.isNotEmpty()) {
            val list = ArrayList(listOf(*files))
            // 按文件名倒序，取最新的一个
            list.sortWith { a, b -> b.name.compareTo(a.name, ignoreCase = true) }
            return list[0].absolutePath
        }
        return null
    }

    /**
     * Mode 1 is recorded playback and any other value is live; the playback rate is kept only in
     * mode 1 and reset to 1 otherwise.
     */
    fun setPlayMode(mode: Int) {
        if (mode == 1) stopLivePlayback()
        viewStateFlow.update {
            it.copy(
                mode = mode,
                loading = false,
                rate = if (mode == 1) it.rate else 1f,
                playEnded = false,
                timelineEmpty = false,
            )
        }

        if (mode == 1) {
            // Prepares the view for cloud-source playback and shows the cover until onTimeChange
            // hides it once frames arrive.
            viewReference?.get()?.setup(1, CloudRecordLoader.SOURCE_CLOUD, deviceId, null, false, false)
            viewReference?.get()?.setCoverVisible(View.VISIBLE)
        } else {
            // Clearing the playback bookkeeping makes the next playTimeline treat any timeline as
            // new, not as a seek.
            baseSecond = 0
            playIndex = 0
            pendingPosition = null
            currentTimeline = null
            viewReference?.get()?.setRate(1f)
            viewReference?.get()?.setup(0, 0, deviceId, null, true, true)
            viewReference?.get()?.setCoverVisible(View.GONE)
        }
        // Listeners are registered again on each mode change, after setup has run.
        viewReference?.get()?.setOnChangeListener(this)
        viewReference?.get()?.setOnVideoTouchListener(this)

        // 非回放模式时重新拉起实时流
        if (mode != 1) {
            // startLiveStream still does nothing if a switch is running or the view is already
            // playing.
            startLiveStream(viewStateReadOnly.value.quality, viewStateReadOnly.value.muted)
        }
    }

    /**
     * Stops only when in live mode and the view reports playing, so a recording is not stopped
     * here.
     */
    private fun stopLivePlayback() {
        if (viewStateFlow.value.mode == 0 && viewReference?.get()?.isPlaying() == true) {
            viewReference?.get()?.stop()
        }
    }

    fun setQuality(quality: Int) {
        // Ignored when the camera is not ready or the quality is unchanged, so no duplicate stream
        // change or preference write happens.
        if (!checkCameraReady() || quality == viewStateFlow.value.quality) return
        viewStateFlow.update { it.copy(quality = quality) }
        viewModelScope.launch {
            viewReference?.get()?.customMedia?.changeQuality(quality)
            // The chosen quality is stored under a key built from the current account and the
            // device id, so each account keeps its own setting per camera.
            PreferenceStore.getInstance(viewReference?.get()?.context, "DEVICE")
                .put(
                    String.format(
                        "DEVICE_QUALITY_%1\$s_%2\$s",
                        AccountManager.getCurrentAccount(),
                        deviceId
                    ),
                    quality
                )
        }
    }

    fun setRate(rate: Float) {
        // Same-rate calls return early; the view's rate is set right after the state so both
        // agree.
        if (rate == viewStateFlow.value.rate) return
        viewStateFlow.update { it.copy(rate = rate) }
        viewReference?.get()?.setRate(rate)
    }

    fun resetStateFlags() {
        viewStateFlow.update { it.copy(text = null) }
    }

    /**
     * Emits the current wall-clock time at once and then about every second until the collector is
     * cancelled.
     */
    fun clockFlow(): Flow<Long> =
        flow {
            while (true) {
                emit(System.currentTimeMillis())
                delay(1000L)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Alerts are queried for the calendar's day in the camera's zone; the fourth argument is 1
     * only when that day is the camera's today.
     */
    suspend fun loadAlarmList(): List<AlarmEntity> {
        val day = TimeUtils.formatDate(calendar.timeInMillis, camera.timeConfig.tzName)
        // The callback resumes the coroutine once; a failure resumes with an empty list, so the
        // caller's awaitAll never fails because of this query.
        return suspendCancellableCoroutine { cont ->
            val today = TimeUtils.getCurrentDate(
                MainApplication.getInstance(),
                camera.timeConfig.tzName
            )
            mAlertApiUnit.queryAlerts(
                camera.deviceId,
                day,
                TimeUtils.getCtime(day),
                if (TextUtils.equals(day, today)) 1 else 0,
                1,
                -1,
                object : ApiCallback<List<AlarmEntity>?> {
                    override fun onFail(code: Int, message: String) {
                        cont.resume(emptyList())
                    }

                    override fun onSuccess(result: List<AlarmEntity>?) {
                        cont.resume(result ?: emptyList())
                    }
                }
            )
        }
    }

    // 合并云录像分组与告警中的识别结果
    suspend fun loadRecordGroups(): List<GroupListBean.GroupInfo> = withContext(Dispatchers.IO) {
        val results = listOf(
            async { loadCloudRecords() },
            async { loadAlarmList() },
        ).awaitAll()
        // awaitAll gives a list typed as the common supertype, so each result is cast back to its
        // known type by position.
        @Suppress("UNCHECKED_CAST")
        val groups = results[0] as List<GroupListBean.GroupInfo>
        @Suppress("UNCHECKED_CAST")
        val alarms = results[1] as List<AlarmEntity>
        val merged = ArrayList<GroupListBean.GroupInfo>()
        for (i in 0 until groups.size) {
            val info = groups[i]
            // Groups with recordType "2" are added unchanged, with no alert merging.
            if (info.recordType != "2") {
                if (info.cognitives == null) {
                    info.cognitives = ArrayList()
                }
                // Both ends are exclusive with a 2000 ms margin: for a group from 10000 to 20000
                // an alert starting at 8001 or 21999 is taken, one at 8000 or 22000 is not.
                val nearby = alarms.filter {
                    it.tsStart > info.tsStart - 2000L && it.tsStart < info.tsEnd + 2000L
                }
                for (alarm in nearby) {
                    if (alarm.getAllCognition().isNotEmpty()) {
                        for (cognitive in alarm.getAllCognition()) {
                            // 同类型同值的识别结果只保留一条
                            val existing = info.cognitives!!.firstOrNull {
                                it.type == cognitive.type && it.value == cognitive.value
                            }
                            if (existing == null) {
                                info.cognitives.add(cognitive)
                            }
                        }
                    }
                }
            }
            merged.add(info)
        }
        merged
    }

    /**
     * Loads the cloud groups between the day's start and end in the camera's zone; a failed load
     * yields an empty list and is not thrown.
     */
    suspend fun loadCloudRecords(): List<GroupListBean.GroupInfo> =
        suspendCancellableCoroutine { cont ->
            mCloudRecordLoader.loadDayRecords(
                camera.cloudStorUrl,
                camera,
                calendar.timeInMillis,
                TimeUtils.getDayStart(calendar.timeInMillis, camera.timeConfig.tzName),
                TimeUtils.getDayEnd(calendar.timeInMillis, camera.timeConfig.tzName),
                object : ApiCallback<GroupListBean> {
                    override fun onSuccess(result: GroupListBean?) {
                        cont.resume(result?.groups ?: emptyList())
                    }

                    override fun onFail(errorCode: Int, message: String?) {
                        cont.resume(emptyList())
                    }
                })
        }

    fun buildTitle(): String {
        val context = MainApplication.getInstance()
        val path =
            if (Build.VERSION.SDK_INT >= 28) {
                context.getString(R.string.hint_path_root) + "->" + context.getString(R.string.hint_path_item_new)
            } else {
                context.getString(R.string.hint_path_root) + "->" + context.getString(R.string.hint_path_item_old)
            }
        val format = context.getString(R.string.hint_path_format)
        return String.format(format, path)
    }

    /**
     * Muting is always allowed while the camera is ready; unmuting is refused during a switch so
     * audio cannot restart on a stream that is being torn down.
     */
    fun setMuted(muted: Boolean) {
        if (!checkCameraReady()) return
        // 仅在“解除静音”分支阻止切换期触发
        if (switchingInProgress && !muted) return

        viewStateFlow.update { it.copy(muted = muted) }

        // The flag is checked again because a switch can begin between the state update and the
        // moment this coroutine runs.
        viewModelScope.launch {
            if (switchingInProgress && !muted) return@launch

            viewReference?.get()?.setMute(muted)
            PreferenceStore.getInstance(viewReference?.get()?.context, "DEVICE")
                .put(
                    String.format(
                        "DEVICE_MUTE_%1\$s_%2\$s",
                        AccountManager.getCurrentAccount(),
                        deviceId
                    ),
                    muted
                )
        }
    }

    fun finishSwitch() {
        // Only the flag is cleared; the generation stays raised, so callbacks started before the
        // switch are still rejected.
        switchingInProgress = false
    }

    /**
     * A null timeline shows the ended, empty state and stops; the same timeline seeks within it; a
     * different timeline loads and plays from its first URL.
     */
    fun playTimeline(timeline: TimelineModel?, index: Int, position: Float?, startSecond: Int) {
        if (timeline == null) {
            viewStateFlow.update {
                it.copy(loading = false, buffering = false, playEnded = true, timelineEmpty = true)
            }
            currentTimeline = null
            viewReference?.get()?.setCoverVisible(View.VISIBLE)
            viewReference?.get()?.showDefaultCover()
            viewReference?.get()?.stop()
            return
        }
        viewStateFlow.update { it.copy(playEnded = false, timelineEmpty = false) }
        if (timeline == currentTimeline) {
            baseSecond = startSecond
            // With no position, only the index is recorded and playback continues as it is.
            if (position == null) {
                playIndex = index
                pendingPosition = position
                return
            }
            // A mixed timeline has one URL per segment: when the index points at a URL other than
            // the one now playing, that segment is loaded and the seek is left to onTimeChange.
            if (timeline.isMixed) {
                val currentUrl: String? =
                    if (viewReference?.get()?.customMedia is VlcMedia) {
                        (viewReference?.get()?.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString()
                    } else {
                        (viewReference?.get()?.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                    }
                val url1 = currentTimeline?.playList1?.get(index)
                if (url1 != null && url1 != currentUrl) {
                    val url2 = currentTimeline?.playList2?.get(index)
                    pendingPosition = position
                    playRecord(url1, url2)
                    return
                }
                viewReference?.get()?.setposition(position)
            } else {
                viewReference?.get()?.setposition(position)
            }
        } else {
            // A new timeline resets the offset and shows its thumbnails as the cover while the
            // first segment loads; if it has no URL nothing starts playing.
            currentTimeline = timeline
            baseSecond = 0
            playIndex = index
            pendingPosition = position
            val url1 = timeline.getNextPlayUrl1()
            val url2 = timeline.getNextPlayUrl2()
            if (url1 != null) {
                viewReference?.get()?.setCoverVisible(View.VISIBLE)
                viewReference?.get()?.loadCover(timeline.thumbnail1, timeline.thumbnail2)
                viewReference?.get()?.stop()
                playRecord(url1, url2)
            }
        }
    }

    /**
     * If the bundle says privacy mode, the bundle is cleared so a later call does not take this
     * branch again, and the stream starts right away; otherwise hibernation is turned off on the
     * server first.
     */
    fun handlePrivacyMode(bundle: Bundle) {
        if (bundle.getBoolean("PRIVACY_MODE")) {
            viewStateFlow.update { it.copy(status = 2) }
            bundle.clear()
            startLiveStream(viewStateReadOnly.value.quality, viewStateReadOnly.value.muted)
            return
        }
        viewStateFlow.update { it.copy(loading = true) }
        deviceApi.setHibernate(
            viewStateReadOnly.value.camera?.deviceId,
            0,
            object : ApiCallback<Any?> {
                override fun onFail(code: Int, message: String) {
                    viewStateFlow.update { it.copy(loading = false, text = StringBuilder(message)) }
                }

                override fun onSuccess(result: Any?) {
                    // The cached camera's hibernate setting and other screens, through the posted
                    // event, are updated before the stream is started.
                    viewStateReadOnly.value.camera?.hibernateConfig?.enable = 0
                    EventBus.getDefault().post(DeviceHibernateEvent(deviceId, 1))
                    viewStateFlow.update { it.copy(status = 2) }
                    startLiveStream(viewStateReadOnly.value.quality, viewStateReadOnly.value.muted)
                }
            }
        )
    }

    // =================== 实时流：首进/切通道/重连 ===================

    fun beginSwitch() {
        // 置标志位并递增代号，阻断旧回调
        switchingInProgress = true
        // Both fields change before the coroutine runs, so a connect callback that fires in
        // between already sees the switch.
        switchGeneration++

        viewModelScope.launch(Dispatchers.Main) {
            val playView = viewReference?.get()
            val media = playView?.customMedia
            val wasPlaying = playView != null && playView.isPlaying()

            if (viewStateFlow.value.streaming) {
                viewStateFlow.update { it.copy(streaming = false) }
                media?.stopTalk()
            }
            if (viewStateFlow.value.talking) setTalking(false, false)
            media?.setMute(true)
            media?.stopAudio()
            if (wasPlaying && viewStateFlow.value.mode == 0) takeSnapshot()
            playView?.stop()
        }
    }

    /**
     * Each call cancels the previous counter, so the recorded duration restarts at 0 and goes up
     * by 1 about every second.
     */
    internal fun loop() {
        durationJob?.cancel()
        val ticker = flow {
            var seconds = 0L
            while (true) {
                emit(seconds)
                delay(1000L)
                seconds++
            }
        }
        durationJob = viewModelScope.launch {
            ticker.collect { seconds ->
                viewStateFlow.update { it.copy(recordDuration = seconds) }
            }
        }
    }

    fun setStreamingMode(streaming: Boolean) {
        if (!checkCameraReady()) return

        viewStateFlow.update { it.copy(streaming = streaming) }
        // Stopping talk touches the media, so it is done on the main dispatcher.
        viewModelScope.launch(Dispatchers.Main) {
            if (!streaming) {
                viewReference?.get()?.customMedia?.stopTalk()
            }
        }
    }

    override fun onMoveUp() {
        // Direction codes passed to startDirectionLoop: 0 up, 1 down, 2 left, 3 right.
        startDirectionLoop(0)
    }

    override fun onMoveLeft() {
        startDirectionLoop(2)
    }

    override fun onMoveDown() {
        if (!checkCameraReady()) return
        startDirectionLoop(1)
    }

    fun onVideoDoubleClick() {}

    override fun onMoveRight() {
        startDirectionLoop(3)
    }

    override fun canControl(): Boolean {
        return checkCameraReady()
    }

    fun onVideoClick() {}

    override fun onTouchUp() {
        stopDirectionLoop()
    }

    override fun onStop() {
        stopDirectionLoop()
    }

    fun appendText(text: String) {
        viewStateFlow.update { it.copy(text = StringBuilder(text)) }
    }

    override fun onVideoTouch(event: MotionEvent?) {
        // Each ACTION_DOWN toggles touched; other actions and a null event are ignored.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            viewStateFlow.update { it.copy(touched = !it.touched) }
        }
    }

    override fun onSurfaceChange() {}

    override fun onLoadComplet() {
        viewStateFlow.update { it.copy(loading = false, buffering = false) }
    }

    /**
     * Only playback mode uses this: it hides the cover, applies the rate again if the player
     * differs, applies a pending seek, and publishes absolute time.
     */
    override fun onTimeChange(timeMs: Long) {
        viewStateFlow.update { it.copy(loading = false, buffering = false) }
        if (viewStateReadOnly.value.mode == 1) {
            viewReference?.get()?.setCoverVisible(View.GONE)
            if (viewStateReadOnly.value.rate != 1f) {
                val rate = viewStateReadOnly.value.rate
                if (rate != viewReference?.get()?.getRate()) {
                    viewReference?.get()?.setRate(viewStateReadOnly.value.rate)
                }
            }

            val position = pendingPosition
            // A pending position of 0f is not applied and stays pending until a non-zero value
            // replaces it.
            if (position != null && position != 0f) {
                viewReference?.get()?.setposition(pendingPosition!!)
                pendingPosition = null
            }
            // Example: baseSecond 120 and timeMs 4600 give second 5 and abstime 125000 ms; the
            // state changes only when the rounded second changes.
            val second = (timeMs / 1000f).roundToInt()
            if (lastSecond != second) {
                lastSecond = second
                viewStateFlow.update {
                    it.copy(abstime = (baseSecond + lastSecond) * 1000L)
                }
            }
        }
    }

    override fun onBufferChanged(progress: Float) {}

    override fun onFirstBufferChanged(progress: Float) {
        // Loading and buffering both stay true until the first buffer reaches 100.
        viewStateFlow.update { it.copy(loading = progress < 100f, buffering = progress < 100f) }
    }

    override fun onVideoStop() {}

    /**
     * In a mixed timeline the next segment after the current URL is played with its own base
     * second; when none is left, or the timeline is not mixed, the scale is reset and the end
     * state is shown.
     */
    override fun onEnd() {
        if (viewStateReadOnly.value.mode == 1) {
            viewStateFlow.update { it.copy(loading = false) }
            val timeline = currentTimeline
            if (timeline != null && timeline.isMixed) {
                val currentUrl: String? =
                    if (viewReference?.get()?.customMedia is VlcMedia) {
                        (viewReference?.get()?.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString()
                    } else {
                        (viewReference?.get()?.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                    }
                val nextPlayUrl1 = currentTimeline?.getNextPlayUrl1(currentUrl)
                val nextPlayUrl2 = currentTimeline?.getNextPlayUrl2(currentUrl)
                baseSecond = currentTimeline?.getBaseSecond(currentUrl) ?: 0
                if (nextPlayUrl1 != null) {
                    playRecord(nextPlayUrl1, nextPlayUrl2)
                    return
                }
                viewReference?.get()?.setScale(1.0f)
                viewStateFlow.update { it.copy(playEnded = true, timelineEmpty = false) }
            } else {
                viewReference?.get()?.setScale(1.0f)
                viewStateFlow.update { it.copy(playEnded = true, timelineEmpty = false) }
            }
        }
    }

    override fun onError() {}

    /**
     * After the repeat loop is cancelled a final ptzControl(0) is sent to the view.
     */
    fun stopDirectionLoop() {
        directionJob?.cancel()
        viewReference?.get()?.ptzControl(0)
    }

    /**
     * Enabling starts the duration counter and disabling stops it and clears the shown duration;
     * both run on the main dispatcher.
     */
    fun setTalking(enabled: Boolean, notify: Boolean = true) {
        if (!checkCameraReady()) return
        viewStateFlow.update { it.copy(talking = enabled) }
        viewModelScope.launch(Dispatchers.Main) {
            if (enabled) loop() else stopRefreshLoop()
        }
    }

    fun refreshOnlineStatus() {
        viewStateFlow.update { it.copy(refreshing = true) }
        deviceApi.getDevicesInfo(
            viewStateReadOnly.value.camera?.getGatewayUrl(),
            listOf(deviceId),
            object : ApiCallback<DevicesInfosBean?> {
                override fun onFail(code: Int, message: String) {
                    viewStateFlow.update { it.copy(refreshing = false) }
                }

                override fun onSuccess(result: DevicesInfosBean?) {
                    // Picks the entry whose did matches the camera; an unknown status keeps the
                    // current one while refreshing is still cleared.
                    val onlineStatus: Int? = result?.infos
                        ?.firstOrNull { it.did == viewStateFlow.value.camera?.deviceId }
                        ?.info?.base?.onlineStatus
                        ?.toInt()
                    // Status 2 is the same value the privacy handler sets before streaming, and
                    // here it also starts the stream.
                    if (onlineStatus != null && onlineStatus == 2) {
                        startLiveStream(viewStateReadOnly.value.quality, viewStateReadOnly.value.muted)
                    }
                    viewStateFlow.update {
                        it.copy(status = onlineStatus ?: it.status, refreshing = false)
                    }
                }
            }
        )
    }

    /**
     * Starting shows the recording tip, and when notify is set also takes a snapshot; stopping
     * does neither.
     */
    fun startRecording(stop: Boolean = false, notify: Boolean = true) {
        if (!checkCameraReady()) return
        if (!stop) {
            appendText(MainApplication.getInstance().getString(R.string.live_record_tip))
        }
        viewModelScope.launch {
            if (!stop && notify) takeSnapshot()
        }
    }

    fun startLiveStream(quality: Int, muted: Boolean, force: Boolean = false) {
        if (switchingInProgress) return
        // Without force, an already playing view is left alone, so repeated calls do not
        // reconnect.
        if (!force && viewReference?.get()?.isPlaying() == true) return

        viewStateFlow.update { it.copy(loading = true) }
        // 当前代号快照（用于回调防串台）
        val generation = switchGeneration
        LinkManager.connect(
            deviceId,
            object : LinkInfo.MessageCallback {
                override fun onConnectSuccess(info: LinkInfo?) {
                    if (!switchingInProgress && generation == switchGeneration) {
                        viewReference?.get()?.customMedia?.play(quality, muted)
                        // 播放期间又发生了切换：立即停掉
                        if (switchingInProgress || generation != switchGeneration) {
                            val media = viewReference?.get()?.customMedia
                            media?.setMute(true)
                            media?.stopAudio()
                            viewReference?.get()?.stop()
                            viewReference?.get()?.stop()
                        }
                    }
                }

                override fun onConnectFail(message: String?, code: Int) {}
            })
    }

    /**
     * Same guard as the live path, but synchronous: the player is built with both URLs, and
     * playback starts at index 0 with the current mute state.
     */
    fun playRecord(url1: String?, url2: String?) {
        if (switchingInProgress) return
        val generation = switchGeneration
        viewReference?.get()?.setScale(1.0f)
        viewReference?.get()?.initPlayer2(url1, url2)

        if (!switchingInProgress && generation == switchGeneration) {
            viewReference?.get()?.customMedia?.play(0, viewStateReadOnly.value.muted)
            // 播放期间又发生了切换：立即停掉
            if (switchingInProgress || generation != switchGeneration) {
                val media = viewReference?.get()?.customMedia
                media?.setMute(true)
                media?.stopAudio()
                viewReference?.get()?.stop()
                viewReference?.get()?.stop()
            }
        }
    }

    // =================== 云台方向控制 ===================

    fun startDirectionLoop(type: Int) {
        // The previous direction is cancelled first. The new one is re-sent every 300 ms until
        // directionJob is cancelled.
        directionJob?.cancel()
        // The first command is sent at once and then repeated every 300 ms.
        val directionFlow = flow {
            while (true) {
                emit(type)
                delay(300L)
            }
        }
        directionJob = viewModelScope.launch {
            directionFlow.collect { direction ->
                viewReference?.get()?.ptzControl(direction)
            }
        }
    }

    /**
     * Cancels the duration counter and sets the shown duration to null so no stale time remains.
     */
    fun stopRefreshLoop() {
        durationJob?.cancel()
        viewStateFlow.update { it.copy(recordDuration = null) }
    }

    fun takeSnapshot() {
        // When more than two snapshots already exist one is deleted first, which keeps the stored
        // count small.
        if (BitmapLoader.countSnapshots(deviceId) > 2) {
            BitmapLoader.deleteSnapshot(deviceId)
        }

        viewReference?.get()?.customMedia?.let { media ->
            val path = File(MainApplication.assetLoader.getRealTimePictureDir(deviceId), "${System.currentTimeMillis()}.jpg").path
            media.takeSnapShot(
                path,
                viewReference?.get()?.width ?: 0,
                viewReference?.get()?.height ?: 0,
            )
        }

        // The snapshot cache is updated and the refresh event posted even when there was no media
        // to capture from.
        BitmapLoader.updateSnapshot(deviceId)
        EventBus.getDefault().post(DeviceRefreshEvent(deviceId))
    }

    /**
     * Returns the same shared flow on each call; each collector starts its own load.
     */
    fun getChannelFlow(): Flow<List<GroupListBean.GroupInfo>> = channelFlow
}
