/*
 * Turns a replay state into the visible layout of an AIReplayActivity. The single method emit
 * stops playback, reads the record list and UI mode from the state, and then picks one branch per
 * mode. Each named branch sets all six status panels and both the download and delete icons. The
 * NORMAL branch also feeds the same records to both timelines and the heat map. Every call,
 * whatever the mode, ends with the activity's showSwitch.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordConstants

/**
 * Holds no state of its own and writes straight into the activity's binding, view model, player
 * and fragment manager. Because it changes views, callers need to run emit on the main thread.
 */
class ReplayModeCollector(private val activity: AIReplayActivity) {
    suspend fun emit(scope: RecordReplayState) {
        // Playback is stopped first on every call, before any panel is changed, including the
        // NORMAL case that reloads the timelines.
        activity.stopVideo()
        // The list is read once so that both timelines, the heat map and the icon choice all work
        // from the same records.
        val list = scope.records()
        when (scope.mode()) {
            RECORD_UI_MODE.NORMAL -> {
                activity.binding.layoutNormal.visibility = View.VISIBLE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                // With no records there is nothing to download or delete, so both icons are
                // hidden.
                if (list.isEmpty()) {
                    activity.binding.imageDownload.visibility = View.GONE
                    activity.binding.imageDelete.visibility = View.GONE
                } else {
                    // Download depends only on there being records. Delete also needs an unshared
                    // camera and a record type equal to DELETABLE_RECORD_TYPE. For example, with
                    // three records on a shared camera, download shows and delete stays hidden.
                    activity.binding.imageDownload.visibility = View.VISIBLE
                    // Shared cameras and other record types cannot delete records
                    activity.binding.imageDelete.visibility =
                        if (activity.viewModel.camera.isShare || activity.viewModel.recordType.value != RecordConstants.DELETABLE_RECORD_TYPE) View.GONE else View.VISIBLE
                }
                // The inline timeline and the full-screen timeline get the same date and list, so
                // they stay in step.
                activity.binding.timeline.initData(activity.viewModel.date.value, list)
                activity.playAreaBinding.timelineFull.initData(
                    activity.viewModel.date.value,
                    list
                )
                activity.binding.heatMap.setData(list)
                // An empty list clears the current model and resets the player. The safe call
                // means nothing happens to the player if none exists yet.
                if (list.isEmpty()) {
                    activity.viewModel.setCurrentModel(null)
                    activity.player?.reset()
                }
            }

            // Low-data mode reuses the offline panel and only swaps in its own message text.
            RECORD_UI_MODE.LOW_DATA -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE
                activity.binding.layoutOffline.textNoTf.text =
                    activity.getString(R.string.ai_replay_no_data_in_low_data_mode)
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            // Low-power mode shares the offline panel in the same way, with a different message
            // string.
            RECORD_UI_MODE.LOW_POWER -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.GONE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.VISIBLE
                activity.binding.layoutOffline.textNoTf.text =
                    activity.getString(R.string.ai_replay_no_data_in_low_power_mode)
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
            }

            RECORD_UI_MODE.NO_CLOUD -> {
                activity.binding.layoutNormal.visibility = View.GONE
                activity.binding.layoutNoCloud.visibility = View.VISIBLE
                activity.binding.layoutNotJoin.root.visibility = View.GONE
                activity.binding.layoutNoTf.root.visibility = View.GONE
                activity.binding.layoutNotInLan.root.visibility = View.GONE
                activity.binding.layoutOffline.root.visibility = View.GONE
                activity.binding.imageDownload.visibility = View.GONE
                activity.binding.imageDelete.visibility = View.GONE
                // The web fragment replaces whatever is in R.id.fragment each time this mode is
                // emitted. The commit allows state loss, so it does not throw if the activity has
                // already saved its state. It is applied asynchronously, not before emit returns.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, activity.webFragment).commitAllowingStateLoss()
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

            // Unlike the low-data and low-power branches, this one does not set the offline
            // panel's text. The panel therefore keeps whatever text it last held, which may be one
            // of those two messages.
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

            else -> {}
        }
        // Runs after every branch, including modes matched by the empty else branch, which leave
        // all panels as they were.
        activity.showSwitch()
    }
}
