/*
 * Context extensions used by the init flow to gate update-time enabling and to find the hosting
 * Activity.
 */
package com.zalrobex.utils.init.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.weplansdk.WeplanSdk

/**
 * Update-time enabling requires the SDK to be off, the stored config to opt into startOnUpdate
 * with valid credentials, and location permission to be granted; evaluation stops at the first
 * false.
 */
fun Context.canEnableSdkOnUpdate(): Boolean {
    return !WeplanSdk.isEnabled(this)
            && getSdkConfig().startOnUpdate()
            && getSdkConfig().areCredentialsValid()
            && InitWeplanSdk.isLocationPermissionEnabled(this)
}


/**
 * Walks baseContext through ContextWrapper layers until an Activity turns up; reaching a context
 * that is not a wrapper throws IllegalStateException through error.
 */
fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    error("Sdk should be called in the context of an Activity")
}
