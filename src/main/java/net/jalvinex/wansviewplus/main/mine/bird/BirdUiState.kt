package net.jalvinex.wansviewplus.main.mine.bird

import net.jalvinex.network2.model.bean.BirdRecordsBean

/** State of the species detail page: its sighting records, loading, and a short message. */
data class BirdUiState(
    val loading: Boolean = false,
    val records: BirdRecordsBean? = null,
    val message: String? = null,
)
