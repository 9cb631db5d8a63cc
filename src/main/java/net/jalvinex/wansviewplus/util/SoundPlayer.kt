package net.jalvinex.wansviewplus.util

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.io.File
import java.io.RandomAccessFile
import net.jalvinex.wansviewplus.support.tools.Logger

/**
 * Plays a recorded or downloaded sound file (.g711, A-law 8 kHz mono) through an AudioTrack on
 * its own thread. onStart comes on the caller's thread, onStop and onError on the player's.
 */
class SoundPlayer {

    interface PlayerListener {
        fun onStart()
        fun onStop()
        fun onError(msg: String?)
    }

    private var looping = false
    private var debug = false
    private var path: String? = null
    private var position = 0L
    private var listener: PlayerListener? = null
    @Volatile private var thread: Thread? = null
    @Volatile private var running = false
    private var track: AudioTrack? = null

    fun setLooping(looping: Boolean) { this.looping = looping }

    fun setDebug(debug: Boolean) { this.debug = debug }

    fun setListener(listener: PlayerListener?) { this.listener = listener }

    /** Builds the audio output; play() does it too when it has not been done. */
    fun prepare() {
        if (track != null) return
        val minSize = AudioTrack.getMinBufferSize(G711.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        track = AudioTrack(AudioManager.STREAM_MUSIC, G711.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, 1024), AudioTrack.MODE_STREAM)
    }

    /** A new source plays from its start. */
    fun setDataSource(path: String) {
        if (path != this.path) position = 0
        this.path = path
    }

    fun isPlaying(): Boolean = running

    /** Seconds of sound in the file at path. */
    fun getDuration(path: String): Int = (File(path).length() / G711.SAMPLE_RATE).toInt()

    fun play() {
        val source = path
        if (source == null || !File(source).exists()) {
            listener?.onError("no sound file: $source")
            return
        }
        halt()
        prepare()
        running = true
        thread = Thread({ playLoop(source) }, "SoundPlayer").also { it.start() }
        listener?.onStart()
    }

    /** Stops where it is; play() on the same source goes on from there. */
    fun pause() {
        halt()
    }

    /** Stops and goes back to the start of the source. */
    fun stop() {
        halt()
        position = 0
    }

    fun release() {
        stop()
        track?.release()
        track = null
    }

    private fun halt() {
        val t = thread ?: return
        running = false
        thread = null
        if (t !== Thread.currentThread()) t.join(500)
    }

    private fun playLoop(source: String) {
        val out = track ?: return
        val bytes = ByteArray(800)
        val pcm = ShortArray(bytes.size)
        try {
            out.play()
            RandomAccessFile(source, "r").use { file ->
                file.seek(position)
                while (running) {
                    val n = file.read(bytes)
                    if (n <= 0) {
                        if (!looping) break
                        file.seek(0)
                        position = 0
                        continue
                    }
                    for (i in 0 until n) pcm[i] = G711.decode(bytes[i])
                    out.write(pcm, 0, n)
                    position += n
                }
            }
            val finished = running
            out.pause()
            out.flush()
            if (finished) {
                position = 0
                running = false
            }
            if (debug) Logger.debug("SoundPlayer", "stopped at $position of $source")
            listener?.onStop()
        } catch (e: Exception) {
            running = false
            listener?.onError(e.message)
        }
    }
}
