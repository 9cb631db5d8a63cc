/*
 * Runs the replay screen for one camera. It reads the device id, record type, disconnect flag and
 * date from the saved state, and connects to the device or its gateway when local or TF-card
 * records are needed. It then loads that day's records and, on AI cameras, merges alert tags into
 * them. replayFlow restarts when the playback type changes or when refreshAll bumps a retry
 * counter. Errors become a ReplayUiState that carries a ReplayError, and the tag filter narrows
 * the records after loading. Deletes, feedback, downloads and video preparation run in
 * viewModelScope through CloudRecordLoader and AlertApiUnit, and small StateFlows tell the UI
 * about loading, mute, pause and fullscreen; gatewayKey links connectSharedChildGateway to
 * releaseReplay, which closes that gateway link when the model is cleared.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import net.jalvinex.network2.model.bean.DeviceConfigBean
import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceGeneralsBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.videolan.libvlc.util.AndroidUtil
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.connect.LinkManager
import net.jalvinex.wansviewplus.webrtc.ConnectionData
import net.jalvinex.wansviewplus.webrtc.ConnectionListener
import net.jalvinex.wansviewplus.webrtc.ConnectionManager
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.connect.LocalRelayHelper
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.network.beans.ResponseBean
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback
import net.jalvinex.wansviewplus.support.core.okgo.model.Response
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.util.ToastUtil

/**
 * savedState may be null. Then deviceId, recordType and dateFlow are null, disconnected is true,
 * and the camera lookup runs with a null id.
 */
class AIReplayViewModel(private val savedState: SavedStateHandle?) : ViewModel() {
    /**
     * Holds the pending debounced commit from refreshAll. A newer call cancels it, so only the
     * last call in a burst bumps the counter.
     */
    private var refreshJob: Job? = null

    /**
     * Cleared to null together with activeTimeline when replayFlow emits an error.
     */
    var backupTimeline: TimelineModel? = null

    /**
     * The record the user picked. delete, submitFeedback and prepareVideoUrls all read it, and
     * each does nothing when it is null.
     */
    var activeTimeline: TimelineModel? = null

    /**
     * Set by connectSharedChildGateway to the gateway id. releaseReplay disconnects that link once
     * and then clears the field.
     */
    private var gatewayKey: String? = null

    /**
     * Also used as the request tag on the two gateway HTTP posts.
     */
    private val tag: String = "AIReplayViewModel"
    private val listTag: String = "recordList"

    /**
     * Caps two waits in ensureConnect. The WebRTC channel wait throws at 5000 ms; the HTTP-ready
     * wait gives up and goes on once it has passed 5000 ms.
     */
    private val WAIT_TIMEOUT_MS: Int = 5000

    private val THIRTY_MINUTES_MS = 30 * 60_000
    private val FOUR_HOURS_MS = 4 * 60 * 60_000

    private val LOAD_TIMEOUT_MS: Int = 3000

    /**
     * One loader serves loading and every delete. ensureConnect and syncPlaybackMode call setType
     * before each load, so its type follows the type being loaded.
     */
    private val playbackManager: CloudRecordLoader =
        CloudRecordLoader(Objects.requireNonNull(MainApplication.getInstance()))

    /**
     * Used for the day's alarm list in fetchDayRecords and for submitFeedback.
     */
    private val alertApi: AlertApiUnit = AlertApiUnit(MainApplication.getInstance())

    private val deviceApi = DeviceApiUnit(MainApplication.getInstance())

    /**
     * True unless the saved state holds exactly false under this key. A missing key, a missing
     * saved state or any other stored value all give true.
     */
    val disconnected: Boolean = savedState?.get<Any>("P_DISCONNECT") != false

    val recordType: Int? = savedState?.get<Int>("P_RECORD_TYPE")

    val deviceId: String? = savedState?.get<String>("P_DEVICE_ID")

    /**
     * Looked up once from deviceCache. When it is null, ensureConnect skips connecting and
     * isAiSupported is false, while the delete, feedback and load paths dereference it with !! and
     * so need it to be set.
     */
    var camera: Camera? = MainApplication.getInstance().deviceCache.get(deviceId)

    /**
     * Uses the camera's named zone, or the device default when there is no camera. openCalendar
     * passes it as the current selection.
     */
    val calendar: Calendar = Calendar.getInstance(
        camera.let { if (it == null) TimeZone.getDefault() else TimeZone.getTimeZone(it.timeConfig.tzName) }
    )

    /**
     * Backed by the "P_DATE" key, so saveDate changes its value. It starts at today's date in the
     * camera's zone value, or in the user's zone when there is no camera.
     */
    val dateFlow: StateFlow<String>? = savedState?.getStateFlow(
        "P_DATE",
        TimeUtils.getCurrentDate(
            MainApplication.getInstance(),
            camera.let {
                if (it == null) MainApplication.getInstance().localInfo.timeZone.toString()
                else it.timeConfig.tzValue
            }
        )
    )

    /**
     * Starts at TYPE_CLOUD. changeDataType is the only writer, and a change of value restarts
     * replayFlow.
     */
    private var playbackTypeState: MutableStateFlow<Int> = MutableStateFlow(CloudRecordLoader.TYPE_CLOUD)
    var playbackTypeFlow: StateFlow<Int> = playbackTypeState
        private set

    /**
     * Starts true, so the screen shows loading until the first list or error arrives. After that,
     * connection, deletes and video preparation switch it on and off.
     */
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = loadingState

    /**
     * Starts from the camera's stored replay mute setting, or false when there is no camera.
     */
    private val muteState: MutableStateFlow<Boolean> =
        MutableStateFlow(camera?.isReplayMute(MainApplication.getInstance()) ?: false)
    val muteFlow: StateFlow<Boolean> = muteState

    private val refreshingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshingState

    private val humanoidState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val humanoidFlow: StateFlow<Boolean> = humanoidState

    private val pausedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val pausedFlow: StateFlow<Boolean> = pausedState

    private val expandedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val expandedFlow: StateFlow<Boolean> = expandedState

    /**
     * Passed as is to CalendarActivity in openCalendar. setRecordDates writes only
     * recordDatesState, not this list.
     */
    val recordDates: ArrayList<String?> = ArrayList()

    private val recordDatesState: MutableStateFlow<List<String?>> = MutableStateFlow(emptyList())
    val recordDatesFlow: StateFlow<List<String?>> = recordDatesState

    /**
     * Holds the ids removed by single-record delete. A new list is published each time, so the UI
     * can hide those records without a reload.
     */
    private val deletedIdsState: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    val deletedIdsFlow: StateFlow<List<String>> = deletedIdsState

    private val refreshCounterState: MutableStateFlow<Int> = MutableStateFlow(0)
    private val refreshCounterFlow: StateFlow<Int> = refreshCounterState

    /**
     * Combined into replayFlow, so each bump reloads the list. Any value above 0 also makes
     * ensureConnect reconnect, which means every load after the first refreshAll reconnects.
     */
    private val commitRetryState: MutableStateFlow<Int> = MutableStateFlow(0)
    private val commitRetryFlow: StateFlow<Int> = commitRetryState

    /**
     * -1 means nothing is selected. delete sets it to playId and saveDate to its selection; a type
     * change and deleteWholeDay reset it to -1.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * Set true at each start of replayFlow and false when a load fails.
     */
    var replayActive: Boolean = true

    /**
     * Combined after flowOn, so changing the filters re-filters the last loaded state without a
     * reload. While any tag is set, matching is by type only and records with null cognitives are
     * dropped.
     */
    private val filtersState: MutableStateFlow<List<AITag>> = MutableStateFlow(emptyList())

    /** The AI tags the list is narrowed to; empty shows every record. */
    val filters: StateFlow<List<AITag>> = filtersState

    // Reloads whenever the playback type changes or a refresh is committed.
    @OptIn(ExperimentalCoroutinesApi::class)
    val replayFlow: Flow<ReplayUiState> = combine(playbackTypeFlow, commitRetryFlow) { type, _ -> type }
        .flatMapLatest { type ->
            flow {
                // Runs first so a link exists before local or device records are read.
                // flatMapLatest cancels a load still running when the type or the counter changes.
                ensureConnect(type, commitRetryState.value > 0)
                // With no saved state the date is empty; getMixedData and fetchDayRecords get it
                // as is.
                val date = dateFlow?.value ?: ""
                // AI cameras get records merged with that day's alerts. Other cameras get the
                // record list alone.
                val records = if (isAiSupported()) getMixedData(date) else fetchRecordsWithTimeout(type)
                emit(ReplayUiState(RECORD_UI_MODE.NORMAL, records))
            }
        }
        .onEach { state ->
            Logger.debug(
                listTag,
                "13.collectReady state=${state.mode} size=${state.records.size} error=${state.error} loading=false"
            )
            loadingState.value = false
        }
        .catch { e ->
            if (e is CancellationException) {
                Logger.debug(listTag, "catch cancelled")
                // Rethrown so that flatMapLatest cancelling an old load is not shown as an error.
                throw e
            }
            replayActive = false
            loadingState.value = false
            // A ReplayException keeps its own type, such as TIMEOUT from the 60 s caps or
            // LOW_DATA_SIMS from ensureConnect. Any other throwable shows as NO_NETWORK.
            val errorType = if (e is ReplayException) {
                e.errorType
            } else {
                Logger.error(listTag, "catch unexpected error", e)
                ReplayError.NO_NETWORK
            }
            Logger.warn(listTag, "catch emit errorType=$errorType msg=${e.message}")
            // Clearing both timelines makes later delete, feedback and prepare calls find no
            // record.
            activeTimeline = null
            backupTimeline = null
            emit(ReplayUiState(RECORD_UI_MODE.NORMAL, error = errorType))
        }
        .onStart {
            Logger.debug(listTag, "0.onStart deviceId=$deviceId type=${playbackTypeState.value}")
            // The connect, load and catch steps run on Dispatchers.IO because of the flowOn below.
            // The filter step runs in the collector's context.
            replayActive = true
        }
        .flowOn(Dispatchers.IO)
        // With filters set, only records carrying one of the chosen tags stay.
        .combine(filtersState) { state, tags ->
            if (tags.isEmpty()) state
            else state.copy(records = state.records.filter { info ->
                info.cognitives?.any { c -> tags.any { it.type == c.type } } == true
            })
        }

    /**
     * False when there is no camera.
     */
    val isVerticalCamera: Boolean get() = camera?.isVertical == true

    /** Days of records the cloud plan keeps; 0 when the camera has no plan. */
    val keepDays: Int get() = camera?.protectionPlan?.keepDays?.toIntOrNull() ?: 0

    /**
     * A child camera relays through its master. The plain deviceId is used when there is no
     * camera, when the camera is not a child, or when it has no master.
     */
    val relayDeviceId: String?
        get() {
            val current = camera ?: return deviceId
            if (!current.isChildCamera) return deviceId
            return current.master ?: deviceId
        }

    fun setMuted(b: Boolean) {
        muteState.value = b
    }

    fun setHumanoid(on: Boolean) {
        humanoidState.value = on
    }

    fun setRefreshing(b: Boolean) {
        refreshingState.value = b
    }

    fun setPaused(paused: Boolean) {
        if (paused != pausedState.value) pausedState.update { paused }
    }

    /**
     * Sends the camera's zone name, or the user's when there is no camera, along with keepDays,
     * recordDates and calendar. The type extra is 0 for cloud and 1 for any other type; the result
     * comes back through the launcher.
     */
    fun openCalendar(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, CalendarActivity::class.java)
        val tzName = camera?.timeConfig?.tzName ?: MainApplication.getInstance().localInfo.timeZoneName
        intent.putExtras(
            bundleOf(
                "tzName" to tzName,
                "keepDays" to keepDays,
                "recordDates" to recordDates,
                "currentSelectDate" to calendar,
                "type" to (if (playbackTypeFlow.value == CloudRecordLoader.TYPE_CLOUD) 0 else 1)
            )
        )
        launcher.launch(intent)
    }

    fun downloadRecords(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        title: String?,
        urls: List<String>
    ) {
        // The download runs on IO, and a null file ends the call without showing anything.
        viewModelScope.launch(Dispatchers.IO) {
            val file = SharedMethod.downloadM3u8(urls) ?: return@launch
            // The authority is the package name plus ".fileprovider". A provider must be declared
            // under that name, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val share = Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser is launched on the main thread with read access granted to the receiving
            // app.
            withContext(Dispatchers.Main) {
                launcher.launch(Intent.createChooser(share, title))
            }
        }
    }

    /**
     * month is zero-based, as Calendar gives it, and the result is year, two-digit month,
     * two-digit day. For example, month 8 and day 7 append "09" and "07"; month 9 appends "10"
     * with no padding.
     */
    fun saveDate(year: Int, month: Int, day: Int, selection: Int = -1) {
        selectedIndex = selection
        val builder = StringBuilder()
        builder.append(year)
        if (month < 9) builder.append("0")
        builder.append(month + 1)
        if (day < 10) builder.append("0")
        builder.append(day)
        // This changes dateFlow, but replayFlow restarts only on type or counter changes and reads
        // the date at load time, so a new date loads after the next refreshAll or type change.
        savedState?.set("P_DATE", builder.toString())
    }

    fun releaseReplay() {
        // Acts only after connectSharedChildGateway has stored a key. The key is cleared before
        // disconnecting, so a second call does nothing.
        val key = gatewayKey ?: return
        gatewayKey = null
        MainApplication.getInstance().cameraChannelHelper.disconnect(key, true)
    }

    override fun onCleared() {
        releaseReplay()
        super.onCleared()
    }

    /**
     * Deletes everything between the two given records. On success it reloads through refreshAll;
     * on failure it shows the server message in a toast.
     */
    fun deleteWholeDay(startTime: GroupListBean.GroupInfo, endTime: GroupListBean.GroupInfo) {
        loadingState.update { true }
        selectedIndex = -1
        val server = camera!!.cloudStorUrl
        val finalUrl = if (playbackTypeFlow.value == CloudRecordLoader.TYPE_LOCAL) {
            "127.0.0.1:${getLocalRelayPort()}"
        } else {
            server
        }
        playbackManager.deleteRecords(finalUrl, camera!!, startTime, endTime, object : ApiCallback<Any?> {
            override fun onFail(errorCode: Int, errorMsg: String?) {
                loadingState.update { false }
                ToastUtil.showShortToast(errorMsg)
            }

            override fun onSuccess(result: Any?) {
                loadingState.update { false }
                // Success reloads the list.
                refreshAll()
            }
        })
    }

    fun toggleExpanded() {
        expandedState.value = !expandedState.value
    }

    /**
     * Same routing as deleteWholeDay but by record ids, and it leaves selectedIndex as it is.
     */
    fun deleteWholeDayWithFilters(selectedIds: List<String>) {
        loadingState.update { true }
        val server = camera!!.cloudStorUrl
        val finalUrl = if (playbackTypeFlow.value == CloudRecordLoader.TYPE_LOCAL) {
            "127.0.0.1:${getLocalRelayPort()}"
        } else {
            server
        }
        playbackManager.deleteRecords(
            finalUrl,
            camera!!,
            selectedIds,
            object : ApiCallback<Any?> {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    loadingState.update { false }
                    ToastUtil.showShortToast(errorMsg)
                }

                override fun onSuccess(result: Any?) {
                    loadingState.update { false }
                    refreshAll()
                }
            }
        )
    }

    /**
     * Debounces reloads by 300 ms. For example, calls at 0 ms and 200 ms bump the counter once, at
     * about 500 ms, because the second call cancels the first.
     */
    fun refreshAll() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(300.milliseconds)
            Logger.debug(listTag, "refreshAll commit retry=${commitRetryState.value + 1}")
            commitRetryState.update { it + 1 }
        }
    }

    fun incrementRefreshCounter() {
        // This counter does not feed replayFlow; only commitRetryState reloads the list. Its one
        // reader is RecordListFlatMapLatest, which the build leaves out, so nothing calls this now.
        refreshCounterState.update { it + 1 }
    }

    /**
     * Sends a vote of 1 for liked and 2 for not liked on the active record. The URLs come from
     * every mixed segment, up to three per segment in order, or from the model's three video URLs.
     */
    fun submitFeedback(liked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val model = activeTimeline
            if (model != null) {
                val urls: List<String> = if (model.isMixed) {
                    val list = ArrayList<String>()
                    for (info in model.mixedList) {
                        info.m3u8Url?.let { list.add(it) }
                        info.m3u8Url2?.let { list.add(it) }
                        info.m3u8Url3?.let { list.add(it) }
                    }
                    list
                } else {
                    listOfNotNull(model.videoUrl1, model.videoUrl2, model.videoUrl3)
                }
                // An "action" tag is sent as type and value joined by a colon, for example
                // "action" with value v becomes "action:v". Every other tag is sent by its type
                // alone.
                val tags = model.tags.map { if (it.type == "action") it.type + ":" + it.value else it.type }
                alertApi.sendFeedback(camera!!.emcUrl, deviceId, if (liked) 1 else 2, urls, tags, "")
            }
        }
    }

    /**
     * Deletes the active record's range: from the first to the last segment of a mixed model,
     * otherwise the model as a single GroupInfo. Success adds its id to deletedIdsFlow instead of
     * reloading, so the record must carry a non-null id.
     */
    fun delete(playId: Int) {
        val current: TimelineModel = activeTimeline ?: return
        selectedIndex = playId
        loadingState.update { true }
        val server = camera!!.cloudStorUrl
        val finalUrl = if (playbackTypeFlow.value == CloudRecordLoader.TYPE_LOCAL) {
            "127.0.0.1:${getLocalRelayPort()}"
        } else {
            server
        }
        playbackManager.deleteRecords(
            finalUrl,
            camera!!,
            if (current.isMixed && current.mixedList.isNotEmpty()) current.mixedList.first()
            else current.toGroupInfo(),
            if (current.isMixed && current.mixedList.isNotEmpty()) current.mixedList.last()
            else current.toGroupInfo(),
            object : ApiCallback<Any?> {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    loadingState.update { false }
                    ToastUtil.showShortToast(errorMsg)
                }

                override fun onSuccess(result: Any?) {
                    loadingState.update { false }
                    deletedIdsState.update { ids ->
                        val list = ids.toMutableList()
                        list.add(current.id!!)
                        list
                    }
                }
            }
        )
    }

    fun setRecordDates(list: List<String?>) {
        recordDatesState.update { list }
    }

    /**
     * Any request other than cloud becomes TYPE_DEVICE when the camera supports TF playback or
     * WebRTC, and TYPE_LOCAL otherwise, including when there is no camera. For example, a camera
     * without TF playback but with WebRTC gets TYPE_DEVICE.
     */
    fun changeDataType(type: Int) {
        Logger.debug("changeDataType", "type: ${playbackTypeState.value} -> $type")

        var i: Int = type
        if (type != CloudRecordLoader.TYPE_CLOUD) {
            val current = camera
            i = if (current == null || !current.isSupportTfPlayback) {
                if (current == null || !current.isSupportWebRTC) {
                    CloudRecordLoader.TYPE_LOCAL
                } else {
                    CloudRecordLoader.TYPE_DEVICE
                }
            } else {
                CloudRecordLoader.TYPE_DEVICE
            }
        }

        // Only a real change resets the selection and, through replayFlow, reloads the list.
        if (i != playbackTypeState.value) {
            selectedIndex = -1
            playbackTypeState.update { i }
        }
    }

    /**
     * Decides whether replayFlow merges alert tags into the records through getMixedData.
     */
    fun isAiSupported(): Boolean {
        return (camera != null && (camera!!.isSupportAI || camera!!.isSupportHumanoid))
    }

    /**
     * Status 2 with the given code, so callers that treat any status other than 1 as failure
     * reject it.
     */
    private fun createErrorLinkInfo(deviceId: String, resultCode: Int = -1): LinkInfo {
        val info = LinkInfo(deviceId, null)
        info.status = 2
        info.resultCode = resultCode
        return info
    }

    /**
     * Turns LinkManager's callback into a suspension. A failed connect resolves to an error
     * LinkInfo rather than throwing, and the isActive checks ignore callbacks that arrive after
     * cancellation or after the first result.
     */
    private suspend fun connectDevice(deviceId: String): LinkInfo? {
        return try {
            suspendCancellableCoroutine { cont ->
                LinkManager.wakeUpAndConnect(deviceId, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo) {
                        if (cont.isActive) cont.resume(info)
                    }

                    override fun onConnectFail(deviceId: String, code: Int) {
                        if (cont.isActive) cont.resume(createErrorLinkInfo(deviceId, code))
                    }
                })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Success and failure both resume with whatever link cameraChannelHelper holds for the key,
     * possibly null, so the caller decides from that link's status.
     */
    private suspend fun connectToGateway(key: String, accessKey: String, stunServers: String?): LinkInfo? {
        val linkManager = MainApplication.getInstance().cameraChannelHelper
        return try {
            suspendCancellableCoroutine { cont ->
                val done: () -> Unit = { if (cont.isActive) cont.resume(linkManager.getLinks().get(key) as LinkInfo?) }
                linkManager.connectWithCallback(key, object : LinkInfo.MessageCallback {
                    override fun onConnectSuccess(info: LinkInfo) = done()

                    override fun onConnectFail(deviceId: String, code: Int) = done()
                })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun buildDevConfigUrl(child: Camera): String {
        // The camera list names no dev-config host of a child's own, so the global URL is used.
        return ApiConfig.getDevConfigUrl()
    }

    /**
     * Returns null when the child has no master or no kitHubInfo. Otherwise it posts one device
     * entry, with missing fields sent as "", and resumes with the first device returned, or null
     * on an error or an empty result.
     */
    private suspend fun fetchGatewayDevConfig(child: Camera): DeviceUrlBean.UrlInfo? {
        val kitHubId = child.master ?: return null
        val kitHubInfo = child.kitHubInfo ?: return null

        return suspendCancellableCoroutine { cont ->
            val devices = JSONArray()
            try {
                val device = JSONObject()
                device.put("deviceId", kitHubId)
                device.put("deviceType", kitHubInfo.deviceType ?: "")
                device.put("deviceMode", kitHubInfo.deviceMode ?: "")
                device.put("vendorCode", kitHubInfo.vendorCode ?: "")
                devices.put(device)
            } catch (e: JSONException) {
                e.printStackTrace()
                cont.resume(null)
                return@suspendCancellableCoroutine
            }

            val body = JSONObject()
            body.put("devices", devices)
            RepoHttp.post(buildDevConfigUrl(child))
                .withTag(tag)
                .apply { params = body }
                .enqueue(object : JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    override fun onSuccess(response: Response<ResponseBean<DeviceUrlBean>>?) {
                        cont.resume(response?.body()?.result?.devices?.firstOrNull())
                    }

                    override fun onError(response: Response<ResponseBean<DeviceUrlBean>>?) {
                        cont.resume(null)
                    }
                })
        }
    }

    /**
     * Posts to baseUrl plus "/v1/fetch-infos" and resumes with the result, or null on an error.
     * deviceType is included only when it parses as an integer, so "12" is sent as 12 and a
     * non-numeric value is left out.
     */
    private suspend fun fetchGatewayDeviceInfo(
        baseUrl: String,
        gatewayId: String,
        kitHubInfo: DeviceGeneralsBean,
        isShare: Boolean
    ): DeviceConfigBean? = suspendCancellableCoroutine { cont ->
        val body = JSONObject()
        try {
            val devices = JSONArray()
            val device = JSONObject()
            device.put("did", gatewayId)
            device.put("scopes", JSONArray())
            device.put("isShare", isShare)
            val deviceType = kitHubInfo.deviceType
            if (deviceType != null) {
                val typeCode = deviceType.toIntOrNull()
                if (typeCode != null) {
                    device.put("deviceType", typeCode)
                }
            }
            devices.put(device)
            body.put("devices", devices)
        } catch (e: JSONException) {
            e.printStackTrace()
            cont.resume(null)
            return@suspendCancellableCoroutine
        }

        RepoHttp.post("$baseUrl/v1/fetch-infos")
            .withTag(tag)
            .apply { params = body }
            .enqueue(object : JsonCallback<ResponseBean<DeviceConfigBean>>() {
                override fun onSuccess(response: Response<ResponseBean<DeviceConfigBean>>?) {
                    cont.resume(response?.body()?.result)
                }

                override fun onError(response: Response<ResponseBean<DeviceConfigBean>>?) {
                    cont.resume(null)
                }
            })
    }

    /**
     * Loads the selected day's record groups for the given type. A failure resumes with a
     * ReplayException of NO_NETWORK, and a result that is not a GroupListBean gives an empty list.
     */
    private suspend fun syncPlaybackMode(playbackType: Int): List<GroupListBean.GroupInfo> =
        suspendCancellableCoroutine { cont ->
            playbackManager.setType(playbackType)
            val target = camera!!
            // The day shown, in the camera's zone: local records through the relay, the others
            // from the cloud storage.
            val dayStart = TimeUtils.getDayStart(TimeUtils.getDayStartTimestamp(dateFlow?.value ?: "") + 12 * 3600_000L, target.timeConfig.tzName)
            val host = if (playbackType == CloudRecordLoader.TYPE_LOCAL) "127.0.0.1:${getLocalRelayPort()}" else target.cloudStorUrl
            playbackManager.loadDayRecords(host, target, dayStart, dayStart, TimeUtils.getDayEnd(dayStart, target.timeConfig.tzName), object : ApiCallback<Any?> {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    cont.resumeWithException(ReplayException(ReplayError.NO_NETWORK))
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(result: Any?) {
                    cont.resume((result as? GroupListBean)?.groups ?: emptyList())
                }
            })
        }

    /**
     * Asks the alert API for the day's alarms. A failure or a result of another type gives an
     * empty list rather than an error, so a mixed load can still show its records.
     */
    private suspend fun fetchDayRecords(date: String): List<AlarmEntity> = suspendCancellableCoroutine { cont ->
        val app = MainApplication.getInstance()
        // The flag is 1 only when the date equals today in the camera's time zone, or the user's
        // when the camera is unknown, the same zone dateFlow uses.
        alertApi.getAlarmList(
            deviceId,
            date,
            TimeUtils.getCtime(date),
            if (TextUtils.equals(date, TimeUtils.getCurrentDate(app, camera.let { if (it == null) app.localInfo.timeZone.toString() else it.timeConfig.tzValue }))) 1 else 0,
            1,
            -1,
            object : ApiCallback<Any?> {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    cont.resume(emptyList())
                }

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(result: Any?) {
                    cont.resume((result as? List<AlarmEntity>) ?: emptyList())
                }
            }
        )
    }

    // Connects to the device (or its gateway) so that local or TF-card records can be read.
    private suspend fun ensureConnect(type: Int, forceReconnect: Boolean) {
        val current = camera
        Logger.debug(
            listTag,
            "1.ensureConnect type=$type forceReconnect=$forceReconnect deviceId=$deviceId" +
                " cameraNull=${current == null} online=${current?.isOnline} showTf=${current?.isShowTfCardTab}" +
                " tfStatus=${current?.tfcardConfig?.status} child=${current?.isChildCamera} share=${current?.isShare}"
        )
        // The type is set before any early return, so the loader matches the type even when no
        // connection is made.
        playbackManager.setType(type)
        // With no device id or no camera, the load goes on without connecting.
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            Logger.debug(listTag, "1.skip emptyDeviceOrCamera")
            return
        }
        val target = camera!!
        // No link is needed for cloud records, an offline camera, a hidden TF tab, or a TF card
        // whose status is not 2.
        if (type == CloudRecordLoader.TYPE_CLOUD || !target.isOnline || !target.isShowTfCardTab
            || target.tfcardConfig.status != 2
        ) {
            Logger.debug(
                listTag,
                "1.skipConnect cloudOrOffline type=$type online=${target.isOnline}" +
                    " showTf=${target.isShowTfCardTab} tfStatus=${target.tfcardConfig.status}"
            )
            return
        }

        Logger.debug(listTag, "1.1.needConnect start")
        // Loading turns on only when a connection is actually attempted.
        loadingState.value = true
        if (camera?.isSupportWebRTC == true) {
            Logger.debug(listTag, "1.1.webRtcConnect force=$forceReconnect")
            // WebRTC path. A forced reconnect drops the old connection first, and a failure throws
            // NO_NETWORK.
            val connected = suspendCancellableCoroutine<Boolean> { cont ->
                val callback: (Boolean) -> Unit = { success -> cont.resume(success) }
                if (forceReconnect) {
                    ConnectionManager.disconnect(deviceId!!)
                }
                ConnectionManager.connect(MainApplication.getInstance(), deviceId!!, object : ConnectionListener {
                    override fun onConnectSuccess(connectionData: ConnectionData) {
                        if (cont.isActive) callback(true)
                    }

                    override fun onConnectFail(code: Int?, msg: String?) {
                        if (cont.isActive) callback(false)
                    }
                })
            }
            if (!connected) {
                Logger.debug(listTag, "1.1.webRtcConnectFail throw NO_NETWORK")
                throw ReplayException(ReplayError.NO_NETWORK)
            }
            // The session is read once, and a missing session counts as closed. The loop polls
            // every 100 ms and throws NO_NETWORK once elapsed reaches 5000, after 50 polls.
            val session = ConnectionManager.connections[deviceId!!]
            var elapsed = 0
            while (session == null || !session.isChannelOpen()) {
                Logger.debug(listTag, "1.1.waitMsgChannel elapsed=${elapsed}ms")
                if (elapsed >= WAIT_TIMEOUT_MS) {
                    Logger.debug(listTag, "1.1.waitMsgChannel timeout")
                    throw ReplayException(ReplayError.NO_NETWORK)
                }
                delay(100L)
                elapsed += 100
            }
            Logger.debug(listTag, "1.1.msgChannelOpen")
        } else {
            // Non-WebRTC path. An existing link whose status is not 1, or any link on a forced
            // reconnect, is disconnected first so the connect starts fresh.
            val linkInfo = MainApplication.getInstance().cameraChannelHelper.getLinks().get(deviceId) as LinkInfo?
            if (forceReconnect || linkInfo != null && linkInfo.status != 1) {
                Logger.debug(listTag, "1.1.disconnectBeforeConnect force=$forceReconnect status=${linkInfo?.status}")
                MainApplication.getInstance().cameraChannelHelper.disconnect(deviceId!!, true)
            }
            // Cameras on low-data SIMs stop here with LOW_DATA_SIMS before any connect is
            // attempted.
            if (camera?.isSimsLowData == true) {
                Logger.debug(listTag, "1.1.lowDataSims throw LOW_DATA_SIMS")
                throw ReplayException(ReplayError.LOW_DATA_SIMS)
            }
            Logger.debug(listTag, "1.1.connecting...")
            // A child camera wakes itself and then its gateway, and the gateway's link decides
            // success.
            var info: LinkInfo? = if (camera?.isChildCamera == true) {
                wakeupChildAndGateway(deviceId!!)
            } else {
                connectDevice(deviceId!!)
            }
            Logger.debug(
                listTag,
                "1.1.connectResult status=${info?.status ?: 0} httpReady=${info?.isHttpReady} code=${info?.resultCode}"
            )
            if (info == null || info.status != 1) {
                Logger.debug(listTag, "1.1.connectFail throw NO_NETWORK")
                throw ReplayException(ReplayError.NO_NETWORK)
            }
            // Only single cameras that are not children wait for HTTP. Polls run every 500 ms; the
            // check is elapsed > 5000, so it breaks at 5500 after 11 waits, and the load goes on
            // without HTTP being ready.
            if (camera!!.isSingleCamera && !camera!!.isChildCamera) {
                var elapsed = 0
                while (info != null && !info.isHttpReady) {
                    Logger.debug(listTag, "1.1.waitHttpReady elapsed=${elapsed}ms")
                    if (elapsed > WAIT_TIMEOUT_MS) {
                        Logger.debug(listTag, "1.1.httpReadyTimeout continue")
                        break
                    }
                    delay(500L)
                    elapsed += 500
                    // If the link drops during the wait it is re-woken, and a null result from
                    // that call ends the loop.
                    if (info.status != 1) {
                        Logger.debug(listTag, "1.1.reWakeUp status=${info.status}")
                        info = connectDevice(deviceId!!)
                    }
                }
                Logger.debug(listTag, "1.1.httpReady done httpReady=${info?.isHttpReady}")
            }
            // Local records need the relay for relayDeviceId. A negative return from startRelay
            // throws NO_NETWORK.
            if (type == CloudRecordLoader.TYPE_LOCAL) {
                val ret = LocalRelayHelper.startRelay(relayDeviceId)
                if (ret < 0) {
                    Logger.debug(listTag, "1.1.localRelayError ret=$ret")
                    throw ReplayException(ReplayError.NO_NETWORK)
                }
                Logger.debug(listTag, "1.1.localRelayOk port=${getLocalRelayPort()}")
            }
            delay(100L)
        }

        // Whenever this point is reached, live video is stopped, and on non-WebRTC links audio as
        // well.
        val id = deviceId
        if (id != null) {
            if (camera?.isSupportWebRTC == true) {
                // 258 stops the live video, as CameraCmdUtil.videoStop sends it.
                ConnectionManager.connections[id]?.sendMessage(258)
            } else {
                CameraCmdUtil.videoStop(id)
                CameraCmdUtil.audioStop(id)
            }
        }
        Logger.debug(listTag, "1.1.connectDone stopLive")
    }

    /**
     * Connects the child first and then its gateway. An empty master gives an error LinkInfo, a
     * failed child returns the child's own result, and any other exception gives null.
     */
    private suspend fun wakeupChildAndGateway(childDeviceId: String): LinkInfo? {
        try {
            val child = camera ?: MainApplication.getInstance().deviceCache.get(childDeviceId)
            val kitHubId = child?.master
            if (TextUtils.isEmpty(kitHubId)) {
                Logger.debug("AIReplayViewModel", "wakeupChildAndGateway: kitHubId empty")
                return createErrorLinkInfo(childDeviceId)
            }

            val childInfo = connectDevice(childDeviceId)
            if (childInfo == null || childInfo.status != 1) {
                Logger.debug("AIReplayViewModel", "wakeupChildAndGateway: child connect failed")
                return childInfo
            }
            // Shared children reach the gateway through the dev-config and fetch-infos chain.
            // Owned gateways are connected directly by id.
            if (child != null && child.isShare) {
                return connectSharedChildGateway(child, kitHubId!!)
            }
            Logger.debug("AIReplayViewModel", "wakeupChildAndGateway: connect owned gateway $kitHubId")
            return connectDevice(kitHubId!!)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Follows the chain dev-config, then fetch-infos, then access key, then connect. A missing
     * step returns an error LinkInfo for the child, whose status is 2.
     */
    private suspend fun connectSharedChildGateway(child: Camera, gatewayId: String): LinkInfo? {
        val kitHubInfo = child.kitHubInfo
        if (kitHubInfo == null) {
            Logger.debug("AIReplayViewModel", "connectSharedChildGateway: kitHubInfo empty")
            return createErrorLinkInfo(child.deviceId)
        }

        val urlInfo = fetchGatewayDevConfig(child)
        if (urlInfo == null) {
            Logger.debug("AIReplayViewModel", "connectSharedChildGateway: dev-config failed")
            return createErrorLinkInfo(child.deviceId)
        }

        val info = fetchGatewayDeviceInfo(urlInfo.gatewayUrl, gatewayId, kitHubInfo, child.isShare)
        if (info == null) {
            Logger.debug("AIReplayViewModel", "connectSharedChildGateway: fetch-infos failed")
            return createErrorLinkInfo(child.deviceId)
        }

        val gatewayAccessKey: String? = info.base?.accessKey
        if (TextUtils.isEmpty(gatewayAccessKey)) {
            Logger.debug("AIReplayViewModel", "connectSharedChildGateway: gateway accessKey empty")
            return createErrorLinkInfo(child.deviceId)
        }

        // Stored before connecting, so releaseReplay closes this link even if the connect fails.
        this.gatewayKey = gatewayId
        return connectToGateway(gatewayId, gatewayAccessKey!!, urlInfo.stunServers)
    }

    /**
     * Returns -1 when there is no camera. Otherwise it returns the relay port for relayDeviceId,
     * which is also used in the local hosts for loading and deleting.
     */
    fun getLocalRelayPort(): Int {
        if (camera == null) return -1
        return LocalRelayHelper.getRelayPort(relayDeviceId)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getMixedData(date: String): List<GroupListBean.GroupInfo> = withContext(Dispatchers.IO) {
        Logger.debug(listTag, "getMixedData start date=$date")

        val results = listOf(
            async { fetchRecordsWithTimeout(playbackTypeFlow.value) },
            async { getRecordListWithTimeout(date) }
        ).awaitAll()
        // awaitAll keeps the input order, so index 0 holds the records and index 1 the alerts.
        val replayList = results[0] as List<GroupListBean.GroupInfo>
        val alertList = results[1] as List<AlarmEntity>

        Logger.debug(listTag, "getMixedData fetched replay=${replayList.size} alert=${alertList.size}")

        val result = ArrayList<GroupListBean.GroupInfo>()
        for (i in 0 until replayList.size) {
            val info = replayList[i]
            // Records of type "2" get no alert tags but still pass the pet rule below. The
            // GroupInfo objects are changed in place.
            if (info.recordType != "2") {
                if (info.cognitives == null) {
                    info.cognitives = ArrayList()
                }
                // Alerts that start within two seconds of the record's range
                val matched = alertList.filter {
                    // Both bounds are strict. For a record from 10000 to 20000 ms, an alert at
                    // 8500 matches because it is above 8000, while one at 22000 does not.
                    it.tsStart > info.tsStart - 2000L && it.tsStart < info.tsEnd + 2000L
                }
                for (entity in matched) {
                    if (entity.getAllCognition().isNotEmpty()) {
                        for (cognitive in entity.getAllCognition()) {
                            // Tags are deduplicated by type and value, so each pair appears once
                            // per record.
                            val existing = info.cognitives.firstOrNull {
                                it.type == cognitive.type && it.value == cognitive.value
                            }
                            if (existing == null) {
                                info.cognitives.add(cognitive)
                            }
                        }
                    }
                }
            }
            val actions = info.cognitives?.filter { it.type == "action" } ?: emptyList()
            // When a record carries any action tag, its pet tags are removed.
            if (actions.isNotEmpty()) {
                info.cognitives.removeIf { it.type == AITag.PET.type }
            }
            result.add(info)
        }

        Logger.debug(listTag, "getMixedData done size=${result.size}")
        result
    }

    private suspend fun fetchRecordsWithTimeout(recordType: Int): List<GroupListBean.GroupInfo> {
        try {
            // Caps the record load at 60 s. The timeout becomes a ReplayException of TIMEOUT,
            // which replayFlow shows as that error.
            return withTimeout(60000L.milliseconds) {
                syncPlaybackMode(recordType)
            }
        } catch (timeout: TimeoutCancellationException) {
            throw ReplayException(ReplayError.TIMEOUT)
        }
    }

    private suspend fun getRecordListWithTimeout(date: String): List<AlarmEntity> {
        try {
            // Same 60 s cap for the alarm list, which also surfaces as TIMEOUT.
            return withTimeout(60000L.milliseconds) {
                fetchDayRecords(date)
            }
        } catch (timeout: TimeoutCancellationException) {
            Logger.warn(listTag, "getRecordList timeout date=$date")
            throw ReplayException(ReplayError.TIMEOUT)
        }
    }

    fun prepareVideoUrls(position: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // begin and end bracket the work for this device. The finally ensures end runs on
            // errors and on cancellation too.
            ReplayTaskTracker.begin(deviceId)
            try {
                val model: TimelineModel? = activeTimeline
                if (model != null) {
                    // With no active record, loading is left unchanged.
                    loadingState.update { true }
                    if (model.isMixed) {
                        if (model.isAlarm) {
                            // Mixed alarm records in device mode have no playlists to build, so
                            // loading simply stops.
                            if (playbackTypeFlow.value == CloudRecordLoader.TYPE_DEVICE) {
                                withContext(Dispatchers.Main) {
                                    loadingState.value = false
                                }
                            } else {
                                // Each stream's combined playlist is downloaded once, and the
                                // model keeps it as a file URI. A failed download leaves that URL
                                // null for the next call.
                                if (model.videoUrl1 == null) {
                                    val file = SharedMethod.downloadM3u8(model.mixedList.map { it.m3u8Url })
                                    if (file != null) {
                                        model.videoUrl1 = AndroidUtil.FileToUri(file).toString()
                                    }
                                }
                                if (model.videoUrl2 == null) {
                                    val urls = model.mixedList.map { it.m3u8Url2 }
                                    if (urls.isNotEmpty()) {
                                        val file = SharedMethod.downloadM3u8(urls)
                                        if (file != null) {
                                            model.videoUrl2 = AndroidUtil.FileToUri(file).toString()
                                        }
                                    }
                                }
                                if (model.videoUrl3 == null) {
                                    val urls = model.mixedList.map { it.m3u8Url3 }
                                    if (urls.isNotEmpty()) {
                                        val file = SharedMethod.downloadM3u8(urls)
                                        if (file != null) {
                                            model.videoUrl3 = AndroidUtil.FileToUri(file).toString()
                                        }
                                    }
                                }
                                val type = playbackTypeFlow.value
                                val mode = if (type == CloudRecordLoader.TYPE_DEVICE) 3
                                else if (type == CloudRecordLoader.TYPE_LOCAL) 1 else 0
                                withContext(Dispatchers.Main) {
                                    loadingState.value = false
                                }
                            }
                        } else {
                            // Segments from the one containing the position, up to about ten minutes
                            val selected = ArrayList<GroupListBean.GroupInfo>()
                            // Starts at the segment whose range contains position, in ms like
                            // tsStart. If no segment contains it, startIndex is -1, the selection
                            // is empty and loading stops.
                            val start = model.mixedList.firstOrNull { it.tsStart <= position && it.tsEnd >= position }
                            val startIndex = model.mixedList.indexOf(start)
                            val following = if (startIndex < 0) emptyList() else model.mixedList.drop(startIndex)
                            var total = 0
                            // Adds segments until the total passes 600000 ms. For example, three
                            // 300000 ms segments total 300000, then 600000 (not yet past), then
                            // 900000, so all three are taken.
                            for (info in following) {
                                total += info.duration.toInt()
                                selected.add(info)
                                if (total > 600000) {
                                    break
                                }
                            }
                            if (selected.isNotEmpty()) {
                                val type = playbackTypeFlow.value
                                val mode = if (type == CloudRecordLoader.TYPE_DEVICE) 3
                                else if (type == CloudRecordLoader.TYPE_LOCAL) 1 else 0
                                withContext(Dispatchers.Main) {
                                    loadingState.value = false
                                }
                            } else {
                                loadingState.update { false }
                            }
                        }
                    } else {
                        val type = playbackTypeFlow.value
                        val mode = if (type == CloudRecordLoader.TYPE_DEVICE) 3
                        else if (type == CloudRecordLoader.TYPE_LOCAL) 1 else 0
                        withContext(Dispatchers.Main) {
                            loadingState.value = false
                        }
                    }
                }
            } finally {
                ReplayTaskTracker.end(deviceId)
            }
        }
    }

    private val playState = MutableStateFlow(false)

    /** Whether a record is playing, not paused or stopped. */
    val isPlay: StateFlow<Boolean> = playState

    fun play(playing: Boolean) {
        playState.value = playing
    }

    private val videoLoadingState = MutableStateFlow(false)

    /** Whether the player waits for a record's first frames. */
    val isVideoLoading: StateFlow<Boolean> = videoLoadingState

    fun showVideoLoading(loading: Boolean) {
        videoLoadingState.value = loading
    }

    private val showReplayState = MutableStateFlow(false)

    /** Whether the timeline is laid over the fullscreen player. */
    val isShowReplay: StateFlow<Boolean> = showReplayState

    fun showReplay() {
        // Each call flips the value rather than setting it.
        showReplayState.update { !it }
    }

    /** Narrows the list to records with one of [tags]; an empty list shows all again. */
    fun filter(tags: List<AITag>) {
        filtersState.value = tags
    }

    /** Fullscreen on or off; expandedFlow tells the screen. */
    fun setExpanded(expanded: Boolean) {
        expandedState.value = expanded
    }
}
