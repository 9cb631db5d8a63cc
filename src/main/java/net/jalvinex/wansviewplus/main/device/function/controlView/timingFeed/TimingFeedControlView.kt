/*
 * Shows a device's feeding timings in a control view and keeps them in step with the camera.
 * initialize builds an adapter keyed by the device id, and refreshCamera re-runs the same update,
 * which stamps the camera's timezone name onto each timing, toggles the add row against the timing
 * limit and resubmits the list. Tapping the add row opens the feed time setting screen for this
 * device.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimeSettingActivity
import net.jalvinex.wansviewplus.databinding.ViewTimingFeedBinding

class TimingFeedControlView(context: Context) : AbstractControlView(context) {
    /**
     * Only createContentView sets this, so it must have run before initialize or any list update.
     */
    private lateinit var binding: ViewTimingFeedBinding
    private lateinit var adapter: TimingFeedAdapter
    override fun initialize() {
        adapter = TimingFeedAdapter(camera.deviceId)
        binding.listTimingConfig.adapter = adapter
        updateTimingList()
    }
    private fun updateTimingList(){
        // A null timings list skips the stamping, and every timing gets the same tzName.
        camera.feedTimingConfig.timings?.forEach { it.tzName = camera.timeConfig.tzName}
        // A null list counts as under the limit, so the add row stays visible; with a limit of 4,
        // four timings hide it.
        val list = camera.feedTimingConfig.timings
        // The add button is hidden once the device's timing limit is reached
        binding.layoutAdd.visibility = if (list != null && list.size >= camera.feedingTimingLimit) View.GONE else View.VISIBLE
        // A new list copy is submitted, or null when the camera has no timings.
        adapter.submitList(list?.toList())
        // Rows are all redrawn, so they also show the tzName just set on timing objects already
        // displayed.
        adapter.notifyDataSetChanged()
    }
    override fun getTittle(): String = rootView.context.getString(R.string.Ed)

    override fun createContentView(inflater: LayoutInflater): View {
        binding = ViewTimingFeedBinding.inflate(inflater)
        return binding.root
    }

    override fun onContentAdded(view: View?) {
        binding.layoutAdd.setOnClickListener {
            FeedTimeSettingActivity.start(context, camera.deviceId)
        }
    }

    override fun refreshCamera() {
        super.refreshCamera()
        updateTimingList()
    }

}
