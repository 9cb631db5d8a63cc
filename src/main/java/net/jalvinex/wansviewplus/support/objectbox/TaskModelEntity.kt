/*
 * ObjectBox entity for a recorded-download task made of M3U8 entries, each of which holds ts
 * segments. `taskId` must be unique among stored tasks. The `m3u8Infos` relation is a backlink,
 * filled from the M3U8 side. `__boxStore` is the transient field ObjectBox uses to bind relations
 * to the store.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique
import io.objectbox.relation.ToMany

@Entity
data class TaskModelEntity(
        @Id var id: Long = 0
        , @Unique var taskId: String = ""
        , var status: Int = 0
        , var progress: Float = 0F
        , var speed: Long = 0
        , var tsCount: Int = 0
        , var account: String? = null
        , var deviceId: String? = null
        , var pictureUrl: String? = null
        , var time: Long = 0
        , var duration: Int = 0
        , var fps: Int = 0
        , var retryTimes: Int = 0
        , var port: Int = -1
        , var type: Int = 0
        , var isValid: Int = 1
        , var isSelected: Boolean = false
){
    /**
     * As a backlink, this list mirrors links stored on `M3U8ModelEntity` and has no column of its
     * own in this entity.
     */
    @Backlink
    var m3u8Infos: ToMany<M3U8ModelEntity> = ToMany()

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * The copy keeps id 0, so a put inserts a new row. Status, progress and validity are reset,
     * and `isSelected` is left at false. The copy keeps the same unique `taskId`, so putting it
     * while the original is still stored breaks the unique constraint.
     */
    fun generateNewTask() : TaskModelEntity {
        return TaskModelEntity().apply{
            this.taskId = this@TaskModelEntity.taskId
            this.status = 0
            this.progress = 0F
            this.speed = this@TaskModelEntity.speed
            this.tsCount = this@TaskModelEntity.tsCount
            this.account = this@TaskModelEntity.account
            this.deviceId = this@TaskModelEntity.deviceId
            this.pictureUrl = this@TaskModelEntity.pictureUrl
            this.time = this@TaskModelEntity.time
            this.duration = this@TaskModelEntity.duration
            this.fps = this@TaskModelEntity.fps
            this.retryTimes = this@TaskModelEntity.retryTimes
            this.port = this@TaskModelEntity.port
            this.type = this@TaskModelEntity.type
            this.isValid = 1
            this.m3u8Infos.addAll(this@TaskModelEntity.m3u8Infos.map {
                it.generateNewM3U8Model()
            })
        }
    }

    fun getAllTsModel() : List<TsModelEntity> {
        val list = mutableListOf<TsModelEntity>()
        m3u8Infos.forEach {
            list.addAll(it.tsInfos)
        }
        // Segments from all entries are merged and ordered by ascending id. Unsaved segments with
        // id 0 come first.
        return list.sortedBy {
            it.id
        }
    }
}
