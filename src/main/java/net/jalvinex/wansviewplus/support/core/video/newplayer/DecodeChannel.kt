/*
 * Decodes incoming audio and video packets on its own thread and can record them into an MP4 file.
 * Each packet taken from queue starts with a 48-byte header whose codec type selects the path.
 * Types 2 and 3 are decoded to YUV420, and 259 is decoded to PCM. Results keep the original header
 * in front and go to videoQueue or audioQueue. Recording is started and stopped from other
 * threads; every MP4 access is synchronized on ppHandleMP4, and a file only begins at a frame
 * whose flag is 0. startDecode must run first; stopDecode interrupts the blocking take, after
 * which both codecs are destroyed.
 */
package net.jalvinex.wansviewplus.support.core.video.newplayer

import androidx.compose.runtime.internal.StabilityInferred

import com.p2p.AV_HEAD
import com.utility.SE_AudioCodec
import com.utility.SE_MP4
import com.utility.SE_VideoCodec

import java.util.concurrent.LinkedBlockingQueue

import net.jalvinex.wansviewplus.support.tools.Logger
@StabilityInferred(parameters = 0)
class DecodeChannel(
    private val ajcMediaPlayer: AjcMediaPlayer,
    private val queue: LinkedBlockingQueue<ByteArray>,
    private val audioQueue: LinkedBlockingQueue<ByteArray>,
    private val videoQueue: LinkedBlockingQueue<ByteArray>
) : Thread() {


    private val avHead = AV_HEAD()

    private val ppHandleVideo = IntArray(1)
    private val ppHandleAudio = IntArray(1)
    /**
     * MP4 writer handle; -1 means no file is open, and it doubles as the lock for all recording
     * calls.
     */
    private val ppHandleMP4 = IntArray(1) { -1 }
    /**
     * Becomes true at the first flag-0 video frame after recording starts; video and audio are
     * written to the file only after that.
     */
    private var m_bRecMP4_1stIFrame = false
    private val dataYUV420 = ByteArray(MAX_FRAME_BUFFER_SIZE)
    private val dataYUV420Size = IntArray(1)
    private val yuv420Height = IntArray(1)
    private val yuv420Width = IntArray(1)
    private val dataAudio = ByteArray(AUDIO_DATA_SIZE)
    private val dataPCM = ByteArray(MAX_AUDIO_BUFFER_SIZE)
    private var bytAACDataRecording = ByteArray(AUDIO_DATA_SIZE)
    private val dataPCMSize = IntArray(1)
    /**
     * When set from outside, the next loop pass creates a video decoder for the player's current
     * codec type before taking a packet.
     */
    var needInitVideoCodec = true
    /**
     * True at start and after changeQuality, so frames are discarded until one with flag 0
     * arrives.
     */
    private var waitFirstIFrame = true
    private var preVideoWidth = 0

    private fun doDecode(pData: ByteArray) {
        avHead.setData(pData)
        var nSize = avHead.getSize()
        // Rejects headers whose body size is negative or larger than the bytes that follow the
        // header.
        if (nSize < 0 || nSize > pData.size - 48) {
            Logger.debug(TAG, "DecodeChannel:----invalid frame size:$nSize, packet size:${pData.size}")
            return
        }
        when (avHead.getCodeType()) {
            2, 3 -> {
                if (isRecording && ppHandleMP4[0] >= 0) synchronized(ppHandleMP4) {
                    if (!m_bRecMP4_1stIFrame && avHead.getFlag() == 0)
                        m_bRecMP4_1stIFrame = true
                    if (m_bRecMP4_1stIFrame && ppHandleMP4[0] >= 0) {
                        // Flag 0 is passed to the MP4 writer as a key frame.
                        val bKey = if (avHead.getFlag() == 0) 1 else 0
                        Logger.debug(
                            TAG,
                            "SE_MP4.SEMP4_AddVideoFrame, nRec=" + SE_MP4.SEMP4_AddVideoFrame(
                                ppHandleMP4[0],
                                pData,
                                48,
                                nSize,
                                avHead.getTimestamp(),
                                bKey
                            ) + ",bKey=" + bKey + ", nTimestamp=" + avHead.getTimestamp()
                        )
                    }
                }
                if (ppHandleVideo[0] > -1) {
                    if (waitFirstIFrame && avHead.getFlag() != 0)
                        return
                    waitFirstIFrame = false
                    var nPos = 0

                    // The packet header is kept at the front of the output so consumers still see
                    // its timestamp and fields.
                    System.arraycopy(pData, nPos, dataYUV420, 0, 48)

                    // A successful decode sets nSize to 0, so at most one picture is produced per
                    // packet.
                    while (nSize > 0) {
                        dataYUV420Size[0] = dataYUV420.size
                        if (SE_VideoCodec.SEVideo_Decode2YUV(
                                ppHandleVideo[0],
                                pData,
                                48 + nPos,
                                nSize,
                                dataYUV420,
                                48,
                                dataYUV420Size,
                                yuv420Width,
                                yuv420Height
                            ) < 0 || isInterrupted
                        ) {
                            break
                        }
                        nPos += nSize

                        // When the decoded width differs from the player's, the new size is
                        // published and this picture is dropped instead of queued.
                        if (yuv420Width[0] > 0 && yuv420Width[0] != ajcMediaPlayer.videoWidth) {
                            ajcMediaPlayer.videoWidth = yuv420Width[0]
                            ajcMediaPlayer.videoHeight = yuv420Height[0]
                            ajcMediaPlayer.updateAVListenerFrameInfo(yuv420Width[0], yuv420Height[0])
                            Logger.debug(
                                TAG,
                                "DecodeChannel:----DecodeChannel videoWidth:${ajcMediaPlayer.videoWidth}\tvideoHeight:${ajcMediaPlayer.videoHeight}"
                            )
                            break
                        }

                        if (preVideoWidth != 0 && preVideoWidth != ajcMediaPlayer.videoWidth && avHead.getFlag() == 0) {
                            preVideoWidth = ajcMediaPlayer.videoWidth
                        }

                        nSize = 0

                        // Example: 1280 x 720 gives 1280*720*3/2 + 48 = 1382448 bytes, the YUV420
                        // picture plus header.
                        val data =
                            ByteArray(ajcMediaPlayer.videoWidth * ajcMediaPlayer.videoHeight * 3 / 2 + 48)
                        System.arraycopy(dataYUV420, 0, data, 0, data.size)
                        videoQueue.offer(data)
                    }
                }
            }
            259 -> {
                // Both buffers need 7 free bytes ahead of the payload, so bodies above 2041 bytes
                // are refused.
                if (nSize > dataAudio.size - 7 || nSize > bytAACDataRecording.size - 7) {
                    Logger.debug(TAG, "DecodeChannel:----invalid audio frame size:$nSize")
                    return
                }
                if (isRecording && ppHandleMP4[0] >= 0 && m_bRecMP4_1stIFrame) synchronized(ppHandleMP4) {
                    if (ppHandleMP4[0] < 0) return@synchronized
                    val nSizeWithHead =
                        SE_MP4.SEMP4_AppendAACHead(
                            ppHandleMP4[0],
                            bytAACDataRecording,
                            8000,
                            pData,
                            48,
                            nSize
                        )
                    if (nSizeWithHead > 0) {
                        Logger.debug(
                            TAG,
                            "    SE_MP4.SEMP4_AddAudioFrame, nRec=" + SE_MP4.SEMP4_AddAudioFrame(
                                ppHandleMP4[0],
                                bytAACDataRecording,
                                0,
                                nSizeWithHead,
                                avHead.getTimestamp()
                            ) + ", Timestamp=" + avHead.getTimestamp()
                        )
                    }
                }

                // Recreates the audio decoder if its handle is -1.
                if (ppHandleAudio[0] == -1)
                    SE_AudioCodec.SEAudio_Create(4.toShort(), 8000, 1, ppHandleAudio)

                dataPCMSize[0] = dataPCM.size

                if (nSize <= dataAudio.size - 7)
                    // The payload is placed 7 bytes in, while decoding starts at offset 0 with
                    // length nSize.
                    System.arraycopy(pData, 48, dataAudio, 7, nSize)
                val retAudio = SE_AudioCodec.SEAudio_Decode2(
                    ppHandleAudio[0],
                    0,
                    8000,
                    dataAudio,
                    0,
                    nSize,
                    dataPCM,
                    48,
                    dataPCMSize
                )
                if (retAudio < 0)
                    return

                if (dataPCMSize[0] > 0) {
                    val data = ByteArray(dataPCMSize[0] + 48)
                    // Writes the packet header into the first 48 bytes of dataPCM, in front of the
                    // PCM the decoder wrote from offset 48.
                    System.arraycopy(pData, 0, dataPCM, 0, 48)
                    System.arraycopy(dataPCM, 0, data, 0, data.size)
                    audioQueue.offer(data)
                }
            }
        }
    }

    fun changeQuality() {
        waitFirstIFrame = true
    }

    override fun run() {
        // Handles start at -1 so the checks after the loop skip destroying codecs that were never
        // created.
        ppHandleVideo[0] = -1
        ppHandleAudio[0] = -1

        queue.clear()
        videoQueue.clear()
        audioQueue.clear()

        SE_AudioCodec.SEAudio_Create(4.toShort(), 8000, 1, ppHandleAudio)

        Logger.debug(TAG, "DecodeChannel:----DecodeChannel is going...")

        while (!isInterrupted) {
            try {
                if (needInitVideoCodec) {
                    needInitVideoCodec = false
                    SE_VideoCodec.SEVideo_Create(ajcMediaPlayer.videoCodeType, ppHandleVideo)
                }
                // Blocks until a packet arrives; stopDecode's interrupt ends the wait with
                // InterruptedException.
                val data = queue.take()
                if (data.isNotEmpty())
                    doDecode(data)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Restores the interrupt flag so the loop exits and cleanup runs.
                interrupt()
            }
        }
        if (ppHandleVideo[0] > -1) {
            SE_VideoCodec.SEVideo_Destroy(ppHandleVideo)
            ppHandleVideo[0] = -1
        }
        if (ppHandleAudio[0] > -1) {
            SE_AudioCodec.SEAudio_Destroy(ppHandleAudio)
            ppHandleAudio[0] = -1
        }
        Logger.debug(TAG, "DecodeChannel:----DecodeChannel is done...")
    }

    fun startDecode() {
        start()
    }

    fun stopDecode() {
        interrupt()
    }

    fun startRecord(path: String): Boolean {
        if (isInterrupted) {
            return false
        }
        var nAVCodecType = 2

        // Selects MP4 video type 3 when the player's codec type is 2, and 2 otherwise.
        if (ajcMediaPlayer.videoCodeType == 2.toShort()) {
            nAVCodecType = 3
        }
        val rec = SE_MP4.SEMP4_Open(
            ppHandleMP4, path, 0, 0, nAVCodecType, 8000,
            1, 259, 360
        )
        Logger.debug(TAG, "SE_MP4.SEMP4_Open=" + rec + ",m_ppHandleMP4[0]=" + ppHandleMP4[0] + ",strFilename=" + path);
        if (rec >= 0) {
            // Resets the key-frame gate so the new file starts on a flag-0 frame.
            m_bRecMP4_1stIFrame = false
            isRecording = true
            return true
        }
        return false
    }

    fun stopRecord(): Boolean {
        // Closing under the same lock as the frame writers keeps an add from running on a handle
        // that is being closed.
        synchronized(ppHandleMP4) {
            isRecording = false
            if (ppHandleMP4[0] >= 0) {
                SE_MP4.SEMP4_Close(ppHandleMP4)
                ppHandleMP4[0] = -1
            }
            m_bRecMP4_1stIFrame = false
        }
        return true
    }

    var isRecording = false

    companion object {
        private const val TAG = "AjcMediaPlayer"
        private const val MAX_AUDIO_BUFFER_SIZE: Int = 0xD00
        private const val MAX_FRAME_BUFFER_SIZE = 5529728
        private const val AUDIO_DATA_SIZE = 2048

    }
}
