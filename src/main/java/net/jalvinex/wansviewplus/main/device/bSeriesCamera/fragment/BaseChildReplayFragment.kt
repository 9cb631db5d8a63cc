/*
 * Contract for replay children: the container sets their autoplay and pauses or resumes their
 * playback.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import androidx.fragment.app.Fragment

abstract class BaseChildReplayFragment : Fragment(){
    abstract fun setAutoPlay(autoPlay: Boolean)
    abstract fun pausePlayback()
    abstract fun resumePlayback()
}
