package net.jalvinex.wansviewplus.support.customview.timeline

/**
 * One cell of the replay timeline: a recording or alarm from startTime to endTime (ms), with its
 * thumbnails and recognition tags, or an empty slot (isData false).
 */
data class TimelineModel(
    var id: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Long = 0,
    var isData: Boolean = false,
    var isAlarm: Boolean = false,
    var recordType: String? = null,
    var thumbnail1: String? = null,
    var thumbnail2: String? = null,
    var tags: List<AITag> = emptyList(),
    var level: Int = 0,
    var style: ReplayStyle = ReplayStyle.NORMAL
)
