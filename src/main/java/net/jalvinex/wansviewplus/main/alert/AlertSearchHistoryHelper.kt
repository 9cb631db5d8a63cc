/*
 * Keeps a most-recent-first list of search keywords for each account and scope, stored as JSON in
 * the "ACCOUNT" preference store. addToHistory reads the list through getHistory, moves the
 * keyword to the front, trims the list and writes it back through persistHistory.
 */
package net.jalvinex.wansviewplus.main.alert

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore

/**
 * Per-account, per-scope search history for alert feeds.
 *
 * Storage layout:
 *   PreferenceStore key = "ALERT_SEARCH_HISTORY_<account>_<scopeKey>"
 *   Value = JSON list of up to [MAX_HISTORY_SIZE] + 1 items, newest first.
 */
class AlertSearchHistoryHelper(
    private val context: Context,
    private val scopeKey: String
) {
    private val gson = Gson()

    /**
     * Computed again on every access, so after an account switch, reads and writes use the new
     * account's list.
     */
    val historyKey: String
        get() = String.format(
            "ALERT_SEARCH_HISTORY_%1\$s_%2\$s",
            AccountManager.getCurrentAccount(), scopeKey
        )

    fun addToHistory(keyword: String) {
        val value = keyword.trim()
        if (value.isEmpty()) return
        // Keywords are cut to 60 characters before de-duplication; a 75-character query is stored
        // as its first 60.
        val safeValue = if (value.length > 60) value.substring(0, 60) else value
        val list = getHistory().toMutableList()
        // Removing an existing copy moves a repeated keyword to the front instead of storing it
        // twice.
        list.remove(safeValue)
        list.add(0, safeValue)
        // Trim to MAX_HISTORY_SIZE + 1 entries after add, keeping the newest.
        while (list.size > MAX_HISTORY_SIZE + 1) {
            // With MAX_HISTORY_SIZE 8, at most 9 entries survive, and the oldest are dropped.
            list.removeAt(list.size - 1)
        }
        persistHistory(list)
    }

    fun getHistory(): List<String> {
        val raw = PreferenceStore.getInstance(context, "ACCOUNT")
            .get(historyKey, "") as? String
        // A missing or empty value, malformed JSON and a JSON null all yield an empty list.
        if (raw.isNullOrEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            val list = gson.fromJson<List<String>>(raw, type)
            list ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun clearHistory() {
        PreferenceStore.getInstance(context, "ACCOUNT")
            .remove(historyKey)
    }

    fun persistHistory(list: List<String>) {
        PreferenceStore.getInstance(context, "ACCOUNT")
            .put(historyKey, gson.toJson(list))
    }

    companion object {
        private const val MAX_HISTORY_SIZE = 8
    }
}
