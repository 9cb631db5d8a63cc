/*
 * Maps page-scene code strings to enum constants so that a code string can be turned back into its
 * scene.
 */
package net.jalvinex.wansviewplus.support.core.sysmsg

/**
 * 系统消息页面场景枚举
 */
enum class MsgScene(val sceneCode: String) {
    HOME_PAGE("homePage"),
    DEVICE_PAGE("devicePage"),
    PLAYBACK_PAGE("playbackPage"),
    CLOUD_PAGE("cloudPage"),
    ALERT_PAGE("alertPage"),
    ALERT_DETAIL_PAGE("alertDetailPage"),
    IOT_CARD_PAGE("iotCardPage"),
    ME_PAGE("mePage");

    companion object {
        const val EVENT_PAGE_ENTER = "pageEnter"

        fun findByCode(code: String?): MsgScene? {
            // The match is exact and case-sensitive, so null or "HomePage" returns null, and the
            // first matching constant wins.
            return values().firstOrNull { it.sceneCode == code }
        }

        @JvmStatic
        fun fromCode(code: String?): MsgScene? = findByCode(code)
    }
}
