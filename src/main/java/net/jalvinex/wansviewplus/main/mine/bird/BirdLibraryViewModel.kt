/*
 * Loads the signed-in account's bird summaries from a callback-based API and publishes them sorted
 * by the chosen sort type. Each change of the refresh counter restarts the fetch, and
 * flatMapLatest cancels any fetch still running. Each fetched list is checked against a time
 * stored per account to flag new entries, then that stored time is moved forward and the cache is
 * updated. The list is then combined with the sort type and shared through stateIn, while uiState
 * carries the loading flag and error messages.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import net.jalvinex.network2.model.bean.BirdSummaryBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiCallback

/**
 * Loads the bird library summaries and exposes them sorted by the chosen
 * sort type, together with the loading and error state.
 */
class BirdLibraryViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(BirdLibraryUiState())
    val uiState: StateFlow<BirdLibraryUiState> = _uiState.asStateFlow()

    private val _sortType = MutableStateFlow(BirdSortType.TIME)
    val sortType: StateFlow<BirdSortType> = _sortType.asStateFlow()

    /**
     * Only changes to this value matter, not the number itself; its initial 0 triggers the first
     * fetch once birdSummary is collected.
     */
    private val _refreshCount = MutableStateFlow(0)

    val birdSummary: StateFlow<List<BirdSummary>> = combine(
        _refreshCount.flatMapLatest {
            flow {
                // Loading is cleared by the combine block after sorting, or by the catch below if
                // the fetch fails.
                _uiState.update { it.copy(isLoading = true) }
                emit(fetchBirdSummaries())
            }.map { list ->
                if (list.isNotEmpty()) {
                    val preferences = PreferenceStore.getInstance(
                        MainApplication.getInstance(),
                        "ACCOUNT",
                    )
                    // The key embeds the current account, so each account keeps its own last-seen
                    // time.
                    val key = String.format(
                        "ACCOUNT_BIRD_LIBRARY_TIME_%1\$s",
                        AccountManager.getCurrentAccount(),
                    )
                    // On the first run nothing is stored, so no entry is flagged as new.
                    val localTime = preferences.get(key, null) as? String
                    // Entries recorded after the last stored time are flagged as new
                    if (!TextUtils.isEmpty(localTime)) {
                        list.forEach { summary ->
                            summary.isNew = summary.lastRecordTime > localTime!!
                        }
                    }
                    // The list is non-empty here, so maxTime is the newest record time and the
                    // next fetch compares against it.
                    val maxTime = list.maxOfOrNull { it.lastRecordTime }
                    preferences.put(key, maxTime)
                }
                // The cache is updated even for an empty list.
                BirdSummaryCache.update(list)
                list
            }.catch { e ->
                _uiState.update { it.copy(isLoading = false, snackBarMessage = e.message) }
            }
        },
        _sortType,
    ) { list: List<BirdSummary>, sortType: BirdSortType ->
        _uiState.update { it.copy(isLoading = true) }
        // For example, entries with counts 3, 9 and 5 under FREQ come out as 9, 5, 3.
        val sorted = when (sortType) {
            BirdSortType.TIME -> list.sortedByDescending { it.lastRecordTime }
            BirdSortType.FREQ -> list.sortedByDescending { it.recordCount }
        }
        _uiState.update { it.copy(isLoading = false) }
        sorted
    }.catch { e ->
        _uiState.update { it.copy(snackBarMessage = e.message) }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList(),
    )

    /**
     * Suspends until the callback fires; onFail resumes with an exception that reaches the inner
     * catch, which shows the message.
     */
    private suspend fun fetchBirdSummaries(): List<BirdSummary> =
        suspendCancellableCoroutine { continuation ->
            AlertApiUnit(MainApplication.getInstance()).getBirdSummary(object : ApiCallback<BirdSummaryBean> {
                override fun onSuccess(bean: BirdSummaryBean?) {
                    // A null bean or missing summaries both give an empty list.
                    continuation.resume(bean?.summaries ?: emptyList())
                }

                override fun onFail(code: Int, message: String?) {
                    continuation.resumeWithException(Exception(message))
                }
            })
        }

    fun refresh() {
        // Any new value restarts the fetch.
        _refreshCount.update { it + 1 }
    }

    fun setSortType(type: BirdSortType) {
        _sortType.update { type }
    }
}
