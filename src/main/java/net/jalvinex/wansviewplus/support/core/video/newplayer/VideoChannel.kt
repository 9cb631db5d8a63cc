package net.jalvinex.wansviewplus.support.core.video.newplayer

import com.p2p.AV_HEAD
import java.util.concurrent.LinkedBlockingQueue
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender

/**
 * Shows the decoded frames (AV_HEAD, then I420) on the renderer, paced by their timestamps.
 * videoLock is the video clock the audio channel follows.
 */
class VideoChannel(
    private val ajcMediaPlayer: AjcMediaPlayer,
    private val render: AjcRender,
    private val videoQueue: LinkedBlockingQueue<ByteArray>
) : Thread() {

    private val avHead = AV_HEAD()

    @Volatile
    var videoLock = 0L
        private set

    private var frameGap = 0
    private var firstPts = 0L
    private var firstTick = 0L

    override fun run() {
        while (!isInterrupted) {
            val frame = try {
                videoQueue.take()
            } catch (e: InterruptedException) {
                interrupt()
                break
            }
            avHead.setData(frame)
            if (frameGap == 0) {
                val fps = avHead.getFPSOfVideo()
                frameGap = 1000 / (if (fps > 0) fps else 15)
            }
            // The clock runs one frame ahead of the frame shown, less the frames still waiting.
            videoLock = avHead.getTimestamp() + frameGap - videoQueue.size.toLong() * frameGap
            render.writeSample(frame, 48, ajcMediaPlayer.videoWidth, ajcMediaPlayer.videoHeight)
            val pts = avHead.getTimestamp()
            val now = System.currentTimeMillis()
            if (firstPts == 0L || pts < firstPts || now < firstTick) {
                firstPts = pts
                firstTick = now
            }
            val wait = (pts - firstPts) - (now - firstTick)
            if (wait in 11..499) {
                try {
                    sleep(wait)
                } catch (e: InterruptedException) {
                    interrupt()
                }
            }
        }
    }

    fun startPlay() {
        start()
    }

    fun stopPlay() {
        interrupt()
    }
}
