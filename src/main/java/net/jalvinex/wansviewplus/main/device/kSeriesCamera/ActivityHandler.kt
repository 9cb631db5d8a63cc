package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler of the live screen. It holds the activity weakly, and hands each message
 * to onMessage only while the activity is alive; later messages are dropped.
 */
class ActivityHandler(
    activity: Activity,
    private val onMessage: ((context: Context, message: Message) -> Unit)? = null
) : Handler(Looper.getMainLooper()) {

    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        onMessage?.invoke(activity, msg)
    }
}
