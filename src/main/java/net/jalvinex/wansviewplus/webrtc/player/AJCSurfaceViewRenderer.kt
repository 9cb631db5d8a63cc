/*
 * Extends WebRTC's SurfaceViewRenderer to save one rendered frame as a PNG file. takeSnapshot
 * records the target path and size, sets an in-progress flag and registers the view as a frame
 * listener; onFrame then scales the delivered bitmap and writes it on Dispatchers.IO in the view's
 * lifecycle scope. The flag shared between these steps rejects new requests until the write ends.
 */
package net.jalvinex.wansviewplus.webrtc.player

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.EglRenderer
import org.webrtc.SurfaceViewRenderer
import net.jalvinex.wansviewplus.support.tools.Logger
class AJCSurfaceViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceViewRenderer(context, attrs), EglRenderer.FrameListener {
    private var snapshotPath: String? = null
    /**
     * Default size 1920 by 1080; a size passed to takeSnapshot replaces it and stays for later
     * calls.
     */
    private var snapshotWidth = 1920
    private var snapshotHeight = 1080

    /**
     * Volatile because the flag is set on the caller's thread, read in onFrame and cleared in an
     * IO coroutine.
     */
    @Volatile
    private var snapshotInProgress = false

    /**
     * A call made while a snapshot is pending returns without effect, and its path and size are
     * dropped.
     */
    fun takeSnapshot(path: String, width: Int?, height: Int?) {
        if (snapshotInProgress) {
            return
        }
        snapshotPath = path
        snapshotWidth = width ?: snapshotWidth
        snapshotHeight = height ?: snapshotHeight
        snapshotInProgress = true
        // Scale 1f asks for the frame at full rendered size; resizing happens later in onFrame.
        addFrameListener(this, 1f)
    }

    override fun onFrame(bitmap: Bitmap?) {
        Logger.debug(TAG, "onFrame: ${bitmap?.byteCount}")
        if (snapshotInProgress && snapshotPath != null && bitmap != null) {
            // Scaling and encoding run off the render thread. The flag clears only after the file
            // is written or its writing failed, which blocks overlapping snapshots.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                try {
                    val scale =
                        Bitmap.createScaledBitmap(bitmap, snapshotWidth, snapshotHeight, true)
                    FileOutputStream(snapshotPath!!).use { distFile ->
                        scale.compress(Bitmap.CompressFormat.PNG, 100, distFile)
                    }
                    Logger.debug(TAG, "snapshot done: $snapshotPath")
                } catch (e: IOException) {
                    Logger.error(TAG, "snapshot failed: $snapshotPath", e)
                } finally {
                    snapshotPath = null
                    snapshotInProgress = false
                }
            }
        }
    }

    companion object {
        const val TAG = "AJCSurfaceViewRenderer"
    }
}
