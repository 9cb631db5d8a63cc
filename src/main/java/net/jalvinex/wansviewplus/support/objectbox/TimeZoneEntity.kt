package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

/** One time zone of the cloud's time-zone list, by its name. */
@Entity
data class TimeZoneEntity(
    @Id var id: Long = 0,
    @Unique var tzName: String? = null,
    var tzGmt: String? = null,
    var version: String? = null,
    var tzValue: String? = null,
    var tzString: String? = null,
    var tzUtc: String? = null
)
