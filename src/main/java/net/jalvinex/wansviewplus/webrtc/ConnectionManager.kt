package net.jalvinex.wansviewplus.webrtc

import android.content.Context
import android.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.support.tools.Logger
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * The WebRTC links to cameras, one a device, which the WebRTC players look up by device id.
 * connect signals through the cloud as SignalingUtils does: ICE servers (rtc-init), the offer
 * (rtc-prepare, or the wake-up of a sleeping camera) and the camera's answer (rtc-config).
 */
object ConnectionManager {

    private const val TAG = "ConnectionManager"

    @JvmField
    val connections = ConcurrentHashMap<String, ConnectionData>()

    private val eglBase: EglBase by lazy { EglBase.create() }
    val eglContext: EglBase.Context get() = eglBase.eglBaseContext

    private var factory: PeerConnectionFactory? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Synchronized
    private fun factory(context: Context): PeerConnectionFactory {
        return factory ?: run {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context.applicationContext).createInitializationOptions()
            )
            PeerConnectionFactory.builder()
                .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglContext, false, true))
                .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglContext))
                .createPeerConnectionFactory()
                .also { factory = it }
        }
    }

    /** Opens (or reuses) the link to deviceId; listener hears the outcome. */
    fun connect(context: Context, deviceId: String, listener: ConnectionListener): Job? {
        connections[deviceId]?.let {
            it.addConnectionListener(listener)
            return null
        }
        val connection = ConnectionData(deviceId)
        connection.addConnectionListener(listener)
        connections[deviceId] = connection
        return scope.launch {
            connection.connectJob = coroutineContext[Job]
            try {
                val ice = fetchIceInfos(deviceId)
                if (ice == null) {
                    fail(connection, -1, "rtc-init failed")
                    return@launch
                }
                val iceServers = ice.iceServers.orEmpty().map {
                    PeerConnection.IceServer.builder(it.urls)
                        .setUsername(it.username ?: "").setPassword(it.credential ?: "")
                        .createIceServer()
                }
                val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
                val pcFactory = factory(context)
                val pc = pcFactory.createPeerConnection(rtcConfig, connection)
                if (pc == null) {
                    fail(connection, -2, "no peer connection")
                    return@launch
                }
                val channel = pc.createDataChannel("msgChannel", DataChannel.Init())
                val source = pcFactory.createAudioSource(MediaConstraints())
                val mic = pcFactory.createAudioTrack("audio0", source)
                mic.setEnabled(false)
                pc.addTrack(mic, listOf("stream0"))
                connection.bind(pc, channel, mic, source)
                if (connections[deviceId] !== connection) {
                    connection.close()
                    return@launch
                }

                val constraints = MediaConstraints()
                constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
                constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
                val offer = sdpCall { pc.createOffer(it, constraints) }
                if (offer == null || !setCall { pc.setLocalDescription(it, offer) }) {
                    fail(connection, -3, "offer failed")
                    return@launch
                }
                val prepare = setRtcPrepare(deviceId, offer.description)
                val sessionId = prepare?.sessionId
                if (sessionId == null) {
                    fail(connection, -4, "rtc-prepare failed")
                    return@launch
                }
                val answer = fetchRemoteSdp(deviceId, sessionId)
                val sdp = answer?.sdp
                if (sdp == null) {
                    fail(connection, -5, "rtc-config failed")
                    return@launch
                }
                val text = if (answer.sdp_encode == "base64") String(Base64.decode(sdp, Base64.NO_WRAP), Charsets.UTF_8) else sdp
                if (!setCall { pc.setRemoteDescription(it, SessionDescription(SessionDescription.Type.ANSWER, text)) }) {
                    fail(connection, -6, "answer rejected")
                }
                // The link is up once ICE connects (ConnectionData.onIceConnectionChange).
            } catch (e: Exception) {
                Logger.log(TAG, "connect $deviceId: $e")
                fail(connection, -7, e.message)
            }
        }
    }

    fun disconnect(deviceId: String) {
        connections.remove(deviceId)?.close()
    }

    private fun fail(connection: ConnectionData, code: Int, msg: String?) {
        Logger.log(TAG, "${connection.deviceId}: $code $msg")
        if (connections.remove(connection.deviceId, connection)) connection.close()
        connection.notifyFail(code, msg)
    }

    private suspend fun sdpCall(call: (SdpObserver) -> Unit): SessionDescription? = suspendCancellableCoroutine { cont ->
        call(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) = cont.resume(sessionDescription)
            override fun onSetSuccess() {}
            override fun onCreateFailure(msg: String?) = cont.resume(null)
            override fun onSetFailure(msg: String?) {}
        })
    }

    private suspend fun setCall(call: (SdpObserver) -> Unit): Boolean = suspendCancellableCoroutine { cont ->
        call(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {}
            override fun onSetSuccess() = cont.resume(true)
            override fun onCreateFailure(msg: String?) {}
            override fun onSetFailure(msg: String?) = cont.resume(false)
        })
    }
}
