package net.jalvinex.wansviewplus.download

/** One file of a record to fetch: its address and the name it is saved under. */
data class RecordDownloadEntity(
    val url: String,
    val fileName: String,
    val type: Int,
)

/** Builds the download entries of a cloud record: its picture and its video, where present. */
object TaskQueryService {

    /**
     * A null name falls back to "<id>_<cts>" with the extension of its kind (.png, .mp4); an
     * empty address gives no entry.
     */
    @JvmStatic
    fun queryTasks(
        id: String,
        deviceId: String?,
        cts: Long,
        type: Int,
        imageUrl: String?,
        imageName: String?,
        videoUrl: String?,
        videoName: String?,
    ): List<RecordDownloadEntity> {
        val base = "${id}_$cts"
        val entities = mutableListOf<RecordDownloadEntity>()
        if (!imageUrl.isNullOrEmpty()) {
            entities.add(RecordDownloadEntity(imageUrl, imageName ?: "$base.png", type))
        }
        if (!videoUrl.isNullOrEmpty()) {
            entities.add(RecordDownloadEntity(videoUrl, videoName ?: "$base.mp4", type))
        }
        return entities
    }
}
