/*
 * Holds one feed event for a device: the amount fed and its unit, the remaining amount, and the
 * time and result fields. The companion object defines string constants for the feed types, and
 * isShortage reports whether the remaining amount is low.
 */
package net.jalvinex.wansviewplus.support.core.bean

data class FeedLog(
    val did: String,
    var cdate: String,
    var ctime: String,
    var cts: String,
    var pts: String,
    var ats: String,
    var feedQuantity: Int,
    var feedUnit: String = "piece",//单位，piece（勺）
    var feedRemain: Int?,//喂食剩余量
    var feedType: Int?,
    var performTs: Long,
    var performTz: String,
    var performResult: String,
    var expireViewAt: String,
    var expireDelAt: String,
    var trigger: String
) {


    companion object {
        //喂食方式 manual手动投喂 timing定时喂食 mechanical机械喂食 feedLack缺粮 remainNotify 剩余量 feedStuck 卡住喂食
        const val FEED_TYPE_MANUAL = "manual"
        const val FEED_TYPE_TIMING = "timing"
        const val FEED_TYPE_MECHANICAL = "mechanical"
        const val FEED_TYPE_LACK = "feedLack"
        const val FEED_TYPE_REMAIN = "remainNotify"
        const val FEED_TYPE_STUCK = "feedStuck"
    }

    /**
     * 狗粮是否短缺
     */
    fun isShortage():Boolean {
        // A null remaining amount counts as a shortage; otherwise the threshold is strict, so 99
        // is a shortage and 100 is not.
        if (feedRemain != null) {
            return feedRemain!! < 100
        }
        return true
    }
}
