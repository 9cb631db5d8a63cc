/*
 * Captures the provider's context into a static field at creation, so other code can reach a
 * context without being passed one. The data operations hold no data and return null or zero.
 */
package net.jalvinex.base.provider

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import kotlin.jvm.JvmField

class GlobalContentProvider : ContentProvider() {
    companion object {
        @JvmField
        @SuppressLint("StaticFieldLeak")
        var appContext: Context? = null

    }

    /**
     * Android creates content providers before Application.onCreate, so appContext is set early in
     * process start. Returning true marks the provider as loaded.
     */
    override fun onCreate(): Boolean {
        appContext = context
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Nothing? {
        return null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Nothing? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): Nothing? {
        return null
    }
}
