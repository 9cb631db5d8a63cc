package net.jalvinex.wansviewplus.support.objectbox

import android.util.Log

/**
 * In-memory cache of the current (isRecent=true) account and its third accounts.
 *
 * Writes are synchronized; the cached values are volatile and replaced as a whole.
 */
object AccountCache {

    private const val TAG = "AccountCache"

    @Volatile private var cachedAccount: AccountEntity? = null

    // Snapshot of `cachedAccount.thirdAccounts`, copied into a plain list when the
    // account is cached so readers don't touch the relation themselves.
    @Volatile private var cachedThirdAccounts: List<ThirdAccountEntity> = emptyList()

    /**
     * Kept separate from cachedAccount because null is a valid loaded result, meaning there is no
     * current account.
     */
    @Volatile private var loaded = false

    fun peek(): AccountEntity? = cachedAccount

    /** Read-only snapshot of the current account's third accounts. */
    fun peekThirdAccounts(): List<ThirdAccountEntity> = cachedThirdAccounts

    /** Loads the current account from the database unless it is already loaded. */
    @Synchronized
    fun prime(): AccountEntity? {
        // Once loaded is set, the database is not read again, even when the cached account is
        // null.
        if (!loaded) {
            reloadInternal()
        }
        return cachedAccount
    }

    /** Fire-and-forget prime on a background daemon thread. */
    fun primeAsync() {
        val thread = Thread(::primeSafely, "AccountCache-prime")
        // Daemon, so the thread never keeps the process alive.
        thread.isDaemon = true
        thread.start()
    }

    /** Runs [prime]; any failure is logged and the cache is left as it is. */
    private fun primeSafely() {
        try {
            prime()
        } catch (e: Throwable) {
            Log.w(TAG, "primeAsync failed", e)
        }
    }

    /** Force re-read from disk. */
    @Synchronized
    fun reload(): AccountEntity? {
        reloadInternal()
        return cachedAccount
    }

    /**
     * Resolves the current account from disk and snapshots its third accounts.
     * If several rows are flagged recent, clears all of their flags and caches no
     * account. The caller must hold the AccountCache monitor.
     */
    private fun reloadInternal() {
        val box = ObjectBox.getAccountBox()
        val query = box.query(AccountEntity_.isRecent.equal(true)).build()
        // The query is closed even when find throws.
        val recentAccounts = try {
            query.find()
        } finally {
            query.close()
        }

        val current = when (recentAccounts.size) {
            1 -> recentAccounts[0]
            0 -> null
            else -> {
                // The cleared flags are written back, so the next reload finds zero recent rows
                // and also returns null.
                recentAccounts.forEach { it.isRecent = false }
                box.put(recentAccounts)
                null
            }
        }

        cachedAccount = current
        cachedThirdAccounts = snapshotThirdAccounts(current)
        loaded = true
    }

    /**
     * Copies the account's third accounts into a plain list. Any failure is logged
     * and an empty list is returned.
     */
    private fun snapshotThirdAccounts(account: AccountEntity?): List<ThirdAccountEntity> {
        if (account == null) return emptyList()
        return try {
            account.thirdAccounts.toList()
        } catch (e: Throwable) {
            Log.w(TAG, "snapshotThirdAccounts failed", e)
            emptyList()
        }
    }

    /** Convenience accessor: primes-if-needed, then returns the snapshot list. */
    fun getCurrentThirdAccounts(): List<ThirdAccountEntity> {
        prime()
        return cachedThirdAccounts
    }

    /**
     * Replaces the cached value with [account], which may be null.
     * Snapshots third accounts immediately.
     */
    @Synchronized
    fun setCurrent(account: AccountEntity?) {
        // Sets loaded, so setCurrent(null) caches "no account" without a database read. invalidate
        // forces a read.
        cachedAccount = account
        cachedThirdAccounts = snapshotThirdAccounts(account)
        loaded = true
    }

    /** Re-reads the third-accounts relation from the current cached AccountEntity. */
    @Synchronized
    fun refreshThirdAccounts() {
        cachedThirdAccounts = snapshotThirdAccounts(cachedAccount)
    }

    /** Wipe the cache without re-reading. Next read will hit the DB. */
    @Synchronized
    fun invalidate() {
        cachedAccount = null
        cachedThirdAccounts = emptyList()
        loaded = false
    }
}
