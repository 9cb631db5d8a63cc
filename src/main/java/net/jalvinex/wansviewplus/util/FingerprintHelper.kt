package net.jalvinex.wansviewplus.util

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Fingerprint sign-in: whether the phone can do it, and each account's choice, kept in the
 * "ACCOUNT" store under "USE_FINGERPRINT" + account next to the gesture flag.
 */
object FingerprintHelper {

    @JvmStatic
    fun isSupported(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    @JvmStatic
    fun isEnabled(context: Context, account: String?): Boolean =
        PreferenceStore.getInstance(context, "ACCOUNT").get("USE_FINGERPRINT$account", false) as Boolean

    @JvmStatic
    fun setEnabled(context: Context, account: String?, enabled: Boolean) {
        PreferenceStore.getInstance(context, "ACCOUNT").put("USE_FINGERPRINT$account", enabled)
    }
}
