/*
 * Holds one server response: a status text, a code kept as a string, an optional message and a
 * typed result.
 */
package net.jalvinex.network.beans

import android.text.TextUtils
import java.io.Serializable

class ResponseBean<T>(@JvmField var status: String = "ok", @JvmField var code: String = "-1", @JvmField var message: String? = null, @JvmField var result: T? = null) : Serializable {

    companion object

    /**
     * A non-numeric code such as "abc" yields -1, the same as the default.
     */
    fun getResultCode(): Int {
        var resultCode = -1
        try {
            resultCode = code.toInt()
        } catch (exception: NumberFormatException) {
            // not a number: keep -1
        }

        return resultCode
    }

    /**
     * True only for status "ok" in any letter case, such as "OK".
     */
    val isSuccess: Boolean
        get() = try {
            !TextUtils.isEmpty(status) && "ok".equals(status, ignoreCase = true)
        } catch (exception: Exception) {
            false
        }
}
