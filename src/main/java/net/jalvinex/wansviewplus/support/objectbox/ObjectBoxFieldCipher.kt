/*
 * Encrypts and decrypts single string values with an AES-GCM key held in the Android Keystore
 * under a fixed alias. `encrypt` yields the prefix, then the Base64 IV, then ':', then the Base64
 * ciphertext. `decrypt` reverses only values carrying that prefix and returns all others
 * unchanged. Null and empty strings pass through both ways untouched. The key is fetched or
 * generated under a lock. After the first failure a volatile flag turns key access off for the
 * rest of the process.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object ObjectBoxFieldCipher {
    private const val KEY_ALIAS = "wansviewcloud.objectbox.field.v1"
    private const val PREFIX = "obxenc:v1:"
    private const val TAG = "ObjectBoxCipher"
    /**
     * Both directions use a 128-bit tag, so data written by `encrypt` can be authenticated by
     * `decrypt`.
     */
    private const val GCM_TAG_LENGTH_BITS = 128

    /**
     * Once set it is never cleared, so a Keystore failure is not retried until the process
     * restarts. It is read before the lock as a cheap early exit.
     */
    @Volatile
    private var keyUnavailable = false
    private val keyLock = Any()

    /** The Android Keystore, loaded on first use. */
    private val keyStore: KeyStore by lazy { loadAndroidKeyStore() }

    private fun loadAndroidKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    private fun getOrCreateSecretKey(): SecretKey? {
        if (keyUnavailable) return null
        synchronized(keyLock) {
            // A thread that waited on the lock while another thread failed sees the flag here and
            // gives up instead of trying again.
            if (keyUnavailable) return null
            return try {
                val existing = keyStore.getKey(KEY_ALIAS, null) as? SecretKey
                if (existing != null) {
                    existing
                } else {
                    val generator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore",
                    )
                    val spec = KeyGenParameterSpec.Builder(
                        KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(true)
                        .setUserAuthenticationRequired(false)
                        .build()
                    generator.init(spec)
                    generator.generateKey()
                }
            } catch (e: Exception) {
                keyUnavailable = true
                Log.e(TAG, "Android Keystore is unavailable for ObjectBox field cipher.", e)
                null
            }
        }
    }

    fun ensureKey(): Boolean = getOrCreateSecretKey() != null

    fun decrypt(databaseValue: String?): String? {
        if (databaseValue == null) return null
        if (databaseValue.isEmpty()) return databaseValue
        if (!databaseValue.startsWith(PREFIX)) return databaseValue

        return try {
            val payload = databaseValue.removePrefix(PREFIX)
            val separatorIndex = payload.indexOf(':')
            // At least one character must lie on each side of the first ':'. For example "abc:"
            // gives index 3 equal to `lastIndex` 3 and returns null, and ":abc" gives index 0 and
            // returns null.
            if (separatorIndex <= 0 || separatorIndex >= payload.lastIndex) return null

            val iv = Base64.decode(payload.substring(0, separatorIndex), Base64.NO_WRAP)
            val encrypted = Base64.decode(payload.substring(separatorIndex + 1), Base64.NO_WRAP)
            // Without a key a prefixed value decrypts to null, while `encrypt` in the same state
            // returns the plaintext.
            val key = getOrCreateSecretKey() ?: return null

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // GCM checks the tag in `doFinal`. A changed ciphertext, wrong IV or different key
            // throws there, and the catch turns that into null.
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv))
            String(cipher.doFinal(encrypted), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to decrypt ObjectBox field.", e)
            null
        }
    }

    fun encrypt(plainText: String?): String? {
        if (plainText == null) return null
        if (plainText.isEmpty()) return plainText

        return try {
            // Without a key the value is stored as plaintext. It lacks the prefix, so `decrypt`
            // later returns it as is.
            val key = getOrCreateSecretKey() ?: return plainText
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so each call gets a fresh one from the provider, and equal inputs
            // give different outputs.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val cipherText = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
            PREFIX +
                Base64.encodeToString(cipher.iv, Base64.NO_WRAP) +
                ":" +
                Base64.encodeToString(cipherText, Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to encrypt ObjectBox field.", e)
            plainText
        }
    }
}
