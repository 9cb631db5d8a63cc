/*
 * Broadcast receiver that enables the SDK once after the host app is updated. onReceive ignores
 * anything but MY_PACKAGE_REPLACED, then enables only if canEnableSdkOnUpdate allows it and a flag
 * in a private preferences file shows no earlier auto-initialization. After enabling it writes
 * that flag, so later updates skip this path.
 */
package com.zalrobex.utils.init.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.logger.Logger

/**
 * Listens when current package is updated and then performs Weplan SDK initialization
 */
class AppUpdateReceiver: BroadcastReceiver() {

    companion object {
        private const val PREFERENCES_FILE_NAME = "WeplanSdkInit"
        private const val AUTO_INITIALIZED_ON_UPDATE = "SdkInitializedOnUpdate"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The log line runs before the action check, so any broadcast delivered here is logged as
        // an update.
        context ?: return

        Logger.info("App ${context.packageName} Updated")
        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        if (shouldEnableSdk(context).not()) return

        enableSdk(context)
    }

    private fun shouldEnableSdk(context: Context): Boolean = context.canEnableSdkOnUpdate() && hasBeenAutoInitialized(context).not()

    private fun enableSdk(context: Context) {
        InitWeplanSdk.enable(context)

        // The flag is written only after enable returns; if enable throws, it stays unset and the
        // next update tries again.
        getSharedPreferences(context).edit {
            putBoolean(AUTO_INITIALIZED_ON_UPDATE, true)
        }
    }


    private fun hasBeenAutoInitialized(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(AUTO_INITIALIZED_ON_UPDATE, false)
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }
}
