package net.jalvinex.wansviewplus.common.event

/** Posted when a bird sighting was moved to another species: the new names and what was moved. */
data class BirdChangeResultEvent(
    val scientificName: String,
    val commonName: String?,
    val recordId: String?,
    val eventId: String?,
    val originalScientificName: String?,
)
