/*
 * Registers a start-activity-for-result launcher when its owner is created and forwards each
 * returned result to the callback most recently set. openGoogle must only be called after
 * onCreate, because launcher is lateinit and throws if read before it is assigned. The remaining
 * lifecycle overrides only call super.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ThirdStartResultLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    /**
     * 跳转三方登录注册
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * 跳转三方登录回调
     */
    var startActivityForResultCallback: ResultCallback? = null


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering with the owner ties the launcher to its lifecycle, and AndroidX requires
        // this before the owner reaches STARTED, which onCreate satisfies.
        this.launcher =
            registry.register("open_third_for_google", owner, ActivityResultContracts.StartActivityForResult())
            { activityResult ->
                startActivityForResultCallback?.onActivityResult(activityResult)
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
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

    /**跳转第三方登录*/
    fun openGoogle(intent: Intent, callback: ResultCallback) {
        // The callback is stored before launching so the result lambda can find it, and each call
        // replaces the previous one.
        this.startActivityForResultCallback = callback
        launcher.launch(intent)
    }

    interface ResultCallback {

        /**
         * Empty default, so implementers override it only when they need the result.
         */
        fun onActivityResult(activityResult: ActivityResult) {

        }
    }

}
