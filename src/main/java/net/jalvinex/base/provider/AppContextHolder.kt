/*
 * Gives one shared holder of the context that GlobalContentProvider saved, built on the first
 * getInstance call.
 */
package net.jalvinex.base.provider

import android.content.Context

class AppContextHolder private constructor(val context: Context) {

    private object InstanceHolder {
        /**
         * The provider's onCreate must have run first, or the !! throws.
         */
        val instance = AppContextHolder(GlobalContentProvider.appContext!!)
    }

    companion object {
        fun getInstance(): AppContextHolder {
            return InstanceHolder.instance
        }
    }

}
