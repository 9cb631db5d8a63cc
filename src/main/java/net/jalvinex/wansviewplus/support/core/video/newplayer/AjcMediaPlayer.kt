/*
 * Plays live audio and video for one camera, or for a sub-device reached through that camera. Raw
 * packets arrive through CallbackService in onAV and are copied into queue. That queue goes to
 * DecodeChannel along with audioQueue and videoQueue, the same queues held by AudioChannel and
 * VideoChannel. Other callback messages either trigger talk and sub-device handling or are relayed
 * to registered IAVListeners, and control commands go out through AppAPI.APP_send. The expected
 * order is init (register callbacks), then startPlay, with channels built lazily on the first
 * matching frame, and finally stopPlay or deInit, which set playingState to 5 and tear the
 * channels down.
 */
package net.jalvinex.wansviewplus.support.core.video.newplayer

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.text.TextUtils

import com.p2p.AV_HEAD
import com.p2p.AppAPI
import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_SUBDEV_WAKEUP
import com.p2p.MSG_TALK_START_RESP
import com.p2p.MSG_VIDEO_START

import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue

import org.greenrobot.eventbus.EventBus

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.IAVListener
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender

import net.jalvinex.wansviewplus.common.event.SubDeviceMsgEvent

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.util.Md5Hasher
import net.jalvinex.wansviewplus.util.crypto.WakeUpToken

/**
 * The camera is looked up in deviceCache at construction. A null or empty subDeviceId makes
 * subCamera null, which switches onAV to match on the callback serial and sends every request with
 * no sub-device ID.
 */
class AjcMediaPlayer constructor(deviceId: String, subDeviceId: String? = null, val render: AjcRender) : CallbackService.IMsg, CallbackService.IAV, IAjcPlayerFunc {
    // 3 = playing, 5 = stopped
    @Volatile
    var playingState = 3
    /**
     * Volatile because onAV writes it from the callback thread. When a frame's codec differs from
     * it, the decoder is flagged to rebuild its video codec.
     */
    @Volatile
    var videoCodeType: Short = 1
    var mute = false
    /**
     * Both dimensions are reset to 0 by startPlay, and takeSnapShot refuses to run while either is
     * below 1.
     */
    var videoHeight = 0
    var videoWidth = 0
    /**
     * A single header object is overwritten by every onAV call and then read for the codec type
     * and sub-device ID.
     */
    private val avHead = AV_HEAD()
    /**
     * Filled from the talk-start response in onMsg just before audioChannel.startTalk is called.
     */
    val talkStartResp = MSG_TALK_START_RESP()
    private var decodeChannel: DecodeChannel? = null
    private var videoChannel: VideoChannel? = null
    private var audioChannel: AudioChannel? = null
    val camera: Camera = MainApplication.getInstance().deviceCache[deviceId]
    val subCamera = if (TextUtils.isEmpty(subDeviceId)) null else MainApplication.getInstance().deviceCache[subDeviceId]
    private val queue = LinkedBlockingQueue<ByteArray>()
    private val audioQueue = LinkedBlockingQueue<ByteArray>()
    private val videoQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * Every access happens inside synchronized(iAvListeners).
     */
    private val iAvListeners = LinkedList<IAVListener>()

    /**
     * Synchronized so concurrent onAV calls create at most one of each channel. Because existing
     * channels are kept, calling this on every frame only does work the first time after a stop.
     */
    @Synchronized
    private fun startPlayChannel() {
        if (playingState != 3) return
        if (decodeChannel == null) {
            Logger.log(TAG, "decodeChannel")
            decodeChannel = DecodeChannel(this, queue, audioQueue, videoQueue).apply { startDecode() }
        }
        if (audioChannel == null) {
            Logger.log(TAG, "audioChannel")
            audioChannel = AudioChannel(this, audioQueue).apply { startPlay() }
        }
        if (videoChannel == null) {
            Logger.log(TAG, "videoChannel")
            videoChannel = VideoChannel(this, render, videoQueue).apply { startPlay() }
        }
    }

    /**
     * Players stop before the decoder, and all three fields are nulled so the next
     * startPlayChannel builds fresh channels.
     */
    @Synchronized
    private fun stopPlayChannel() {
        Logger.log(TAG, "stopPlayChannel")
        audioChannel?.stopPlay()
        videoChannel?.stopPlay()
        decodeChannel?.stopDecode()
        decodeChannel = null
        audioChannel = null
        videoChannel = null
    }

    /**
     * Packets are dropped unless the player is in state 3, the serial is non-empty and the
     * operation code is exactly 127.
     */
    override fun onAV(sSN: String?, pData: ByteArray?, nDataSize: Int, pUserData: Int, nOperCode: Int) {
        if (playingState != 3 || TextUtils.isEmpty(sSN) || nOperCode != 127)
            return
        avHead.setData(pData)
        // In sub-device mode the serial is ignored and the sub-device ID inside the packet header
        // decides, so packets for other sub-devices on the same camera are dropped.
        val matched = if (subCamera == null) {
            TextUtils.equals(sSN, camera.deviceId)
        } else {
            TextUtils.equals(subCamera.deviceId, avHead.sSubDevID)
        }
        if (matched) {
            // Codec type 3 selects video code type 2, anything else type 1
            val codeType = if (avHead.getCodeType() == 0x03) 2 else 1
            // For example, a switch from code type 1 to 2 sets needInitVideoCodec once, and later
            // frames of type 2 leave it alone.
            if (codeType.toShort() != videoCodeType) {
                videoCodeType = codeType.toShort()
                decodeChannel?.needInitVideoCodec = true
            }
            // Channels start on the first matching frame, not in startPlay.
            startPlayChannel()
            // The first nDataSize bytes are copied into a new array so the queued frame no longer
            // depends on pData. A null pData queues nothing.
            val frameCopy = ByteArray(nDataSize)
            if (pData != null) {
                System.arraycopy(pData, 0, frameCopy, 0, nDataSize)
                queue.offer(frameCopy)
            }
        }
    }

    /**
     * Types 145, 265 and 148 are handled here, and every other type goes to the listeners.
     */
    override fun onMsg(sSN: String?, nMsgType: Int, pMsg: ByteArray?, nMsgSize: Int, sSubDevID: String?, nCamIndex: Int, pUserData: Int) {
        when (nMsgType) {
            145 -> {
                // ignored
            }
            265 -> {
                // A null or empty talk response only logs a failure and does not start talking.
                if (pMsg == null || nMsgSize <= 0) {
                    Logger.log(TAG, "Talk failed")
                } else {
                    //talk start resp
                    talkStartResp.setData(pMsg)
                    audioChannel?.startTalk()
                }
            }
            // Sub-device messages are posted on the EventBus only when a sub-device ID is present.
            148 -> {
                sSubDevID?.let {
                    EventBus.getDefault().post(SubDeviceMsgEvent(it))
                }
            }
            else -> updateAVListenerMsg(nMsgType, pMsg, nMsgSize, pUserData)
        }
    }

    /**
     * Returns -1 when no video channel exists.
     */
    fun getVideoLock(): Long {
        return videoChannel?.videoLock ?: -1L
    }

    fun isRecording() = decodeChannel?.isRecording ?: false

    /**
     * Rearranges planar YUV 4:2:0 (Y, then U, then V) in place into NV21 order, with V and U
     * interleaved after the Y plane. For a 4x2 frame, bytes 8..11 change from U0 U1 V0 V1 to V0 U0
     * V1 U1. The buffer must hold at least width*height*3/2 bytes.
     */
    private fun yuv420Nv21(yuv420: ByteArray, width: Int, height: Int) {
        val Y = ByteArray(width * height)
        val U = ByteArray(width * height / 4)
        val V = ByteArray(width * height / 4)
        System.arraycopy(yuv420, width * height, U, 0, U.size)
        System.arraycopy(yuv420, width * height + U.size, V, 0, V.size)
        var j = 0
        while (j < V.size) {
            yuv420[width * height + j * 2] = V[j]
            yuv420[width * height + j * 2 + 1] = U[j]
            j += 1
        }
    }

    /**
     * Null and duplicate listeners are ignored, with duplicates detected through contains
     * (equals).
     */
    fun addAVListener(iAvListener: IAVListener?) {
        synchronized(iAvListeners) {
            if (iAvListener != null && !iAvListeners.contains(iAvListener)) {
                iAvListeners.addLast(iAvListener)
            }
        }
    }

    /**
     * Removes only the first entry that is the same instance, compared by identity rather than
     * equals.
     */
    fun removeAVListener(iAvListener: IAVListener?) {
        synchronized(iAvListeners) {
            if (iAvListener != null && !iAvListeners.isEmpty()) {
                var i = 0
                val size = iAvListeners.size
                while (i < size) {
                    if (iAvListeners[i] === iAvListener) {
                        iAvListeners.removeAt(i)
                        break
                    }
                    i++
                }
            }
        }
    }

    fun updateAVListenerFrameInfo(nWidth: Int, nHeigh: Int) {
        synchronized(iAvListeners) {
            var i = 0
            val size = iAvListeners.size
            while (i < size) {
                iAvListeners[i].updateFrameInfo(this, nWidth, nHeigh)
                i += 1
            }
        }
    }

    /**
     * Listeners receive null as the second argument for every relayed message.
     */
    fun updateAVListenerMsg(nMsgType: Int, pMsg: ByteArray?, nMsgSize: Int, pUserData: Int) {
        synchronized(iAvListeners) {
            var i = 0
            val size = iAvListeners.size
            while (i < size) {
                val iAvListener = iAvListeners[i]
                iAvListener.updateMsg(this, null, nMsgType, pMsg, nMsgSize, pUserData)
                i += 1
            }
        }
    }

    /**
     * The decoder is told about the change only when APP_send returns a value above -1.
     */
    override fun changeQuality(quality: Int) {
        Logger.log(TAG, "changeQuality:" + quality)
        val buf = MSG_CHG_VIDEO_QUALITY_REQ.getBytes(quality)
        val ret = AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 270, buf, buf.size, 127)
        if (ret > -1) {
            decodeChannel?.changeQuality()
        }
    }

    override fun changeSound(voiceType: VoiceType) {
        TODO("Not yet implemented")
    }

    /**
     * State 5 is set first so onAV stops queuing frames before the channels are torn down.
     */
    override fun deInit() {
        Logger.log(TAG, "deInit")
        playingState = 5
        stopPlayChannel()
        CallbackService.unregIAV(this)
        CallbackService.unregIMsg(this)
    }

    /**
     * Must run before startPlay, or no AV or message callbacks reach this player.
     */
    override fun init() {
        Logger.log(TAG, "init")
        CallbackService.regIAV(this)
        CallbackService.regIMsg(this)
    }

    /**
     * Sends 262 when muting and 260 otherwise, and returns the APP_send result to the caller.
     */
    override fun mute(mute: Boolean): Int {
        Logger.log(TAG, "mute:" + mute)
        this.mute = mute
        val type = if (mute) 262 else 260
        return AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, type, null, 0, 127)

    }

    override fun ptzCtrl(command: Int, step: Int) {
        Logger.log(TAG, "ptzCtrl:" + command + "\t" + step)
        val buf = MSG_PTZ_REQ.getBytes(command, step)
        AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 272, buf, buf.size, 127)
    }

    /**
     * Dimensions are cleared so snapshots wait for new frame sizes. A direct camera gets a
     * video-start request plus 260 when not muted. A sub-device instead gets a wake-up signed over
     * "now:now:accessKey", where now is in seconds, so now=1000 hashes "1000:1000:" followed by
     * the key.
     */
    override fun startPlay(quality: Int, mute: Boolean) {
        Logger.log(TAG, "startPlay:" + "quality:" + quality + "\t" + "mute:" + mute)
        this.mute = mute
        playingState = 3
        videoHeight = 0
        videoWidth = 0
        if (subCamera == null) {
            val buf = MSG_VIDEO_START.getBytes(quality, 0.toByte(), quality)
            AppAPI.APP_send(camera.deviceId, null, 256, buf, buf.size, 127)
            if (!mute) {
                AppAPI.APP_send(camera.deviceId, null, 260, null, 0, 127)
            }
        } else {
            val now = System.currentTimeMillis() / 1000
            val buf = MSG_SUBDEV_WAKEUP.getBytes(WakeUpToken.sign(Md5Hasher.md5("$now:$now:${camera.accessKey}")), now, now)
            AppAPI.APP_send(camera.deviceId, subCamera.deviceId, 144, buf, buf.size, 127)
        }
    }

    /**
     * Returns false until the first frame has created the decoder, and false for a null or empty
     * path.
     */
    override fun startRecord(path: String?): Boolean {
        if (decodeChannel == null) return false
        return if (TextUtils.isEmpty(path)) false else {
            Logger.log(TAG, "startRecord")
            decodeChannel!!.startRecord(path!!)
        }
    }

    /**
     * Reuses the existing audio channel when there is one, then sends request 264. The 265
     * response handled in onMsg calls startTalk on the channel again.
     */
    override fun startTalk() {
        Logger.log(TAG, "startTalk")
        if (audioChannel == null) {
            audioChannel = AudioChannel(this, audioQueue).apply { startTalk() }
        } else if (audioChannel != null) {
            audioChannel?.startTalk()
        }
        AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 264, null, 0, 127)
    }

    /**
     * State 5 is set before the stop requests, so late packets are dropped while the channels shut
     * down.
     */
    override fun stopPlay() {
        Logger.log(TAG, "stopPlay")
        playingState = 5
        AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 258, null, 0, 127)
        AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 146, null, 0, 127)
        stopPlayChannel()
    }

    /**
     * With no decoder there is nothing to stop, so it reports true.
     */
    override fun stopRecord(): Boolean {
        Logger.log(TAG, "stopRecord")
        return decodeChannel?.stopRecord() ?: true
    }

    override fun stopTalk() {
        Logger.log(TAG, "stopTalk")
        audioChannel?.stopTalk()
        AppAPI.APP_send(camera.deviceId, subCamera?.deviceId, 268, null, 0, 127)
    }

    /**
     * Size check example: a 1280x720 frame needs 1280*720*3/2 = 1,382,400 bytes. The frame is read
     * from the renderer, converted to NV21, compressed to JPEG at quality 75 and written to path.
     * It returns false on missing dimensions, renderer errors, write failures or any exception.
     */
    override fun takeSnapShot(path: String?, width: Int, height: Int): Boolean {
        var bToJpg = false
        return try {
            if (videoWidth < 1 || videoHeight < 1) {
                return false
            }
            val yuvSize: Int = videoWidth * videoHeight * 3 / 2
            val maxMemory: Long = Runtime.getRuntime().maxMemory()
            if (maxMemory < yuvSize) {
                return false
            }

            val yuv = ByteArray(yuvSize)
            val nRet: Int = render.getSnapshot(yuv)
            if (nRet < 0) {
                return false
            }
            if (Runtime.getRuntime().maxMemory() < yuvSize) {
                return false
            }
            yuv420Nv21(yuv, videoWidth, videoHeight)

            val yuvFormat = YuvImage(yuv, ImageFormat.NV21, videoWidth, videoHeight, null)
            val bo = ByteArrayOutputStream()
            bToJpg = yuvFormat.compressToJpeg(Rect(0, 0, videoWidth, videoHeight), 75, bo)//API方法
            Logger.log(TAG, "snap, bToJpg=$bToJpg")
            if (bToJpg) {
                // The file is written only when JPEG compression succeeded. Otherwise bToJpg stays
                // false and is returned as the result.
                val fos = FileOutputStream(path)
                try {
                    fos.write(bo.toByteArray())
                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    Logger.log(TAG, "snap(.): " + e.message)
                    try {
                        fos.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                    return false
                }
                Logger.log(TAG, "API_Snapshot(.): OK")
            }
            bToJpg
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private const val TAG = "AjcMediaPlayer"
    }

}
