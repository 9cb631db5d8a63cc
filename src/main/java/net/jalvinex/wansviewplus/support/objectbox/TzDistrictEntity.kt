package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/** A district of a time zone with its name in each language the app shows. */
@Entity
data class TzDistrictEntity(
    @Id var id: Long = 0,
    var tzName: String? = null,
    var tzUtc: String? = null,
    var en: String? = null,
    var zh: String? = null,
    var jp: String? = null,
    var de: String? = null,
    var fr: String? = null,
    var it: String? = null,
    var es: String? = null,
    var pt: String? = null,
    var ko: String? = null
) {
    var timeZoneEntity: ToOne<TimeZoneEntity> = ToOne()
}
