package net.jalvinex.wansviewplus.main.device.function.controlView.record

/**
 * What the record panel shows: the records themselves (NORMAL), or why there are none to show —
 * low data or power, no cloud plan, no TF card, cloud not joined, not on the camera's LAN, the
 * camera offline — or CANCEL when the choice was abandoned.
 */
enum class RECORD_UI_MODE {
    NORMAL,
    CANCEL,
    LOW_DATA,
    LOW_POWER,
    NO_CLOUD,
    NO_TF,
    NOT_JOIN,
    NOT_IN_LAN,
    OFFLINE,
}
