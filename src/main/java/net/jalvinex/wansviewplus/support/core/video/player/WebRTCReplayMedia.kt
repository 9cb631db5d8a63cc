/*
 * Plays recorded footage from a device over an existing WebRTC connection. The view finds the
 * connection for its device, binds its SurfaceView as the renderer, and controls playback by
 * sending typed messages built by the MSG_SD_MPEGTS helpers. Calls are expected in order: init,
 * then initPlayer (which sets groupId and date), then one of the play overloads. Replies arrive
 * through onMessage, are filtered by device and groupId, and update the volatile flags before
 * listener calls are posted to the main thread. A background coroutine samples inbound RTP stats
 * and turns that clock into a position in seconds using baseOffset and baseStartTime, which start,
 * seek and resume reset.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View

import com.p2p.AV_HEAD
import com.p2p.MSG_SD_MPEGTS_CHG_SPEED
import com.p2p.MSG_SD_MPEGTS_SEEK
import com.p2p.MSG_SD_MPEGTS_START
import com.p2p.MSG_SD_MPEGTS_START_RESP
import com.p2p.MSG_SD_MPEGTS_STOP
import com.p2p.MSG_SD_MPEGTS_STOP_RESP

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

import org.webrtc.PeerConnection
import org.webrtc.RendererCommon

import net.jalvinex.wansviewplus.databinding.ViewWebrtcPlayerBinding
import net.jalvinex.wansviewplus.webrtc.ConnectionCallback
import net.jalvinex.wansviewplus.webrtc.ConnectionData
import net.jalvinex.wansviewplus.webrtc.ConnectionListener
import net.jalvinex.wansviewplus.webrtc.ConnectionManager
import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.TimeUtils

class WebRTCReplayMedia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CustomMedia(context, attrs, defStyleAttr, defStyleRes), RendererCommon.RendererEvents,
    ConnectionCallback, ConnectionListener {

    /**
     * Inflated with this view as parent and attached at once, so binding.surfaceView is the target
     * for attach, detach and snapshots.
     */
    private val binding: ViewWebrtcPlayerBinding = ViewWebrtcPlayerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Every listener notification and every start or reattach request is posted here, so they run
     * on the main thread even when triggered from message or renderer callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var deviceId: String? = null
    /**
     * Looked up in init and again in ensureReplayAttached; while it is null, sends, stats sampling
     * and mute changes are skipped through safe calls.
     */
    private var connectionData: ConnectionData? = null
    private var camera: Camera? = null

    /**
     * Sent as an Int, so 2.0f sends 2 and 1.5f sends 1.
     */
    private var mRate = 1f
    /**
     * The setter logs the value before reassignment. Replies whose group_id differs from this
     * value are ignored.
     */
    var groupId = 0
        set(value) {
            Logger.log("WebRTCReplayMedia-offset", "SetGroupId：$field")
            field = value
        }

    /**
     * Built from groupId by initPlayer; the start, seek and speed payloads read it with !!, so
     * initPlayer must have succeeded before them.
     */
    private var date: String? = null

    /**
     * These flags are written by player calls and message callbacks and read by the polling
     * coroutine on Dispatchers.IO.
     */
    @Volatile
    private var isPause = false

    @Volatile
    private var isStart = false

    @Volatile
    private var isVideoOut = false

    private var isRecording = false

    @Volatile
    private var isMute: Boolean = false

    var videoChangeListener: VideoChangeLitener? = null

    private var camIndex = 0
    override fun onData(devId: String, type: Int, data: ByteArray) {}

    /**
     * Only messages for this view's deviceId are handled; types other than 344 and 346 are
     * dropped.
     */
    override fun onMessage(devId: String, type: Int, msg: ByteArray) {
        if (!TextUtils.equals(devId, deviceId)) return
        when (type) {
            344 -> {
                // startResp is a shared buffer that every matching message overwrites; a stop
                // response is parsed into its own object and handed to the main thread for the
                // current group only.
                startResp.set(msg)
                if (startResp.group_id != groupId) return
                Logger.log(
                    "WebRTCReplayMedia",
                    "updateMsg-E_MSG_SD_MPEGTS_START_RESP: ${startResp.nResult.toInt()}, ${startResp.date}, ${startResp.group_id}, ${startResp.play_speed}, ${startResp.seek_time}"
                )
                isVideoOut = true
                mainHandler.post { notifyReplayStarted(this) }
            }

            346 -> {
                val resp = MSG_SD_MPEGTS_STOP_RESP().apply { set(msg) }
                if (resp.group_id != groupId) return
                Logger.log(
                    "WebRTCReplayMedia",
                    "updateMsg-E_MSG_SD_MPEGTS_STOP_RESP: ${resp.nStop.toInt()}, ${resp.date}, ${resp.group_id}, ${resp.play_speed}, ${resp.seek_time}"
                )
                // With isStart false the polling loop goes idle, and a later play sends a fresh
                // start request instead of resuming.
                isVideoOut = false
                isStart = false
                isPause = false
                mainHandler.post { notifyStopResult(this, resp) }
            }
        }
    }

    override fun onConnectSuccess(connectionData: ConnectionData) {
    }

    override fun onConnectFail(code: Int?, msg: String?) {
    }

    /**
     * Position in seconds at the moment baseStartTime is taken; set to 0 or the requested offset
     * by a start, to the target by seek, and to the last position by resume.
     */
    private var baseOffset: Int = 0

    /**
     * Stats clock in ms of the first sample after a start, seek or resume; -1 means no sample yet,
     * so the next sample becomes the new base.
     */
    private var baseStartTime: Long = -1L

    /**
     * Last position computed by the polling loop; play reads it to rebase baseOffset on resume.
     */
    private var lastOffsetSec: Long = 0L

    /**
     * Started when the view is constructed and runs until deinit or destroy cancels it. It polls every 500
     * ms and stays idle while isStart is false or isPause is true. Exceptions end the loop for good, and it is not
     * restarted.
     */
    private val timeChangeJob = CoroutineScope(Dispatchers.IO).launch {
        try {
            while (true) {
                if (!isStart || isPause) {
                    delay(500)
                    continue
                }
                // Example: with baseOffset 30, a first sample of 1,000,000 ms becomes
                // baseStartTime; a later sample of 1,012,700 gives elapsedSec 12 by integer
                // division and offsetSec 42, and the listener receives 42000 ms.
                getTimeStamp()?.let {
                    if (baseStartTime == -1L) {
                        baseStartTime = it
                    }
                    val elapsedSec = (it - baseStartTime) / 1000
                    val offsetSec = baseOffset + elapsedSec
                    lastOffsetSec = offsetSec
                    Logger.log(
                        "WebRTCReplayMedia-offset",
                        "Status(groupId:$groupId, baseStartTime:$baseStartTime, baseOffset:$baseOffset, time:$it, elapsedSec:$elapsedSec, offsetSec:$offsetSec)"
                    )
                    // The loop waits for the callback on the main thread, so the next 500 ms delay
                    // starts only after it returns.
                    withContext(Dispatchers.Main) {
                        videoChangeListener?.onTimeChange(offsetSec * 1000)
                    }
                }
                delay(500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes with the timestamp of the first inbound-rtp entry, converted from microseconds to
     * milliseconds, or null when the report has no such entry; without a connection or peer
     * connection it resumes null at once.
     */
    private suspend fun getTimeStamp(): Long? = suspendCancellableCoroutine<Long?> {
        connectionData?.peerConnection()?.getStats { result ->
            val stats = result.getStatsMap().values.firstOrNull { it.type == "inbound-rtp" }
            it.resume(stats?.timestampUs?.div(1000)?.toLong())
        } ?: it.resume(null)
    }


    override fun CldAlgInit(`val`: Int) {
    }

    override fun GetAudioSampleRate(): Int = 0

    override fun SetRealTimeTalkFlag(flag: Int) {
    }


    override fun canSeekable(): Boolean {
        return true
    }

    override fun changeFocus(level: Int): Int {
        return 0
    }

    override fun changeQuality(quality: Int) {
    }

    /**
     * Removes the listeners and the renderer but sends no stop message to the device.
     */
    override fun deinit() {
        if (timeChangeJob.isActive) timeChangeJob.cancel()
        connectionData?.removeCallback(this)
        connectionData?.removeConnectionListener(this)
        connectionData?.detachRenderer(camIndex, true, binding.surfaceView)
    }

    /**
     * Unlike deinit, this sends a stop request (type 345) for the current date and group before
     * the renderer is detached.
     */
    override fun destroy() {
        if (timeChangeJob.isActive) timeChangeJob.cancel()
        connectionData?.removeCallback(this)
        connectionData?.removeConnectionListener(this)
        // Without a date and a non-zero groupId there is no replay to stop, so nothing is sent.
        if (date == null || groupId == 0) return
        val data = MSG_SD_MPEGTS_STOP.`getBytes`(date!!, groupId)
        connectionData?.sendMessage(345, data)
        Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_STOP: $date, $groupId")
        isStart = false
        isPause = false
        connectionData?.detachRenderer(camIndex, true, binding.surfaceView)
    }

    override fun focus(isFocusMode: Boolean) {
    }

    override fun focusAndZoomStop() {
    }

    override fun getFocus(): Int {
        return 0
    }

    override fun getLength(): Long {
        return 0
    }

    override fun getPlayerState(): Int {
        return if (isPlaying()) 3 else 5
    }

    override fun getPosition(): Float {
        return 0f
    }

    override fun getRate(): Float {
        return mRate
    }

    override fun getTime(): Long {
        return 0
    }

    override fun getVolume(): Int {
        return 0
    }

    /**
     * Must run before initPlayer, because initPlayer reads the camera's time zone; a missing
     * camera or connection is tolerated and leaves those parts inactive.
     */
    override fun init(playerType: Int, encFlag: Int, deviceId: String?, deviceToken: String?, screenWidth: Int, screenHeight: Int) {
        this.deviceId = deviceId
        camera = MainApplication.getInstance().deviceCache[this.deviceId]
        connectionData = ConnectionManager.connections[deviceId]
        connectionData?.addCallback(this)
        connectionData?.addConnectionListener(this)
        // The renderer follows the surface lifecycle: it is attached when the surface is created
        // and detached when it is destroyed.
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // 初始化replay需要的音视频通道
                ensureReplayAttached()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                connectionData?.detachRenderer(camIndex, true, binding.surfaceView)
            }
        })
    }

    override fun initAudioPlay(mute: Boolean) {
        isMute = mute
        connectionData?.peerConnection()?.setAudioPlayout(!mute);
    }

    /**
     * On a non-numeric path the exception is swallowed and groupId and date keep their old values,
     * but isStart and isPause are already cleared.
     */
    override fun initPlayer(path: String) {
        try {
            isStart = false
            isPause = false
            // path为秒数
            this.groupId = path.toInt()
            // The multiplication is done in Long, so 1,700,000,000 seconds becomes
            // 1,700,000,000,000 ms without Int overflow; a null camera passes a null zone name.
            date = TimeUtils.formatTime(this.groupId * 1000.toLong(), camera?.timeConfig?.tzName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isNowPlaying(): Boolean {
        return isStart && !isPause
    }

    override fun isPlaying(): Boolean {
        return isStart && !isPause
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun isSeekable(): Boolean {
        return true
    }

    override fun isVideoOut(): Boolean {
        return isVideoOut
    }

    /**
     * Renderer callback; it marks video as out and posts the same listener calls as a start reply.
     */
    override fun onFirstFrameRendered() {
        isVideoOut = true
        mainHandler.post { notifyFirstFrameRendered(this) }
    }

    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
    }

    /**
     * Ignored unless a replay was started; isPause freezes the polling loop, and message 347
     * carries no payload.
     */
    override fun pause() {
        if (isStart) {
            Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_PAUSE: $date, $groupId")
            isPause = true
            connectionData?.sendMessage(347)
        }
    }

    /**
     * When paused this resumes; otherwise it starts at seek seconds unless a replay is already
     * started.
     */
    override fun play(mQuality: Int, seek: Int) {
        if (isPause) {
            Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_RESUME: , $date, $groupId")
            // Without a sample since the last start or seek, baseOffset is still the position.
            if (baseStartTime != -1L) baseOffset = lastOffsetSec.toInt()
            // Example: paused at position 42 with a sample taken, baseOffset becomes 42 and the
            // next sample becomes the new base, so the paused span is not counted.
            baseStartTime = -1L
            isPause = false
            isStart = true
            mainHandler.post { attachReplay(this) }
            connectionData?.sendMessage(348)
        } else {
            // isStart is set before the post, so a second call made before the start request runs
            // returns here.
            if (isStart) return
            isStart = true
            mainHandler.post { startReplayAtOffset(this, seek) }
        }
    }

    override fun ptzControl(action: Int, isStep: Boolean) {
    }

    /**
     * time is in seconds, the same unit as baseOffset; seeks made while stopped or paused are
     * dropped and not remembered.
     */
    override fun seek(time: Int) {
        if (!isStart || isPause) return
        baseStartTime = -1 // 重置，由新的回调提供
        baseOffset = time
        val data = MSG_SD_MPEGTS_SEEK.`getBytes`(date!!, groupId, time)
        connectionData?.sendMessage(350, data)
        Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEG_SEEK: $date, $groupId, $time")
    }

    override fun setFixedSize(width: Int, height: Int) {
    }

    override fun setMute(mute: Boolean) {
        isMute = mute
        connectionData?.peerConnection()?.setAudioPlayout(!mute);
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        binding.surfaceView.setOnTouchListener(listener)
    }

    override fun setOnVideoChangeListener(listener: VideoChangeLitener?) {
        videoChangeListener = listener
    }

    /**
     * A rate set while paused or stopped is only stored; the next start request carries it, but
     * resume does not send it.
     */
    override fun setRate(rate: Float) {
        mRate = rate
        if (isStart && !isPause) {
            val data = MSG_SD_MPEGTS_CHG_SPEED.`getBytes`(date!!, groupId, rate.toInt())
            connectionData?.sendMessage(349, data)
            Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_CHG_SPEED: $date, $groupId, ${rate.toInt()}")
        }
    }

    override fun setTime(time: Long) {
    }

    override fun setVolume(volume: Int) {
    }

    override fun setposition(pos: Float) {
    }

    override fun startAudio() {
    }

    override fun startRecord(path: String?): Boolean {
        return false
    }

    override fun startTalk() {
    }

    override fun startUrl(mQuality: Int) {
    }

    /**
     * Only clears the local flags, so the polling loop idles; nothing is sent to the device.
     */
    override fun stop() {
        Logger.log("WebRTCReplayMedia", "stop")
        isStart = false
        isPause = false
    }

    override fun stopAudio() {
    }

    override fun stopRecord(): Boolean {
        return false
    }

    override fun stopTalk() {
    }

    /**
     * path is joined to the name without a separator, so it must end with one; true is returned
     * without checking the snapshot result.
     */
    override fun takeSnapShot(path: String?, width: Int, height: Int): Boolean {
        val name = "vlcsnap-${TimeUtils.formatForSnapshot(System.currentTimeMillis())}.png"
        val filePath = "$path$name"
        binding.surfaceView.takeSnapshot(filePath, 1920, 1080)
        return true
    }

    override fun zoom(isAdd: Boolean) {
    }

    /**
     * Always starts at offset 0; if a replay is already started, only the mute state changes.
     */
    override fun play(quality: Int, mute: Boolean) {
        setMute(mute)
        if (!isStart) {
            isStart = true
            mainHandler.post { startReplayFromBeginning(this) }
        }
    }

    /**
     * Reused by every reply of type 344, so it holds the last parsed values even when their group
     * was ignored.
     */
    var startResp = MSG_SD_MPEGTS_START_RESP()
    var avHead = AV_HEAD()

    /**
     * Retries the ConnectionManager lookup when init found no connection and caches the result;
     * with no connection it does nothing.
     */
    private fun ensureReplayAttached() {
        val ctrl = connectionData ?: ConnectionManager.connections[deviceId].also {
            connectionData = it
        }
        ctrl?.attachRenderer(camIndex, true, binding.surfaceView, this)
    }

    companion object {
        private const val TAG = "WebRTCReplayMedia"

        /**
         * Resets the position base to 0, so the polling loop counts from the start of the
         * recording.
         */
        private fun startReplayFromBeginning(media: WebRTCReplayMedia) {
            media.ensureReplayAttached()
            Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_START: ${media.date}, ${media.groupId}")
            media.baseStartTime = -1L
            media.baseOffset = 0
            Logger.log("WebRTCReplayMedia-offset", "baseStartTime reset -1")
            val data = MSG_SD_MPEGTS_START.`getBytes`(media.date!!, media.groupId, media.mRate.toInt(), 0)
            media.connectionData?.sendMessage(343, data)
        }

        /**
         * Both the position base and the start request use the offset in seconds.
         */
        private fun startReplayAtOffset(media: WebRTCReplayMedia, offset: Int) {
            media.ensureReplayAttached()
            Logger.log("WebRTCReplayMedia", "E_MSG_SD_MPEGTS_START: ${media.date}, ${media.groupId}, 1, $offset")
            // baseStartTime = -1 是为了重置时间
            media.baseStartTime = -1L
            media.baseOffset = offset
            Logger.log("WebRTCReplayMedia-offset", "baseStartTime reset, baseOffset=$offset")
            val data = MSG_SD_MPEGTS_START.`getBytes`(media.date!!, media.groupId, media.mRate.toInt(), offset)
            media.connectionData?.sendMessage(343, data)
        }

        private fun attachReplay(media: WebRTCReplayMedia) {
            media.ensureReplayAttached()
        }

        private fun notifyReplayStarted(media: WebRTCReplayMedia) {
            media.videoChangeListener?.onLoadComplet()
            media.videoChangeListener?.onFirstBufferChanged(100f)
        }

        /**
         * nStop 0 is reported through onEnd; any other value goes to onError.
         */
        private fun notifyStopResult(media: WebRTCReplayMedia, resp: MSG_SD_MPEGTS_STOP_RESP) {
            val result = resp.nStop.toInt()
            if (result == 0) {
                media.videoChangeListener?.onEnd()
            } else {
                media.videoChangeListener?.onError()
            }
        }

        private fun notifyFirstFrameRendered(media: WebRTCReplayMedia) {
            media.videoChangeListener?.onLoadComplet()
            media.videoChangeListener?.onFirstBufferChanged(100f)
        }
    }
}
