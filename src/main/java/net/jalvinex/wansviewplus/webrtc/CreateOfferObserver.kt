/*
 * Handles the callback for a newly created offer. It sets the offer as the peer connection's local
 * description. It then sends a JSON message through SignalingClient carrying type "offer", the SDP
 * text and the signed-in account's region as "country".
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

class CreateOfferObserver(private val connection: PeerConnection) : LoggingSdpObserver() {

    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        Logger.infoTagged(TAG, "Create offer success: " + sessionDescription?.description)
        connection.setLocalDescription(LoggingSdpObserver(), sessionDescription)
        val mRemoteReq = JSONObject()
        try {
            mRemoteReq.put("type", "offer")
            mRemoteReq.put("sdp", sessionDescription?.description)
            // The receiving worker's handleOffer stores this field as remoteCountry, and failure
            // reports include it.
            mRemoteReq.put("country",AccountManager.getInstance().signinAccountInfo.region)
            SignalingClient.send(mRemoteReq)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
