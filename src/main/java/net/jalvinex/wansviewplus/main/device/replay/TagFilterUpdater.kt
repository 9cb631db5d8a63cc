package net.jalvinex.wansviewplus.main.device.replay

import extensions.setTintColor
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/**
 * Updates the filter icon and label to reflect whether any event-type filter is active.
 *
 * [activity] — the AIReplayActivity whose binding is updated.
 */
internal class TagFilterUpdater(private val activity: AIReplayActivity) {

    /** Applies the filter tint and label depending on whether [tags] is empty. */
    fun update(tags: List<AITag>) {
        // An empty list means no event-type filter, so the normal colour and the "all" label are
        // shown; any non-empty list, even a single tag, shows the enabled colour and the
        // "multiple" label.
        if (tags.isEmpty()) {
            activity.binding.imageFilter.setTintColor(
                ContextCompat.getColor(activity, R.color.replay_filter_normal)
            )
            activity.binding.textFilter.text = ContextCompat.getString(activity, R.string.replay_menu_filter_all)
            activity.binding.textFilter.setTextColor(ContextCompat.getColor(activity, R.color.replay_filter_normal))
        } else {
            activity.binding.imageFilter.setTintColor(
                ContextCompat.getColor(activity, R.color.replay_filter_enable)
            )
            activity.binding.textFilter.text = ContextCompat.getString(activity, R.string.replay_menu_filter_multiple)
            activity.binding.textFilter.setTextColor(ContextCompat.getColor(activity, R.color.replay_filter_enable))
        }
    }
}
