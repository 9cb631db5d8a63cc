package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.network2.model.bean.BirdCategory
import net.jalvinex.wansviewplus.support.core.bean.BirdSummary

/**
 * State of the species correction page: the species chosen so far, the user's own species
 * (albums), and the panel listing every known species with its search text.
 */
data class BirdChangeUiState(
    val albums: List<BirdSummary> = emptyList(),
    val categories: List<BirdCategory> = emptyList(),
    val categoryPanelOpen: Boolean = false,
    val query: String = "",
    val scientificName: String? = null,
    val commonName: String? = null,
    val loading: Boolean = false,
    val message: String? = null,
    val resultReady: Boolean = false,
) {
    /** Back first closes the species panel. */
    val canGoBack: Boolean
        get() = categoryPanelOpen
}
