package net.jalvinex.wansviewplus.main.mine.bird

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BirdCategory
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.network2.model.request.BirdReclassifyEvent
import net.jalvinex.network2.model.request.BirdReclassifyRequest
import net.jalvinex.network2.model.request.BirdSortedRecordItem
import net.jalvinex.network2.model.request.BirdSortedRequest
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * Moves a bird sighting to another species. Opened either for a camera event (device, event and
 * plan extras) or for a record of the library (summary and record extras); the first is sent to
 * the camera's event server, the second to the library's record sorting.
 */
class BirdChangeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val record: BirdRecord? = savedStateHandle["bird_record"]
    private val deviceId: String? = savedStateHandle["device_id"]
    private val emcUrl: String? = savedStateHandle["emc_url"]
    private val eventCtime: String? = savedStateHandle["event_ctime"]
    private val masterUid: String? = savedStateHandle["master_uid"]
    private val planValidTsEnd: String? = savedStateHandle["plan_valid_ts_end"]

    val eventId: String? = savedStateHandle["event_id"]
    val recordId: String? = record?._id
    val originalScientificName: String? =
        savedStateHandle.get<BirdSummary>("bird_summary")?.scientificName ?: record?.scientificName

    // The category names are looked up by the phone's language, e.g. "zh_TW".
    private val lang = Locale.getDefault().toString()
    private var allCategories: List<BirdCategory> = emptyList()

    private val _uiState = MutableStateFlow(BirdChangeUiState(albums = BirdSummaryCache.summaries))
    val uiState: StateFlow<BirdChangeUiState> = _uiState.asStateFlow()

    fun selectAlbum(summary: BirdSummary) {
        _uiState.update { it.copy(scientificName = summary.scientificName, commonName = summary.commonName) }
    }

    fun showAllCategories() {
        _uiState.update { it.copy(categoryPanelOpen = true, loading = true) }
        viewModelScope.launch {
            BirdCategoriesStore.ensureSynced()
            allCategories = BirdCategoriesStore.loadCategories()
            _uiState.update { it.copy(loading = false, categories = filter(it.query)) }
        }
    }

    fun search(query: String) {
        _uiState.update { it.copy(query = query, categories = filter(query)) }
    }

    private fun filter(query: String): List<BirdCategory> =
        if (query.isBlank()) allCategories
        else allCategories.filter {
            it.getCommonName(lang).contains(query, ignoreCase = true) || it.scientificName.contains(query, ignoreCase = true)
        }

    fun selectCategory(category: BirdCategory) {
        _uiState.update {
            it.copy(
                scientificName = category.scientificName,
                commonName = category.getCommonName(lang),
                categoryPanelOpen = false,
            )
        }
    }

    /** Closes the species panel; false when there was none to close. */
    fun handleBack(): Boolean {
        if (!_uiState.value.categoryPanelOpen) return false
        _uiState.update { it.copy(categoryPanelOpen = false) }
        return true
    }

    fun clearMessage() {
        _uiState.update { it.copy(message = null) }
    }

    fun submit() {
        val state = _uiState.value
        val scientificName = state.scientificName ?: return
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            val result = if (record != null) {
                NetworkRepositories.alert.reclassifyPortalBirdRecord(
                    BirdSortedRequest(
                        scientificName,
                        originalScientificName,
                        listOf(BirdSortedRecordItem(record.feeder.did, record._id)),
                    )
                ).execute()
            } else {
                NetworkRepositories.alert.reclassifyBirdEvent(
                    emcUrl.orEmpty(),
                    deviceId.orEmpty(),
                    BirdReclassifyRequest(
                        scientificName,
                        state.commonName.orEmpty(),
                        listOf(BirdReclassifyEvent(eventId.orEmpty(), eventCtime.orEmpty())),
                        masterUid,
                        planValidTsEnd,
                    )
                ).execute()
            }
            // The library reloads its species on a successful change.
            EventBus.getDefault().post(
                net.jalvinex.wansviewplus.common.event.BirdReclassifyEvent(result is NetworkResult.Success)
            )
            when (result) {
                is NetworkResult.Success -> _uiState.update { it.copy(loading = false, resultReady = true) }
                is NetworkResult.Error -> _uiState.update { it.copy(loading = false, message = result.message) }
            }
        }
    }
}
