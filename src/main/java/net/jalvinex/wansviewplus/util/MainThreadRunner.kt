package net.jalvinex.wansviewplus.util

import android.os.Handler
import android.os.Looper

/** Runs a block on the main thread: at once when already there, else posted to it. */
object MainThreadRunner {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
