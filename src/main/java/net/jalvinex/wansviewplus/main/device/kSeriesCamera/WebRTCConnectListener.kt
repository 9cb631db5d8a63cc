/*
 * Connection callback for WebRTCPlayerActivity: on success it creates the activity's RtcPlayer
 * once, over the renderer view, and binds the connection; on failure it toasts the message.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import unnamed.ActivityCallbacks
import unnamed.RtcConnection
import unnamed.RtcPlayer
import net.jalvinex.wansviewplus.util.ToastUtil

class WebRTCConnectListener(private val activity: WebRTCPlayerActivity) : ActivityCallbacks {
    override fun onConnectSuccess(connection: RtcConnection) {
        if (activity.player == null) {
            activity.player = RtcPlayer(activity.mBinding.rendererView!!)
        }
        activity.player?.bind(connection)
    }

    override fun onConnectFail(code: Int?, msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
