/*
 * Decides what a back press does on the device detail screen: leave full screen, prompt before
 * leaving, or pass the press on. Passing the press on always goes through dispatchBackPress.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import androidx.activity.OnBackPressedCallback
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * 返回键处理器
 * 用于处理设备详情页面的返回键逻辑
 */
class BackPressHandler(
    private val activity: DeviceDetailNewActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Cancelled on every press, even one that only leaves full screen.
        activity.autoRefreshJob?.cancel()
        if (activity.getScreenMode() == 0) {
            activity.exitFullScreen()
        } else if (activity.currentQuality == 0 && activity.playView.isPlaying()) {
            val connReadyTime = activity.camera?.base?.connReadyTime?.toLong()
                ?: System.currentTimeMillis()

            val bindTs = activity.camera?.bindTs?.toLong()
                ?: System.currentTimeMillis()

            // 604800000 ms is 7 days and 86400000 ms is 1 day; a null timestamp defaults to now,
            // giving a gap near 0, so the press passes straight on.
            if (System.currentTimeMillis() - bindTs > 604800000L) {
                if (System.currentTimeMillis() - connReadyTime > 86400000L) {
                    if (activity.loadingHelper != null) {
                        dispatchBackPress()
                    } else {
                        activity.loadingManager.show("LOADING", activity)
                        SharedMethod.promptBeforeExit(activity) {
                            activity.loadingManager.dismiss("LOADING", 0)
                            dispatchBackPress()
                        }
                    }
                    return
                }
            }
            dispatchBackPress()
        } else {
            dispatchBackPress()
        }
    }

    // 暂时停用本回调，把返回事件交给下一个处理者
    private fun dispatchBackPress() {
        // Disabled so the dispatcher hands the press to the next handler instead of back to this
        // one, then re-enabled so later presses come here again.
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
