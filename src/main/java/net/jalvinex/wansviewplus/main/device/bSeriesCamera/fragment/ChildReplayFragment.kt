/*
 * Hosts one replay child fragment in fl_content and swaps it when the host activity's tab
 * selection changes: tab 0 shows DoorbellReplayFragment and any other tab shows
 * TfCardReplayFragment. The host must be a BatteryPlayActivity, whose tabLayout is read in
 * initTabs and listened to until onDestroyView removes the listener. Playback commands from the
 * base class go to whichever child is current. The autoplay flag is copied to each child when it
 * is created.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity

class ChildReplayFragment : BaseReplayFragment() {
    private var tabLayout: TabLayout? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var activity: BatteryPlayActivity? = null
    private var currentFragment: BaseChildReplayFragment? = null
    private var deviceId: String? = null
    private var autoPlay = true

    companion object {
        /**
         * Always returns a fragment; deviceId travels in the arguments under "deviceId" and is
         * read back in onViewCreated.
         */
        fun newInstance(deviceId: String?): ChildReplayFragment? {
            val fragment = ChildReplayFragment()
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            fragment.arguments = bundle
            return  fragment
        }
    }

    override fun refreshPlayback() {
        currentFragment?.pausePlayback()
    }

    override fun releasePlayback() {
        currentFragment?.resumePlayback()
    }

    override fun setPlaybackActive(active: Boolean) {
        // Only reaches children created after this call; the current child keeps the flag it was
        // given.
        autoPlay = active
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any activity other than
        // BatteryPlayActivity.
        activity = (context as BatteryPlayActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_child_replay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = arguments?.getString("deviceId")
        currentFragment = DoorbellReplayFragment.newInstance(deviceId)
        currentFragment?.setAutoPlay(autoPlay)
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, currentFragment!!)
        }.commitAllowingStateLoss()
        initTabs()
    }

    private fun initTabs() {
        tabLayout = activity?.tabLayout
        tabLayout?.run {
            // Tab 0 is selected before the listener is added, so this does not call
            // switchChildFragment and the doorbell child made in onViewCreated stays. The !!
            // throws if the tab layout has no tabs.
            getTabAt(0)!!.select()
            tabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    switchChildFragment(tab?.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

            }
            addOnTabSelectedListener(tabSelectedListener!!)
        }
    }

    override fun onDestroyView() {
        // The tab layout belongs to the activity and outlives this view.
        tabSelectedListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        super.onDestroyView()
    }

    fun switchChildFragment(tabIndex: Int?) {
        if (tabIndex == null) return
        // A fresh instance is made on every switch, so the replaced child's state is not kept.
        currentFragment = if (tabIndex == 0) {
            DoorbellReplayFragment.newInstance(deviceId)
        } else {
            TfCardReplayFragment.newInstance(deviceId)
        }
        currentFragment?.setAutoPlay(autoPlay)
        childFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content, currentFragment!!)
        }.commitAllowingStateLoss()
    }
}
