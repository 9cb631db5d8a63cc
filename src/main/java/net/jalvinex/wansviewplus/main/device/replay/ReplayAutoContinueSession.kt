/*
 * Tracks one replay auto-continue run: progress callbacks go through onProgress, which adds
 * forward media-time steps to an accumulated total and drops jumps too large for the real time
 * that passed. When a segment finishes, evaluateEnd settles the unplayed tail, then checks
 * category policy, budgets, segment count and timeline order, and returns either Continue with the
 * next data segment or Stop with a reason. A caller starts with startSession or onUserSeek and
 * calls startNextSegment once a Continue segment is playing. stop clears every counter, and
 * lastFinishKey keeps one segment's finish from being evaluated twice.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.os.SystemClock
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.tools.Logger
/**
 * 回放自动连播的会话状态。
 *
 * 按素材播放时间累计已播时长，并在当前段播放结束时判断是否继续播放时间轴上的下一段。
 */
internal class ReplayAutoContinueSession {

    /**
     * The default policy admits only EVENT, so a finished CONTINUOUS segment ends the run with
     * FULLTIME_POLICY.
     */
    private var policy: (Category) -> Boolean = { category -> category == Category.EVENT }

    companion object {
        /**
         * Soft budget of 5 minutes, compared after the tail is settled; the hard 15-minute limit
         * is compared against the accumulated time plus the next segment's duration.
         */
        private const val SOFT_BUDGET_MS = 5 * 60 * 1000L
        private const val MAX_SEQUENCE_BUDGET_MS = 15 * 60 * 1000L
        private const val MAX_SEGMENT_COUNT = 50
    }

    enum class Category {
        CONTINUOUS,
        EVENT,
        UNKNOWN
    }

    /**
     * code is the text written into the log lines, not the enum name.
     */
    enum class StopReason(val code: String) {
        USER_PAUSE("user_pause"),
        USER_RESUME_RESTART("user_resume_restart"),
        USER_SEEK("user_seek"),
        USER_SWITCH_SEGMENT("user_switch_segment"),
        USER_REPLAY("user_replay"),
        SOURCE_CHANGED("source_changed"),
        FILTER_CHANGED("filter_changed"),
        DATE_CHANGED("date_changed"),
        PAGE_BACKGROUND("page_background"),
        PAGE_LEAVE("page_leave"),
        PLAY_ERROR("play_error"),
        SOFT_BUDGET_REACHED("soft_budget_reached"),
        HARD_LIMIT_WOULD_BE_EXCEEDED("hard_limit_would_be_exceeded"),
        RECORDING_TYPE_CHANGED("recording_type_changed"),
        RECORDING_TYPE_UNKNOWN("recording_type_unknown"),
        SEGMENT_COUNT_LIMIT_REACHED("segment_count_limit_reached"),
        NO_NEXT_SEGMENT("no_next_segment"),
        TIMELINE_EMPTY("timeline_empty"),
        CURRENT_SEGMENT_NOT_FOUND("current_segment_not_found"),
        NEXT_SEGMENT_DURATION_INVALID("next_segment_duration_invalid"),
        NEXT_SEGMENT_START_FAILED("next_segment_start_failed"),
        SESSION_INACTIVE("session_inactive"),
        DUPLICATE_FINISH("duplicate_finish_callback"),
        FULLTIME_POLICY("fulltime_keep_legacy"),
        COUNTDOWN_PAUSE("fulltime_countdown_pause")
    }

    /**
     * Result of evaluateEnd; Stop does not reset the session by itself, so the caller decides
     * whether to call stop with its reason.
     */
    sealed class EndDecision {
        data class Stop(val reason: StopReason) : EndDecision()
        data class Continue(val next: TimelineModel) : EndDecision()
    }

    private var active = false
    private var category = Category.UNKNOWN
    private var segmentStart = 0L
    private var segmentKey: String? = null
    private var accumulatedMs = 0L
    private var segmentCount = 0
    /**
     * A null lastMediaTime means the next progress callback only records a baseline and adds
     * nothing.
     */
    private var lastMediaTime: Long? = null
    private var lastHostTime: Long? = null
    private var lastFinishKey: String? = null

    val isActive: Boolean get() = active

    /** 停止会话并清空计数；未激活时只对重复的结束回调记一条 ignore 日志。 */
    fun stop(reason: StopReason) {
        // When inactive, only DUPLICATE_FINISH is logged and the fields are left as they are;
        // SESSION_INACTIVE always falls through to the logged full reset.
        if (!active && reason != StopReason.SESSION_INACTIVE) {
            if (reason == StopReason.DUPLICATE_FINISH) logTransition(action = "ignore", reason = reason.code)
            active = false
            return
        }
        logTransition(action = "stop", reason = reason.code)
        active = false
        category = Category.UNKNOWN
        segmentStart = 0L
        segmentKey = null
        accumulatedMs = 0L
        segmentCount = 0
        lastMediaTime = null
        lastHostTime = null
        lastFinishKey = null
    }

    /**
     * 播放进度回调统一经过此入口累计。
     * 媒体时间的前进量超过按真实耗时和倍速估算的合理上限时不计入。
     */
    fun onProgress(mediaTime: Long, rate: Float) {
        if (!active) return
        val nowHost = SystemClock.elapsedRealtime()
        val prevMedia = lastMediaTime
        val prevHost = lastHostTime
        if (prevMedia != null && prevHost != null) {
            val mediaDelta = mediaTime - prevMedia
            if (mediaDelta > 0L) {
                // Example: host delta 1000 ms at rate 1.0 gives a limit of 1000*1*2+2000 = 4000,
                // so a 5000 ms media jump is skipped. The floors of 1 ms and 0.1 rate keep the
                // limit from collapsing to the bare 2000 ms slack.
                val hostDelta = (nowHost - prevHost).coerceAtLeast(1L)
                val safeRate = rate.coerceAtLeast(0.1f)
                val maxReasonableMedia = (hostDelta * safeRate * 2.0f).toLong() + 2_000L
                if (mediaDelta <= maxReasonableMedia) accumulatedMs += mediaDelta
                else logDiag("progressSkipped mediaTime=$mediaTime lastMedia=$prevMedia mediaDelta=$mediaDelta hostDelta=$hostDelta rate=$safeRate maxReasonable=$maxReasonableMedia accumulated=$accumulatedMs")
            } else if (mediaDelta < 0L) {
                // A rewind is logged but never subtracted from the total.
                logDiag("progressRewind mediaTime=$mediaTime lastMedia=$prevMedia mediaDelta=$mediaDelta")
            }
        }
        // The baseline moves even when the delta was skipped or negative, so the next delta is
        // measured from this position.
        lastMediaTime = mediaTime
        lastHostTime = nowHost
    }

    /** 开始新的连播会话，累计时长从零计起。 */
    internal fun startSession(model: TimelineModel, startPositionMs: Long, reason: StopReason) {
        val newCategory = categoryOf(model)
        active = true
        category = newCategory
        segmentStart = model.startTime
        segmentKey = segmentKeyOf(model)
        accumulatedMs = 0L
        segmentCount = 1
        // A negative start offset is clamped to 0 so the first delta is measured from the segment
        // head.
        lastMediaTime = startPositionMs.coerceAtLeast(0L)
        lastHostTime = SystemClock.elapsedRealtime()
        lastFinishKey = null
        val startAction = if (reason == StopReason.USER_RESUME_RESTART) "restart_session" else "start_session"
        logTransition(action = startAction, reason = reason.code, current = model)
        logDiag("startSession reason=${reason.code} startOffset=$startPositionMs segmentDuration=${model.duration} timelineSpan=${model.endTime - model.startTime} unplayedHead=${(model.duration - startPositionMs).coerceAtLeast(0L)}")
    }

    /** 用户拖动到数据段时重新开始会话，否则停止连播。 */
    internal fun onUserSeek(model: TimelineModel, sessionRelativePositionMs: Long) {
        // Seeking onto a non-data entry ends the run; onto a data segment, the run restarts with
        // counts at zero and one segment.
        if (!model.isData) stop(StopReason.USER_SEEK)
        else startSession(model, sessionRelativePositionMs, StopReason.USER_SEEK)
    }

    /** 内部切流后清空上次媒体进度，新的进度回调不再与旧值做差。 */
    internal fun resetMediaProgress() {
        logDiag("internalStreamSwitch accumulated=$accumulatedMs lastMedia=$lastMediaTime segmentKey=$segmentKey")
        // With the media baseline cleared but host time refreshed, the first progress after a
        // switch only sets a new baseline, so media played in between is not counted.
        lastMediaTime = null
        lastHostTime = SystemClock.elapsedRealtime()
    }

    /** 把最后一次进度与媒体总长之间的差值计入累计时长。 */
    internal fun settleVlcEndGap(lastTimeChanged: Long, vlcLength: Long) {
        // Skipped when inactive, when the length is unknown (0 or less) or when no position was
        // reported.
        if (!active || vlcLength <= 0L || lastTimeChanged < 0L) return
        val endGap = vlcLength - lastTimeChanged
        if (endGap > 0L) {
            accumulatedMs += endGap
            logDiag("settleVlcEndGap remain=$endGap lastTimeChanged=$lastTimeChanged vlcLength=$vlcLength accumulated=$accumulatedMs")
        }
    }

    /** 将当前段的未播放尾巴计入累计时长。 */
    internal fun settleTail(model: TimelineModel) {
        val played = lastMediaTime
        // lastMediaTime is null after resetMediaProgress when no progress has arrived since.
        if (played == null) {
            logDiag("settleTail skipped reason=lastMediaNull segmentDuration=${model.duration} timelineSpan=${model.endTime - model.startTime}")
            return
        }
        // 只有尾巴为正且不超过容差时才计入。
        val tolerance = 3_000L
        // Example: duration 60000 and last media 58500 give remain 1500, which is added; last
        // media 50000 gives 10000, which exceeds the 3000 cap and is not added.
        val remain = model.duration - played
        if (remain !in 1L..tolerance) {
            logDiag("settleTail skipped remain=$remain cap=$tolerance accumulated=$accumulatedMs lastMedia=$played segmentDuration=${model.duration} timelineSpan=${model.endTime - model.startTime} reason=${if (remain <= 0L) "no_remain" else if (remain > tolerance) "remain_exceeds_cap" else "unknown"}")
            return
        }
        accumulatedMs += remain
        logDiag("settleTail applied remain=$remain accumulated=$accumulatedMs lastMedia=$played segmentDuration=${model.duration} timelineSpan=${model.endTime - model.startTime}")
    }

    /** 当前段播放结束时判断是继续播放下一段还是停止连播。 */
    fun evaluateEnd(model: TimelineModel, timeline: List<TimelineModel>): EndDecision {
        if (!active) return EndDecision.Stop(StopReason.SESSION_INACTIVE)
        val key = segmentKeyOf(model)
        // The key is recorded before any check, so a repeated finish for the same segment returns
        // DUPLICATE_FINISH whatever the first decision was.
        if (lastFinishKey == key) return EndDecision.Stop(StopReason.DUPLICATE_FINISH)
        lastFinishKey = key
        logDiag("evaluateEnd beforeSettle accumulated=$accumulatedMs lastMedia=$lastMediaTime segmentDuration=${model.duration} timelineSpan=${model.endTime - model.startTime} playedOffset=$lastMediaTime unplayedTail=${model.duration - (lastMediaTime ?: 0L)}")
        settleTail(model)
        val currentCategory = categoryOf(model)
        // The checks run in this order, so the first failing one gives the reported reason: type,
        // policy, soft budget, segment count, then timeline lookup.
        if (currentCategory == Category.UNKNOWN) return EndDecision.Stop(StopReason.RECORDING_TYPE_UNKNOWN)
        if (!policy(currentCategory)) return EndDecision.Stop(StopReason.FULLTIME_POLICY)
        if (accumulatedMs >= SOFT_BUDGET_MS) return EndDecision.Stop(StopReason.SOFT_BUDGET_REACHED)
        if (segmentCount >= MAX_SEGMENT_COUNT) return EndDecision.Stop(StopReason.SEGMENT_COUNT_LIMIT_REACHED)
        if (timeline.isEmpty()) return EndDecision.Stop(StopReason.TIMELINE_EMPTY)
        // Matching is by id plus start and end time among data entries, so a segment whose bounds
        // changed in the refreshed timeline is not found.
        val currentIndex = timeline.indexOfFirst { it.isData && segmentKeyOf(it) == key }
        // 当前段不在最新时间轴中时停止连播。
        if (currentIndex < 0) return EndDecision.Stop(StopReason.CURRENT_SEGMENT_NOT_FOUND)
        // Non-data entries after the current one are passed over, so only the next data segment is
        // considered.
        val next = timeline.subList(currentIndex + 1, timeline.size).firstOrNull { it.isData }
            ?: return EndDecision.Stop(StopReason.NO_NEXT_SEGMENT)
        val nextCategory = categoryOf(next)
        if (nextCategory == Category.UNKNOWN || currentCategory == Category.UNKNOWN) return EndDecision.Stop(StopReason.RECORDING_TYPE_UNKNOWN)
        if (nextCategory != currentCategory) return EndDecision.Stop(StopReason.RECORDING_TYPE_CHANGED)
        // Example: current end 1000000 and next start 1004000 give a 4000 ms gap, which is
        // reported in the log only.
        val gap = next.startTime - model.endTime
        val nextDuration = next.duration
        if (nextDuration <= 0L) return EndDecision.Stop(StopReason.NEXT_SEGMENT_DURATION_INVALID)
        // gap 只用于日志，不计入累计时长。
        val projected = accumulatedMs + nextDuration
        // Example: accumulated 240000 plus next duration 700000 gives 940000, which is over
        // 900000, so the run stops even though the soft budget was not reached.
        if (projected > MAX_SEQUENCE_BUDGET_MS) return EndDecision.Stop(StopReason.HARD_LIMIT_WOULD_BE_EXCEEDED)
        logTransition(action = "start_next", reason = "admit", current = model, next = next, gapMs = gap, nextDurationMs = nextDuration, projectedTotalMs = projected)
        return EndDecision.Continue(next)
    }

    /** 下一段开始播放后更新当前段状态。 */
    fun startNextSegment(next: TimelineModel) {
        if (!active) return
        val nextStart = next.startTime
        // The count is checked in evaluateEnd before it grows here, so a run plays at most 50
        // segments.
        segmentCount++
        segmentStart = nextStart
        segmentKey = segmentKeyOf(next)
        // 新段的媒体时间从 0 开始。
        lastMediaTime = 0L
        lastHostTime = SystemClock.elapsedRealtime()
        // Clearing the finish key lets this new segment's own finish callback be evaluated.
        lastFinishKey = null
        logTransition(action = "start_next", reason = "next_started", current = next)
    }

    /**
     * currentType comes from the category stored by startSession, and startNextSegment does not
     * change it.
     */
    private fun logTransition(
        action: String,
        reason: String,
        current: TimelineModel? = null,
        next: TimelineModel? = null,
        gapMs: Long? = null,
        nextDurationMs: Long? = null,
        projectedTotalMs: Long? = null
    ) {
        Logger.log(
            "AIReplay[AutoContinue]",
            "action=$action reason=$reason accumulated=$accumulatedMs segments=$segmentCount " +
                "currentBegin=$segmentStart currentType=${category.name.lowercase()} " +
                "nextBegin=${next?.startTime} nextType=${next?.let { categoryOf(it).name.lowercase() }} " +
                "gap=$gapMs nextDuration=$nextDurationMs projected=$projectedTotalMs " +
                "softLimit=$SOFT_BUDGET_MS hardLimit=$MAX_SEQUENCE_BUDGET_MS currentId=${current?.id}"
        )
    }

    /**
     * A null id becomes an empty prefix, so the key then relies on the start and end times alone.
     */
    private fun segmentKeyOf(model: TimelineModel): String {
        return "${model.id.orEmpty()}:${model.startTime}:${model.endTime}"
    }

    private fun logDiag(message: String) {
        Logger.log("AIReplay[AutoContinue]", "diag $message")
    }

    /**
     * Non-data or null entries are UNKNOWN; recordType "2" maps to CONTINUOUS, a null or empty
     * value to UNKNOWN, and any other value to EVENT.
     */
    fun categoryOf(model: TimelineModel?): Category {
        if (model == null || !model.isData) return Category.UNKNOWN
        return when (model.recordType) {
            "2" -> Category.CONTINUOUS
            null -> Category.UNKNOWN
            "" -> Category.UNKNOWN
            else -> Category.EVENT
        }
    }
}
