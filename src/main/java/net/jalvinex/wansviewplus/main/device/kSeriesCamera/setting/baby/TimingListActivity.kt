/*
 * Shows the timing entries for one camera, either night-light timings (type 0) or feeding timings
 * (type 1), as set by the intent that startNightLight or startFeed builds. onMyCreate reads the
 * type and device id, looks up the camera in the application's device cache, then sets the title,
 * adapter and dividers before wiring the clicks. The adapter must exist before updateTimings runs.
 * Each onResume reads the camera's config again and submits a fresh list, so changes made while
 * another screen was in front show on return. The add card opens the editor that matches the type.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import com.google.android.material.divider.MaterialDividerItemDecoration
import net.jalvinex.wansviewplus.databinding.ActivityTimingListBinding

class TimingListActivity : BaseAppActivity() {

    companion object {
        /**
         * Opens the list in feeding mode, with type 1 and the given device id as extras.
         */
        fun startFeed(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, TimingListActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "P_TYPE" to 1,
                            "P_DEVICE_ID" to deviceId
                        )
                    )
            )
        }

        /**
         * Night-light mode uses type 0, which is also the value onMyCreate falls back to when the
         * extra is missing.
         */
        fun startNightLight(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, TimingListActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "P_TYPE" to 0,
                            "P_DEVICE_ID" to deviceId
                        )
                    )
            )
        }
    }

    private lateinit var binding: ActivityTimingListBinding
    private lateinit var adapter: TimingAdapter

    /**
     * 0 selects night-light timings and 1 selects feeding timings; it is read from the intent in
     * onMyCreate.
     */
    private var type = 0
    private lateinit var deviceId: String
    /**
     * Null when the device id has no entry in the cache, and updateTimings then shows an empty
     * list.
     */
    private var camera: Camera? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityTimingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getIntExtra("P_TYPE", 0)
        // requireNotNull throws IllegalArgumentException if the extra is absent, so callers need
        // to pass a device id.
        deviceId = requireNotNull(intent.getStringExtra("P_DEVICE_ID"))
        camera = MainApplication.getInstance().deviceCache[deviceId]
        setupRecyclerView()
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here, rather than only in onMyCreate, picks up config changes made while
        // another screen was open.
        updateTimings()
    }

    /**
     * A missing camera or config gives an empty list, which keeps the add card visible.
     */
    fun updateTimings() {
        val timings = if (type == 0) {
            camera?.nightlightConfig?.timings ?: listOf()
        } else {
            camera?.babyFeedConfig?.timings ?: listOf()
        }
        // No more timings can be added once the list holds 16 entries.
        binding.cardAdd.visibility = if (timings.size >= 16) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // toMutableList always builds a new list, so each refresh hands the adapter a different
        // object from the one the config holds.
        adapter.submitList(timings.toMutableList())
    }

    private fun setClickListeners() {
        binding.imageBack.setOnClickListener { onCloseClick(it) }
        binding.cardAdd.setOnClickListener { onAddClick(it) }
    }

    private fun setupRecyclerView() {
        if (type == 0) {
            binding.textTittle.text = ContextCompat.getString(this, R.string.timing_night_lamp_title)
            adapter = TimingAdapter.createTypeZero(deviceId)
        } else if (type == 1) {
            binding.textTittle.text = ContextCompat.getString(this, R.string.timing_feed_title)
            adapter = TimingAdapter.createTypeOne(deviceId)
        }
        val itemDecoration = MaterialDividerItemDecoration(this, RecyclerView.VERTICAL)
        itemDecoration.setDividerColor(ContextCompat.getColor(this, R.color.timing_divider))
        // Converted with system display metrics, truncated, and kept at 1px or more. At density 1.5,
        // 0.5dp gives 0.75px, which becomes 1. At density 3.0 it gives 1.5px, which becomes 1.
        itemDecoration.setDividerThickness(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                .5f,
                Resources.getSystem().displayMetrics
            ).toInt().coerceAtLeast(1)
        )
        // Both insets are 24dp, converted with the same system metrics and truncated; at density
        // 3.0 this gives 72px.
        itemDecoration.setDividerInsetStart(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24.0f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        itemDecoration.setDividerInsetEnd(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24.0f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )
        binding.timingList.addItemDecoration(itemDecoration)
        binding.timingList.adapter = adapter
    }

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * Each type opens its own editor with null as the third argument; any other type does nothing.
     */
    private fun onAddClick(v: View) {
        when (type) {
            0 -> TimingNightLampActivity.start(this, deviceId, null)
            1 -> TimingFeedActivity.start(this, deviceId, null)
            else -> return
        }
    }

}
