package net.jalvinex.wansviewplus.main.mine.local

import android.app.PendingIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 通过 PendingIntent 的 IntentSender 启动页面并回调结果
 */
class StartSenderForResultLifecycleObserver(
    private val  registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    private lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
    var startActivityForResultCallback: ResultCallback? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The key is fixed, so the observer of a recreated owner registers under the same key and
        // the result the screen returned meanwhile reaches its callback. Registering here in
        // onCreate means the owner has not yet reached STARTED, which register with an owner
        // requires.
        launcher = registry.register(
            "open_image_or_video", owner, ActivityResultContracts.StartIntentSenderForResult(),
        ) {
            // A result that arrives while no callback is set is dropped.
            startActivityForResultCallback?.onResult(it)
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, the launcher cannot launch again. Launching before onCreate fails because
        // the launcher is not yet initialised.
        launcher.unregister()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun openImage(intent: PendingIntent, callback: ResultCallback) {
        // Only one callback is held. Launching again before a result comes back replaces it, so
        // the earlier result goes to the newer callback.
        this.startActivityForResultCallback = callback
        launcher.launch(
            IntentSenderRequest.Builder(intent.intentSender).build()
        )
    }


    fun open(intent: PendingIntent, callback: ResultCallback) {
        this.startActivityForResultCallback = callback
        launcher.launch(
            IntentSenderRequest.Builder(intent.intentSender).build()
        )
    }

    /**
     * 活动返回结果回调
     */
    interface ResultCallback {
        //返回结果
        fun onResult(activityResult: ActivityResult) {}
    }
}
