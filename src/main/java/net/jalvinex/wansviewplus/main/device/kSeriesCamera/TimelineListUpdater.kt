/*
 * Pushes a list of timeline entries into the activity's main timeline, its fullscreen control-bar
 * timeline and, for a real triple-view camera that is expanded, the triple timeline. It reads the
 * activity's binding, the camera's time zone name and the controller view model, so update must be
 * called where views may be touched. Each view first gets the list together with the current time
 * formatted in the camera's zone. After a 500 ms pause, each view gets its current timestamp. An
 * empty list hides the timeline containers and the go-live and go-replay buttons, but it is still
 * passed to every view.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * 时间轴列表更新器
 * 负责将时间轴列表数据更新到各个界面的时间轴视图中
 */
class TimelineListUpdater(
    private val activity: DeviceDetailNewActivity
) {
    
    /**
     * 更新时间轴列表数据到各个界面
     * 
     * @param timelineList 时间轴列表数据
     */
    suspend fun update(timelineList: List<TimelineModel>) {
        // 记录是否有时间轴数据
        val hasData = timelineList.isNotEmpty()
        
        // 根据是否有数据切换主界面时间轴显示/隐藏
        activity.binding.layoutLiveTimeline.visibility = if (hasData) View.VISIBLE else View.GONE
        
        // 根据是否有数据切换控制栏时间轴显示/隐藏
        activity.binding.layoutCameraLiveFullscreenUnique.layoutLiveTimelineFullscreen.visibility = if (hasData) View.VISIBLE else View.GONE
        
        // 如果时间轴为空，隐藏所有时间轴相关UI
        if (timelineList.isEmpty()) {
            // Only the empty case changes these buttons; a non-empty list leaves their visibility
            // as it was.
            activity.binding.layoutGoLive.visibility = View.GONE
            activity.binding.layoutGoReplay.visibility = View.GONE
            activity.binding.layoutCameraLiveFullscreenUnique.layoutGoLiveFull.visibility = View.GONE
            activity.binding.layoutCameraLiveFullscreenUnique.layoutGoReplayFull.visibility = View.GONE
        }
        
        // 更新主界面时间轴
        activity.binding.timeline.updateTimelineData(
            TimeUtils.formatTime(System.currentTimeMillis(),activity.camera?.timeConfig?.tzName),
            timelineList,
            activity.camera?.timeConfig?.tzName
        )
        
        // 更新控制栏中的时间轴
        activity.binding.layoutCameraLiveFullscreenUnique.timelineFull.updateTimelineData(
            TimeUtils.formatTime(System.currentTimeMillis(),activity.camera?.timeConfig?.tzName),
            timelineList,
            activity.camera?.timeConfig?.tzName
        )
        
        // 如果是三屏摄像头且处于三屏模式，更新三屏时间轴
        if (activity.camera?.isRealTripleView == true) {
            // A null expanded value counts as not expanded, so the triple timeline is then
            // skipped.
            if (activity.controllerViewModel.getExpanded().value == true) {
                activity.binding.tripleTimeline.updateTimelineData(
            TimeUtils.formatTime(System.currentTimeMillis(),activity.camera?.timeConfig?.tzName),
            timelineList,
            activity.camera?.timeConfig?.tzName
        )
            }
        }
        
        // 延迟500ms后设置当前时间戳
        withContext(Dispatchers.Main) {
            // Only the pause runs on the main dispatcher; the calls after it resume in the
            // caller's context. Each call reads System.currentTimeMillis again, so the views may
            // get timestamps a few milliseconds apart.
            delay(500L)
        }
        
        // 设置当前时间戳
        activity.binding.timeline.setCurrentTimestamp(System.currentTimeMillis())
        activity.binding.layoutCameraLiveFullscreenUnique.timelineFull.setCurrentTimestamp(System.currentTimeMillis())
        
        // 如果是三屏摄像头且处于三屏模式，设置三屏时间轴的当前时间戳
        if (activity.camera?.isRealTripleView == true) {
            if (activity.controllerViewModel.getExpanded().value == true) {
                activity.binding.tripleTimeline.setCurrentTimestamp(System.currentTimeMillis())
            }
        }
    }
}
