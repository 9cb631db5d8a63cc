/*
 * Runs a WebRTC connectivity probe tied to an Activity's lifecycle. On create it joins a signaling
 * room keyed to the current minute, trades offer, answer and trickled ICE candidates through
 * SignalingClient, and times how long ICE takes to connect. The peer connection, factory, EGL
 * base, data channel, timer and state are shared mutable fields: callbacks build them lazily,
 * retry rebuilds them and destroy releases them. hasUpload allows at most one outcome report
 * through AnalyticsLogger. A success is reported after about ten seconds connected, and a failure
 * after repeated ICE failures or teardown. A persisted count of received offers and answers stops
 * setup once it reaches three.
 */
package net.jalvinex.wansviewplus.webrtc

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import net.jalvinex.wansviewplus.util.PreferenceStore
import org.json.JSONObject
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import net.jalvinex.wansviewplus.support.tools.Logger
import account.AccountManager

/**
 * Holds the Activity weakly, so context.get() may return null; preference reads and factory
 * initialization then receive null.
 */
class WebRTCTrickleWorker(private val context: WeakReference<Activity>) : LifecycleObserver {

    companion object {
        const val TAG = "WebRTCTrickleWorker"
        /**
         * 60 * 1000 ms: the timer started on CONNECTED runs for one minute, ticking once a second,
         * and its onFinish tears the session down.
         */
        private const val ICE_MAX_TIMES = 1 * 60 * 1000
        /**
         * Serves as the cap on ICE-failure retries and also as the cap on the persisted
         * offer/answer counter checked in onCreate.
         */
        private const val TRICKLE_TIMES = 3
    }

    /**
     * Saved by onCreate so that retry reconnects to the same server and room; retry does nothing
     * while either value is null.
     */
    private var selectedSignalingServer: String? = null
    private var selectedRoomId: Long? = null

    private var mPeerConnection: PeerConnection? = null
    private var mPeerConnectionFactory: PeerConnectionFactory? = null
    private var mRootEglBase: EglBase? = null

    private var dataChannel: DataChannel? = null

    /**
     * Counts ICE-failure retries. Only the FAILED branch changes it, it survives retry, and
     * failure reports include it.
     */
    private var retryTime = 0

    /**
     * First holds the timestamp of the CHECKING state, then the elapsed milliseconds computed when
     * CONNECTED posts the timer. Example: CHECKING at 10 000 and the post runs at 12 300, giving 2
     * 300.
     */
    private var iceTime: Long = 0

    /**
     * Updated by every non-null ICE state callback and read on each timer tick to decide whether
     * success can be reported.
     */
    private var iceConnectionState = PeerConnection.IceConnectionState.CHECKING

    /**
     * Set by logEvent and by onRoomFull. Every logEvent call site checks it first, so at most one
     * outcome is ever reported; retry does not clear it.
     */
    private var hasUpload: Boolean = false

    private var timeCount: IceTimeoutTimer? = null

    /**
     * Tracks signaling progress. Only onRemoteUserJoined reads it, to rebuild a connection that a
     * remote leave closed.
     */
    private var mState: WebRTCWorkerState = WebRTCWorkerState.INIT

    /**
     * Taken from the "country" key of received offers and answers, and used only in failure
     * reports.
     */
    private var remoteCountry: String? = null

    /**
     * Stays "relay" until a selected candidate pair shows that neither side relayed, and is sent
     * with the success report.
     */
    private var webrtcType: String = "relay"

    /**
     * Created and started from a main-thread post, so its ticks and finish run on the main thread.
     */
    private inner class IceTimeoutTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                Logger.infoTagged(TAG, "${millisUntilFinished / 1000}")
                // Report success once the connection has held for ten seconds
                if (millisUntilFinished < 50000 && (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED || iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) && !hasUpload) {
                    // If the state has left CONNECTED/COMPLETED, the tick skips reporting; the
                    // outcome is then left to later ticks or to destroy when the timer finishes.
                    logEvent()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            // destroy reports a failure here only if no outcome has been reported yet, then
            // releases every resource.
            destroy()
        }
    }

    /**
     * These credentials are attached to the single ICE server entry built in createPeerConnection.
     */
    private val userName = "YOUR_TURN_USERNAME"
    private val password = "YOUR_TURN_PASSWORD"

    /**
     * SignalingClient callbacks drive the session: a local join creates the connection, a remote
     * join starts an offer, and incoming messages are routed by their "type" field.
     */
    private val signalingEventListener = object : SignalingClient.SignalingListener {
        override fun onConnecting() {
            Logger.infoTagged(TAG, "Signal Server Connecting !")
        }

        override fun onConnected() {
            Logger.infoTagged(TAG, "Signal Server Connected !")
        }

        override fun onDisconnected() {
            Logger.infoTagged(TAG, "Signal Server Disconnected !")
        }

        override fun onRemoteUserJoined(roomName: String) {
            Logger.infoTagged(TAG, "Remote User Joined, room:$roomName")
            // A remote leave closed the connection, nulled it and set JOIN_UNBIND; this rebuilds
            // it before offering again.
            if (mState == WebRTCWorkerState.JOIN_UNBIND && mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            mState = WebRTCWorkerState.JOIN_CONN
            // Each remote join starts a new offer on the current connection, which also creates a
            // fresh data channel if the leave cleared it.
            doOffer()
        }

        override fun onRemoteUserLeft(roomName: String, userID: String) {
            Logger.infoTagged(TAG, "Remote User Leave, room:$roomName")
            // The data channel is cleared along with the connection, so the next
            // createPeerConnection creates a new channel on the new connection.
            mState = WebRTCWorkerState.JOIN_UNBIND
            dataChannel?.unregisterObserver()
            dataChannel?.close()
            dataChannel = null
            mPeerConnection?.close()
            mPeerConnection = null
        }

        override fun onLocalUserJoined(roomName: String, userID: String) {
            Logger.infoTagged(TAG, "local user joined, room:$roomName")
            // Joining only prepares the connection; no offer is made until a remote user joins or
            // an offer arrives.
            mState = WebRTCWorkerState.JOINED
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
        }

        override fun onLocalUserLeft(roomName: String, userID: String) {
            Logger.infoTagged(TAG, "local user leave, room:$roomName")
            mState = WebRTCWorkerState.LEAVE
        }

        override fun onRoomFull(roomName: String, userID: String) {
            Logger.infoTagged(TAG, "Room $roomName is Full")
            mState = WebRTCWorkerState.LEAVE
            // Setting hasUpload before destroy keeps destroy from reporting a full room as a
            // failure.
            hasUpload = true
            destroy()
        }

        // A null message is ignored. A missing "type" makes getString throw, and the catch below
        // only prints the exception.
        override fun onMessage(message: JSONObject?) {
            try {
                Logger.infoTagged(TAG, "onMessage：$message")
                message?.let {
                    when (val type = it.getString("type")) {
                        "offer" -> {
                            handleOffer(it)
                        }
                        "answer" -> {
                            handleAnswer(it)
                        }
                        "candidate" -> {
                            handleCandidate(it)
                        }
                        else -> Logger.warn(TAG,"Message type is invalid: $type")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Counts the offer toward the persisted total, applies it as the remote description, then
        // creates an answer. A missing "sdp" or "country" key throws before the description is
        // applied, but after the count has increased.
        private fun handleOffer(message: JSONObject) {
            incrementTrickleTime()
            Logger.infoTagged(TAG, "Receive Remote Call ...")
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            try {
                val sdp = message.getString("sdp")
                remoteCountry = message.getString("country")
                mPeerConnection!!.setRemoteDescription(
                    LoggingSdpObserver(),
                    SessionDescription(SessionDescription.Type.OFFER, sdp)
                )
                doAnswer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Works like handleOffer but sends no reply; applying the answer finishes this side's
        // offer/answer exchange.
        private fun handleAnswer(message: JSONObject) {
            incrementTrickleTime()
            Logger.infoTagged(TAG, "Receive Remote Answer ...")
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            try {
                val sdp = message.getString("sdp")
                remoteCountry = message.getString("country")
                mPeerConnection!!.setRemoteDescription(
                    LoggingSdpObserver(),
                    SessionDescription(SessionDescription.Type.ANSWER, sdp)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Rebuilds the candidate from the keys that onIceCandidate writes: "id" is sdpMid, "label"
        // is the m-line index and "candidate" is the SDP line. A candidate that arrives first
        // creates the connection.
        private fun handleCandidate(message: JSONObject) {
            Logger.infoTagged(TAG, "Receive Remote Candidate ...")
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            try {
                val candidate = IceCandidate(
                    message.getString("id"),
                    message.getInt("label"),
                    message.getString("candidate")
                )
                mPeerConnection!!.addIceCandidate(candidate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Read-modify-write of the counter that onCreate compares with TRICKLE_TIMES. Example:
        // after three offers or answers across sessions the stored value is 3, and later onCreate
        // calls return early. A stored value of another type fails the Int cast, and the exception
        // is caught.
        private fun incrementTrickleTime() {
            try {
                val trickleTime = PreferenceStore.getInstance(context.get(), "APP").get("WEBRTC_TRICKLE_TIME", 0) as Int
                PreferenceStore.getInstance(context.get(), "APP").put("WEBRTC_TRICKLE_TIME", trickleTime+1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val peerConnectionObserver = object : PeerConnection.Observer {
        override fun onRenegotiationNeeded() {
            Logger.infoTagged(TAG, "onRenegotiationNeeded")
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>?) {
            Logger.infoTagged(TAG, "onIceCandidatesRemoved: $iceCandidates")
            mPeerConnection?.removeIceCandidates(iceCandidates)
        }

        override fun onAddStream(mediaStream: MediaStream?) {
            Logger.infoTagged(TAG, "onAddStream: " + mediaStream?.id)
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {
            Logger.infoTagged(TAG, "onSignalingChange：$signalingState")
        }

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
            try {
                Logger.infoTagged(TAG, "onIceConnectionChange：$state")
                state?.let {
                    // The state is stored before branching, so timer ticks always see the latest
                    // state, including states this when ignores.
                    iceConnectionState = it
                    when (it) {
                        PeerConnection.IceConnectionState.CHECKING -> {
                            // Each CHECKING stamps a new start time, so the elapsed time measures
                            // from the most recent check.
                            iceTime = System.currentTimeMillis()
                        }
                        PeerConnection.IceConnectionState.CONNECTED -> {
                            // Only one timer is made per attempt; retry and destroy null it, so a
                            // later CONNECTED starts a fresh one.
                            if (timeCount == null) {
                                // CountDownTimer schedules through a Handler, so it is built and
                                // started in a main-looper post rather than on the calling thread.
                                val mainHandler = Handler(Looper.getMainLooper())
                                mainHandler.post {
                                    iceTime = System.currentTimeMillis() - iceTime
                                    timeCount = IceTimeoutTimer(ICE_MAX_TIMES.toLong(), 1000)
                                    timeCount!!.cancel()
                                    timeCount!!.start()
                                }
                            }
                        }
                        PeerConnection.IceConnectionState.FAILED -> {
                            if (!hasUpload) {
                                // With a limit of 3, the first three FAILED events each rebuild
                                // the session, and the fourth reports failure with retryTime 3.
                                if (retryTime < TRICKLE_TIMES) {
                                    retryTime++
                                    Logger.infoTagged(TAG, "retry：$retryTime")
                                    retry()
                                } else {
                                    logEvent(false)
                                }
                            }
                        }
                        else -> {}
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onDataChannel(dataChannel: DataChannel?) {
            Logger.infoTagged(TAG, "onDataChannel: " + dataChannel?.label())
        }

        override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
            Logger.infoTagged(TAG, "onAddTrack: $mediaStreams")
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {
            Logger.infoTagged(TAG, "onIceGatheringChange：$iceGatheringState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            Logger.infoTagged(TAG, "onIceConnectionReceivingChange：$receiving")
        }

        override fun onRemoveStream(mediaStream: MediaStream?) {
            Logger.infoTagged(TAG, "onRemoveStream: " + mediaStream?.id)
        }

        // Each local candidate is sent as its own message as soon as it is gathered, using the
        // keys handleCandidate reads back.
        override fun onIceCandidate(iceCandidate: IceCandidate?) {
            Logger.infoTagged(TAG, "onIceCandidate: " + Gson().toJson(iceCandidate))
            try {
                val candidate = JSONObject()
                candidate.put("type", "candidate")
                candidate.put("label", iceCandidate?.sdpMLineIndex)
                candidate.put("id", iceCandidate?.sdpMid)
                candidate.put("candidate", iceCandidate?.sdp)
                SignalingClient.send(candidate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {
            try {
                event?.let {
                    Logger.infoTagged(
                        TAG,
                        "onSelectedCandidatePairChanged: " +
                                it.reason + " \n remote:" + it.remote + " \n local:" + it.local
                    )
                    // The candidate type follows the "typ" token in the candidate line
                    val localCandidateList = it.local.sdp.split(" ")
                    val remoteCandidateList = it.remote.sdp.split(" ")
                    // Example: a line containing "... typ srflx raddr ..." yields "srflx". If
                    // "typ" is absent, indexOf returns -1 and the first token is taken instead.
                    val localType = localCandidateList[localCandidateList.indexOf("typ") + 1]
                    val remoteType = remoteCandidateList[remoteCandidateList.indexOf("typ") + 1]
                    // A relay candidate on either end makes the pair "relay"; any other types on
                    // both ends give "p2p".
                    webrtcType = if (localType != "relay" && remoteType != "relay") {
                        "p2p"
                    } else {
                        "relay"
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only logs data channel state changes and messages; nothing here alters the session.
     */
    private val dataChannelObserver = object : DataChannel.Observer {
        override fun onStateChange() {
            dataChannel?.let {
                when (it.state()) {
                    DataChannel.State.CONNECTING -> {
                        Logger.infoTagged(TAG, "DataChannel state: CONNECTING")
                    }
                    DataChannel.State.OPEN -> {
                        Logger.infoTagged(TAG, "DataChannel state: OPEN")
                    }
                    DataChannel.State.CLOSING -> {
                        Logger.infoTagged(TAG, "DataChannel state: CLOSING")
                    }
                    DataChannel.State.CLOSED -> {
                        Logger.infoTagged(TAG, "DataChannel state: CLOSED")
                    }
                }
            }
        }

        override fun onBufferedAmountChange(amount: Long) {
            Logger.infoTagged(TAG, "DataChannel onBufferedAmountChange：$amount")
        }

        override fun onMessage(buffer: DataChannel.Buffer?) {
            if (buffer != null) {
                val dataBuffer = buffer.data
                // The array is sized by the buffer's capacity and filled from its current
                // position, then decoded with the platform default charset.
                val bytes = ByteArray(dataBuffer.capacity())
                dataBuffer.get(bytes)
                Logger.infoTagged(TAG, "DataChannel receive：${String(bytes)}")
            }
        }
    }

    /**
     * Builds a connection with one ICE server that WebRTCServerConfig picks for the account's
     * region and continent. Making the factory needs mRootEglBase, which onCreate and retry set
     * first. Returns null on any failure, and callers store the result in mPeerConnection.
     */
    private fun createPeerConnection(): PeerConnection? {
        try {
            Logger.infoTagged(TAG, "createPeerConnection...")
            val signInInfo = AccountManager.getInstance().signinAccountInfo
            val stunServer = WebRTCServerConfig.getStunServers(signInInfo.region,signInInfo.continent)
            Logger.infoTagged(TAG, "StunServer Server：$stunServer")
            val iceServers = listOf(
                PeerConnection.IceServer.builder(stunServer)
                    .setUsername(userName).setPassword(password)
                    .createIceServer()
            )
            val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
            rtcConfig.enableRtpDataChannel = true
            if (mPeerConnectionFactory == null) {
                mPeerConnectionFactory = createPeerConnectionFactory()
            }
            // Every connection reports to the same peerConnectionObserver, so its callbacks always
            // act on whatever mPeerConnection currently holds.
            val peerConnection =
                mPeerConnectionFactory!!.createPeerConnection(rtcConfig, peerConnectionObserver)
            if (peerConnection == null) {
                Logger.error(TAG, "Failed to createPeerConnection !")
                return null
            }
            // The data channel is created with the first peer connection built after the field is
            // cleared, and later connections reuse the existing field.
            if (dataChannel == null) {
                dataChannel = peerConnection.createDataChannel("msgChannel", DataChannel.Init())
                dataChannel!!.registerObserver(dataChannelObserver)
            }
            return peerConnection
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun createPeerConnectionFactory(): PeerConnectionFactory {
        // Intel VP8 encoding is disabled and H.264 High Profile is enabled; both factories share
        // the root EGL context.
        val encoderFactory = DefaultVideoEncoderFactory(mRootEglBase!!.eglBaseContext, false, true)
        val decoderFactory = DefaultVideoDecoderFactory(mRootEglBase!!.eglBaseContext)
        // Initialization runs on every factory build, with the internal tracer enabled; destroy
        // stops and shuts down that tracer.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context.get())
                .setEnableInternalTracer(true).createInitializationOptions()
        )
        val builder = PeerConnectionFactory.builder()
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
        builder.setOptions(null)
        return builder.createPeerConnectionFactory()
    }

    /**
     * Reports a failure if nothing has been reported yet. It then releases the timer, signaling,
     * data channel (observer first), connection, factory with tracer, and EGL base, in that order,
     * and leaves every field null.
     */
    private fun destroy() {
        try {
            if (!hasUpload) logEvent(false)
            timeCount?.cancel()
            timeCount = null
            SignalingClient.disconnect()
            dataChannel?.unregisterObserver()
            dataChannel?.close()
            dataChannel = null
            mPeerConnection?.close()
            mPeerConnection = null
            mPeerConnectionFactory?.apply {
                PeerConnectionFactory.stopInternalTracingCapture()
                PeerConnectionFactory.shutdownInternalTracer()
                dispose()
            }
            mPeerConnectionFactory = null
            mRootEglBase?.release()
            mRootEglBase = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses empty constraints. CreateAnswerObserver then sets the created answer locally and sends
     * it.
     */
    private fun doAnswer() {
        try {
            Logger.infoTagged(TAG, "Answer Call, Wait ...")
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            val peerConnection = mPeerConnection ?: return
            val constraints = MediaConstraints()
            peerConnection.createAnswer(CreateAnswerObserver(peerConnection), constraints)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offers to receive audio and video and asks for DTLS-SRTP key agreement. CreateOfferObserver
     * then applies the created offer and sends it.
     */
    private fun doOffer() {
        try {
            Logger.infoTagged(TAG, "Start Call, Wait ...")
            if (mPeerConnection == null) {
                mPeerConnection = createPeerConnection()
            }
            val peerConnection = mPeerConnection ?: return
            val constraints = MediaConstraints()
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
            constraints.mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            constraints.optional.add(
                MediaConstraints.KeyValuePair(
                    "DtlsSrtpKeyAgreement",
                    "true"
                )
            )
            peerConnection.createOffer(CreateOfferObserver(peerConnection), constraints)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the session as reported before sending. A success sends the candidate type and ICE
     * time. A failure puts the account region, peer country, region code and retry count into the
     * event name, with "null" and 0 as the other values; a remoteCountry still null appears as
     * "null".
     */
    private fun logEvent(success: Boolean = true) {
        try {
            hasUpload = true
            if (success)
                AnalyticsLogger.report("success", webrtcType, iceTime.toInt())
            else {
                val signInInfo = AccountManager.getInstance().signinAccountInfo.region
                val peerRegion = remoteCountry
                val accountInfo = AccountManager.getInstance().signinAccountInfo
                val selfRegion = WebRTCServerConfig.getRegionCode(accountInfo.region,accountInfo.continent)
                AnalyticsLogger.report("failure $signInInfo $peerRegion $selfRegion $retryTime", "null", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters: the EGL base comes before the factory, and the listener is set before
     * connect so that join callbacks are received.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        try {
            // Stop trickling once enough sessions have been negotiated
            val trickleTime = PreferenceStore.getInstance(context.get(), "APP").get("WEBRTC_TRICKLE_TIME", 0) as Int
            // Reaching the limit skips all setup and leaves every resource field null.
            if (trickleTime >= TRICKLE_TIMES) return
            mRootEglBase = EglBase.create()
            mPeerConnectionFactory = createPeerConnectionFactory()
            Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE)
            // If the Activity is already gone, no listener is attached but the connect below still
            // runs.
            context.get()?.let {
                SignalingClient.attach(it)
                SignalingClient.setListener(signalingEventListener)
            }
            val signInInfo = AccountManager.getInstance().signinAccountInfo
            selectedSignalingServer = WebRTCServerConfig.getSignalingServer(signInInfo.region,signInInfo.continent)
            Logger.infoTagged(TAG, "Signaling Server：$selectedSignalingServer")
            // Room id changes every minute
            selectedRoomId = System.currentTimeMillis() / 1000 / 60
            // Example: clocks reading 179 000 ms and 181 000 ms give rooms 2 and 3, so peers only
            // meet when they start within the same clock minute.
            Logger.infoTagged(TAG, "room id ：$selectedRoomId")
            SignalingClient.connect(selectedSignalingServer!!, selectedRoomId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Covers teardown when the observed lifecycle ends; the timer's onFinish uses the same
        // path.
        destroy()
    }

    /**
     * Keeps the server, room, retryTime and hasUpload, and resets everything else. It then
     * reconnects to the same room with a new EGL base and factory.
     */
    fun retry() {
        try {
            if (selectedSignalingServer == null || selectedRoomId == null) return
            try {
                iceTime = 0
                SignalingClient.disconnect()
                mState = WebRTCWorkerState.INIT
                timeCount?.cancel()
                timeCount = null
                dataChannel?.unregisterObserver()
                dataChannel?.close()
                dataChannel = null
                mPeerConnection?.close()
                mPeerConnection = null
                // The old factory is disposed on the main thread, since this can run on one of its own threads.
                val oldFactory = mPeerConnectionFactory
                val oldEglBase = mRootEglBase
                // The locals hold the old objects, so reassigning the fields afterward does not
                // change what this posted block releases.
                Handler(Looper.getMainLooper()).post {
                    oldFactory?.dispose()
                    oldEglBase?.release()
                }
                mPeerConnectionFactory = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even if the teardown above threw, so a new EGL base and factory are prepared
            // before reconnecting.
            mRootEglBase = EglBase.create()
            mPeerConnectionFactory = createPeerConnectionFactory()
            Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE)
            Logger.infoTagged(TAG, "Signaling Server：$selectedSignalingServer")
            Logger.infoTagged(TAG, "room id ：$selectedRoomId")
            SignalingClient.connect(selectedSignalingServer!!, selectedRoomId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the string's UTF-8 bytes as a non-binary buffer. Nothing is sent or queued unless the
     * channel exists and is OPEN.
     */
    fun sendMessageFormChannel(msg: String) {
        if (dataChannel == null) {
            Logger.warn(TAG, "DataChannel is null！")
            return
        }
        if (dataChannel!!.state() != DataChannel.State.OPEN) {
            Logger.warn(TAG, "DataChannel is not open！")
            return
        }
        val bytes = msg.toByteArray()
        val buffer = DataChannel.Buffer(ByteBuffer.wrap(bytes), false)
        dataChannel!!.send(buffer)
    }

    /**
     * Only logs. It is passed directly where a result needs no follow-up; CreateOfferObserver and
     * CreateAnswerObserver subclass it and override only onCreateSuccess.
     */
    open class LoggingSdpObserver : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            Logger.infoTagged(TAG, "SdpObserver: onCreateSuccess !")
        }

        override fun onSetSuccess() {
            Logger.infoTagged(TAG, "SdpObserver: onSetSuccess !")
        }

        override fun onCreateFailure(msg: String?) {
            Logger.infoTagged(TAG, "SdpObserver: onCreateFailure：$msg")
        }

        override fun onSetFailure(msg: String?) {
            Logger.infoTagged(TAG, "SdpObserver: onSetFailure：$msg")
        }
    }
}
