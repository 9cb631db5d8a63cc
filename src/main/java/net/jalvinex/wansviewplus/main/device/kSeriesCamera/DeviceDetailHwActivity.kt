/*
 * Shows a live video stream from one cached camera by passing its raw callback packets to a
 * hardware MediaCodec decoder that renders onto a TextureView surface. When the texture surface
 * becomes available, the camera is asked for its biggest quality. Video packets for the matching
 * serial are checked for type, create the decoder on the first such packet and are appended to a
 * FIFO. Two background threads then loop while running is true: one copies queued packets into
 * decoder input buffers, the other releases decoded buffers to the surface. onDestroy clears
 * running and stops and releases the codec.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import com.p2p.AV_HEAD
import kotlin.concurrent.thread
import net.jalvinex.wansviewplus.databinding.ActivityDeviceDetailHwBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.FIFO
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil
import net.jalvinex.wansviewplus.support.tools.Logger
class DeviceDetailHwActivity: AppCompatActivity(), CallbackService.IAV {

    companion object {
        private const val TAG = "DeviceDetailHwActivity"
    }

    lateinit var deviceId: String
    lateinit var camera: Camera
    lateinit var binding: ActivityDeviceDetailHwBinding
    /**
     * Volatile because the worker threads read it while onDestroy on the main thread nulls it.
     */
    @Volatile
    private var codec: MediaCodec? = null
    /**
     * The decoder renders to whatever value this holds when initDecoder configures it, and later
     * changes do not reach an already configured codec.
     */
    private var surface: Surface? = null

    @Volatile
    private var running: Boolean = false
    /**
     * Read and set only inside the synchronized initDecoder, and set before creation, so a failed
     * init is never retried.
     */
    private var decoderInitialized = false

    /**
     * onAV fills this on the callback thread and the input thread drains it.
     */
    private val frameQueue = FIFO()
    private val avHead = AV_HEAD()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallbackService.regIAV(this)
        binding = ActivityDeviceDetailHwBinding.inflate(layoutInflater)
        setContentView(binding.root)

        HWUtil.getSupportColorFormat()

        // A missing extra yields an empty id, and the !! below then throws if the cache has no
        // entry for it.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        camera = MainApplication.getInstance().deviceCache[deviceId]!!
        binding.surfaceView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                this@DeviceDetailHwActivity.surface = Surface(surface)
                camera.getBiggestQuality()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture; the Surface is released here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                this@DeviceDetailHwActivity.surface?.release()
                this@DeviceDetailHwActivity.surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

        }
    }

    override fun onDestroy() {
        // Unregistering first stops new packets from being queued, and clearing running lets both
        // worker loops exit on their next check.
        CallbackService.unregIAV(this)
        running = false
        codec?.stop()
        codec?.release()
        codec = null
        super.onDestroy()
    }

    override fun onAV(
        sSN: String?,
        pData: ByteArray?,
        nDataSize: Int,
        pUserData: Int,
        nOperCode: Int,
    ) {
        if (sSN != deviceId) return
        avHead.setData(pData)
        // Only code types 2 and 3 pass; initDecoder maps 3 to HEVC and every other value to AVC.
        if (avHead.codeType != 2 && avHead.codeType != 3) return
        // Runs for each video packet, but after the first call the decoderInitialized flag makes
        // it a no-op.
        initDecoder(avHead.codeType, avHead.videoWidth, avHead.videoHeigh)
        Logger.log(TAG, "onAV ${frameQueue.num} ${avHead.size}")
        // The whole packet, header included, is queued; the input thread skips the header through
        // the buffer offset.
        frameQueue.addLast(pData, nDataSize)
    }

    @Synchronized
    fun initDecoder(mineType: Int, width: Int?, height: Int?) {
        try {
            if (!decoderInitialized) {
                decoderInitialized = true
                val mimeType = if (mineType == 3) {
                    MediaFormat.MIMETYPE_VIDEO_HEVC
                } else {
                    MediaFormat.MIMETYPE_VIDEO_AVC
                }
                Logger.log(TAG, "Decoder init $mimeType ${width} ${height}")
                val format = MediaFormat.createVideoFormat(
                    mimeType,
                    width ?: 720,
                    height ?: 360
                )
                format.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
                codec = MediaCodec.createDecoderByType(mimeType)
                codec?.configure(format, surface, null, 0)
                codec?.start()

                // Set only after start, so both threads begin with a started codec.
                running = true
                startInputHandler()
                startOutputHandler()
                Logger.log(TAG, "Decoder init success!")
            }
        } catch (e: Exception) {
            Logger.log(TAG, "Decoder init error ${e}")
        }
    }

    private fun startInputHandler() {
        Logger.log(TAG, "handleInputData start")
        val head = AV_HEAD()
        thread {
            while (running) {
                try {
                    // An empty queue is polled every 15 ms.
                    if (frameQueue.isEmpty()) {
                        Thread.sleep(15)
                        continue
                    }
                    val packet = frameQueue.removeHead()
                    // If the codec is gone, the dequeued packet is dropped.
                    val codec = codec ?: continue
                    head.setData(packet)
                    // Waits up to 10000 µs (10 ms), then keeps retrying every 15 ms, holding this
                    // packet until an input buffer frees up.
                    var index = codec.dequeueInputBuffer(10000)
                    Logger.log(TAG, "dequeueInputBuffer: ${index}")
                    while (index < 0) {
                        try {
                            Thread.sleep(15)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        index = codec.dequeueInputBuffer(10000)
                        Logger.log(TAG, "dequeueInputBuffer: ${index}")
                    }
                    val buffer = codec.getInputBuffer(index)
                    if (buffer == null) {
                        // Returns an unusable buffer to the codec empty so the index is not lost,
                        // and the packet is skipped.
                        codec.queueInputBuffer(index, 0, 0, 0, 0)
                        continue
                    }
                    buffer.clear()
                    buffer.put(packet)
                    // The payload starts after the 48-byte header and its length comes from the
                    // header size, so a packet of 48 + 1000 bytes with size 1000 hands bytes 48 to
                    // 1047 to the decoder, stamped with the header timestamp.
                    codec.queueInputBuffer(
                        index,
                        48,
                        head.size,
                        head.timestamp,
                        0
                    )
                } catch (e: Exception) {
                    // The packet being handled is lost, and the loop resumes after 15 ms.
                    e.printStackTrace()
                    Thread.sleep(15)
                }
            }
            Logger.log(TAG, "handleInputData stop")
        }
    }

    private fun startOutputHandler() {
        Logger.log(TAG, "handleOutputData start")
        // Holds the previous render time, so each log line shows the gap in ms between rendered
        // frames.
        var base = 0L
        val info = MediaCodec.BufferInfo()
        thread {
            while (running) {
                try {
                    val codec = codec
                    val index =
                        codec?.dequeueOutputBuffer(info, 10000) ?: MediaCodec.INFO_TRY_AGAIN_LATER
                    Logger.log(TAG, "dequeueOutputBuffer: ${index}")
                    // All negative results, such as try-again or format changes, just sleep 15 ms.
                    if (index >= 0) {
                        val now = System.currentTimeMillis()
                        Logger.log("$TAG-time", "${now - base} ${info.flags}")
                        base = now
                        // Passing true renders the frame to the surface given at configure time.
                        this.codec?.releaseOutputBuffer(index, true)
                    } else {
                        Thread.sleep(15)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Thread.sleep(15)
                }
            }
            Logger.log(TAG, "handleOutputData stop")
        }
    }
}
