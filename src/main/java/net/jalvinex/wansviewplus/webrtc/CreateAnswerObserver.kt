/*
 * Handles the callback for a newly created answer. It sets the answer as the peer connection's
 * local description. It then sends a JSON message through SignalingClient carrying type "answer",
 * the SDP text and the signed-in account's region as "country".
 */
package net.jalvinex.wansviewplus.webrtc

import net.jalvinex.wansviewplus.webrtc.WebRTCTrickleWorker.Companion.TAG
import net.jalvinex.wansviewplus.webrtc.WebRTCTrickleWorker.LoggingSdpObserver
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import net.jalvinex.wansviewplus.support.tools.Logger
import account.AccountManager

class CreateAnswerObserver(private val connection: PeerConnection) : LoggingSdpObserver() {

    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        Logger.infoTagged(TAG, "Create answer success：${sessionDescription?.description}")
        // setLocalDescription is asynchronous and its plain logging observer blocks nothing, so
        // the answer is sent whether or not the set succeeds.
        connection.setLocalDescription(LoggingSdpObserver(), sessionDescription)
        val mRemoteRes = JSONObject()
        try {
            mRemoteRes.put("type", "answer")
            mRemoteRes.put("sdp", sessionDescription?.description)
            mRemoteRes.put("country",AccountManager.getInstance().signinAccountInfo.region)
            SignalingClient.send(mRemoteRes)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
