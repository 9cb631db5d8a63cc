package net.jalvinex.wansviewplus.support.core.sysmsg

import android.content.Context
import net.jalvinex.wansviewplus.util.AnalyticsTracker

/**
 * 页面统计上报
 */
object ShareStatistics {

    /**
     * Records entering a page as a page-enter event whose value is the scene code, the device id
     * and, when known, the iccid, joined by commas.
     */
    fun trackPage(scene: MsgScene, context: Context, deviceId: String?, iccid: String?) {
        val value = listOfNotNull(scene.sceneCode, deviceId, iccid).joinToString(",")
        AnalyticsTracker.getInstance(context.applicationContext)
            .logClickEvent(MsgScene.EVENT_PAGE_ENTER, value)
    }
}
