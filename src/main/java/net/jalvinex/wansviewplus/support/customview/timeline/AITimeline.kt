/*
 * A horizontal timeline view that lays out TimelineModel blocks in a RecyclerView and keeps a
 * "mid" timestamp for whatever sits under the view's centre line. Data enters through
 * setTimelineData or updateTimelineData, and programmatic selection goes through selectIndex and
 * alignToPosition, which scroll the chosen block to the centre. RecyclerView scroll callbacks then
 * feed updateCurrentModel, which reads the child under the centre, turns its position into a
 * timestamp and reports it to scrollListener. currentModel, midTimeStamp, isTouching,
 * isAutoScrolling, scrollMode and motionGeneration are shared across these paths, and
 * motionGeneration lets a newer seek drop posted work from an older one. When the list is empty,
 * an empty view takes the touches instead, and a horizontal swipe there asks loadDataListener for
 * the previous or next day.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.util.DensityUtils
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.AiTimelineBinding
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.wansviewplus.util.ToastUtil
import kotlin.math.abs

/**
 * The view is a ConstraintLayout that inflates its own binding, and all scrolling is delegated to
 * a horizontal LinearLayoutManager held in layoutManager.
 */
@SuppressLint("ClickableViewAccessibility")
class AITimeline : ConstraintLayout {
    /**
     * TAG is used only for log lines, and the two scroll modes tell onScrolled whether a snap
     * requested by snapToNearestData is still waiting to refresh the current model.
     */
    companion object {
        private const val TAG = "AITimeline"

        private const val SCROLL_MODE_NORMAL = 0
        private const val SCROLL_MODE_SNAP = 1
    }

    private val binding = AiTimelineBinding.inflate(LayoutInflater.from(context), this, true)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    /**
     * Pixel distance from 8 dp, used by updateCurrentModel to decide whether a gap block is close
     * enough to the next data block to jump onto it.
     */
    private val adsorptionThreshold by lazy {
        DensityUtils.dp2px(context, 8)
    }

    /**
     * Positions on the empty view: the down point and the latest MOVE point, whose difference is
     * the swipe distance passed to handleSwipe.
     */
    private var touchDownX: Float = 0f
    private var touchLastX: Float = 0f

    private var touchDownY: Float = 0f
    private var touchLastY: Float = 0f

    /**
     * Kept so that an ACTION_CANCEL that directly follows a MOVE is still treated as a finished
     * swipe.
     */
    private var lastAction = 0
    private var currentModel: TimelineModel? = null

    /**
     * Null until a timestamp is first set, and getMidTime reports that case as 0.
     */
    private var midTimeStamp: Long? = null
    var scrollListener: TimelineScrollListener? = null
    var loadDataListener: LoadDataListener? = null

    /**
     * A swipe on the empty view must travel more than 30 dp (converted to pixels) horizontally
     * before it changes the day.
     */
    private val scrollThreshold by lazy {
        DensityUtils.dp2px(context, 30)
    }

    /**
     * Set while a finger is on the RecyclerView, and programmatic selection methods return early
     * while it is true so they don't fight the user's drag.
     */
    private var isTouching = false

    private var textColor: Int = 0
    private var backgroundColor: Int = 0
    private var style = 0

    private val adapter: TimelineAdapter
    private val itemDecoration: TimelineItemDecoration

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The styled attributes give the text colour, background colour and style, with colour
     * resources as defaults when an attribute is missing. Style 0 sets the container height to 64
     * dp and style 1 to 48 dp, both converted with the system display metrics, and any other style
     * keeps the height from the layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.a,
            0, 0
        ).apply {
            textColor = getColor(R.styleable.c, ContextCompat.getColor(getContext(), R.color.m))
            backgroundColor = getColor(R.styleable.b, ContextCompat.getColor(getContext(), R.color.k0))
            style = getInt(R.styleable.d, 0)
        }.recycle()

        var params = binding.container.layoutParams
        when (style) {
            0 -> {
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    64f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
            1 -> {
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        }

        binding.container.layoutParams = params
        binding.timeText.setTextColor(textColor)
        binding.container.setBackgroundColor(backgroundColor)

        // The empty view only becomes visible when the data list is empty, so day swipes are only
        // detected in that state.
        binding.emptyView.setOnTouchListener(onTouchListener)

        // The adapter and the item decoration receive the same style, so block drawing matches the
        // container height chosen above.
        adapter = TimelineAdapter(style)
        itemDecoration = TimelineItemDecoration(context, style)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.debug(
                    TAG,
                    "onScrollStateChanged: $id, $scrollState ->$newState, ${isTouching()}"
                )
                // Stored so the debug log on the next state change can show the old state and the
                // new one.
                scrollState = newState
                // A user drag clears the auto-scroll flag, so the idle state that follows it
                // applies adsorption even if a seek was in progress.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isAutoScrolling = false
                }
                // At rest the model is recomputed with needSetTime true, so the listener gets the
                // fractional position. Adsorption is skipped when the scroll was started by a
                // seek, which keeps a seek that lands in a gap from being pulled onto the next
                // block.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val needAdsorption = !isAutoScrolling
                    isAutoScrolling = false
                    updateCurrentModel(true, needAdsorption, RecyclerView.SCROLL_STATE_IDLE)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                Logger.debug(
                    TAG,
                    "onScrolled: $id ${recyclerView.scrollState} $dx $dy"
                )
                // While moving, the model is refreshed without needSetTime, so the listener
                // receives a null fraction. A pending snap forces one refresh even when dx is 0,
                // and the mode is reset so that refresh happens only once.
                if (dx != 0 || scrollMode == SCROLL_MODE_SNAP) {
                    if (scrollMode == SCROLL_MODE_SNAP) {
                        scrollMode = SCROLL_MODE_NORMAL
                    }
                    updateCurrentModel()
                }

                // When the list can scroll no further in one direction, the listener is asked for
                // the adjacent day. If the content is narrower than the view, both callbacks can
                // fire on the same scroll.
                if (dx != 0) {
                    if (!binding.recyclerView.canScrollHorizontally(1)) {
                        Logger.debug(TAG, "onScrolled: onNextDay")
                        loadDataListener?.onNextDay()
                    }
                    if (!binding.recyclerView.canScrollHorizontally(-1)) {
                        Logger.debug(TAG, "onScrolled: onPreviousDay")
                        loadDataListener?.onPreviousDay()
                    }
                }
            }
        })
        // This listener only tracks whether a finger is down. It returns the enclosing layout's
        // own onTouchEvent result, and when that is false the RecyclerView still handles the event
        // itself.
        binding.recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isTouching = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isTouching = false
            }
            return@setOnTouchListener super.onTouchEvent(event)
        }
    }

    /**
     * Always returns true so the empty view keeps receiving the whole gesture after ACTION_DOWN.
     */
    private val onTouchListener = OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                touchLastX = event.x
                touchLastY = event.y
            }
            // The swipe distance is measured to the last MOVE position, not to the position
            // reported by ACTION_UP.
            MotionEvent.ACTION_UP -> handleSwipe(touchLastX - touchDownX, touchLastY - touchDownY)
            MotionEvent.ACTION_MOVE -> {
                touchLastX = event.x
                touchLastY = event.y
            }
            // A cancel counts as a swipe only if the gesture had moved, so a cancelled tap never
            // changes the day.
            MotionEvent.ACTION_CANCEL -> {
                if (lastAction == MotionEvent.ACTION_MOVE) {
                    handleSwipe(touchLastX - touchDownX, touchLastY - touchDownY)
                }
            }
        }

        lastAction = event.action
        return@OnTouchListener true
    }

    fun isTouching() = isTouching

    /**
     * Lets callers override the touch flag, for example to release the selection lock that the
     * RecyclerView listener would otherwise hold.
     */
    fun setTouch(isTouching: Boolean) {
        this.isTouching = isTouching
    }

    /**
     * Each seek captures this counter, and posted runnables and layout listeners compare against
     * it, so incrementing it makes all earlier pending seeks do nothing.
     */
    private var motionGeneration: Int = 0
    /**
     * Holds at most one global layout listener that is waiting for the RecyclerView to get a
     * width.
     */
    private var pendingSeekPredraw: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Callers use this to cancel pending seeks, for example before resetPosition realigns to the
     * last entry.
     */
    fun invalidatePendingSeek() {
        motionGeneration++
        clearPendingSeekGlobalLayout()
    }

    /**
     * With no alarm in the list, the last data item is selected. If currentModel is not in the
     * list, the first alarm is selected. Otherwise the list is scanned backwards from the current
     * item, so with alarms at 2 and 5 and the current item at 7, item 5 is selected.
     */
    fun selectPreviousAlarm() {
        if (isTouching) return
        val data = adapter.currentList
        val currentIndex = data.indexOf(currentModel)

        // 没有报警点时选中最后一个数据
        val firstIndex = data.indexOfFirst { it.isData && it.isAlarm }
        if (firstIndex == -1) {
            selectIndex(data.indexOfLast { it.isData })

            return
        }
        if (currentIndex == -1) {
            selectIndex(firstIndex)
            return
        }

        var index = 0
        for (i in currentIndex - 1 downTo 0) {
            if (data[i].isData && data[i].isAlarm) {
                index = i
                break
            }
        }
        selectIndex(index)
    }

    /**
     * The field is cleared before removal so the same listener is never removed twice, and removal
     * is attempted only while the tree observer is still alive.
     */
    private fun clearPendingSeekGlobalLayout() {
        val observer = pendingSeekPredraw ?: return
        pendingSeekPredraw = null
        if (binding.recyclerView.viewTreeObserver.isAlive) {
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(observer)
        }
    }

    /**
     * 处理左右滑动
     * @param dx
     * @param dy
     */
    private fun handleSwipe(dx: Float, dy: Float) {
        Logger.debug(TAG, "deltaX: $dx, deltaY:$dy, SCROLL_THRESHOLD:$scrollThreshold")
        // Only mostly horizontal swipes count. At density 3, 30 dp is 90 px, so dx = +120 asks for
        // the previous day and dx = -120 for the next day, while dx = 60 does nothing.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > scrollThreshold) {
                Logger.debug(TAG, "emptyScrollListener: onPreviousDay")
                loadDataListener?.onPreviousDay()
            } else if (dx < -scrollThreshold) {
                Logger.debug(TAG, "emptyScrollListener: onNextDay")
                loadDataListener?.onNextDay()
            }
        }
    }

    /**
     * 设置时间轴数据.
     */
    fun setTimelineData(
        currentDate: String,
        models: List<TimelineModel>,
        initPos: Int,
        targetTimeZone: String
    ) {
        // The time zone is stored first so that any timestamp formatted during the selection below
        // uses it.
        timeZoneName = targetTimeZone
        itemDecoration.initData(currentDate, models)

        // An empty list hides the timeline and time label, but it is still submitted so the
        // adapter no longer shows the old blocks. No selection is made in this case.
        if (models.isEmpty()) {
            binding.recyclerView.visibility = GONE
            binding.emptyView.visibility = VISIBLE
            binding.timeText.visibility = INVISIBLE

            adapter.submitList(currentDate, models)
            return
        }

        binding.recyclerView.visibility = VISIBLE
        binding.emptyView.visibility = GONE
        binding.timeText.visibility = VISIBLE

        // The initial selection is passed as the callback of submitList. selectDataIndex computes
        // indices from models, while selectIndex reads adapter.currentList, so both must hold the
        // same list.
        adapter.submitList(currentDate, models) {
            selectDataIndex(initPos, models)
        }
    }

    /**
     * 设置时间轴数据.
     */
    fun updateTimelineData(currentDate: String, models: List<TimelineModel>, tz: String?) {
        timeZoneName = tz
        itemDecoration.initData(currentDate, models)
        if (models.isEmpty()) {
            binding.recyclerView.visibility = GONE
            binding.emptyView.visibility = VISIBLE
            binding.timeText.visibility = INVISIBLE
        } else {
            binding.recyclerView.visibility = VISIBLE
            binding.emptyView.visibility = GONE
            binding.timeText.visibility = VISIBLE
        }

        adapter.submitList(currentDate, models)
    }

    /**
     * A generation mismatch means a newer seek or invalidatePendingSeek has taken over, so the
     * call returns. With zero width it defers to seekWhenLaidOut. Otherwise the pixel offset is
     * the child's width scaled by offsetDuration/duration, so a 300 px child with duration 60000
     * and offset 15000 is aligned 75 px into the block.
     */
    private fun seekToModelTime(
        index: Int,
        targetTimestampMs: Long,
        model: TimelineModel,
        duration: Long,
        offsetDuration: Long,
        generation: Int
    ) {
        if (generation != motionGeneration) return
        val recyclerView = binding.recyclerView
        if (recyclerView.width <= 0) {
            recyclerView.post {
                seekWhenLaidOut(
                    generation,
                    recyclerView,
                    index,
                    targetTimestampMs,
                    model,
                    duration,
                    offsetDuration
                )
            }
            return
        }
        // Marks the coming scroll as programmatic, so the idle state it ends in skips adsorption.
        isAutoScrolling = true
        val child = recyclerView.children.firstOrNull {
            recyclerView.getChildAdapterPosition(it) == index
        }

        if (child != null && child.width > 0) {
            alignToPosition(index, (child.width * (offsetDuration * 1.0f / duration)).toInt(), false)
            setMidTimestamp(targetTimestampMs)
            currentModel = model
            return
        }

        // The target child is not on screen yet, so the block's start is brought to the centre
        // first and the offset is applied once a layout pass has created the child.
        alignToPosition(index, 0, false)
        // The generation is checked again because another seek may have started before this
        // runnable ran. If the child is still missing, only the timestamp and model are set,
        // without the offset.
        recyclerView.post {
            if (generation != motionGeneration) return@post
            isAutoScrolling = true
            val laidOutChild = recyclerView.children.firstOrNull {
                recyclerView.getChildAdapterPosition(it) == index
            }
            if (laidOutChild != null && laidOutChild.width > 0) {
                alignToPosition(index, (laidOutChild.width * (offsetDuration * 1.0f / duration)).toInt(), false)
            }
            setMidTimestamp(targetTimestampMs)
            currentModel = model
        }
    }

    /**
     * Runs from a posted runnable. If the RecyclerView now has a width the seek restarts, and if
     * not a global layout listener waits for the first layout that gives it a width.
     */
    private fun seekWhenLaidOut(
        generation: Int,
        recyclerView: RecyclerView,
        index: Int,
        targetTimestampMs: Long,
        model: TimelineModel,
        duration: Long,
        offsetDuration: Long
    ) {
        if (generation != motionGeneration) return
        if (recyclerView.width > 0) {
            seekToModelTime(index, targetTimestampMs, model, duration, offsetDuration, generation)
            return
        }
        // The listener removes itself both when its generation is stale and once it has a width,
        // so it fires the seek at most once.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            if (generation != motionGeneration) {
                clearPendingSeekGlobalLayout()
                return@OnGlobalLayoutListener
            }
            if (recyclerView.width > 0) {
                clearPendingSeekGlobalLayout()
                seekToModelTime(index, targetTimestampMs, model, duration, offsetDuration, generation)
            }
        }
        pendingSeekPredraw = listener
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Passed to TimeUtils.formatTime with every mid timestamp, and set from the time zone given
     * with each data update.
     */
    private var timeZoneName: String? = null
    /**
     * The field and the label are always updated together, so the shown time matches getMidTime.
     */
    private fun setMidTimestamp(timestamp: Long) {
        midTimeStamp = timestamp

        val timeText = TimeUtils.formatTime(timestamp, timeZoneName)
        binding.timeText.text = timeText
    }

    /**
     * offsetTime is measured from the current model's start, in the same units as duration. It is
     * ignored while touching, when it is negative or larger than duration, or when the current
     * block is not on screen. With width 300 and duration 60000, an offset of 30000 sets the mid
     * to start+30000 and centres 150 px into the block.
     */
    fun scrollMidTimestampBy(offsetTime: Int) {
        val currentModel = currentModel
        if (currentModel == null) return
        Logger.log(TAG, "scrollMidTimeStamp: ${offsetTime},  $isTouching,  ${currentModel.duration}")
        if (isTouching || offsetTime < 0) return
        if (offsetTime > currentModel.duration) return
        val currentIndex = adapter.currentList.indexOf(currentModel)
        if (currentIndex < 0) return

        val recyclerView = binding.recyclerView
        val child = recyclerView.children.firstOrNull {
            currentIndex == recyclerView.getChildAdapterPosition(it)
        }
        child?.apply {
            setMidTimestamp(currentModel.startTime + offsetTime)
            val offset = (width * (offsetTime * 1.0f / currentModel.duration)).toInt()
            alignToPosition(currentIndex, offset, false)
        }
    }

    /**
     * 设置当前位置.
     */
    fun setCurrentTimestamp(currentTimeStamp: Long) {
        val data = adapter.currentList
        if (data.isEmpty()) return
        val currentModel = data.firstOrNull() ?: return
        val currentBlockChild = binding.recyclerView.children.firstOrNull() ?: return
        midTimeStamp = currentTimeStamp

        val timeText = ContextCompat.getString(context, R.string.Xc)
        binding.timeText.text = timeText

        this.currentModel = currentModel

        val offsetX = (currentBlockChild.width * ((currentTimeStamp - currentModel.startTime) * 1.0F / currentModel.duration)).toInt()
        alignToPosition(data.indexOf(currentModel), offsetX, false)
    }

    /**
     * Set to SNAP by snapToNearestData and reset by the first onScrolled call that follows.
     */
    private var scrollMode = SCROLL_MODE_NORMAL

    /**
     * Picks the data block whose start is nearest to timestamps. With data starting at 100 and 400
     * and timestamps 220, the distances are 120 and 180, so 100 wins, and a tie goes to the
     * earlier block. If only one side exists, that side is used. The alignment doesn't change
     * currentModel, so the SNAP mode makes the next onScrolled refresh it.
     */
    fun snapToNearestData(timestamps: Long) {
        if (isTouching) return
        scrollMode = SCROLL_MODE_SNAP
        val models = adapter.currentList
// 1. 找到最后一个小于或等于timestamps的索引
        val indexBefore = models.indexOfLast { it.startTime <= timestamps && it.isData }

// 2. 找到第一个大于或等于timestamps的索引
        val indexAfter = models.indexOfFirst { it.startTime >= timestamps && it.isData }

        if (indexBefore == -1 || indexAfter == -1) {
            // 如果没有找到其中一个索引，返回另一个
            if (indexBefore != -1) {
                alignToPosition(indexBefore)
            } else if (indexAfter != -1) {
                alignToPosition(indexAfter)
            }
            return
        }
        var nearestIndex = indexAfter

        if (abs(models[indexBefore].startTime - timestamps) > abs(models[indexAfter].startTime - timestamps)) {
            nearestIndex = indexAfter
        } else {
            nearestIndex = indexBefore
        }
        alignToPosition(nearestIndex)
    }

    /**
     * 通过起止时间选中数据.
     */
    fun selectModel(targetModel: TimelineModel, performClick: Boolean): Boolean {
        if (isTouching) return false
        val data = adapter.currentList
        val currentIndex = data.indexOfFirst {
            it.isData && it.startTime == targetModel.startTime && it.endTime == targetModel.endTime
                    && it.id == targetModel.id
        }
        if (currentIndex < 0) return false

        if (performClick) {
            selectIndex(currentIndex)
        } else {
            currentModel = adapter.currentList[currentIndex]
            setMidTimestamp(targetModel.startTime)
            alignToPosition(currentIndex)
        }
        return true
    }

    /**
     * Steps back only when the current item lies after the first alarm. With alarms at 2 and 5, a
     * current item at 7 selects 5 and one at 4 selects 2, while a current item at 2 or before
     * shows a short toast instead.
     */
    fun trySelectPreviousAlarm() {
        if (isTouching) return
        val data = adapter.currentList
        val currentIndex = data.indexOf(currentModel)

        // 当前位置在第一个报警点之后时选中上一个报警点,否则提示
        val firstAlarmIndex = data.indexOfFirst { it.isData && it.isAlarm }
        if (firstAlarmIndex != -1 && currentIndex > firstAlarmIndex) {
            if (currentIndex == -1) {
                selectIndex(data.indexOfFirst { it.isData && it.isAlarm })
                return
            }
            var index = 0
            for (i in currentIndex - 1 downTo 0) {
                if (data[i].isData && data[i].isAlarm) {
                    index = i
                    break
                }
            }
            selectIndex(index)
            return
        }

        ToastUtil.showShortToast(R.string.cd)
    }

    /**
     * 同步时间轴到指定的数据或时间戳
     */
    fun synchronizeData(expectedTimestamp: Long, expectedModel: TimelineModel?, offsetTime: Int) {
        Logger.log(TAG, "synchronizeData: ${expectedTimestamp}, ${offsetTime}")
        if (expectedModel == null && expectedTimestamp <= 0) return

        val data = adapter.currentList
        // 优先使用传入的model,找不到时再按时间戳查找
        var targetIndex = if (expectedModel != null) data.indexOf(expectedModel) else -1
        if (targetIndex == -1) {
            targetIndex =
                data.indexOfFirst { expectedTimestamp >= it.startTime && expectedTimestamp <= it.startTime + it.duration }
        }
        if (targetIndex == -1) {
            return
        }

        val model = data[targetIndex]
        val duration = model.duration.coerceAtLeast(1)
        val absOffsetTime = (expectedTimestamp - model.startTime).coerceIn(0L, duration)

        setMidTimestamp(expectedTimestamp)
        this.currentModel = model
        // The generation is bumped and any waiting layout listener is removed before seeking, so
        // this seek supersedes every earlier one.
        motionGeneration++
        clearPendingSeekGlobalLayout()
        seekToModelTime(
            targetIndex,
            expectedTimestamp,
            model,
            duration,
            absOffsetTime,
            motionGeneration
        )
    }

    /**
     * A negative index clears the selection without scrolling or notifying the listener.
     */
    private fun selectIndex(index: Int) {
        if (index < 0) {
            currentModel = null
            return
        }
        val model = adapter.currentList[index]
        // currentModel has to be set before alignToPosition, because only then does its jump2Start
        // check match. That check moves the mid timestamp to the block's start before the listener
        // reads getMidTime.
        this.currentModel = model
        alignToPosition(index)


        scrollListener?.onPositionChange(this, getMidTime(), model, null)
    }

    /**
     * initPos counts data items only. With models [gap, d0, gap, d1], initPos 1 picks d1 at list
     * index 3. -1 or an out-of-range position falls back to the last data item.
     */
    private fun selectDataIndex(initPos: Int, models: List<TimelineModel>) {
        val initIndex = if (initPos == -1) {
            // 选中最后一个数据
            models.indexOfLast { it.isData }
        } else {
            try {
                val list = models.filter { it.isData }
                val model = list[initPos]
                val index = models.indexOf(model)
                index
            } catch (e: Exception) {
                // 选中最后一个数据
                models.indexOfLast { it.isData }
            }
        }
        selectIndex(initIndex)
    }

    /**
     * Holds the latest RecyclerView scroll state, written by the scroll listener.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * True from the moment a seek scrolls programmatically until the next idle state or user drag.
     */
    private var isAutoScrolling = false

    // 对齐功能
    private fun alignToPosition(index: Int, offset: Int = 0, jump2Start: Boolean = true) {
        // Before the first layout the width is 0, so the scroll is posted to run after layout,
        // where the centre is known. Otherwise the item is positioned centerX - offset from the
        // left edge, so with width 1000 and offset 75 its left edge sits at 425 and the point 75
        // px into it lands on the centre.
        if (binding.recyclerView.width == 0) {
            binding.recyclerView.post {
                // 中间位置
                val centerX = binding.recyclerView.width / 2
                if (index == 0) {
                    layoutManager.scrollToPositionWithOffset(index, -centerX - offset)
                } else {
                    layoutManager.scrollToPositionWithOffset(index, centerX - offset)
                }
            }
        } else {
            // 中间位置
            val centerX = binding.recyclerView.width / 2
            if (index == 0) {
                layoutManager.scrollToPositionWithOffset(index, -centerX - offset)
            } else {
                layoutManager.scrollToPositionWithOffset(index, centerX - offset)
            }
        }

        // Jumping the label to the block's start only happens when the target item is already
        // currentModel. Seeks pass false so that they keep their own exact timestamp.
        if (adapter.currentList[index] == currentModel && jump2Start) {
            currentModel?.let { setMidTimestamp(it.startTime) }
        }
    }

    /**
     * 当前滑动的有效data.
     */
    val currentTimelineModel: TimelineModel?
        get() = currentModel

    /**
     * 当前选中位置时间戳.
     */
    fun getMidTime(): Long {
        // 0 stands for "no timestamp set yet".
        return midTimeStamp ?: 0L
    }

    /**
     * Inverse of a seek: the pixel distance from the current block's left edge to the mid
     * timestamp. It returns 0 when there is no model or timestamp, or when the block is not on
     * screen.
     */
    fun getCurrentOffset(): Int {
        val currentModel = currentModel ?: return 0
        val midStamp = midTimeStamp ?: return 0

        val offsetPercent = ((midStamp - currentModel.startTime) * 1.0f / currentModel.duration)
        val currentIndex = adapter.currentList.indexOf(currentModel)

        val currentChild = binding.recyclerView.children.firstOrNull {
            currentIndex == binding.recyclerView.getChildAdapterPosition(it)
        } ?: return 0
        return (currentChild.width * offsetPercent).toInt()
    }

    /**
     * Returns the nearest data item strictly before the current one, or null at index 0 or when
     * currentModel is not in the list.
     */
    fun getPrevData(): TimelineModel? {
        val currentIndex = adapter.currentList.indexOf(currentModel)
        if (currentIndex <= 0) return null
        val data = adapter.currentList.take(currentIndex)
        return data.lastOrNull { it.isData }
    }

    /**
     * Includes the current item itself, so on a data block that block is returned, and on a gap
     * the next data block is returned.
     */
    fun getClosestData(): TimelineModel? {
        val currentIndex = adapter.currentList.indexOf(currentModel)
        if (currentIndex < 0) return null
        val data = adapter.currentList.drop(currentIndex)
        return data.firstOrNull { it.isData }
    }

    /**
     * Returns the last alarm at or before the current item. If currentModel is not in the list,
     * take(0) is empty and the result is null.
     */
    fun getClosestAlertData():TimelineModel? {
        val currentIndex = adapter.currentList.indexOf(currentModel)
        val data = adapter.currentList.take(currentIndex + 1)
        return data.lastOrNull { it.isData && it.isAlarm }
    }

    /**
     * Returns the immediate neighbour whether or not it is data, and null when the current item is
     * last.
     */
    fun getNextData(): TimelineModel? {
        val currentIndex = adapter.currentList.indexOf(currentModel)
        val data = adapter.currentList
        if (currentIndex == data.lastIndex) return null

        return adapter.currentList[currentIndex + 1]
    }

    fun getAllData(): List<TimelineModel> {
        return adapter.currentList
    }

    /**
     * Finds the child under the centre and turns its position into a timestamp. A child with left
     * 400 and width 200 under centre 500 gives 0.5, and with duration 60000 that is start+30000.
     * Data blocks are reported with the fraction only when needSetTime is true, and gap blocks may
     * snap to the next data block.
     */
    fun updateCurrentModel(
        needSetTime: Boolean = false,
        needAdsorption: Boolean = false,
        scrollState: Int? = null
    ) {
        val centerX = binding.recyclerView.width / 2
        var currentIndex: Int

        // 查找位于中心位置的子View
        for (i in 0 until binding.recyclerView.childCount) {
            val child = binding.recyclerView.getChildAt(i)
            if (centerX >= child.left && centerX < child.right) {
                currentIndex = binding.recyclerView.getChildAdapterPosition(child)
                if (currentIndex == RecyclerView.NO_POSITION) return

                val offsetPercent =
                    (centerX - child.left).toFloat() / child.width.toFloat()

                val currentModel = (binding.recyclerView.adapter as TimelineAdapter).currentList[currentIndex]
                this.currentModel = currentModel
                if (currentModel == null) continue

                val midTimestamp = currentModel.startTime + (currentModel.duration * offsetPercent).toInt()

                setMidTimestamp(midTimestamp)

                if (currentModel.isData) {
                    Logger.log(TAG, "updateCurrentModel: $id, $needSetTime, $midTimestamp, ${currentModel.startTime}, ${(midTimestamp - currentModel.startTime) * 1.0f / currentModel.duration}, ${scrollState}")
                    scrollListener?.onPositionChange(
                        this,
                        midTimestamp,
                        currentModel,
                        if (needSetTime) (midTimestamp - currentModel.startTime) * 1.0f / currentModel.duration else null
                    )
                } else {
                    Logger.log(TAG, "updateCurrentModel: $id, $midTimestamp, ${scrollState}")

                    // On a non-data block, if the next child's left edge is within 8 dp of the
                    // centre and the next item is data, that data block is selected and no
                    // scroll event is sent for the gap.
                    if (needAdsorption) {
                        val nextChild = binding.recyclerView.getChildAt(i + 1)

                        // Adsorption applies when the next child starts within the threshold to
                        // the right of the centre. At density 3 the threshold is 24 px, so a next
                        // left edge at 520 with centre 500 qualifies.
                        if (nextChild != null && nextChild.left - centerX < adsorptionThreshold) {
                            getNextData()?.apply {
                                if (isData) {
                                    // Returning here skips the gap's own callback, because
                                    // selectIndex already notifies the listener with the data
                                    // block.
                                    selectIndex(currentIndex + 1)
                                    return
                                }
                            }
                        }
                    }
                    scrollListener?.onPositionChange(this, midTimestamp, currentModel, null)
                }

                // Only the first child that contains the centre is handled.
                break
            }
        }
    }

    /** Back to the live end: pending seeks are dropped and the last entry is selected. */
    fun resetPosition() {
        // currentModel is set before aligning, so alignToPosition also moves the mid timestamp to
        // the last entry's start. No listener callback is made.
        invalidatePendingSeek()
        val models = adapter.currentList
        if (models.isEmpty()) return
        currentModel = models.last()
        alignToPosition(models.lastIndex)
    }
}
