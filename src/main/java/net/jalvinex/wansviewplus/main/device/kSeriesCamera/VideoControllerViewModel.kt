/*
 * Holds the UI state of a camera's video controller page and builds the day timeline used for
 * cloud replay. Calling refreshCount bumps a counter, which makes groupFlow load the selected
 * day's cloud record groups and alarms at the same time, attach alarm cognitions to the groups,
 * and turn them into an ordered list of TimelineModel cells with gap, head and tail fillers and
 * border styles. initialize must run before groupFlow is collected, because the calendar, alert
 * API and loader it reads are lateinit. The other members are small LiveData holders for mode,
 * flag, expansion, mute, fullscreen, focus and channel, written with postValue so any thread may
 * call them.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.ReplayStyle
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.LiveConfig
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory

class VideoControllerViewModel : ViewModel() {
    /**
     * Set by initialize to the camera's time zone; its date picks the day both fetches load and
     * the day bounds used for the head and tail fillers, and reading it before initialize or
     * setCalendar throws UninitializedPropertyAccessException.
     */
    private lateinit var calendar: Calendar
    private lateinit var alertApiUnit: AlertApiUnit
    private var camera: Camera? = null
    private lateinit var dataFactory: CloudRecordLoader

    private val mode = MutableLiveData(0)
    private val flag = MutableLiveData<Boolean>(false)
    private val liveNumber = MutableStateFlow<Int>(0)//允许同一个flag的，修改重复调用刷新

    private val live = LiveConfig(MainApplication.getInstance()).apply { enabled = false }
    private val expanded = MutableLiveData(false)
    private val loading = MutableLiveData<Boolean>(false)

    /**
     * Each call starts a fresh timeline load; because groupFlow uses flatMapLatest, a load still
     * in flight is cancelled when the next count arrives.
     */
    fun refreshCount() {
        liveNumber.update {
            it + 1
        }
    }

    /**
     * Emits the current time at once and then about once a second for as long as it is collected,
     * on the Default dispatcher; it only ends when the collector cancels.
     */
    fun createTickFlow(): Flow<Long> = flow {
        emit(System.currentTimeMillis())
        while(true) {
            delay(1000)
            emit(System.currentTimeMillis())
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Turns the callback API into a suspend call; a failure resumes with an empty list, so the
     * merge still goes on without alarms. The fourth argument is 1 when the selected date equals
     * the current date in the app's local time zone, else 0.
     */
    private suspend fun fetchAlarms(): List<AlarmEntity> = suspendCancellableCoroutine { cont ->
        val startDate = TimeUtils.formatDate(calendar.timeInMillis)
        alertApiUnit.getAlarmList(
            camera?.deviceId,
            startDate,
            TimeUtils.getCtime(startDate),
            if (TextUtils.equals(startDate, TimeUtils.getCurrentDate(MainApplication.getInstance(), MainApplication.getInstance().localInfo.timeZone.toString()))) 1 else 0,
            1,
            -1,
            object : ApiCallback<AlarmListBean> {
                override fun onFail(httpStatus: Int, errorMsg: String?) {
                    cont.resume(emptyList()) {}
                }
                override fun onSuccess(result: AlarmListBean?) {
                    cont.resume(result?.alarms ?: emptyList()) { }
                }
            })

    }

    /**
     * Resumes with an empty list when the camera's cloud storage URL is null or empty; otherwise
     * it loads the records between the day start and day end of the calendar date, measured in the
     * camera's time zone.
     */
    private suspend fun fetchCloudGroups(): List<GroupListBean.GroupInfo> = suspendCancellableCoroutine { cont ->
        val uri = camera?.cloudStorUrl
        if (!TextUtils.isEmpty(uri)) {
            dataFactory.loadDayRecords(
                uri!!,
                camera!!,
                calendar.timeInMillis,
                TimeUtils.getDayStart(
                    calendar.timeInMillis,
                    camera!!.timeConfig.tzName
                ),
                TimeUtils.getDayEnd(
                    calendar.timeInMillis,
                    camera!!.timeConfig.tzName
                ),
                object : ApiCallback<GroupListBean> {
                    override fun onFail(httpStatus: Int, errorMsg: String?) {
                        cont.resume(emptyList()) { }
                    }
                    override fun onSuccess(result: GroupListBean?) {
                        cont.resume(result?.groups ?: emptyList()) { }
                    }
                })


        } else {

            cont.resume(emptyList()) { }
        }
    }

    /**
     * Starts both fetches together and waits for both. Each group whose recordType is not "2" gets
     * the cognitions of alarms starting strictly inside its window widened by 2 s on each side. A
     * group from 10:00:00 to 10:01:00 takes alarms starting after 09:59:58 and before 10:01:02. A
     * type and value pair is added only once, and the GroupInfo objects are changed in place.
     */
    private suspend fun mergeAlarms(): ArrayList<GroupListBean.GroupInfo> = withContext(Dispatchers.Default) {

        val deferredCloudGroups = async { fetchCloudGroups() }
        val deferredAlarms = async { fetchAlarms() }

        val cloudGroups = deferredCloudGroups.await()
        val alarms = deferredAlarms.await()
        val groups = arrayListOf<GroupListBean.GroupInfo>()
        for (groupInfo in cloudGroups) {
            if (groupInfo.recordType != "2") {
                if (groupInfo.cognitives == null) {
                    groupInfo.cognitives = mutableListOf()
                }
                val alarmList: List<AlarmEntity> =
                    alarms
                        .filter { it ->
                            it.tsStart > (groupInfo.tsStart - 2 * 1000)
                                    && it.tsStart < (groupInfo.tsEnd + 2 * 1000)
                        }
                for (alarm in alarmList) {
                    for (cognitive in alarm.getAllCognition()) {
                        if (!groupInfo.cognitives!!.any { it.type == cognitive.type && it.value == cognitive.value }) {
                            groupInfo.cognitives!!.add(cognitive)
                        }
                    }
                }
            }
            groups.add(groupInfo)
        }
        return@withContext groups
    }

    /**
     * Every liveNumber value runs the whole pipeline below on the Default dispatcher: fetch and
     * merge, sort by start time, fill defaults, join runs, add fillers and set styles. loading
     * goes true at the start of a load.
     */
    private val groupFlow = liveNumber.flatMapLatest {
        flow {
            loading.postValue(true)
            emit(mergeAlarms())
        }
    }
        .map { groups -> groups.sortedWith(Comparator { group1, group2 -> group1.tsStart.compareTo(group2.tsStart) }) }
        .map {
            //额外数据填充为持续录制
            for (group in it) {
                // A zero duration is taken from the group's own bounds, and a missing did from the
                // current camera.
                if (group.duration == 0L) {
                    group.duration = group.tsEnd - group.tsStart
                }
                if (group.did == null) {
                    group.did = camera?.deviceId
                }
            }
            // This local calendar hides the field: it uses the phone's default zone and today's
            // date, not the selected day. The last group's end is cut to 23:59:59.000 of that day.
            val lastGroup = it.lastOrNull()
            if (lastGroup != null) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 23)
                calendar.set(Calendar.MINUTE, 59)
                calendar.set(Calendar.SECOND, 59)
                calendar.set(Calendar.MILLISECOND, 0)
                val lastFrameTime = calendar.timeInMillis
                if (lastGroup.tsEnd > lastFrameTime) {
                    lastGroup.tsEnd = lastFrameTime
                }
            }
            it
        }
        .map {
            //第一步将回放转为标准模型
            //类型相同且间隔不超过3s的分段合并处理
            val replays = arrayListOf<TimelineModel>()
            //已处理的分组下标
            val indexes = arrayListOf<Int>()
            // Start index of the run of groups not yet turned into models.
            var lastIndex = 0
            // A run of more than one group is passed to mergeGroups with a 30 minute cell and a 4
            // hour run limit; a single group becomes one model as it is.
            fun processReplays(subList: List<GroupListBean.GroupInfo>) {
                indexes.addAll(subList.map { group -> it.indexOf(group) })
                if (subList.size > 1) {
                    replays.addAll(mergeGroups(30*60*1000, 4*60*60*1000, subList))
                } else {
                    subList.forEach { group ->
                        replays.add(TimelineFactory.fromGroup(group))
                    }
                }
            }
            // A group joins its neighbour when both have the same recordType and the gap is at
            // most 3000 ms. With A (type 1, 0 to 10 s), B (type 1, 12 to 20 s) and C (type 2, 30
            // to 40 s), A and B are skipped as joined. At C the type differs, so [A, B] is flushed
            // as one run and C is added alone.
            it.forEachIndexed { index, _ ->
                val item = it[index]
                val lastItem = if (index == 0) null else it[index - 1]
                val nextItem = if (index == it.size - 1) null else it[index + 1]
                // Only one group in the list, so it becomes a single model.
                if (lastItem == null && nextItem == null) {
                    //只有1个数据
                    indexes.add(index)
                    replays.add(TimelineFactory.fromGroup(item))
                } else if (lastItem == null) {
                    //第一个数据
                    if (item.recordType == nextItem!!.recordType && nextItem.tsStart - item.tsEnd <= 3000) {
                        //类型相同，并且小于3s，不做处理
                    } else {
                        // The first group does not join the next, so it stands alone and the run
                        // begins after it.
                        indexes.add(index)
                        replays.add(TimelineFactory.fromGroup(item))
                        lastIndex = index + 1
                    }
                } else if (nextItem == null) {
                    //最后一个数据
                    if (item.recordType == lastItem.recordType && item.tsStart - lastItem.tsEnd <= 3000) {
                        //最后一个数据
                        processReplays(
                            it.subList(
                                lastIndex,
                                it.size
                            )
                        )
                    } else {
                        //最后一个数据独立显示
                        processReplays(
                            it.subList(
                                lastIndex,
                                it.lastIndex
                            )
                        )
                        // The last group does not join the previous one: the run before it was
                        // flushed just above (an empty sublist adds nothing) and the last group is
                        // added alone.
                        indexes.add(index)
                        replays.add(TimelineFactory.fromGroup(item))
                    }
                } else {
                    //中间的数据
                    if (item.recordType == lastItem.recordType && item.tsStart - lastItem.tsEnd <= 3000) {
                        //类型相同，并且小于3s，不做处理
                    } else {
                        //连续显示
                        if (lastIndex != index) {
                            // The current group breaks from the previous one, so the open run
                            // [lastIndex, index) is flushed and a new run starts here.
                            processReplays(
                                it.subList(
                                    lastIndex,
                                    index
                                )
                            )
                            lastIndex = index
                        } else if (!(item.recordType == nextItem.recordType && nextItem.tsStart - item.tsEnd <= 3000)) {
                            // The group opens a new run but also does not join the next, so it is
                            // added alone and the run moves past it.
                            indexes.add(index)
                            replays.add(TimelineFactory.fromGroup(item))
                            lastIndex = index + 1
                        }
                    }
                }
            }
            replays
        }
        .map {
            //最新时间开始补无录制
            val replays = arrayListOf<TimelineModel>()
            // An empty list stays empty, with no head or tail. Otherwise a gap model goes between
            // any two models more than 2000 ms apart. A head is added when the first model starts
            // more than 3000 ms after the day start, so a first record at 00:00:05 gets one (5000
            // > 3000). A tail is added likewise before the day end.
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, _ ->
                    val item = it[index]
                    val next = it.getOrNull(index + 1)
                    replays.add(item)
                    if (next != null) {
                        if (next.startTime - item.endTime > 2000) {
                            //补无录制
                            replays.add(TimelineFactory.createGap(item, next.startTime))
                        }
                    }
                }
                //添加额外数据
                val todayStartTime = TimeUtils.getDayStart(calendar.timeInMillis, calendar.timeZone.id)
                if (it.first().startTime - todayStartTime > 3000) {
                    replays.add(0, TimelineFactory.createHead(it.first(), todayStartTime))
                }
                val todayEndTime = TimeUtils.getDayEnd(calendar.timeInMillis, calendar.timeZone.id)
                if (todayEndTime - it.last().endTime > 3000) {
                    replays.add(TimelineFactory.createTail(it.last(), todayEndTime))
                }
            }
            replays
        }
        .map {
            //边框手动渲染
            it.forEachIndexed { index, item ->
                if (item.isData) {
                    val lastItem = if (index == 0) null else it[index - 1]
                    val nextItem = if (index == it.size - 1) null else it[index + 1]
                    // Only data cells get a style: FULL when data neighbours on both sides lie
                    // within 2000 ms, FALL_START with only a close previous one, FALL_END with
                    // only a close next one. Gap, head and tail cells are not data, so they break
                    // the chain. Otherwise the style is left as it is.
                    if (lastItem != null && lastItem.isData &&
                        nextItem != null && nextItem.isData &&
                        item.startTime - lastItem.endTime <= 2000 &&
                        nextItem.startTime - item.endTime <= 2000
                    ) {
                        item.style = ReplayStyle.FULL
                    } else if (lastItem != null && lastItem.isData &&
                        item.startTime - lastItem.endTime <= 2000) {
                        item.style = ReplayStyle.FALL_START
                    } else if (nextItem != null && nextItem.isData &&
                        nextItem.startTime - item.endTime <= 2000) {
                        item.style = ReplayStyle.FALL_END
                    }
                }
            }
            it
        }
        .onEach {
            // Clears the loading flag once a finished list is emitted; postValue is used because
            // this runs off the main thread.
            loading.postValue(false)
        }.flowOn(
            Dispatchers.Default
        )

    /**
     * The mode and flag setters post asynchronously, so reading getMode().value right after a call
     * may still return the old value.
     */
    fun setModeZero() {
        mode.postValue(0)
    }

    fun setModeOne() {
        mode.postValue(1)
    }

    fun setModeTwo() {
        mode.postValue(2)
    }

    fun setFlagTrue() {
        flag.postValue(true)
    }

    fun setFlagFalse() {
        flag.postValue(false)
    }

    /**
     * Must run before groupFlow is collected or the lateinit getters are used. The calendar is
     * made in the camera's time zone at the current moment, and the loader is set to the cloud
     * source.
     */
    fun initialize(context: Context, camera: Camera) {
        this.camera = camera
        val deviceCalendar =
            Calendar.getInstance(TimeZone.getTimeZone(camera.timeConfig.tzName))
        setCalendar(deviceCalendar)
        val cloudDataFactory = CloudRecordLoader(context)
        cloudDataFactory.setSourceType(CloudRecordLoader.SOURCE_CLOUD)
        setDataFactory(cloudDataFactory)
        setAlertApiUnit(AlertApiUnit(context))
    }

    fun toggleExpanded() {
        // Flips based on the value currently held.
        expanded.postValue(!(expanded.value ?: true))
    }

    fun setAlertApiUnit(alertApiUnit: AlertApiUnit) {
        this.alertApiUnit = alertApiUnit
    }

    fun setCalendar(calendar: Calendar) {
        this.calendar = calendar
    }

    fun setDataFactory(dataFactory: CloudRecordLoader) {
        this.dataFactory = dataFactory
    }

    fun getAlertApiUnit(): AlertApiUnit {
        return alertApiUnit
    }

    /**
     * Throws if called before initialize or setCalendar.
     */
    fun getCalendar(): Calendar {
        return calendar
    }

    fun getCamera(): Camera? {
        return camera
    }

    fun getDataFactory(): CloudRecordLoader {
        return dataFactory
    }

    fun getFlag(): LiveData<Boolean> {
        return flag
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }


    fun getExpanded(): LiveData<Boolean> {
        return expanded
    }
    fun getMode(): LiveData<Int> {
        return mode
    }

    fun getLive(): LiveConfig{
        return live
    }
    fun getGroupFlow(): Flow<List<TimelineModel>> {
        return groupFlow
    }

    /** Live/replay mode of the page (0 live, 2 replay), observed by the activity. */
    val playbackMode = MutableLiveData(0)

    /**
     * One mixed cell for a run of joined record groups no longer than maxRun; a longer run is
     * cut into mixed cells of at most maxCell each.
     */
    private fun mergeGroups(maxCell: Long, maxRun: Long, groups: List<GroupListBean.GroupInfo>): List<TimelineModel> {
        if (groups.isEmpty()) return emptyList()
        // A run spanning at most maxRun becomes one cell. A longer run is cut with the smaller
        // limit: with 30 minutes and 4 hours, a 3 hour run gives one cell, while a 5 hour run
        // closes a cell whenever a group would end more than 30 minutes after the cell's first
        // start.
        val limit = if (groups.last().tsEnd - groups.first().tsStart <= maxRun) maxRun else maxCell
        val cells = arrayListOf<TimelineModel>()
        var part = arrayListOf<GroupListBean.GroupInfo>()
        fun close() {
            if (part.isEmpty()) return
            // The cell copies the first group's fields and takes its end from the last group, and
            // its duration is recomputed from these.
            val cell = TimelineFactory.fromGroup(part.first())
            cell.endTime = part.last().tsEnd
            cell.duration = cell.endTime - cell.startTime
            if (part.size > 1) {
                cell.isMixed = true
                // The list is handed over as it is; the fresh list made below keeps the next cell
                // from sharing it.
                cell.mixedList = part
            }
            cells.add(cell)
            part = arrayListOf()
        }
        for (group in groups) {
            // The check only runs while a part is open, so a single group longer than the limit
            // still becomes a cell of its own.
            if (part.isNotEmpty() && group.tsEnd - part.first().tsStart > limit) close()
            part.add(group)
        }
        close()
        return cells
    }

    private val muteState = MutableLiveData(0)
    private val fullscreenOpen = MutableLiveData(false)

    /** 1 while the live config plays muted, 0 otherwise. */
    fun getMuteState(): LiveData<Int> {
        return muteState
    }

    /** Flips the live config's mute flag and posts the new state. */
    fun toggleMute() {
        live.flagged = !live.flagged
        muteState.postValue(if (live.flagged) 1 else 0)
    }

    fun getFullscreenOpen(): LiveData<Boolean> {
        return fullscreenOpen
    }

    fun closeFullscreen() {
        fullscreenOpen.postValue(false)
    }

    /** The lens focus of a dual-lens camera: 1 the long focus, 0 the normal one. */
    val focusState = MutableLiveData(0)

    /**
     * channel() returns this mutable holder itself, so callers write the channel directly.
     */
    private val channel = MutableLiveData(0)

    /** The stream channel the live screen plays (0 the main one). */
    fun channel(): MutableLiveData<Int> = channel
}
