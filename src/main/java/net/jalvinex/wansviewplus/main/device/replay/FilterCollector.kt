/*
 * Keeps the filter icon and label in step with the view model's filter collection. An empty
 * collection shows the gray "can filter" state, and any non-empty one shows the primary-colored
 * "filtered" state.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AIReplayActivity.collectFilters() {
    // This call does not return until the flow completes or the coroutine is cancelled, so the
    // caller must launch it in its own coroutine.
    viewModel.filters.collectLatest {
        // Each branch uses one color for both the icon tint and the text, so the two always match.
        if (it.isEmpty()) {
            binding.imageFilter.setColorFilter(
                ContextCompat.getColor(
                    this,
                    net.jalvinex.universal.R.color.gray_second
                )
            )
            binding.textFilter.text = ContextCompat.getString(
                this,
                net.jalvinex.universal.R.string.cloud_ai_type_can_filter
            )
            binding.textFilter.setTextColor(
                ContextCompat.getColor(this, net.jalvinex.universal.R.color.gray_second)
            )
        } else {
            binding.imageFilter.setColorFilter(
                ContextCompat.getColor(
                    this,
                    net.jalvinex.universal.R.color.colorPrimary
                )
            )
            binding.textFilter.text = ContextCompat.getString(
                this,
                net.jalvinex.universal.R.string.cloud_ai_type_filtered
            )
            binding.textFilter.setTextColor(
                ContextCompat.getColor(this, net.jalvinex.universal.R.color.colorPrimary)
            )
        }
    }
}
