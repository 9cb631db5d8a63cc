/*
 * Applies a replay UI state to the replay screen: it stops the current video, shows only the panel
 * that matches the state's mode, and in normal mode fills both timelines and the heat map from the
 * state's records. In no-cloud mode it also puts the activity's web fragment into that panel's
 * container. The timeline cells come from timelineOf, which sorts the records and fills gaps and
 * day edges with empty cells.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineFactory
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.util.TimeUtils
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.main.device.function.controlView.record.CloudRecordLoader

class ReplayStateHandler(private val activity: AIReplayActivity) {
    suspend fun handle(state: ReplayUiState) {
        // Playback stops before any layout change, so no mode leaves the previous video running.
        activity.stopVideo()
        when (state.mode) {
            RECORD_UI_MODE.NO_CLOUD -> {
                // Each mode branch sets all six panels so the named one is the only one visible,
                // and it hides the download and delete icons.
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.VISIBLE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
                // commitAllowingStateLoss lets this replace run even after the activity has saved
                // its state, but the change may be lost on restore.
                activity.supportFragmentManager.beginTransaction()
                    .replace(activity.binding.layoutNoCloud.id, activity.webFragment)
                    .commitAllowingStateLoss()
            }

            RECORD_UI_MODE.NOT_JOIN -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.VISIBLE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            RECORD_UI_MODE.NO_TF -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.VISIBLE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            RECORD_UI_MODE.NOT_IN_LAN -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.VISIBLE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            RECORD_UI_MODE.OFFLINE -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            RECORD_UI_MODE.NORMAL -> {
                activity.binding.layoutNormal.visibility = View.VISIBLE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE

                // With no records there is nothing to download or delete, so both icons stay
                // hidden.
                if (state.records.isEmpty()) {
                    activity.binding.imageDownload.visibility = View.GONE
                    activity.binding.imageDelete.visibility = View.GONE
                } else {
                    activity.binding.imageDownload.visibility = View.VISIBLE
                    // Deleting is only offered to the owner and only for cloud records
                    activity.binding.imageDelete.visibility =
                        if (activity.viewModel.camera!!.isShare || activity.viewModel.playbackTypeFlow.value != CloudRecordLoader.TYPE_CLOUD) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }

                // If the date flow, date, camera, time config or zone name is missing, an empty
                // string is passed to the timelines instead.
                val date = activity.viewModel.dateFlow?.value ?: ""
                val models = timelineOf(state.records)
                val tz = activity.viewModel.camera?.timeConfig?.tzName ?: ""
                // The full-screen timeline gets the same cells, date and zone as the inline one,
                // so the two stay in step.
                activity.binding.timeline.setTimelineData(date, models, 0, tz)
                activity.playAreaBinding.timelineFull.setTimelineData(date, models, 0, tz)
                // The heat map gets the records as given, without sorting or padding cells.
                activity.binding.heatMap.setData(state.records)

                // An empty day clears the active timeline and stops the player, so no earlier
                // selection stays active.
                if (state.records.isEmpty()) {
                    activity.viewModel.activeTimeline = null
                    activity.player?.stop()
                }
            }

            else -> {}
        }
        activity.showSwitch()
    }

    /**
     * The day's cells: each record group, an empty cell for every gap over 2 s, and empty cells
     * for more than 3 s left uncovered at either end of the day, in the camera's zone.
     */
    private fun timelineOf(records: List<GroupListBean.GroupInfo>): List<TimelineModel> {
        // Sorting by tsStart puts the cells in time order, which the gap check and the first and
        // last records used for padding depend on.
        val data = records.sortedBy { it.tsStart }.map { TimelineFactory.fromGroup(it) }
        val result = ArrayList<TimelineModel>()
        data.forEachIndexed { index, item ->
            result.add(item)
            val next = data.getOrNull(index + 1)
            // A gap needs more than 2000 ms. An item ending at 10000 with the next starting at
            // 12500 gives 2500 and adds a gap cell. A start at 12000 gives exactly 2000 and adds
            // none. Overlapping neighbours give a negative difference and no gap.
            if (next != null && next.startTime - item.endTime > 2000) {
                result.add(TimelineFactory.createGap(item, next.startTime))
            }
        }
        if (data.isNotEmpty()) {
            val calendar = activity.viewModel.calendar
            // The day bounds use the first record's start in the time zone of the view model's
            // calendar, not the zone name passed to the timelines.
            val dayStart = TimeUtils.getDayStart(data.first().startTime, calendar.timeZone.id)
            // The head cell goes in at index 0 so it comes before every record and gap cell.
            if (data.first().startTime - dayStart > 3000) result.add(0, TimelineFactory.createHead(data.first(), dayStart))
            // The end of the day is also taken from the first record's start, so both padding
            // cells fall on that same day.
            val dayEnd = TimeUtils.getDayEnd(data.first().startTime, calendar.timeZone.id)
            // A tail needs more than 3000 ms left, so a last record ending exactly 3000 ms before
            // dayEnd gets none.
            if (dayEnd - data.last().endTime > 3000) result.add(TimelineFactory.createTail(data.last(), dayEnd))
        }
        // With no records, the padding is skipped and the result is an empty list.
        return result
    }
}
