package net.jalvinex.wansviewplus.common.event

/** Posted when a record's species was corrected; the bird library reloads on success. */
class BirdReclassifyEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
