/*
 * Holds the one BoxStore for the app and hands out a typed box for each entity. `store` is
 * lateinit, so `init` must run before any box getter. `init` first asks the field cipher for its
 * key, then builds the named store. Only if the key is ready does it run a one-time pass over the
 * two account boxes, recorded by a version number in shared preferences.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.content.Context
import io.objectbox.BoxStore

object ObjectBox {

    lateinit var store: BoxStore

    fun init(context: Context) {
        // The key check runs before the store exists. If it returns false, the migration is
        // skipped and the version flag stays unset, so a later `init` with a working key will try
        // again.
        val keyReady = ObjectBoxFieldCipher.ensureKey()
        store = MyObjectBox.builder()
            .androidContext(context)
            .name("objectbox-jalvinex")
            .build()
        if (keyReady) {
            migrateEncryptedFieldsIfNeeded(context.applicationContext)
        }
    }

    // Re-puts stored accounts once so their fields are written through the field cipher.
    private fun migrateEncryptedFieldsIfNeeded(context: Context) {
        val prefs = context.getSharedPreferences(SECURITY_SP_NAME, Context.MODE_PRIVATE)
        // The default of 0, or any stored value below 1, triggers the pass. Once 1 is written,
        // every later start returns here.
        if (prefs.getInt(SECURITY_VERSION_KEY, 0) >= CURRENT_SECURITY_VERSION) return

        val accountBox = getAccountBox()
        val accountQuery = accountBox.query().build()
        val accounts = accountQuery.find()
        // `find` returns a plain list, so the query can be closed before the rows are put back.
        accountQuery.close()
        if (accounts.isNotEmpty()) {
            accountBox.put(accounts)
        }

        val thirdAccountBox = getThirdAccountBox()
        val thirdAccountQuery = thirdAccountBox.query().build()
        val thirdAccounts = thirdAccountQuery.find()
        thirdAccountQuery.close()
        if (thirdAccounts.isNotEmpty()) {
            thirdAccountBox.put(thirdAccounts)
        }

        // The flag is written only after both puts succeed. If a put throws, it stays unwritten
        // and the pass repeats next start. `apply` saves asynchronously.
        prefs.edit().putInt(SECURITY_VERSION_KEY, CURRENT_SECURITY_VERSION).apply()
    }

    private const val SECURITY_SP_NAME = "objectbox_security"
    private const val SECURITY_VERSION_KEY = "field_encryption_version"
    private const val CURRENT_SECURITY_VERSION = 1

    fun getTimeZoneBox() = store.boxFor(TimeZoneEntity::class.java)

    fun getTzDistrictsBox() = store.boxFor(TzDistrictEntity::class.java)

    fun getAlarmBox() = store.boxFor(AlarmEntity::class.java)

    fun getM3U8Box() = store.boxFor(M3U8ModelEntity::class.java)

    fun getTsBox() = store.boxFor(TsModelEntity::class.java)

    fun getTaskBox() = store.boxFor(TaskModelEntity::class.java)

    fun getAccountBox() = store.boxFor(AccountEntity::class.java)

    fun getThirdAccountBox() = store.boxFor(ThirdAccountEntity::class.java)
}
