package net.jalvinex.wansviewplus.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.FileOutputStream
import net.jalvinex.wansviewplus.support.tools.Logger

/**
 * Records the microphone into a sound file the cameras play (.g711, A-law 8 kHz mono), on its
 * own thread. Each start() writes the output file anew.
 */
class AudioRecorder {

    private var debug = false
    private var outputPath: String? = null
    private var record: AudioRecord? = null
    @Volatile private var recording = false
    private var thread: Thread? = null

    fun setDebug(debug: Boolean) { this.debug = debug }

    fun setOutputPath(path: String) { outputPath = path }

    /** Opens the microphone; a recorder already open is kept. */
    @SuppressLint("MissingPermission")
    fun init(context: Context) {
        if (record != null) return
        val minSize = AudioRecord.getMinBufferSize(G711.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        try {
            record = AudioRecord(MediaRecorder.AudioSource.MIC, G711.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, maxOf(minSize, 1600))
        } catch (e: Exception) {
            Logger.debug("AudioRecorder", "cannot open the microphone: ${e.message}")
        }
    }

    fun start() {
        val input = record ?: return
        val path = outputPath ?: return
        if (recording) return
        recording = true
        input.startRecording()
        thread = Thread({ writeLoop(input, path) }, "AudioRecorder").also { it.start() }
    }

    /** Ends the take and closes the microphone; init() opens it again. */
    fun stop() {
        recording = false
        thread?.join(1000)
        thread = null
        record?.let {
            try { it.stop() } catch (e: IllegalStateException) { }
            it.release()
        }
        record = null
    }

    private fun writeLoop(input: AudioRecord, path: String) {
        val pcm = ShortArray(800)
        val bytes = ByteArray(pcm.size)
        var total = 0L
        File(path).parentFile?.mkdirs()
        FileOutputStream(path).use { out ->
            while (recording) {
                val n = input.read(pcm, 0, pcm.size)
                if (n <= 0) continue
                for (i in 0 until n) bytes[i] = G711.encode(pcm[i])
                out.write(bytes, 0, n)
                total += n
            }
        }
        if (debug) Logger.debug("AudioRecorder", "wrote $total samples to $path")
    }
}
