package net.jalvinex.wansviewplus.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks and asks for runtime permissions from a fragment or an activity:
 * request(fragment).permissions(list).request { allGranted, granted, denied -> }.
 */
object PermissionUtils {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun request(fragment: Fragment): Request = Request(fragment)

    fun request(activity: ComponentActivity): Request = Request { activity.activityResultRegistry }

    class Request(private val registryOf: () -> ActivityResultRegistry) {
        constructor(fragment: Fragment) : this({ fragment.requireActivity().activityResultRegistry })

        private var permissions: List<String> = emptyList()

        fun permissions(permissions: List<String>): Request {
            this.permissions = permissions
            return this
        }

        fun request(callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit) {
            val registry = registryOf()
            val key = "permissions#" + System.identityHashCode(this)
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val granted = result.filterValues { it }.keys.toList()
                val denied = result.filterValues { !it }.keys.toList()
                callback(denied.isEmpty(), granted, denied)
                launcher?.unregister()
            }
            launcher.launch(permissions.toTypedArray())
        }
    }
}
