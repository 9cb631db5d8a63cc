package net.jalvinex.wansviewplus.webrtc

import android.os.Handler
import android.os.Looper
import com.p2p.toWebRTCMsg
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import net.jalvinex.wansviewplus.support.tools.Logger
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * One WebRTC link to a camera, kept by ConnectionManager: the peer connection, the data channel
 * that carries the app's requests and the camera's replies (framed as toWebRTCMsg: type, length,
 * payload), the received video tracks (one a lens, in the order they arrive; a replay comes on the
 * lens's track) and the local microphone track used for talk, with its source.
 */
class ConnectionData(val deviceId: String) : PeerConnection.Observer, DataChannel.Observer {

    private var peerConnection: PeerConnection? = null
    private var dataChannel: DataChannel? = null
    private var audioTrack: AudioTrack? = null
    private var audioSource: AudioSource? = null
    private val videoTracks = CopyOnWriteArrayList<VideoTrack>()
    /** Views waiting for their lens's track: (camIndex, view, events). */
    private val renderers = CopyOnWriteArrayList<Triple<Int, SurfaceViewRenderer, RendererCommon.RendererEvents>>()
    private val callbacks = CopyOnWriteArrayList<ConnectionCallback>()
    private val listeners = CopyOnWriteArrayList<ConnectionListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    var connected = false
        private set
    /** ConnectionManager's run that sets the link up; the link's objects are freed only after it ends. */
    @Volatile
    internal var connectJob: Job? = null

    internal fun bind(peerConnection: PeerConnection, dataChannel: DataChannel?, audioTrack: AudioTrack?, audioSource: AudioSource?) {
        this.peerConnection = peerConnection
        this.dataChannel = dataChannel
        this.audioTrack = audioTrack
        this.audioSource = audioSource
        dataChannel?.registerObserver(this)
    }

    fun peerConnection(): PeerConnection? = peerConnection

    /** The microphone track; talk turns it on and off. */
    fun audioTrack(): AudioTrack? = audioTrack

    /** Sends a request (a message id of the camera protocol with its payload); false when not sent. */
    @JvmOverloads
    fun sendMessage(type: Int, data: ByteArray? = null): Boolean {
        val channel = dataChannel ?: return false
        val sent = channel.send(DataChannel.Buffer(ByteBuffer.wrap(toWebRTCMsg(data, type)), true))
        if (!sent) Logger.log(TAG, "sendMessage $type failed, channel ${channel.state()}")
        return sent
    }

    fun addCallback(callback: ConnectionCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeCallback(callback: ConnectionCallback) {
        callbacks.remove(callback)
    }

    /** A listener added after the link is up is told at once. */
    fun addConnectionListener(listener: ConnectionListener) {
        listeners.addIfAbsent(listener)
        if (connected) mainHandler.post { listener.onConnectSuccess(this) }
    }

    fun removeConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    /** Shows lens camIndex (live, or replay) on view; events tell of its first frame and size. */
    fun attachRenderer(camIndex: Int, replay: Boolean, view: SurfaceViewRenderer, events: RendererCommon.RendererEvents) {
        if (renderers.none { it.second === view }) {
            view.init(ConnectionManager.eglContext, events)
            renderers.add(Triple(camIndex, view, events))
        }
        videoTracks.getOrNull(camIndex)?.addSink(view)
    }

    fun detachRenderer(camIndex: Int, replay: Boolean, view: SurfaceViewRenderer) {
        videoTracks.getOrNull(camIndex)?.removeSink(view)
        renderers.removeAll { it.second === view }
        view.release()
    }

    internal fun close() {
        connected = false
        dataChannel?.unregisterObserver()
        dataChannel?.close()
        peerConnection?.close()
        videoTracks.clear()
        renderers.clear()
        val channel = dataChannel
        val pc = peerConnection
        val mic = audioTrack
        val source = audioSource
        dataChannel = null
        peerConnection = null
        audioTrack = null
        audioSource = null
        val free = Runnable {
            channel?.dispose()
            pc?.dispose()
            mic?.dispose()
            source?.dispose()
        }
        // Freed on the main thread once the connect run no longer uses them, since this can run in one of
        // the peer connection's own callbacks.
        connectJob?.invokeOnCompletion { mainHandler.post(free) } ?: mainHandler.post(free)
    }

    internal fun notifyFail(code: Int?, msg: String?) {
        mainHandler.post { listeners.forEach { it.onConnectFail(code, msg) } }
    }

    // ---- PeerConnection.Observer ----

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Logger.log(TAG, "$deviceId ice: $newState")
        when (newState) {
            PeerConnection.IceConnectionState.CONNECTED -> if (!connected) {
                connected = true
                mainHandler.post { listeners.forEach { it.onConnectSuccess(this) } }
            }
            PeerConnection.IceConnectionState.FAILED -> {
                connected = false
                ConnectionManager.disconnect(deviceId)
                notifyFail(newState.ordinal, "ice $newState")
            }
            else -> {}
        }
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
        val track = receiver?.track() as? VideoTrack ?: return
        videoTracks.add(track)
        val index = videoTracks.size - 1
        renderers.filter { it.first == index }.forEach { track.addSink(it.second) }
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {}
    override fun onIceConnectionReceivingChange(receiving: Boolean) {}
    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {}
    override fun onIceCandidate(candidate: IceCandidate?) {}
    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}
    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {}
    override fun onAddStream(stream: MediaStream?) {}
    override fun onRemoveStream(stream: MediaStream?) {}
    override fun onDataChannel(dataChannel: DataChannel?) {}
    override fun onRenegotiationNeeded() {}

    // ---- DataChannel.Observer ----

    override fun onBufferedAmountChange(previousAmount: Long) {}

    override fun onStateChange() {
        Logger.log(TAG, "$deviceId data channel: ${dataChannel?.state()}")
    }

    /** A binary message is a type, a length and the payload; text messages carry data. */
    override fun onMessage(buffer: DataChannel.Buffer?) {
        val data = buffer?.data ?: return
        val bytes = ByteArray(data.remaining())
        data.get(bytes)
        if (buffer.binary && bytes.size >= 8) {
            val head = ByteBuffer.wrap(bytes)
            val type = head.int
            val size = head.int.coerceIn(0, bytes.size - 8)
            val payload = bytes.copyOfRange(8, 8 + size)
            callbacks.forEach { it.onMessage(deviceId, type, payload) }
        } else {
            callbacks.forEach { it.onData(deviceId, 0, bytes) }
        }
    }

    companion object {
        private const val TAG = "ConnectionData"
    }

    /** Whether the message channel is open for requests. */
    fun isChannelOpen(): Boolean = dataChannel?.state() == DataChannel.State.OPEN
}
