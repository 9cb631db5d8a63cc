package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToOne

/** One segment of a downloaded playlist, saved under its own file name. */
@Entity
data class TsModelEntity(
    @Id var id: Long = 0,
    var tsId: String = "",
    var locationUrl: String = "",
    var duration: Int = 0,
    var progress: Float = 0F,
    var index: Int = 0,
    @Unique var fileName: String = "",
    var downloadCount: Int = 0
) {
    var m3U8ModelEntity: ToOne<M3U8ModelEntity> = ToOne()

    /** An unsaved copy (id 0) with its progress and download count reset; the playlist link is not copied. */
    fun generateNewTsModel(): TsModelEntity {
        return TsModelEntity(0, tsId, locationUrl, duration, 0F, index, fileName, 0)
    }
}
