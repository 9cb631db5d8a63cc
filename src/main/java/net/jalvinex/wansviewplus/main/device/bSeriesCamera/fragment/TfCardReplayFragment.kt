/*
 * Plays back recordings stored on a battery camera's TF card on a scrolling time axis, and lets
 * the user delete or download parts of them. When the view is created, the camera is looked up in
 * the application's device cache and its card status decides which layout shows. A usable card
 * leads to resetTimeline if the phone reaches the camera's master over the LAN or the camera
 * supports remote TF access; resetTimeline loads the dates that have recordings and then the
 * current day's record groups. The records list caches those groups and the axis gets their spans
 * in seconds; when the axis slides, onMidTimeChanged picks the matching group, hands its stream
 * URL to the CameraReplayView, and loads another day when the slide leaves the cached one. Delete
 * and download modes reuse the axis's range selection and act on the cached groups that overlap
 * it, through the master's local address or the download manager.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.android.material.tabs.TabLayout

import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.download.TaskDownloadManager
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraReplayView
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.TimeChangeListener
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity
import net.jalvinex.wansviewplus.support.core.api.ApiConfig
import net.jalvinex.wansviewplus.support.core.api.CameraRecordApi
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApi
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.ResultCallback
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.core.bean.LanProbeBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.tools.Logger

/**
 * Works only inside BatteryPlayActivity, because onAttach casts the context to it and borrows
 * several of its views. The activity's tab bar, title, bottom bar and delete and download panels
 * are therefore driven from here as well as this fragment's own layout.
 */
class TfCardReplayFragment : BaseChildReplayFragment(), TimeChangeListener {
    private var m3u8Url: String? = null
    private var deviceId: String? = null
    private lateinit var playRootLayout: LinearLayout
    private lateinit var tfEmptyLayout: LinearLayout
    private lateinit var tfNotLanLayout: LinearLayout
    private lateinit var tfErrorText: TextView
    private lateinit var middleDateLayout: LinearLayout
    private lateinit var middleDateText: TextView
    private lateinit var deleteLayout: FrameLayout
    private lateinit var downloadLayout: FrameLayout
    private lateinit var lanRefreshLayout: FrameLayout
    private lateinit var bottomNormalLayout: RelativeLayout
    private lateinit var replayHintText: TextView  //回放提示
    private var tabLayout: TabLayout? = null
    private var playerContainer: FrameLayout? = null
    private var downloadPanel: LinearLayout? = null //选择到本地
    private var deletePanel: LinearLayout? = null //选择删除
    private var downloadButton: Button? = null //选择到本地下载
    private var deleteAllButton: Button? = null //删除全部
    private var deleteSelectedButton: Button? = null //删除选择部分

    private var bottomBar: BottomNavigationBar? = null

    private var titleText: TextView? = null
    private var timelineContainer: FrameLayout? = null
    private var playActivity: BatteryPlayActivity? = null

    /**
     * False after a reset or a jump to another segment. The first per-second tick passes false to
     * the axis and then sets it true, and only while it is true does a slide inside the same
     * segment seek the playing video.
     */
    private var timeSynced = false
    private lateinit var replayTimeAxis: ReplayTimeAxisView // 回放下方ruler 视图
    /**
     * Set from probeLan's result and passed to both record queries.
     */
    private var lanReachable = false //手机连接的路由器 是否也局域网连接了camera
    /**
     * The month is zero-based, like Calendar.MONTH: resetTimeline copies it from Calendar, and
     * onMidTimeChanged subtracts one from the formatted month.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    private var keepDays = 0
    /**
     * Dates that have recordings, as returned by getAlarmCalendar and sorted ascending. It stays
     * null until that call succeeds, and the calendar then receives a null list.
     */
    private var recordDates: List<String>? = null
    /**
     * Cleared only when clearOnLoad is set; otherwise loadRecordsAt appends each newly loaded day,
     * so the list can span several days, in server order. tsStart and tsEnd are compared with axis
     * seconds times 1000, so they are milliseconds.
     */
    private val records = ArrayList<GroupInfo>()   // 记录的Group信息 一天的记录


    /**
     * Every load and delete keys its spinner as LOADING, so a dismiss of that key clears whichever
     * call showed it.
     */
    private val progressDialogManager = DialogManager.getInstance()
    private var camera: Camera? = null

    private lateinit var scaleAnimation: LottieAnimationView
    private var playerController: CameraReplayView? = null
    private var recordApi: CameraRecordApi? = null
    private var cloudApi: CloudStorageApi? = null


    private var pendingRestart = false
    /**
     * A millisecond time inside the day last reached by a slide, or the start of the first loaded
     * group. A slide into a different day triggers a load, and deleteAllRecords uses this value to
     * pick the day to clear.
     */
    private var lastPlayTime: Long = 0 //上次播放的时间点
    /**
     * Bounds of the range selected on the axis. Both become -1 when a download-mode selection
     * exceeds ten minutes, and downloadRecords rejects that.
     */
    private var selectionStart: Long = 0
    private var selectionEnd: Long = 0
    /**
     * Makes the first completed group query, whether it succeeds or fails, play the enlarge
     * animation once.
     */
    private var initialLoad = true

    /**
     * While this is true, the next loadRecordsAt empties the cache, and its result centres the
     * axis and prepares the first group. The result handler then turns it off, so later loads
     * append. setSelectedDate and resetTimeline turn it back on.
     */
    private var clearOnLoad = true
    /**
     * Starts at 0, the same value as downloadMode, so the ten-minute limit in onSelectRangeChanged
     * applies until delete mode sets it to playMode.
     */
    private var mode = 0 //删除 下载模式切换
    /**
     * Axis start time, in seconds, of the segment that the last slide callback reported.
     * onMidTimeChanged compares the next startTime with it to tell a jump to another segment from
     * a slide inside the same one.
     */
    private var boundaryTime: Long = 0

    private var downloadMode = 0

    private var playMode = 1

    private var lastSecond = 0 //上次播放时间的刻度
    /**
     * Set through setAutoPlay; resumePlayback shows the player container and bottom bar only when
     * it is true.
     */
    private var showBottomBar = true


    /**
     * The cast throws ClassCastException under any other host activity. Binding the activity's
     * views at attach time makes them ready before onViewCreated runs bindListeners, which sets
     * click listeners on the borrowed buttons.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        playActivity = context as BatteryPlayActivity
        bindActivityViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tf_replay, null)
    }

    /**
     * The order matters. initView fills the lateinit views the other steps use, initCamera loads
     * the camera that setupPlayer passes to the player, and bindListeners needs the player to
     * exist. initCamera may start an async LAN probe whose callback reaches loadRecordDates, and
     * that reads the player's local port.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            deviceId = arguments?.getString("deviceId")
        }
        initView(view)
        initCamera()
        setupPlayer()
        bindListeners()


    }

    override fun onDestroy() {
        super.onDestroy()
        playerController?.release()
    }

    /**
     * Only a replay that is playing is torn down. It is left not playing, with isReplayPending set
     * and the cover shown; nothing in this class restarts it on resume.
     */
    override fun onPause() {
        super.onPause()
        if (playerController?.isPlaying() == true) {
            playerController?.destroy()
            playerController?.isReplayPending = true
            playerController?.resetPlayButtons()
            playerController?.showCoverImage()
        }
    }

    /**
     * Request code 10 is the one bindListeners uses to open CalendarActivity. A missing extra
     * falls back to the current selection, so a result that carries only a day keeps the year and
     * month. An invalid date is ignored and playback is left untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            if (data == null) {
                return
            }
            val year = data.getIntExtra("year", selectedYear)
            val month = data.getIntExtra("month", selectedMonth)
            val day = data.getIntExtra("day", selectedDay)
            if (TimeUtils.isInvalidDate(year, month, day)) {
                return
            }
            playerController?.pause()
            setSelectedDate(year, month, day)
        }
    }

    /**
     * Advances the axis at most once per whole second of playback time. Times of 12000 and 12900
     * ms both give 12 and tick once; 13001 gives 13 and ticks again. The first tick after
     * timeSynced was cleared passes false, and every later one passes true.
     */
    override fun onTimeChange(time: Long) {
        var currRealSecond = (time / 1000).toInt()
        if (lastSecond != currRealSecond) {
            lastSecond = currRealSecond
            replayTimeAxis.tick(timeSynced)
            timeSynced = true
        }
    }

    /**
     * Fills the lateinit views, so it must run before any other method that touches them.
     */
    private fun initView(view: View) {
        playRootLayout = view.findViewById(R.id.ll_play_root)
        tfEmptyLayout = view.findViewById(R.id.ll_tf_empty)
        tfNotLanLayout = view.findViewById(R.id.ll_tf_not_lan)
        middleDateLayout = view.findViewById(R.id.ll_middle_date)
        deleteLayout = view.findViewById(R.id.fl_delete)
        downloadLayout = view.findViewById(R.id.fl_download)
        lanRefreshLayout = view.findViewById(R.id.fl_lan_refresh)
        bottomNormalLayout = view.findViewById(R.id.rl_bottom_normal)
        tfErrorText = view.findViewById(R.id.tv_tf_error)
        middleDateText = view.findViewById(R.id.tv_middle_date)
        replayHintText = view.findViewById(R.id.tv_replay_bottom_hint)
        replayTimeAxis = view.findViewById(R.id.replay_time)
        scaleAnimation = view.findViewById(R.id.lav_scale)
    }

    private fun bindActivityViews() {
        tabLayout = playActivity?.tabLayout
        playerContainer = playActivity?.bottomLayout
        downloadPanel = playActivity?.downloadLayout
        deletePanel = playActivity?.deleteLayout
        deleteSelectedButton = playActivity?.deleteButton
        downloadButton = playActivity?.downloadButton
        deleteAllButton = playActivity?.deleteDayButton
        bottomBar = playActivity?.bottomBar
        titleText = playActivity?.tvTitle
        timelineContainer = playActivity?.settingLayout
    }

    /**
     * Maps the card status code to one of three layouts: the player, the empty-card message or the
     * not-on-LAN notice. Every branch except 2 shows a message and dismisses the loading dialog
     * itself. For 2 the decision waits for probeLan, which dismisses the dialog. A null camera or
     * card config leaves every layout as it is.
     */
    fun updateTfCardStatus() {
        if (camera?.tfcardConfig == null) {
            return
        }
        when (camera!!.tfcardConfig.status) {
            1 -> {
                playRootLayout.visibility = View.GONE
                tfEmptyLayout.visibility = View.VISIBLE
                tfErrorText.setText(R.string.play_TFCard_not_inserted)
                tfNotLanLayout.visibility = View.GONE
                progressDialogManager.dismiss("LOADING", 0)
            }
            2 -> {
                // With status 2 the player is shown when the probe reaches the camera, or else
                // when the camera supports remote TF access, and resetTimeline then starts loading
                // records. Otherwise the not-on-LAN notice shows, and lanRefreshLayout offers a
                // new probe.
                probeLan(object : LanProbeCallback {
                    override fun onLanProbed(reachable: Boolean) {
                        if (reachable) {
                            playRootLayout.visibility = View.VISIBLE
                            tfEmptyLayout.visibility = View.GONE
                            tfNotLanLayout.visibility = View.GONE
                            resetTimeline()
                        } else {
                            if (camera!!.isSupportRemoteTf()) {
                                playRootLayout.visibility = View.VISIBLE
                                tfEmptyLayout.visibility = View.GONE
                                tfNotLanLayout.visibility = View.GONE
                                resetTimeline()
                            } else {
                                playRootLayout.visibility = View.GONE
                                tfEmptyLayout.visibility = View.GONE
                                tfNotLanLayout.visibility = View.VISIBLE
                                progressDialogManager.dismiss("LOADING", 0)
                            }
                        }
                    }
                })
            }
            4 -> {
                playRootLayout.visibility = View.GONE
                tfEmptyLayout.visibility = View.VISIBLE
                tfErrorText.setText(R.string.play_TFCard_deleting)
                tfNotLanLayout.visibility = View.GONE
                progressDialogManager.dismiss("LOADING", 0)
            }
            5 -> {
                playRootLayout.visibility = View.GONE
                tfEmptyLayout.visibility = View.VISIBLE
                tfErrorText.setText(R.string.play_TFCard_formating)
                tfNotLanLayout.visibility = View.GONE
                progressDialogManager.dismiss("LOADING", 0)
            }
            6 -> {
                playRootLayout.visibility = View.GONE
                tfEmptyLayout.visibility = View.VISIBLE
                tfErrorText.setText(R.string.play_TFCard_file_system_not_supported)
                tfNotLanLayout.visibility = View.GONE
                progressDialogManager.dismiss("LOADING", 0)
            }
            else -> {
                playRootLayout.visibility = View.GONE
                tfEmptyLayout.visibility = View.VISIBLE
                tfErrorText.setText(R.string.play_TFCard_unusual)
                tfNotLanLayout.visibility = View.GONE
                progressDialogManager.dismiss("LOADING", 0)
            }
        }
    }


    /**
     * The player view is created once and reused. Each call wraps it in a new full-width,
     * wrap-height frame (-1 and -2 are MATCH_PARENT and WRAP_CONTENT) inserted at index 0, making
     * it the first child of playRootLayout. The axis timezone is set only when the camera has a
     * time config.
     */
    fun setupPlayer() {
        val ctx = tfNotLanLayout.getContext()
        val wrapper = FrameLayout(ctx)
        wrapper.setLayoutParams(FrameLayout.LayoutParams(-1, -2))
        if (playerController == null) {
            playerController = CameraReplayView(playActivity, camera, 1)
            playerController!!.setProgressVisibility(View.GONE)
        }
        wrapper.addView(playerController?.rootView)
        playRootLayout.addView(wrapper, 0)
        replayTimeAxis.currentMode = ReplayTimeAxisView.Mode.Play
        if (camera?.timeConfig != null) {
            replayTimeAxis.setTimeZone(camera?.timeConfig?.tzName)
        }
    }


    /**
     * Restores the normal play layout after delete or download mode: the axis returns to Play
     * mode, tabs show instead of the title, and the normal bottom controls show instead of the
     * hint. With showBottomBar false, the player container becomes INVISIBLE and so keeps its
     * space, and the bottom bar's visibility is left as it was.
     */
    override fun resumePlayback() {
        deletePanel?.visibility = View.GONE
        downloadPanel?.visibility = View.GONE
        replayTimeAxis.currentMode = ReplayTimeAxisView.Mode.Play
        titleText?.visibility = View.GONE
        tabLayout?.visibility = View.VISIBLE
        timelineContainer?.visibility = View.INVISIBLE
        bottomNormalLayout.visibility = View.VISIBLE
        replayHintText.visibility = View.GONE
        if (showBottomBar) {
            playerContainer?.visibility = View.VISIBLE
            bottomBar?.visibility = View.VISIBLE
            downloadPanel?.visibility = View.GONE
            deletePanel?.visibility = View.GONE
        } else {
            playerContainer?.run {
                visibility = View.INVISIBLE
            }
        }
    }

    override fun pausePlayback() {
        playerController?.enterPortrait()
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        showBottomBar = autoPlay
    }

    /**
     * Reads the camera from the application cache by the deviceId argument. A missing entry leaves
     * camera null, and updateTfCardStatus then returns without changing any layout.
     */
    fun initCamera() {
        camera = MainApplication.getInstance().deviceCache[deviceId]
        recordApi = CameraRecordApi(playActivity)
        cloudApi = CloudStorageApi(playActivity)
        updateTfCardStatus()
    }

    /**
     * Wires the player, the borrowed activity buttons and the axis to this fragment; it runs once
     * per view creation.
     */
    fun bindListeners() {
        playerController?.setTimeChangeListener(this)
        playerController?.setCallback(object : CameraReplayView.PlayerCallback {
            override fun onEnterFullScreen() {
                playActivity?.hideControls()
            }

            override fun onSecondTick() {
            }

            override fun onExitFullScreen() {
                playActivity?.showControls()
            }

            override fun onMicPermissionMissing() {
            }
        })
        // The lottie view is shown for each zoom or first-load animation, and hidden again here
        // when the animation ends.
        scaleAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                scaleAnimation.visibility = View.GONE
            }
        })
        // Opens the calendar with the camera's timezone, keepDays and a copy of recordDates; the
        // result comes back through onActivityResult under request code 10. The camera and its
        // time config must be non-null here, because of the !!.
        middleDateLayout.setOnClickListener {
            val intent = Intent(playActivity, CalendarActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra(
                "tzName",
                camera!!.timeConfig.tzName
            )
            intent.putExtra("keepDays", keepDays)
            var dates: ArrayList<String>? = null
            var dateList = recordDates
            if (dateList != null) {
                dates = ArrayList(dateList)
            }
            intent.putStringArrayListExtra("recordDates", dates)
            startActivityForResult(intent, 10)
        }
        // Delete mode: mode becomes playMode, so range selections are not length-limited, and the
        // axis switches to the same DownLoad mode that download uses. deletePanel replaces the
        // bottom bar, and the hint text replaces the normal controls.
        deleteLayout.setOnClickListener { view: View? ->
            titleText?.visibility = View.VISIBLE
            tabLayout?.visibility = View.GONE
            timelineContainer?.visibility = View.INVISIBLE
            titleText?.setText(R.string.play_title_delete)
            bottomNormalLayout.visibility = View.GONE
            replayHintText.visibility = View.VISIBLE
            replayHintText.setText(R.string.play_delete_tip)
            replayTimeAxis.currentMode = ReplayTimeAxisView.Mode.DownLoad
            mode = playMode
            playerContainer?.run {
                visibility = View.VISIBLE
            }
            bottomBar?.run {
                visibility = View.GONE
            }
            downloadPanel?.run {
                visibility = View.GONE
            }
            deletePanel?.run {
                visibility = View.VISIBLE
            }
        }
        // Download mode: the same layout change as delete mode, but with downloadPanel. mode
        // becomes downloadMode, so selections longer than ten minutes are rejected.
        downloadLayout.setOnClickListener { view: View? ->
            titleText?.visibility = View.VISIBLE
            tabLayout?.visibility = View.GONE
            timelineContainer?.visibility = View.INVISIBLE
            titleText?.setText(R.string.play_title_download)
            bottomNormalLayout.visibility = View.GONE
            replayHintText.visibility = View.VISIBLE
            replayHintText.setText(R.string.play_download_tip)
            replayTimeAxis.currentMode = ReplayTimeAxisView.Mode.DownLoad
            mode = downloadMode
            playerContainer?.run {
                visibility = View.VISIBLE
            }
            bottomBar?.run {
                visibility = View.GONE
            }
            downloadPanel?.run {
                visibility = View.VISIBLE
            }
            deletePanel?.run {
                visibility = View.GONE
            }

        }
        deleteAllButton?.setOnClickListener { view: View? -> deleteAllRecords() }
        deleteSelectedButton?.setOnClickListener { view: View? -> deleteSelectedRecords() }
        downloadButton?.setOnClickListener { view: View? -> downloadRecords() }
        // Unlike updateTfCardStatus, a retry here shows the player only when the LAN probe
        // succeeds; remote TF support is not checked.
        lanRefreshLayout.setOnClickListener {
            probeLan(object : LanProbeCallback {
                override fun onLanProbed(reachable: Boolean) {
                    if (reachable) {
                        playRootLayout.visibility = View.VISIBLE
                        tfEmptyLayout.visibility = View.GONE
                        tfNotLanLayout.visibility = View.GONE
                        resetTimeline()
                    } else {
                        playRootLayout.visibility = View.GONE
                        tfEmptyLayout.visibility = View.GONE
                        tfNotLanLayout.visibility = View.VISIBLE
                    }
                }
            })
        }
        replayTimeAxis.setOnSlideListener(object : ReplayTimeAxisView.OnSlideListener {
            // startTime is the segment start in axis seconds and is matched against tsStart after
            // multiplying by 1000. A changed startTime, or a zero on either side, counts as a move
            // to another segment and prepares the player again. An unchanged one means a slide
            // inside the current segment.
            override fun onMidTimeChanged(midTime: Long, startTime: Long, position: Float) {
                if (boundaryTime == 0L || startTime == 0L || boundaryTime != startTime) {
                    timeSynced = false
                    Logger.debug(
                        "position---test",
                        "midTime:$midTime\t\tstartTime:$startTime\t\tposition:$position"
                    )
                    // The first eight characters of formatDate(midTime) are read as year, month
                    // and day, in that order. The month is reduced by one to match Calendar's
                    // zero-based months.
                    val currentDate = TimeUtils.formatDate(TimeUtils.formatDate(midTime))
                    selectedYear = TimeUtils.formatDate(midTime).substring(0, 4).toInt()
                    selectedMonth = TimeUtils.formatDate(midTime).substring(4, 6).toInt() - 1
                    selectedDay = TimeUtils.formatDate(midTime).substring(6, 8).toInt()
                    middleDateText.text = currentDate
                    val startTimeMsec = startTime * 1000
                    // If no cached group starts exactly at that second, the player is left without
                    // a URL and shows the default cover.
                    val targetRecord = findRecordByStart(startTimeMsec)
                    playerController?.showCoverImage()
                    if (targetRecord != null) {
                        m3u8Url = targetRecord.m3u8Url
                        pendingRestart = true
                        if (playerController?.isPlaying() ?: false) {
                            playerController?.stop()
                            playerController?.resetPlayButtons()
                        }
                        playRecordSegment(targetRecord)
                    } else {
                        m3u8Url = null
                        pendingRestart = true
                        playerController?.showDefaultCover()
                        playerController?.videoUrl = m3u8Url
                    }
                    // Only a slide into another day queries the device, and loadRecordsAt, with
                    // clearOnLoad off, returns at once if that day is already cached.
                    if (!TimeUtils.isSameDay(lastPlayTime, midTime)) {
                        lastPlayTime = midTime
                        loadRecordsAt(midTime)
                    }
                    if (playerController!!.isPlaying()) {
                        playerController?.showCover()
                    }
                } else {
                    // Within the same segment, the axis position is passed to the video only after
                    // the first tick has synced the axis, and only while it plays.
                    if (timeSynced) {
                        val videoView = playerController?.videoView
                        if (videoView != null && videoView.isPlaying) {
                            videoView.setposition(position)
                        }
                    }
                }
                // Updated on every call, so the next call compares against the latest segment.
                boundaryTime = startTime
            }

            // Example in download mode: a 300000 ms range is kept, while a 900000 ms range exceeds
            // the 600000 ms limit and stores -1 for both ends.
            override fun onSelectRangeChanged(startMillis: Long, endMillis: Long) {
                if (mode == downloadMode && endMillis - startMillis > 600 * 1000) {
                    selectionStart = -1
                    selectionEnd = -1
                } else {
                    selectionStart = startMillis
                    selectionEnd = endMillis
                }
            }

            // direction 0 plays shrink.json and 1 plays enlarge.json. Any other value shows the
            // view with whatever animation it last had. An animation that is already running is
            // not restarted.
            override fun onModeChanged(direction: Int) {
                scaleAnimation.visibility = View.VISIBLE
                if (direction == 0) {
                    scaleAnimation.setAnimation("shrink.json")
                } else if (direction == 1) {
                    scaleAnimation.setAnimation("enlarge.json")
                }
                if (!scaleAnimation.isAnimating) {
                    scaleAnimation.playAnimation()
                }
            }
        })
    }

    /**
     * Linear scan for an exact start-time match in milliseconds, and the first match wins. A time
     * inside a group but not at its start finds nothing.
     */
    private fun findRecordByStart(startTimeMsec: Long): GroupListBean.GroupInfo? {
        if (records.isNotEmpty()) {
            for (i in records.indices) {
                if (records[i].tsStart == startTimeMsec) {
                    return records[i]
                }
            }
        }
        return null
    }

    /**
     * Prepares the player for a group without starting it: the URL comes from the group, replay is
     * marked pending, the cover comes from its intra picture and progress goes back to 0. A null
     * group clears the URL.
     */
    private fun playRecordSegment(record: GroupListBean.GroupInfo?) {
        playerController?.onVisibilityChanged(false)
        playerController?.videoUrl = record?.m3u8Url
        playerController?.isReplayPending = true
        playerController?.showCoverImage()
        playerController?.loadCover(record?.intraPicture)
        playerController?.setProgress(0)
    }



    /**
     * Probes the camera through its master's local direct probe URL with a 3000 ms timeout, and
     * records the result in lanReachable before calling back. The loading dialog shows first. The
     * callback and the dismissal happen only when the master is in the device cache.
     */
    private fun probeLan(callback: LanProbeCallback) {
        progressDialogManager.showWithTimeout("LOADING", playActivity, 250000)
        val deviceCache = MainApplication.getInstance().deviceCache
        val master = deviceCache[camera?.master]
        if (master != null) {
            DeviceApiUnit(playActivity).lanProbe(
                master.networkConfig.localDirectProbeUrl,
                camera?.deviceId,
                (1000 * 3).toLong(),
                object : ResultCallback<LanProbeBean?> {
                    override fun onSuccess(data: LanProbeBean?) {
                        progressDialogManager.dismiss("LOADING", 0)
                        lanReachable = true
                        callback.onLanProbed(true)
                    }

                    override fun onFail(code: Int, error: String) {
                        progressDialogManager.dismiss("LOADING", 0)
                        lanReachable = false
                        callback.onLanProbed(false)
                    }
                })
        }
    }

    /**
     * Result of probeLan: true when the probe call succeeded.
     */
    interface LanProbeCallback {
        fun onLanProbed(reachable: Boolean)
    }


    /**
     * Fetches the record groups of the whole day that holds timestamp, with the day's bounds
     * computed in the camera's timezone. With clearOnLoad off, the request is skipped when any
     * cached group starts on that day. The player's media must exist, since the !! throws
     * otherwise.
     */
    private fun loadRecordsAt(timestamp: Long) {
        if (clearOnLoad) {
            records.clear()
        } else {
            for (group: GroupInfo in records) {
                if (TimeUtils.isSameDay(group.tsStart, timestamp)) {
                    progressDialogManager.dismiss("LOADING", 0)
                    return
                }
            }
        }
        // The manager can still track a LOADING dialog that is no longer on screen; in that case
        // it is shown again. Otherwise a new one starts with a 250000 ms timeout.
        if (progressDialogManager.isShowing("LOADING")) {
            val dialog = progressDialogManager.getDialog("LOADING")
            if (!dialog!!.isShowing) progressDialogManager.showWithTimeout(
                "LOADING",
                playActivity,
                250000
            )
        } else {
            progressDialogManager.showWithTimeout("LOADING", playActivity, 250000)
        }
        val deviceCache = MainApplication.getInstance().deviceCache
        val master = deviceCache[camera?.master]
        if (master != null) {
            // The query targets the phone's own loopback address, at the port the player's media
            // reports as localTFPort.
            val customMediaUrl = "127.0.0.1:${playerController?.videoView?.customMedia!!.localTFPort}"
            recordApi?.getGroupList(
                customMediaUrl,
                deviceId,
                camera?.accessKey,
                camera?.timeConfig?.tzValue,
                TimeUtils.getDayStart(timestamp, camera?.timeConfig?.tzName),
                TimeUtils.getDayEnd(timestamp, camera?.timeConfig?.tzName),
                lanReachable,
                object : ResultCallback<GroupListBean?> {
                    override fun onSuccess(data: GroupListBean?) {
                        progressDialogManager.dismiss("LOADING", 0)
                        if (initialLoad) {
                            scaleAnimation.visibility = View.VISIBLE
                            scaleAnimation.setAnimation("enlarge.json")
                            if (!scaleAnimation.isAnimating) {
                                scaleAnimation.playAnimation()
                            }
                            initialLoad = false
                        }
                        // The ranges are rebuilt from the whole cache, not only this day, so the
                        // axis keeps days loaded earlier. Divided by 1000, a group from 3600000 to
                        // 3660000 ms becomes the pair 3600 to 3660 seconds.
                        if (data?.groups != null && data.groups.isNotEmpty()) {
                            records.addAll(data.groups)
                            val timeRanges: MutableList<Pair<Long, Long>> =
                                java.util.ArrayList<Pair<Long, Long>>()
                            for (i in 0 until records.size) {
                                timeRanges.add(
                                    Pair<Long, Long>(
                                        records[i].tsStart / 1000,
                                        records[i].tsEnd / 1000
                                    )
                                )
                                // On a fresh load, the first returned group centres the axis and
                                // is prepared for playback. boundaryTime gets its start in
                                // seconds, so a later slide report with that start counts as the
                                // same segment.
                                if (clearOnLoad && i == 0) {
                                    clearOnLoad = false
                                    replayTimeAxis.setMidTimeStamp(data.groups[i].tsStart)
                                    boundaryTime = data.groups[i].tsStart / 1000
                                    lastPlayTime = data.groups[i].tsStart
                                    m3u8Url = data.groups[i].m3u8Url
                                    pendingRestart = true
                                    playRecordSegment(data.groups[i])
                                }
                            }
                            replayTimeAxis.setRecordList(timeRanges)
                        } else {
                            // On a fresh load, an empty day centres the axis at the day's start
                            // and resets the cover. The axis record list is not updated in this
                            // branch.
                            if (clearOnLoad) {
                                clearOnLoad = false
                                m3u8Url = null
                                pendingRestart = true
                                replayTimeAxis.setMidTimeStamp(
                                    TimeUtils.getDayStart(
                                        timestamp,
                                        camera?.timeConfig?.tzName
                                    )
                                )
                                playerController?.showCoverImage()
                                playerController?.resetCover()
                            }
                        }
                    }

                    // On failure nothing is added, but a fresh load still centres the axis at the
                    // start of the requested day.
                    override fun onFail(code: Int, error: String) {
                        progressDialogManager.dismiss("LOADING", 0)
                        if (initialLoad) {
                            scaleAnimation.visibility = View.VISIBLE
                            scaleAnimation.setAnimation("enlarge.json")
                            if (!scaleAnimation.isAnimating) {
                                scaleAnimation.playAnimation()
                            }
                            initialLoad = false
                        }
                        if (clearOnLoad) {
                            clearOnLoad = false
                            replayTimeAxis.setMidTimeStamp(
                                TimeUtils.getDayStart(
                                    timestamp,
                                    camera?.timeConfig?.tzName
                                )
                            )
                        }
                    }
                })
        }
    }

    /**
     * Turns a calendar pick into the start of that day, with the camera's timezone set and the
     * time fields zeroed, and reloads from scratch. clearOnLoad is set, so the cache is replaced
     * and the day's first group is prepared.
     */
    private fun setSelectedDate(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        val calendar = Calendar.getInstance()
        // Sets YEAR, MONTH and DAY_OF_MONTH at once. The month is zero-based here, as everywhere
        // in this class.
        calendar[year, month] = day
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.MILLISECOND] = 0
        middleDateText.text = TimeUtils.formatDate(TimeUtils.formatDate(calendar.timeInMillis))
        clearOnLoad = true
        loadRecordsAt(calendar.timeInMillis)
    }

    /**
     * Needs the same master entry and local port as loadRecordsAt. On success it stores and sorts
     * the date list, then loads the day of the current instant. On failure it only dismisses the
     * dialog, so no records load.
     */
    private fun loadRecordDates() {
        if (progressDialogManager.isShowing("LOADING")) {
            val dialog = progressDialogManager.getDialog("LOADING")
            if (!dialog!!.isShowing) progressDialogManager.showWithTimeout(
                "LOADING",
                playActivity,
                250000
            )
        } else {
            progressDialogManager.showWithTimeout("LOADING", playActivity, 250000)
        }
        val deviceCache = MainApplication.getInstance().deviceCache
        if (deviceCache[camera?.master] != null) {
            val customMediaUrl = "127.0.0.1:${playerController?.videoView?.customMedia!!.localTFPort}"
            recordApi?.getAlarmCalendar(
                customMediaUrl,
                deviceId,
                camera?.accessKey,
                camera?.timeConfig?.tzValue,
                lanReachable,
                object : ResultCallback<List<String>?> {
                    override fun onSuccess(data: List<String>?) {
                        recordDates = data
                        // Plain string ordering: dates come out in time order only when they share
                        // a fixed-width, year-first format.
                        Collections.sort(recordDates, Comparator<String> { first, second -> first.compareTo(second) })
                        val calendar = Calendar.getInstance()
                        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
                        loadRecordsAt(calendar.timeInMillis)
                    }

                    override fun onFail(code: Int, error: String) {
                        progressDialogManager.dismiss("LOADING", 0)
                    }
                })
        }
    }

    /**
     * Returns the view to today in the camera's timezone. The cache is emptied, clearOnLoad and
     * timeSynced are reset and the axis is centred on today's start; loadRecordDates then chains
     * into loading today's groups.
     */
    private fun resetTimeline() {
        playerController?.showCover()
        playerController?.showCoverImage()
        playerController?.run {
            resetCover()
        }
        clearOnLoad = true
        timeSynced = false
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        selectedYear = calendar[Calendar.YEAR]
        selectedMonth = calendar[Calendar.MONTH]
        selectedDay = calendar[Calendar.DAY_OF_MONTH]
        records.clear()
        replayTimeAxis.setMidTimeStamp(
            TimeUtils.getDayStart(
                calendar.timeInMillis,
                camera?.timeConfig?.tzName
            )
        )
        middleDateText.text = TimeUtils.formatDate(TimeUtils.formatDate(System.currentTimeMillis()))
        loadRecordDates()
    }

    /**
     * Deletes one contiguous span on the device, from the first to the last cached group (in cache
     * order) that overlaps the selection, edges included. For example, a group ending at 200000 ms
     * is taken for a selection starting at 200000. That span must start and end on the same day.
     */
    private fun deleteSelectedRecords() {
        if (records.size <= 0) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_group_video_no_video_aera)
            return
        }
        var firstRecord: GroupInfo? = null
        var lastRecord: GroupInfo? = null
        val selectedRecords = ArrayList<GroupInfo>()
        var hasFirst = false
        for (group: GroupInfo in records) {
            val groupStart: Long = group.tsStart
            val groupEnd: Long = group.tsEnd
            if (groupEnd >= selectionStart && groupStart <= selectionEnd) {
                if (!hasFirst) {
                    firstRecord = group
                    hasFirst = true
                }
                lastRecord = group
                selectedRecords.add(group)
            }
        }
        if (firstRecord == null) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_group_video_no_video_aera)
            return
        }
        // lastRecord is non-null whenever firstRecord is, because both are set on the first match.
        if (!TimeUtils.isSameDay(firstRecord.tsStart, lastRecord!!.tsEnd)) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_delete_too_long)
            return
        }
        progressDialogManager.showWithTimeout("LOADING", playActivity, 250000)
        val deviceCache = MainApplication.getInstance().deviceCache
        val master = deviceCache[camera?.master]
        if (master != null) {
            // The request goes directly to the master's local IP on port 80.
            val url = "http://" + master.networkConfig.localIp + ":80/api" + ApiConfig.removeGroupsPath
            cloudApi?.deleteGroups(
                url,
                deviceId,
                camera?.accessKey,
                camera?.timeConfig?.tzName,
                camera?.timeConfig?.tzValue,
                firstRecord,
                lastRecord,
                object : ResultCallback<Any?> {
                    override fun onFail(code: Int, error: String) {
                        progressDialogManager.dismiss("LOADING", 0)
                        resumePlayback()
                        ToastUtil.showSnackbar(playRootLayout, error)
                    }

                    override fun onSuccess(data: Any?) {
                        progressDialogManager.dismiss("LOADING", 0)
                        // After success, the axis drops the selected groups and the cache removes
                        // them. The player is then given the latest remaining group, or nothing,
                        // with the axis at the start of the selection's day.
                        resumePlayback()
                        ToastUtil.showSnackbar(playRootLayout, R.string.common_success)
                        val timeRanges: MutableList<Pair<Long, Long>> =
                            java.util.ArrayList<Pair<Long, Long>>()
                        for (group: GroupInfo in records) {
                            // The axis is rebuilt without the selected records.
                            if (selectedRecords.contains(group)) {
                                continue
                            }
                            timeRanges.add(
                                Pair<Long, Long>(
                                    group.tsStart / 1000,
                                    group.tsEnd / 1000
                                )
                            )
                        }
                        replayTimeAxis.setRecordList(timeRanges)
                        if (selectedRecords.size > 0) {
                            records.removeAll(selectedRecords)
                            if (records.size > 0) {
                                replayTimeAxis.setMidTimeStamp(records[records.size - 1].tsStart)
                                playRecordSegment(records[records.size - 1])
                            } else {
                                replayTimeAxis.setMidTimeStamp(
                                    TimeUtils.getDayStart(
                                        selectionStart,
                                        camera?.timeConfig?.tzName
                                    )
                                )
                                playRecordSegment(null)
                            }
                        }
                        // Runs after the segment above was prepared: a stream that is still
                        // playing is destroyed, and the default cover is shown.
                        if (playerController?.videoView?.isPlaying ?: false) {
                            playerController?.destroy()
                            timeSynced = false
                            m3u8Url = null
                            pendingRestart = true
                            playerController?.showCoverImage()
                            playerController?.showDefaultCover()
                        }
                    }
                })
        }
    }

    /**
     * Needs at least one cached group on lastPlayTime's day; otherwise, as with an empty cache, it
     * only shows a snackbar.
     */
    private fun deleteAllRecords() {
        if (records.size <= 0) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_group_video_no_video_aera)
            return
        }
        // The range runs from the first to the last cached record of the day in view; records of
        // other days, appended by loadRecordsAt when clearOnLoad is off, are left alone.
        val dayRecords = records.filter { TimeUtils.isSameDay(it.tsStart, lastPlayTime) }.sortedBy { it.tsStart }
        if (dayRecords.isEmpty()) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_group_video_no_video_aera)
            return
        }
        val startRecord: GroupInfo = dayRecords[0]
        val endRecord: GroupInfo = dayRecords[dayRecords.size - 1]
        DialogManager.getInstance().showWithTimeout("LOADING", playActivity, 250000)
        val deviceCache = MainApplication.getInstance().deviceCache
        val master = deviceCache[camera?.master]
        if (master != null) {
            val url = "http://" + master.networkConfig.localIp + ":80/api" + ApiConfig.removeGroupsPath
            cloudApi?.deleteGroups(
                url,
                deviceId,
                camera?.accessKey,
                camera?.timeConfig?.tzName,
                camera?.timeConfig?.tzValue,
                startRecord,
                endRecord,
                object : ResultCallback<Any?> {
                    override fun onFail(code: Int, error: String) {
                        DialogManager.getInstance().dismiss("LOADING", 0)
                        resumePlayback()
                        ToastUtil.showSnackbar(playRootLayout, error)
                    }

                    override fun onSuccess(data: Any?) {
                        DialogManager.getInstance().dismiss("LOADING", 0)
                        resumePlayback()
                        ToastUtil.showSnackbar(playRootLayout, R.string.common_success)
                        // Only that day's groups leave the cache. The axis is rebuilt from the
                        // rest in seconds, and playback stops with the player's URL cleared.
                        records.removeAll(dayRecords)
                        replayTimeAxis.setRecordList(records.map { Pair<Long, Long>(it.tsStart / 1000, it.tsEnd / 1000) }.toMutableList())
                        playerController?.run {
                            if (isPlaying()) {
                                destroy()
                            }
                            timeSynced = false
                            videoUrl = null
                            pendingRestart = true
                            showCoverImage()
                            showDefaultCover()
                        }
                    }
                })
        }
    }

    /**
     * Rejects a selection that onSelectRangeChanged marked -1 before looking at the cache, then
     * queues every overlapping cached group for download. resumePlayback runs whether or not
     * anything was queued, but not after the two early returns.
     */
    private fun downloadRecords() {
        if (selectionStart == -1L || selectionEnd == -1L) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_download_too_long)
            return
        }
        if (records.size <= 0) {
            ToastUtil.showSnackbar(playRootLayout, R.string.play_group_video_no_video_aera)
            return
        }
        val selectedRecords = ArrayList<GroupInfo>()
        val groupId = StringBuilder()
        for (group: GroupInfo in records) {
            val groupStart: Long = group.tsStart
            val groupEnd: Long = group.tsEnd
            // With whole-number times, groupStart + 1 <= selectionStart is the same as groupStart
            // < selectionStart. A record is taken when it straddles either end of the selection or
            // lies inside it, the selection's edges included.
            if (groupStart + 1 <= selectionStart && groupEnd > selectionStart || groupStart + 1 <= selectionEnd && groupEnd > selectionEnd || groupStart >= selectionStart && groupEnd <= selectionEnd) {
                // A group without a device id gets this fragment's deviceId; the cached object
                // itself is changed.
                if (TextUtils.isEmpty(group.did)) {
                    group.did = deviceId
                }
                selectedRecords.add(group)
            }
        }
        if (selectedRecords.size == 0) ToastUtil.showSnackbar(
            playRootLayout,
            R.string.play_group_video_no_video_aera
        ) else {
            // The group id is the first start followed by the last end, as digits: a start of 1000
            // and an end of 5000 give 10005000.
            groupId.append(selectedRecords[0].tsStart).append(selectedRecords[selectedRecords.size - 1].tsEnd)
            // The port argument casts the player's media to VlcMedia, so any other media type
            // throws ClassCastException here.
            TaskDownloadManager.getInstance()
                .downloadGroupWithCheck(
                    selectedRecords,
                    groupId.toString(),
                    1,
                    (playerController?.videoView?.customMedia as VlcMedia).localTFPort
                )
        }
        resumePlayback()
    }

    companion object {
        /**
         * Stores deviceId under the key that onViewCreated reads. It never returns null, despite
         * the nullable return type.
         */
        fun newInstance(deviceId: String?): TfCardReplayFragment? {
            val fragment = TfCardReplayFragment()
            val args = Bundle()
            args.putString("deviceId", deviceId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
