/*
 * Plays decoded PCM audio and, while two-way talk is on, captures, cleans, encodes and sends
 * microphone audio. A single thread loop does both jobs. Each pass polls audioQueue for a
 * 48-byte-header PCM packet, checks its timestamp against the player's video clock, and writes the
 * body to the AudioTrack. When isTalking is set, the pass also reads the microphone and runs noise
 * removal and echo cancellation against the last played frame. It then gathers the data into
 * fixed-size chunks, encodes them and sends each with a fresh header. The caller must call
 * startPlay first, because it builds the AudioTrack and starts the thread; stopPlay ends the loop,
 * and the loop then releases both audio devices.
 */
package net.jalvinex.wansviewplus.support.core.video.newplayer

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder

import androidx.compose.runtime.internal.StabilityInferred

import com.p2p.AV_HEAD
import com.p2p.AppAPI
import com.utility.SE_AudioCodec

import java.util.concurrent.LinkedBlockingQueue

import net.jalvinex.wansviewplus.support.tools.Logger
import net.jalvinex.wansviewplus.support.utils.AecUtils

@StabilityInferred(parameters = 0)
class AudioChannel(private val ajcMediaPlayer: AjcMediaPlayer, private val audioQueue: LinkedBlockingQueue<ByteArray>) :
    Thread() {

    /**
     * Wall-clock time of the first packet; it is set once and only checked against zero.
     */
    private var nFrameTimer = 0L
    /**
     * Device timestamp of the previous packet, used to work out the gap between frames.
     */
    private var nLastPTS_dev = 0L
    /**
     * Last accepted frame gap, reused when a new gap falls outside the 0 to 999 range.
     */
    private var nFrameLastDelay = 0L
    private var nVideoClock_ref = 0L
    /**
     * Bytes to read from the microphone on the current pass. The loop resets it to 0 after the
     * first assembleData call so later calls only drain data already buffered.
     */
    private var recordDataSize = 0
    private var audioTrack: AudioTrack? = null

    private val avHead = AV_HEAD()
    private val talkAvHead = AV_HEAD()
    /**
     * One-element out-parameter holding the encoder handle that SE_AudioCodec fills in on create.
     */
    private val ppHandleToSpeak = IntArray(1)
    private val outBufLenToSpeak = IntArray(1)

    // 对讲buffer
    private val outBufToSpeak = ByteArray(1024)
    /**
     * Count of bytes pending in the assemble buffer across passes, owned by assembleData.
     */
    private var nBufDataSize = 0
    /**
     * Holds 1280 bytes of PCM per chunk, plus 200 spare bytes so the same array can also take the
     * 48-byte header and encoded body.
     */
    private val sendBuf = ByteArray(1280 + 200)
    private var nSizeAssembled = 0

    /**
     * Set by startTalk and stopTalk from outside; the loop reads it on every pass to switch
     * between talking and idle.
     */
    private var isTalking = false
    private var audioRecord: AudioRecord? = null

    override fun run() {
        audioQueue.clear()

        // Assemble buffer for microphone data. It holds up to 5120 bytes between passes; an
        // overflow makes assembleData return -1.
        val assembleBuf = ByteArray(5120)

        Logger.debug(TAG, "AudioChannel:----AudioChannel is going...")

        // Last played PCM frame, kept as the echo reference for the recorded data
        var trackData: ByteArray? = null

        while (!isInterrupted) {
            try {
                // Non-blocking, so the talk branch below still runs on passes with no audio
                // packet.
                val packet = audioQueue.poll()
                if (packet != null) {
                    avHead.setData(packet)
                    val nTimestamp = avHead.getTimestamp()
                    if (nFrameTimer == 0L) {
                        nFrameTimer = System.currentTimeMillis()
                    }
                    if (nLastPTS_dev == 0L) {
                        nLastPTS_dev = nTimestamp
                    }
                    var nFrameDelay = nTimestamp - nLastPTS_dev
                    // Example: timestamps 1000 then 1040 give a gap of 40; a jump to 3000 gives
                    // 1960, which is at least 1000, so the previous 40 is kept.
                    if (nFrameDelay < 0 || nFrameDelay >= 1000) {
                        nFrameDelay = nFrameLastDelay
                    }
                    nLastPTS_dev = nTimestamp
                    nFrameLastDelay = nFrameDelay
                    nVideoClock_ref = ajcMediaPlayer.getVideoLock()

                    val nDelay = nTimestamp - nVideoClock_ref
                    // If the packet is already behind the video clock and at least 16 packets are
                    // waiting, the whole backlog is dropped to catch up.
                    if (nDelay < 0 && audioQueue.size >= 16) {
                        audioQueue.clear()
                        continue
                    }
                    // Strips the 48-byte header; the body is both played and kept as the echo
                    // reference.
                    val audioData = ByteArray(packet.size - 48)
                    trackData = audioData
                    System.arraycopy(packet, 48, audioData, 0, audioData.size)
                    if (audioData.isNotEmpty()) {
                        audioTrack!!.write(audioData, 0, audioData.size)
                        Logger.debug(TAG, "trackData：${audioData.size}")
                    }
                }

                // 对讲下行
                if (isTalking) {
                    // Reading exactly as many bytes as the last played frame keeps the two arrays
                    // equal in length for cancellation. Without a frame, 640 bytes are read, which
                    // is 320 16-bit samples, or 40 ms at 8000 Hz mono.
                    recordDataSize =
                        if (trackData == null || trackData.isEmpty()) recordMinBufferSize else trackData.size
                    val record = audioRecord
                    // Value 3 is AudioRecord.RECORDSTATE_RECORDING, so this setup runs only once
                    // per talk session, when recording is not yet running.
                    if (record != null && record.recordingState != 3) {
                        Logger.debug(TAG, "AudioChannel:----AudioChannel start talking...")
                        record.startRecording()

                        val audioCode = ajcMediaPlayer.talkStartResp.codecType
                        // A codec type of 0 in the talk-start response is treated as 258; only 258
                        // and 259 create an encoder here.
                        val codecType = if (audioCode == 0) 258 else audioCode

                        when (codecType) {
                            258 ->
                                SE_AudioCodec.SEAudio_Create(3.toShort(), 8000, 1, ppHandleToSpeak)
                            259 ->
                                SE_AudioCodec.SEAudio_Create(4.toShort(), 8000, 1, ppHandleToSpeak)
                        }

                        talkAvHead.setAudioChn(1)
                        talkAvHead.setAudioDataBit(16)
                        talkAvHead.setAudioSampleRate(SE_AECSAMPLEINGRATE)
                        talkAvHead.setCodecType(codecType)

                        // The echo canceller is set up for the same sample rate and frame length
                        // that later reads use.
                        AecUtils.INSTANCE.initAec(talkAvHead.getAudioSampleRate(), recordDataSize)
                    }
                    val recordData =
                        ByteArray(recordDataSize).also { audioRecord?.read(it, 0, recordDataSize) }
                    Logger.debug(TAG, "recordData：${recordData.size}}")
                    AecUtils.INSTANCE.deNoise(recordData)
                    val cancelData =
                        if (trackData != null && trackData.isNotEmpty()) AecUtils.INSTANCE.cancellation(
                            recordData,
                            trackData
                        )
                        else recordData
                    if (recordDataSize > 0) {
                        // Example with 640-byte reads and a 1280-byte target: the first pass
                        // buffers 640 and gets 0, so it breaks. The next pass reaches 1280,
                        // encodes and sends it, then loops once more with size 0 and gets 0.
                        while (true) {
                            outBufLenToSpeak[0] = outBufToSpeak.size
                            nSizeAssembled =
                                assembleData(
                                    assembleBuf,
                                    cancelData,
                                    recordDataSize,
                                    sendBuf,
                                    sendBuf.size - 200
                                )
                            recordDataSize = 0
                            if (nSizeAssembled <= 0)
                                break
                            SE_AudioCodec.SEAudio_Encode(
                                ppHandleToSpeak[0],
                                sendBuf,
                                nSizeAssembled,
                                outBufToSpeak,
                                outBufLenToSpeak
                            )
                            // Overwrites sendBuf with header plus encoded body; its PCM content
                            // has already been consumed by the encoder.
                            val nSize = assembleAudioPacket(sendBuf, outBufToSpeak, outBufLenToSpeak[0])
                            val nRet = AppAPI.APP_send(
                                ajcMediaPlayer.camera.deviceId,
                                ajcMediaPlayer.subCamera?.deviceId,
                                266,
                                sendBuf,
                                nSize,
                                127
                            )
                            // On a send failure the loop stops draining; any data still buffered
                            // waits for the next pass.
                            if (nRet < 0) {
                                break
                            }
                        }
                    }
                } else {
                    val record = audioRecord
                    // Leaving talk mode stops the recorder and frees the encoder only if recording
                    // was actually running.
                    if (record != null && record.recordingState == 3) {
                        Logger.debug(TAG, "AudioChannel:----AudioChannel stop talking...")
                        record.stop()
                        if (ppHandleToSpeak[0] > -1) {
                            SE_AudioCodec.SEAudio_Destroy(ppHandleToSpeak)
                            ppHandleToSpeak[0] = -1
                        }
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Restores the interrupt flag so the while condition ends the loop.
                interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Logger.debug(TAG, "AudioChannel:----AudioChannel is done...")

        // The encoder is destroyed here only when talk was still recording at shutdown; otherwise
        // the idle branch has already freed it.
        if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING && ppHandleToSpeak[0] > -1) {
            SE_AudioCodec.SEAudio_Destroy(ppHandleToSpeak)
            ppHandleToSpeak[0] = -1
        }
        isTalking = false
        audioTrack?.stop()
        audioTrack?.release()
        audioRecord?.stop()
        audioRecord?.release()
        audioTrack = null
        audioRecord = null
    }

    /**
     * Fills buf with a 48-byte header, stamped with the current wall-clock time and the body size,
     * followed by nBodySize bytes of data; it returns the total length.
     */
    private fun assembleAudioPacket(buf: ByteArray, bytData: ByteArray, nBodySize: Int): Int {
        talkAvHead.setTimestamp(System.currentTimeMillis())
        talkAvHead.setSize(nBodySize)
        val bytHead = talkAvHead.toBytes()
        System.arraycopy(bytHead, 0, buf, 0, 48)
        System.arraycopy(bytData, 0, buf, 48, nBodySize)
        return nBodySize + 48
    }

    // Buffers source data and hands out nDstNeedSize bytes once that much has accumulated
    private fun assembleData(
        bytBuf: ByteArray,
        bytSrcData: ByteArray,
        nSrcDataSize: Int,
        bytDstBuf: ByteArray,
        nDstNeedSize: Int
    ): Int {
        try {
            if (nSrcDataSize > 0) {
                System.arraycopy(bytSrcData, 0, bytBuf, nBufDataSize, nSrcDataSize)
                nBufDataSize += nSrcDataSize
            }

            // Example: 640 pending with a need of 1280 returns 0. At 1920 pending, it copies 1280
            // out, shifts the remaining 640 to the front and returns 1280.
            return if (nBufDataSize >= nDstNeedSize) {
                System.arraycopy(bytBuf, 0, bytDstBuf, 0, nDstNeedSize)
                nBufDataSize -= nDstNeedSize
                System.arraycopy(bytBuf, nDstNeedSize, bytBuf, 0, nBufDataSize)
                nDstNeedSize
            } else 0

        } catch (e: Exception) {
            return -1
        }
    }

    fun startPlay() {
        try {
            // The output format is 8000 Hz mono 16-bit PCM, matching the decoded audio from the
            // decoder thread.
            val minBufferSize =
                AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize,
                AudioTrack.MODE_STREAM
            ).also { it.play() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The thread starts even if the AudioTrack could not be created.
        start()
    }

    fun stopPlay() {
        interrupt()
    }

    fun startTalk() {
        try {
            // Any earlier recorder is released before a new one is built for this session; the
            // loop starts it on its next talk pass.
            audioRecord?.release()
            audioRecord =
                AudioRecord(
                    MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    8000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    recordMinBufferSize
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        isTalking = true
    }

    fun stopTalk() {
        isTalking = false
    }


    companion object {
        private const val recordMinBufferSize: Int = 640
        private const val TAG = "AjcMediaPlayer"
        private const val SE_AECSAMPLEINGRATE = 8000
    }
}
