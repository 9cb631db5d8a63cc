package net.jalvinex.wansviewplus.support.core.video.player

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A restartable countdown on the main looper: start(total) runs it anew, ticking every interval
 * milliseconds, and calls onFinish once the total has passed; cancel stops it.
 */
class CountdownTimer(private val interval: Int, private val callback: CountdownCallback) {

    interface CountdownCallback {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var finishAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = finishAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                callback.onFinish()
            } else {
                callback.onTick(left)
                handler.postDelayed(this, minOf(interval.toLong(), left))
            }
        }
    }

    fun start(millisInFuture: Int) {
        cancel()
        finishAt = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
