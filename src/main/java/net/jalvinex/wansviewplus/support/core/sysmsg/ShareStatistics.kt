package net.jalvinex.wansviewplus.support.core.sysmsg

import android.content.Context
import net.jalvinex.wansviewplus.support.core.bean.SystemMsgBean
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

    /** The system messages the cloud last handed over, by message id. */
    private val systemMsgs = HashMap<String, SystemMsgBean>()

    /** Keeps the messages a list or single-message answer carried, so a page can open one by id. */
    @JvmStatic
    @Synchronized
    fun keepSystemMsgs(messages: List<SystemMsgBean?>?) {
        synchronized(systemMsgs) {
            messages?.forEach { msg -> msg?.msgid?.let { systemMsgs[it] = msg } }
        }
    }

    @Synchronized
    fun getSystemMsg(msgId: String?): SystemMsgBean? = msgId?.let { synchronized(systemMsgs) { systemMsgs[it] } }
}
