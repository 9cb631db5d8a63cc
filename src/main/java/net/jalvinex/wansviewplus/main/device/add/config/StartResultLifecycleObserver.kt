/*
 * Connects an ActivityResultRegistry to a lifecycle so that a screen can launch an intent and
 * receive the ActivityResult through a callback that can be swapped. The launcher is created in
 * onCreate, so openBluetooth and openLocation can only be called after the owner has been created.
 * Both methods write their callback into one shared field before launching, so whichever result
 * arrives next goes to the callback from the latest call.
 */
package net.jalvinex.wansviewplus.main.device.add.config

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes when the lifecycle reaches CREATED. When this is called we register for a callback to
 * result for any intent, the key for the callback will be "open_bluetooth_or_location"
 */
@StabilityInferred(parameters = 0)
class StartResultLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    //页面返回结果的回调
    var startActivityForResultCallback :ResultCallback? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering with the owner ties the launcher to its lifecycle, and the registry
        // unregisters it when the owner is destroyed.
        launcher = registry.register("open_bluetooth_or_location", owner, ActivityResultContracts.StartActivityForResult()) {result ->
            //把返回的结果交给当前设置的回调
            startActivityForResultCallback?.onResult(result)
        }
    }
    //页面返回结果的回调接口
    interface  ResultCallback{
        /**
         * The empty default body lets implementers override it only when they need the result.
         */
        fun onResult(result : ActivityResult){

        }
    }
    /**
     * 打开蓝牙设置
     */
    fun openBluetooth(intent: Intent,callback : ResultCallback) {
        startActivityForResultCallback = callback
        launcher.launch(intent)

    }

    /**
     * 打开位置服务
     */
    fun openLocation(intent: Intent,callback : ResultCallback) {
        startActivityForResultCallback = callback
        launcher.launch(intent)

    }

    /**
     * The remaining lifecycle overrides only call the defaults.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

    }


}
