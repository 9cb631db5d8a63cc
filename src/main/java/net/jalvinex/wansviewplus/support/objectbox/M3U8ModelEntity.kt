/*
 * An ObjectBox entity for one M3U8 record, linked to many TsModelEntity rows and one
 * TaskModelEntity, that can clone itself as an unsaved copy.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class M3U8ModelEntity (

    @Id var id: Long = 0,
    var m3u8TaskId: String = "",
    var m3u8Id: String = "",

    var locationUrl: String = "",

    var duration: Int = 0,
    var index: Int = 0,
    var programDate: String? = null
) {
    var tsInfos: ToMany<TsModelEntity> = ToMany()
    var taskModelEntity: ToOne<TaskModelEntity> = ToOne()
    /**
     * Returns a copy with id 0, which ObjectBox treats as a new object on put. Scalar fields are
     * copied, tsInfos gets fresh TS copies, and taskModelEntity is left unset.
     */
    fun generateNewM3U8Model(): M3U8ModelEntity{
        val ret = M3U8ModelEntity()
        ret.run {
            m3u8TaskId = this@M3U8ModelEntity.m3u8TaskId
            m3u8Id = this@M3U8ModelEntity.m3u8Id
            locationUrl = this@M3U8ModelEntity.locationUrl
            duration = this@M3U8ModelEntity.duration
            index = this@M3U8ModelEntity.index
            programDate = this@M3U8ModelEntity.programDate
        }
        ret.tsInfos.addAll(tsInfos.map { it.generateNewTsModel() })
        return ret
    }
}
