/*
 * Shows a device's live stream over a WebRTC connection, which it looks up by device id, and sends
 * control messages over that same connection. init stores the connection and ties renderer attach
 * and detach to the surface lifecycle. The play variants and startUrl attach the renderer, set
 * isPlaying, start a once-per-second byte-rate sampler and send the start message. pause, stop and
 * destroy cancel any queued delayed start, send two messages if playing, clear the flags and stop
 * the sampler. Seek, time, rate, position and volume members return fixed values or do nothing.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View

import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START

import java.math.BigInteger
import java.util.Timer
import java.util.TimerTask

import org.webrtc.RTCStats
import org.webrtc.RendererCommon
import org.webrtc.RtpTransceiver
import org.webrtc.VideoFileRenderer

import net.jalvinex.wansviewplus.databinding.ViewWebrtcPlayerBinding
import net.jalvinex.wansviewplus.util.AnalyticsTracker
import net.jalvinex.wansviewplus.webrtc.ConnectionData
import net.jalvinex.wansviewplus.webrtc.ConnectionManager
import net.jalvinex.wansviewplus.webrtc.EventRepository
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.TimeUtils

/**
 * Implements RendererCommon.RendererEvents so the renderer attached with this as listener reports
 * first-frame and resolution changes back here.
 */
class WebRTCMedia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0, defStyleRes: Int = 0) : CustomMedia(context, attrs, defStyleAttr, defStyleRes),
    RendererCommon.RendererEvents {

    companion object {
        private const val TAG = "WebRTCMedia"
    }

    /**
     * Inflated with attachToParent true, so surfaceView becomes a child of this view as soon as
     * the instance is built.
     */
    private val binding = ViewWebrtcPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Volatile because the Timer thread reads it in collectLiveRate while handler runnables on the
     * main thread write it.
     */
    @Volatile
    private var isPlaying = false
    private var isRecording = false

    @Volatile
    private var isMute = false
    /**
     * Set in onFirstFrameRendered and cleared by pause, stop and destroy, so it stays true only
     * between the first rendered frame and the next stop.
     */
    @Volatile
    private var isVideoOut = false

    private var videoChangeLitener: VideoChangeLitener? = null

    /**
     * Never reassigned in this class, so every start, quality and renderer call uses camera index
     * 0.
     */
    private var camIndex = 0
    private var deviceId: String? = null
    private var connectionData: ConnectionData? = null
    var fileRender: VideoFileRenderer? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the delayed start posted by play(quality, seek), so it can be removed before
     * rescheduling and by pause, stop and destroy.
     */
    private var pendingStart: Runnable? = null
    private var liveRateTimer: Timer? = null
    /**
     * -1 means no baseline yet, so the first stats sample after a reset records a delta of 0.
     */
    private var lastBytesReceived: Long = -1

    /**
     * Returns early if a timer already exists, so repeated starts keep one sampler; the first run
     * comes 1000 ms after scheduling, then every 1000 ms on the Timer's own thread.
     */
    private fun startLiveRateMonitor() {
        if (liveRateTimer != null) return
        EventRepository.reset()
        lastBytesReceived = -1
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() = collectLiveRate()
        }, 1000, 1000)
        liveRateTimer = timer
    }

    /**
     * Can run when no timer exists; it then only resets the baseline and the repository.
     */
    private fun stopLiveRateMonitor() {
        liveRateTimer?.cancel()
        liveRateTimer = null
        lastBytesReceived = -1
        EventRepository.reset()
    }

    /**
     * Skips the sample when not playing or when there is no peer connection; getStats delivers its
     * report asynchronously, and the total sums bytesReceived over every inbound-rtp entry.
     */
    private fun collectLiveRate() {
        if (!isPlaying) return
        val pc = connectionData?.peerConnection() ?: return
        pc.getStats { report ->
            var total = 0L
            // 只统计 inbound-rtp 的接收字节数
            report.statsMap.values
                .asSequence()
                .filter { it.type == "inbound-rtp" }
                .forEach { total += parseBytesReceived(it) }
            pushLiveRateDelta(total)
        }
    }

    /**
     * The stats member can arrive as different boxed numbers, so each known type is converted to
     * Long (a Double is truncated), while a missing value or any other type counts as 0.
     */
    private fun parseBytesReceived(stat: RTCStats): Long {
        val v = stat.members["bytesReceived"] ?: return 0L
        return when (v) {
            is Long -> v.toLong()
            is Int -> v.toLong()
            is Double -> v.toLong()
            is BigInteger -> v.toLong()
            else -> 0L
        }
    }

    /**
     * Synchronized so overlapping stats callbacks update the baseline one at a time. Example:
     * baseline -1 and total 5000 give delta 0, baseline 5000; then 12000 gives 7000; if the total
     * then falls to 3000, the delta is held at 0 and 3000 becomes the new baseline.
     */
    @Synchronized
    private fun pushLiveRateDelta(totalBytes: Long) {
        val delta = if (lastBytesReceived < 0) {
            0L
        } else {
            (totalBytes - lastBytesReceived).coerceAtLeast(0L)
        }
        lastBytesReceived = totalBytes
        // Records the bytes received since the last sample; with the 1000 ms period this is
        // roughly bytes per second.
        EventRepository.recordRate(delta.toInt())
    }

    override fun CldAlgInit(sample: Int) {
    }

    override fun GetAudioSampleRate(): Int {
        return 8000
    }

    override fun SetRealTimeTalkFlag(value: Int) {
    }

    override fun canSeekable(): Boolean {
        return false
    }

    override fun changeFocus(focus: Int): Int {
        // Returns 1 right after sending, whatever the outcome of the send.
        val bytes = MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus)
        connectionData?.sendMessage(276, bytes)
        return 1
    }

    override fun changeQuality(quality: Int) {
        val bytes = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality, camIndex)
        connectionData?.sendMessage(270, bytes)
    }

    /**
     * Only detaches the renderer; the playing flags and the rate sampler stay as they are.
     */
    override fun deinit() {
        connectionData?.detachRenderer(camIndex, false, binding.surfaceView)
    }

    override fun destroy() {
        pendingStart?.let { mHandler.removeCallbacks(it) }
        // The two messages go out only while playing, so a repeated stop or destroy does not
        // resend them.
        if (isPlaying) {
            connectionData?.sendMessage(258)
            connectionData?.sendMessage(262)
        }
        isPlaying = false
        isVideoOut = false
        stopLiveRateMonitor()
        connectionData?.detachRenderer(camIndex, false, binding.surfaceView)
    }

    override fun focus(isAdd: Boolean) {
        // Sends action 98 or 99 with a second argument of 1; focusAndZoomStop below sends 100 with
        // 0 through the same message code.
        val action = if (isAdd) 98 else 99
        val bytes = MSG_PTZ_REQ.getBytes(action, 1)
        connectionData?.sendMessage(272, bytes)
    }
    override fun focusAndZoomStop() {
        val bytes = MSG_PTZ_REQ.getBytes(100, 0)
        connectionData?.sendMessage(272, bytes)
    }

    override fun getFocus(): Int {
        // Sends the request and returns 1 at once, without waiting for a reply.
        connectionData?.sendMessage(278)
        return 1
    }

    override fun getLength(): Long {
        return 0
    }

    override fun getPlayerState(): Int {
        // Reports 3 while playing and 5 in every other case.
        return if (isPlaying) 3 else 5
    }

    override fun getPosition(): Float {
        return 0f
    }

    override fun getRate(): Float {
        return 0f
    }

    override fun getTime(): Long {
        return 0
    }

    override fun getVolume(): Int {
        return 0
    }

    /**
     * If ConnectionManager has no entry for devId, connectionData stays null and every later ?.
     * call does nothing until initPlayer retries the lookup.
     */
    override fun init(playMode: Int, recordType: Int, devId: String?,
                      subDeviceId: String?, videoWidth: Int, videoHeight: Int) {
        this.deviceId = devId
        connectionData = ConnectionManager.connections[devId]
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                connectionData?.attachRenderer(camIndex, false, binding.surfaceView, this@WebRTCMedia)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                connectionData?.detachRenderer(camIndex, false, binding.surfaceView)
            }

        })
    }

    /**
     * Uses the same message pair as setMute: 262 when muted, 260 otherwise.
     */
    override fun initAudioPlay(mute: Boolean) {
        this.isMute = mute
        Logger.debug("start-test", "initAudioPlay-a")
        connectionData?.sendMessage(if (mute) 262 else 260)
    }

    /**
     * Ignores url and only repeats the lookup if init found no connection.
     */
    override fun initPlayer(url: String?) {
        if (connectionData == null) {
            connectionData = ConnectionManager.connections[deviceId]
        }
    }

    override fun isNowPlaying(): Boolean {
        return isPlaying
    }

    override fun isPlaying(): Boolean {
        return isPlaying
    }

    override fun isRecording(): Boolean {
        return isRecording
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun isVideoOut(): Boolean {
        return isVideoOut
    }

    /**
     * isVideoOut is set before the listener calls are posted, so a listener running on the main
     * thread already sees true; the buffer is reported as 100f.
     */
    override fun onFirstFrameRendered() {
        AnalyticsTracker.getInstance(context).logClickEvent(AnalyticsTracker.playingNetType, "WEBRTC")
        Logger.log(TAG, "onFirstFrameRendered")
        isVideoOut = true
        mHandler.post{
            videoChangeLitener?.onLoadComplet()
            videoChangeLitener?.onFirstBufferChanged(100f)
        }
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        Logger.log(TAG, "onFrameResolutionChanged: $videoWidth, $videoHeight, $rotation")
        mHandler.post{ videoChangeLitener?.onSurfaceChange() }
    }

    /**
     * Does the same as stop.
     */
    override fun pause() {
        pendingStart?.let { mHandler.removeCallbacks(it) }
        if (isPlaying) {
            connectionData?.sendMessage(258)
            connectionData?.sendMessage(262)
        }
        isPlaying = false
        isVideoOut = false
        stopLiveRateMonitor()
    }

    /**
     * Ignores seek. The attach is posted at once, and the start runs 100 ms later; isPlaying turns
     * true only inside that runnable, so a second call within 100 ms passes the guard, removes the
     * queued start and schedules a fresh one.
     */
    override fun play(quality: Int, seek: Int) {
        if (!isPlaying) {
            mHandler.post{ connectionData?.attachRenderer(camIndex, false, binding.surfaceView, this) }
            pendingStart?.let { mHandler.removeCallbacks(it) }
            mHandler.postDelayed(Runnable {
                isPlaying = true
                startLiveRateMonitor()
                Logger.debug("start-test", "play1-v")
                // quality is passed twice, around the camera index narrowed to a byte.
                val bytes = MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
                connectionData?.sendMessage(256, bytes)
                // Reads isMute when the runnable runs, so a setMute made during the 100 ms delay
                // takes effect.
                if (!isMute) {
                    Logger.debug("start-test", "play2-a")
                    connectionData?.sendMessage(260)
                }
            }.also { pendingStart = it }, 100)
        }
    }

    /**
     * Runs the whole start on the next main-loop turn with no delay, and stores mute in isMute
     * before deciding whether to send 260.
     */
    override fun play(quality: Int, mute: Boolean) {
        if (!isPlaying) {
            mHandler.post{
                isPlaying = true
                startLiveRateMonitor()
                isMute = mute
                connectionData?.attachRenderer(camIndex, false, binding.surfaceView, this)
                Logger.debug("start-test", "play2-v")
                val bytes = MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
                connectionData?.sendMessage(256, bytes)
                if (!mute) {
                    Logger.debug("start-test", "play2-a")
                    connectionData?.sendMessage(260)
                }
            }
        }
    }

    /**
     * A step request sends 0 as the second argument and a continuous request sends 1.
     */
    override fun ptzControl(action: Int, isStep: Boolean) {
        val ptz = if (isStep) 0 else 1
        val bytes = MSG_PTZ_REQ.getBytes(action, ptz)
        connectionData?.sendMessage(272, bytes)
    }

    override fun seek(delta: Int) {
    }

    override fun setFixedSize(width: Int, height: Int) {

    }

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        Logger.debug("start-test", "setMute-a")
        connectionData?.sendMessage(if (isMute) 262 else 260)
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        binding.surfaceView.setOnTouchListener(listener)
    }

    override fun setOnVideoChangeListener(listener: VideoChangeLitener?) {
        videoChangeLitener = listener
    }

    override fun setRate(rate: Float) {

    }

    override fun setTime(time: Long) {

    }

    override fun setVolume(volume: Int) {

    }

    override fun setposition(position: Float) {

    }

    /**
     * Clears isMute, so a later start also sends 260.
     */
    override fun startAudio() {
        isMute = false
        connectionData?.sendMessage(260)
    }

    /**
     * The timestamped name is appended directly to path, so path must end with a separator. The
     * receive-only direction is passed by its enum ordinal; a missing connection gives -1, and
     * isRecording turns true only for a result of 0 or more.
     */
    override fun startRecord(path: String?): Boolean {
        val fileName = "vlc-record-${TimeUtils.formatForRecord(System.currentTimeMillis())}.mp4"
        val ret = connectionData?.peerConnection()?.startRecorder(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal, path + fileName) ?: -1
        Logger.log(TAG, "startRecord-ret=$ret")
        if (ret >= 0) {
            isRecording = true
        }
        return ret >= 0
    }

    override fun startTalk() {
        val audioSource = connectionData?.audioTrack()
        audioSource?.setEnabled(true)
    }

    /**
     * Same start as play(quality, mute), but it uses the current isMute instead of taking one as
     * an argument.
     */
    override fun startUrl(quality: Int) {
        if (!isPlaying) {
            mHandler.post{
                isPlaying = true
                startLiveRateMonitor()
                connectionData?.attachRenderer(camIndex, false, binding.surfaceView, this)
                Logger.debug("start-test", "startUrl-v")
                val bytes = MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
                connectionData?.sendMessage(256, bytes)
                if (!isMute) {
                    Logger.debug("start-test", "startUrl-a")
                    connectionData?.sendMessage(260)
                }
            }
        }
    }

    override fun stop() {
        pendingStart?.let { mHandler.removeCallbacks(it) }
        if (isPlaying) {
            connectionData?.sendMessage(258)
            connectionData?.sendMessage(262)
        }
        isPlaying = false
        isVideoOut = false
        stopLiveRateMonitor()
    }

    /**
     * Sets isMute, so later starts skip sending 260.
     */
    override fun stopAudio() {
        isMute = true
        connectionData?.sendMessage(262)
    }

    /**
     * Clears isRecording before the call, so the flag is false even if stopping fails.
     */
    override fun stopRecord(): Boolean {
        isRecording = false
        val ret = connectionData?.peerConnection()?.stopRecorder(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal) ?: -1
        Logger.log(TAG, "stopRecord-ret=$ret")
        return ret >= 0
    }

    /**
     * Toggles the local audio track that startTalk enabled; with no connection or track, nothing
     * happens.
     */
    override fun stopTalk() {
        val audioSource = connectionData?.audioTrack()
        audioSource?.setEnabled(false)
    }

    /**
     * The name is appended directly to file, 1920 by 1080 is passed to the surface view's snapshot
     * call, and the method returns true without waiting for that call to finish.
     */
    override fun takeSnapShot(file: String, width: Int, height: Int): Boolean {
        val fileName = "vlcsnap-${TimeUtils.formatForSnapshot(System.currentTimeMillis())}.png"
        binding.surfaceView.takeSnapshot("$file$fileName", 1920, 1080)
        return true
    }

    /**
     * Sends action 96 or 97 with a second argument of 1, through the same message code as focus.
     */
    override fun zoom(isAdd: Boolean) {
        val zoom = if (isAdd) 96 else 97
        val bytes = MSG_PTZ_REQ.getBytes(zoom, 1)
        connectionData?.sendMessage(272, bytes)
    }
}
